/*
 * Turns a tap on one of OrderFragment's tab columns into a ViewPager page change, using the tapped
 * view's child index.
 */
package app.order;

import android.view.View;

class ColumnClickListener implements View.OnClickListener {
    final OrderFragment owner;
    ColumnClickListener(OrderFragment orderFragment) {
        this.owner = orderFragment;
    }
    @Override
    public void onClick(View v) {
        for (int i = 0; i < owner.radioGroupContent.getChildCount(); i++) {
            // 寻找点击项
            View view = owner.radioGroupContent.getChildAt(i);
            // When the page changes, selectTab runs through the page listener and clears the other
            // tabs.
            if (view == v) {
                view.setSelected(true);
                owner.viewPager.setCurrentItem(i);
            }
        }
    }
}
