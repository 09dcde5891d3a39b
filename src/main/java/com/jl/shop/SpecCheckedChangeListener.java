/*
 * Spec radio group listener on the detail page itself. It sets guigeSyncFlag, whereas the popup's
 * listener sets guigeCheckedFlag, then calls selectGuige with the checked id.
 */
package com.jl.shop;

import android.widget.RadioGroup;

class SpecCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final ZTDetailActivity activity;

    SpecCheckedChangeListener(final ZTDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        activity.guigeSyncFlag = true;
        activity.selectGuige(checkedId);
    }
}
