package com.jl.shop;

import android.view.View;

import app.data.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class ShowAllImagesClickListener implements View.OnClickListener {
    final ZTDetailActivity activity;
    private final int selectedIndex;

    ShowAllImagesClickListener(final ZTDetailActivity activity, final int selectedIndex) {
        this.activity = activity;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(View v) {
        final List<String> temp = new ArrayList<>();
        String[] nativeArray;

        int num = 0;

        if (activity.auctionDetail != null && !activity.auctionDetail.title.trim().equals("")) {
            num++;
            temp.add(activity.auctionDetail.title.trim());
        }
        if (activity.auctionDetail.subtitle != null && !activity.auctionDetail.subtitle.equals("")) {
            num++;
            temp.add(activity.auctionDetail.subtitle);
        }

        final int index = num + selectedIndex;

        if (activity.auctionDetail.items != null && activity.auctionDetail.items.size() > 0) {
            num += activity.auctionDetail.items.size();

            for (int i = 0; i < activity.auctionDetail.items.size(); i++) {
                temp.add(activity.auctionDetail.items.get(i).text);
            }
        }

        nativeArray = new String[temp.size()];
        for (int i = 0; i < temp.size(); i++) {
            nativeArray[i] = temp.get(i);
        }

        CommonUtils.openForumImagesNoNewTask(activity, nativeArray, index);
    }
}
