package com.jl.sh1.asked;

import android.support.v4.view.ViewPager;

/**
 * Keeps GalleryActivity.currentPage in step with the selected pager page. The scroll callbacks are
 * intentionally empty.
 */
class GalleryPageChangeListener
        implements ViewPager.OnPageChangeListener
{
    final GalleryActivity activity;

    GalleryPageChangeListener(GalleryActivity paramGalleryActivity)
    {
        this.activity = paramGalleryActivity;
    }

    @Override
    public void onPageScrollStateChanged(int paramInt) {}

    @Override
    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {}

    @Override
    public void onPageSelected(int paramInt)
    {
        this.activity.currentPage = paramInt;
    }
}
