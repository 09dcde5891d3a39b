/*
 * Selects the tapped child of OrderFragment's radioGroup and moves viewPager to the page with that
 * child's index, so the third child shows page 2.
 */
package app.home;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final OrderFragment owner;

    TabClickListener(OrderFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < owner.radioGroup.getChildCount(); i++) {
            View child = owner.radioGroup.getChildAt(i);
            if (child == v) {
                child.setSelected(true);
                owner.viewPager.setCurrentItem(i);
            }
        }
    }
}
