/*
 * Handles the result of a classification load for BaikeClassifyActivity, on the thread that owns
 * this handler. It hides the progress layout, then for what 0 reads the activity's detailHolder,
 * and for what 404 shows a network toast. A holder code of "0" puts the loaded list into a new
 * ClassifyAdapter, makes the activity the item-click listener, and on the first non-empty list
 * adds a ClassifyFragment whose argument is the selected item's id. The handler reads and writes
 * the activity's fields directly, so detailHolder must be set before what 0 is sent.
 */
package com.jl.sh1.news;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jl.shop.R;
import app.api.ToastUtil;
import fragment.ClassifyFragment;
import classify.ClassifyAdapter;

class BaikeClassifyHandler extends Handler {
    final BaikeClassifyActivity activity;

    BaikeClassifyHandler(BaikeClassifyActivity baikeClassifyActivity) {
        activity = baikeClassifyActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The progress layout is hidden for every message, including unknown what values, before
        // any branch runs.
        this.activity.progressLayout.setVisibility(View.GONE);
        switch (msg.what) {
            case 0:
                if (this.activity.detailHolder.code.equals("0")) {
                    this.activity.classifyList = this.activity.detailHolder.list;
                    // selectedPosition is static, so it can outlast an earlier, longer list;
                    // resetting it keeps the later get() in range. Example: position 5 with a new
                    // 3-item list becomes 0.
                    if (BaikeClassifyActivity.selectedPosition >= this.activity.classifyList.size()) {
                        BaikeClassifyActivity.selectedPosition = 0;
                    }
                    this.activity.adapter = new ClassifyAdapter(this.activity, this.activity.classifyList);
                    this.activity.listView.setAdapter(this.activity.adapter);
                    this.activity.listView.setOnItemClickListener(this.activity);
                    // The fragment is created and committed only once, for the first non-empty
                    // list; later successful messages replace just the list adapter.
                    if (this.activity.classifyFragment == null && !this.activity.classifyList.isEmpty()) {
                        this.activity.classifyFragment = new ClassifyFragment();
                        FragmentTransaction transaction = this.activity.getSupportFragmentManager()
                                .beginTransaction();
                        /*
                         * 添加上要添加到FrameLayout中的Fragment到Activity中
                         */
                        transaction.replace(R.id.fragment_container, this.activity.classifyFragment);
                        Bundle arguments = new Bundle();
                        // Takes the id at the static selectedPosition, which was reset to 0 above
                        // if it fell outside the newly loaded list.
                        arguments.putString("ClassfyFragment", this.activity.classifyList
                                .get(BaikeClassifyActivity.selectedPosition).id);
                        this.activity.classifyFragment.setArguments(arguments);
                        // The commit is skipped while the activity is finishing;
                        // commitAllowingStateLoss lets it go through even after the activity's
                        // state has been saved.
                        if (!this.activity.isFinishing()) {
                            transaction.commitAllowingStateLoss();
                        }
                    }
                } else {
                    // Any code other than "0" shows the holder's own message text and leaves the
                    // list and fragment unchanged.
                    ToastUtil.showToast(this.activity.getApplicationContext(),
                            this.activity.detailHolder.message);
                }
                break;
            case 404:
                ToastUtil.showToast(this.activity.getApplicationContext(), "网络异常！");
                break;
            default:
                break;
        }
    }
}
