package app.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jl.shop.R;

import app.api.ToastUtil;

/**
 * Handles the home fragment's load results on its Looper. For every message it hides
 * progressLayout first, then binds home data on 0, refreshes the list on 1, undoes a failed page
 * on 403 and restyles topText on 101.
 */
class MainHandler extends Handler {
    MainHandler(ZtHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    final ZtHomeFragment fragment;

    @Override
    public void handleMessage(Message msg) {
        this.fragment.progressLayout.setVisibility(View.GONE);
        switch (msg.what) {
            case 0:// bind home data
                this.fragment.bindHomeData();
                break;
            case 1:// incremental load
                this.fragment.scrollView.onRefreshComplete();
                this.fragment.productAdapter.notifyDataSetChanged();
                break;
            case 403:
                // Steps loadFlag back but never below 1: after page 3 fails, loadFlag drops from 3
                // to 2, so the next pull-up asks for page 3 again.
                if (this.fragment.loadFlag > 1)
                    this.fragment.loadFlag = this.fragment.loadFlag - 1;
                this.fragment.scrollView.onRefreshComplete();
                ToastUtil.showToast(this.fragment.activity, "加载失败，请稍后重试！");
                break;
            case 101:
                this.fragment.topText.setBackgroundResource(R.drawable.letter_bg);
                break;
            default:
                break;
        }
    }
}
