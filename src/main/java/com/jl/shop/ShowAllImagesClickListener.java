/*
 * Opens the image viewer over all of the auction's images, in this order: the main image, then the
 * xts image, then each detail image. The viewer starts at the tapped detail image.
 */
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

        // Leading images are added only when they are non-empty, so the count before the detail
        // images is 0, 1 or 2.
        if (activity.auctionDetail != null && !activity.auctionDetail.imageUrl.trim().equals("")) {
            num++;
            temp.add(activity.auctionDetail.imageUrl.trim());
        }
        if (activity.auctionDetail != null && activity.auctionDetail.xtsImageUrl != null && !activity.auctionDetail.xtsImageUrl.equals("")) {
            num++;
            temp.add(activity.auctionDetail.xtsImageUrl);
        }

        // selectedIndex counts only within the detail images, so it is shifted by the leading
        // count. With both leading images present and selectedIndex 2, index is 4, which is the
        // third detail image.
        final int index = num + selectedIndex;

        if (activity.auctionDetail != null && activity.auctionDetail.detailImages != null && activity.auctionDetail.detailImages.size() > 0) {
            num += activity.auctionDetail.detailImages.size();

            for (int i = 0; i < activity.auctionDetail.detailImages.size(); i++) {
                temp.add(activity.auctionDetail.detailImages.get(i).url);
            }
        }

        nativeArray = new String[temp.size()];
        for (int i = 0; i < temp.size(); i++) {
            nativeArray[i] = temp.get(i);
        }

        CommonUtils.openForumImagesNoNewTask(activity, nativeArray, index);
    }
}
