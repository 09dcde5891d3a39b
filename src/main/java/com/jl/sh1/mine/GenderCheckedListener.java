/*
 * Stores the chosen gender as a string on UserInfoActivity.
 */
package com.jl.sh1.mine;

import android.widget.RadioGroup;

import com.jl.shop.R;

/**
 * 会员信息：性别选择
 */
class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final UserInfoActivity activity;

	GenderCheckedListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than uInfo_female counts as male.
		activity.gender = checkedId == R.id.uInfo_female ? "女" : "男";
	}
}
