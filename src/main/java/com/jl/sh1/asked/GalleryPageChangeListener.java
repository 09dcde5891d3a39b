/*
 * Records the page that the ViewPager settles on in GalleryActivity.currentPage. Scroll-state and
 * scroll-offset callbacks are ignored.
 */
package com.jl.sh1.asked;

import android.support.v4.view.ViewPager;

import com.jl.shop.GalleryActivity;

public class GalleryPageChangeListener
        implements ViewPager.OnPageChangeListener
{
    final GalleryActivity activity;

    public GalleryPageChangeListener(GalleryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position)
    {
        // The position is the zero-based index of the newly selected page.
        this.activity.currentPage = position;
    }
}
