/*
 * Click listener that opens another AskDetailActivity for the current question's linkId, passed as
 * the "newsid" extra in an intent built from the application context.
 */
package com.jl.sh1.asked;

import android.content.Intent;
import android.view.View;

/** 问题正文前的关联问题链接：点正文打开关联的问题 */
class SignUtil implements View.OnClickListener {
	final AskDetailActivity activity;

	SignUtil(AskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.getApplicationContext(), AskDetailActivity.class)
				.putExtra("newsid", activity.askItem.linkId));
	}
}
