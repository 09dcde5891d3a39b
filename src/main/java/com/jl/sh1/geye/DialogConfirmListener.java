package com.jl.sh1.geye;

import android.widget.RadioGroup;

import com.jl.shop.R;

/** The identity choice: 2 for the pigeon fancier (gyou), 1 for the shop keeper (dzhu). */
class DialogConfirmListener implements RadioGroup.OnCheckedChangeListener {
	final Local_NewShopActivity activity;

	DialogConfirmListener(Local_NewShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.identity = checkedId == R.id.addlocal_rbt_gyou ? 2 : 1;
	}
}
