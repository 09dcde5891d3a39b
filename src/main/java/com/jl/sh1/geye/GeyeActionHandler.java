/*
 * Applies GeyeLoadTask results to GeyeActionActivity's product list. Message 0 replaces the list
 * and also hides the progress layout, 1 appends a further page, 403 shows the server message from
 * activity.pageInfo and 404 shows a network error. Both list cases end the pull-to-refresh state
 * and notify the adapter.
 */
package com.jl.sh1.geye;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import bean.ProductItem;

import app.api.ToastUtil;

import java.util.List;

class GeyeActionHandler extends Handler{

    final GeyeActionActivity activity;

    GeyeActionHandler(GeyeActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        List<ProductItem> items;
        switch (msg.what) {
            case 0: // 加载数据
                // msg.obj must be a non-null List<ProductItem>; an empty page keeps the current
                // products instead of clearing them.
                items = (List<ProductItem>) msg.obj;
                if (items.size() > 0) {
                    activity.products.clear();
                    activity.products.addAll(items);
                }
                activity.scrollView.onRefreshComplete();
                activity.productAdapter.notifyDataSetChanged();
                activity.progressLayout.setVisibility(View.GONE);
                break;
            case 1: // 上拉加载数据
                // Appends without clearing, so pages accumulate in request order.
                items = (List<ProductItem>) msg.obj;
                if (items.size() > 0) {
                    activity.products.addAll(items);
                }
                activity.scrollView.onRefreshComplete();
                activity.productAdapter.notifyDataSetChanged();
                break;
            case 403:
                // Relies on GeyeLoadTask having stored pageInfo before it posts 403.
                ToastUtil.showToast(activity.getApplicationContext(), activity.pageInfo.message);
                break;
            case 404:
                ToastUtil.showToast(activity.getApplicationContext(), "网络异常！");
                break;
        }
    }
}
