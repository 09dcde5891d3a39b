/*
 * Handles a tap on a tab in OrderFragment's tab row. It finds the tapped view's index among the
 * row's children, marks that view selected and moves the pager to the same index.
 */
package com.jl.sh1.fragment;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final OrderFragment owner;

    TabClickListener(OrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < owner.tabContainer.getChildCount(); i++) {
            View view = owner.tabContainer.getChildAt(i);
            if (view == v) {
                view.setSelected(true);
                owner.pager.setCurrentItem(i);
            }
        }
    }
}
