package com.jl.sh1.fragment;

import android.view.MotionEvent;
import android.view.View;

import app.api.ToastUtil;
import com.jl.sh1.geye.ShopActivity;

/**
 * Hides the shop header while scrolling down and shows it again when
 * scrolling back up or reaching the top.
 */
class GeyeShopTouchListener implements View.OnTouchListener {

    final GeyeShopFragment fragment;

    GeyeShopTouchListener(GeyeShopFragment fragment) {
        this.fragment = fragment;
    }

    private int startY = 0;
    private int currentY = 0;
    private int deltaY = 0;
    private int upY = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_MOVE:
            if (fragment.scrollIdle) {
              startY = v.getScrollY();
              fragment.scrollIdle = false;
            }
            currentY = v.getScrollY();
            deltaY = currentY - startY;
            if (startY < currentY && deltaY > 200) {
              if (ShopActivity.shopInfoLayout.getVisibility() == View.VISIBLE) {
                ShopActivity.shopInfoLayout.startAnimation(ToastUtil.hideAnimation());
                ShopActivity.shopInfoLayout.setVisibility(View.GONE);
              }

            } else if (startY > currentY && (deltaY < -200 || currentY < 150)) {
              if (ShopActivity.shopInfoLayout.getVisibility() != View.VISIBLE) {
                ShopActivity.shopInfoLayout.startAnimation(ToastUtil.showAnimation());
                ShopActivity.shopInfoLayout.setVisibility(View.VISIBLE);
              }
            }
            break;
          case MotionEvent.ACTION_UP:
            upY = v.getScrollY();
            fragment.scrollIdle = true;
            if (upY == 0
                && ShopActivity.shopInfoLayout.getVisibility() != View.VISIBLE) {
              ShopActivity.shopInfoLayout.startAnimation(ToastUtil.showAnimation());
              ShopActivity.shopInfoLayout.setVisibility(View.VISIBLE);
            }
            break;
        }

        return false;
    }
}
