/*
 * Opens a QQ chat with the shop's QQ number from geyeDetail through the mqqwpa URI scheme. It
 * shows a toast when the shop has no QQ number and another when no app on the device handles the
 * URI.
 */
package com.jl.shop;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.api.ToastUtil;

class QqServiceClickListener implements View.OnClickListener {
    final ServicePopupWindow parent;

    QqServiceClickListener(final ServicePopupWindow parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (parent.detailActivity.geyeDetail.qq.equals("")) {
            ToastUtil.showToast(parent.activity, "商家尚未开通QQ客服");
        } else {
            final String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + parent.detailActivity.geyeDetail.qq + "&version=1";
            try {
                parent.detailActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast(parent.activity, "未安装QQ");
            }
            parent.detailActivity.sharePopup.getPopupWindow().dismiss();
        }
    }
}
