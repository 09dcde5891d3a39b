package com.jl.sh1.zhanting;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;


import app.api.ToastUtil;

/** Code 0: the member has a hall already; any other code opens the form for a new one. */
class ShopCheckHandler extends Handler {
    final ShopListActivity activity;

    ShopCheckHandler(ShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissProgress();
        if (activity.isFinishing()) {
            return;
        }
        if (msg.arg1 == 0) {
            ToastUtil.showToast(activity, "您已开通展厅！");
        } else if (msg.arg1 == -1) {
            ToastUtil.showToast(activity, "网络异常");
        } else {
            activity.startActivity(new Intent(activity, CreateZhanTingActivity.class).putExtra("money", "0"));
        }
    }
}
