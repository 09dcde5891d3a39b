/*
 * Receives the status codes posted by CheckLoginStatusRunnable and always dismisses the fragment's
 * progress first. Not-applied and failed both open GeyeOpeningActivity. Success shows a toast
 * saying the service is open for desktop use. 404 shows a network error toast.
 */
package com.jl.sh1.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jl.sh1.geye.GeyeOpeningActivity;

import app.api.ToastUtil;

class GeyeStatusHandler extends Handler {
    /**
     * These bytes widen to int to match msg.what. Their values 2 to 4 stay clear of 404.
     */
    public static final byte STATUS_NOT_APPLY = 2;
    public static final byte STATUS_SUCCESS = 3;
    public static final byte STATUS_FAIL = 4;
    final GeyeHomeFragment fragment;

    GeyeStatusHandler(GeyeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.dismissProgress();
        // A code not listed here only dismisses the progress.
        switch (msg.what) {
            case STATUS_NOT_APPLY:
            case STATUS_FAIL:
                fragment.startActivity(new Intent(fragment.getActivity(), GeyeOpeningActivity.class));
                break;
            case STATUS_SUCCESS:
                ToastUtil.showToast(fragment.getActivity(), "您已开通鸽业，可使用电脑登录管理；手机管理平台正在开发中，敬请期待！");
                break;
            case 404://网络异常
                ToastUtil.showToast(fragment.getActivity(), "网络异常!");
                break;
        }
    }
}
