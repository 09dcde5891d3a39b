/*
 * Reacts to a spec choice inside the spec popup. It sets guigeCheckedFlag and passes the checked
 * id, which equals the spec's list index, to selectGuige.
 */
package com.jl.shop;

import android.widget.RadioGroup;

class PopupSpecCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final SpecPopupWindow parent;

    PopupSpecCheckedChangeListener(final SpecPopupWindow parent) {
        this.parent = parent;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        parent.detailActivity.guigeCheckedFlag = true;
        parent.detailActivity.selectGuige(checkedId);
    }
}
