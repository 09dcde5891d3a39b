package app.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jl.sh1.zhanting.CreateZhanTingActivity;

import app.api.ToastUtil;

/** Code 0: the member has a hall already; any other code opens the form for a new one. */
class ShopHandler extends Handler {
    final ShopListFragment fragment;

    ShopHandler(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.hideProgress();
        if (fragment.activity == null) {
            return;
        }
        if (msg.arg1 == 0) {
            ToastUtil.showToast(fragment.activity, "您已开通展厅！");
        } else if (msg.arg1 == -1) {
            ToastUtil.showToast(fragment.activity, "网络异常");
        } else {
            fragment.startActivity(new Intent(fragment.activity, CreateZhanTingActivity.class).putExtra("money", "0"));
        }
    }
}
