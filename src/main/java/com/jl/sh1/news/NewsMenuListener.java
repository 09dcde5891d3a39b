/*
 * Handles the news detail popup menu: index 0 shares and index 1 opens a text size dialog. Sharing
 * goes straight to NewsDetailHandler code 3 when shareInfo is loaded. Otherwise
 * NewsDetailReloadTask fetches it on a new thread first and sends 3, or 404 if the fetch fails.
 * The dialog preselects the stored size and hands the choice to TextSizeChoiceListener.
 */
package com.jl.sh1.news;

import android.app.AlertDialog;
import android.app.Dialog;

import com.jl.shop.R;
import com.zxw.zxw_xinge.view.ActionMenuItem;
import com.zxw.zxw_xinge.view.ActionMenuPopup;

import prefs.EncryptedPreferences;

/**
 * 该类监听新闻详情页的弹出菜单，包括新闻分享和正文字号两个选项。
 */
class NewsMenuListener implements ActionMenuPopup.MenuItemListener {
    final NewsDetailActivity activity;

    NewsMenuListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onOptionSelected(ActionMenuItem item, int index) {
        switch (index) {
            case 0:
                if (activity.shareInfo == null) {
                    new Thread(new NewsDetailReloadTask(this)).start();
                } else {
                    activity.handler.sendEmptyMessage(3);
                }
                break;
            case 1:
                // The size dialog is offered only after the news detail has loaded.
                if (activity.newsDetail != null) {
                    textSizeIndex();

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setCancelable(true);
                    builder.setTitle("正文字号");
                    builder.setSingleChoiceItems(R.array.newsdetailtextsize, activity.selectedTextSize,
                            new TextSizeChoiceListener(this));

                    Dialog dlg = builder.create();
                    dlg.show();
                    dlg.setCanceledOnTouchOutside(true);
                }
                break;
        }
    }

    /**
     * Maps the stored size to a dialog index, the reverse of TextSizeChoiceListener: 28 is 1, 22
     * is 2, and 16 or 0 is 3. Any other value, including 34, falls to 0.
     */
    private void textSizeIndex() {
        int size = new EncryptedPreferences(activity.getApplicationContext()).getInt("textsize", 0);
        if (size == 16 || size == 0)
            activity.selectedTextSize = 3;
        else if (size == 22)
            activity.selectedTextSize = 2;
        else if (size == 28)
            activity.selectedTextSize = 1;
        else
            activity.selectedTextSize = 0;
    }
}
