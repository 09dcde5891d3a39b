/*
 * Handles ImagesActivity's messages. What 0 follows DetailLoader's load and fills the title,
 * comment count and pager from newsDetail. What 3 and 404 both make shareButton clickable again.
 */
package com.jl.sh1.news;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;
import model.NewsImage;

/**
 * 0 shows the loaded pictures, 3 opens the share popup, 404 reports a failed load.
 */
class ImagesHandler extends Handler {
    final ImagesActivity activity;

    ImagesHandler(ImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.titleText.setText(activity.newsDetail.title);
                activity.commentCount.setText(activity.newsDetail.commentCount + "");
                // Cleared first so a reload does not append to the earlier urls; a null images
                // list leaves the pager empty.
                activity.imageUrls.clear();
                if (activity.newsDetail.images != null) {
                    for (NewsImage image : activity.newsDetail.images) {
                        activity.imageUrls.add(image.imageUrl);
                    }
                }
                activity.pager.setAdapter(activity.new ImagePagerAdapter(
                        activity.getSupportFragmentManager(), activity.imageUrls));
                // With no images, the page listener is skipped, because it indexes
                // newsDetail.images at currentPosition.
                if (activity.imageUrls.size() > 0) {
                    activity.pager.setCurrentItem(activity.currentPosition);
                    // A new listener is called directly to fill the indicator and text for
                    // currentPosition.
                    new ImagePageChangeListener(activity).onPageSelected(activity.currentPosition);
                }
                break;
            case 3:
                activity.shareButton.setClickable(true);
                activity.shareNews();
                break;
            case 404:
                activity.shareButton.setClickable(true);
                ToastUtil.showToast(activity.getApplicationContext(), "网络异常！");
                break;
            default:
                break;
        }
    }
}
