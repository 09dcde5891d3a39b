package com.jl.sh1.asked;

import android.support.v4.view.ViewPager;

import com.jl.shop.GalleryActivity;

/**
 * Keeps GalleryActivity.currentPage in step with the selected pager page. The scroll callbacks are
 * intentionally empty.
 */
public class GalleryPageChangeListener
        implements ViewPager.OnPageChangeListener
{
    final GalleryActivity activity;

    public GalleryPageChangeListener(GalleryActivity paramGalleryActivity)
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
