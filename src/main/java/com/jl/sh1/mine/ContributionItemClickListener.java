/*
 * Handles choices in the action dialog: item 0 opens the bottom popup and item 1 starts
 * EditActivity for a result. The dialog is dismissed after any position, including ones with no
 * branch.
 */
package com.jl.sh1.mine;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import app.api.ToastUtil;
import com.jl.shop.R;
import com.jl.sh1.ui.dialog.ActionDialog;

class ContributionItemClickListener implements AdapterView.OnItemClickListener {
	
	private final ActionDialog dialog;
	final ContributionActivity3 activity;
	
	ContributionItemClickListener(ContributionActivity3 activity, ActionDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(position == 0) {
			// Before the popup shows, its layout is animated in, the window is dimmed to half
			// alpha and the soft keyboard is hidden for titleEdit.
			activity.popupLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in));
			activity.popupWindow.showAtLocation(ContributionActivity3.rootView, Gravity.BOTTOM, 0, 0);
			ToastUtil.setBackgroundAlpha(activity, 0.5f);
			ToastUtil.setSoftInputVisible(activity, activity.titleEdit, false);
		} else if(position == 1) {
			// The current item count and an empty string go to EditActivity, and the result comes
			// back under request code 101.
			Intent i = EditActivity.createIntent(activity.getApplicationContext(), activity.items.size(), "");
			activity.startActivityForResult(i, 101);
		}
		dialog.dismiss();
	}

}
