/*
 * Stores the tapped list item as the selected theme and asks for confirmation before changing the
 * cover image; a null item opens no dialog.
 */
package com.app.circle;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class ThemeItemClickListener implements AdapterView.OnItemClickListener {
	final CircleThemeActivity activity;

	ThemeItemClickListener(CircleThemeActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		this.activity.selectedTheme = ((String) parent
				.getItemAtPosition(position));
		if (this.activity.selectedTheme != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			builder.setMessage("您确定更换封面图片吗?");
			builder.setCancelable(false);
			// The positive button is labelled cancel and the negative one confirm, so the confirm
			// listener sits in the negative slot; selectedTheme stays set even when the user
			// cancels.
			builder.setPositiveButton("取消",
					new ThemeDialogCancelListener(this)).setNegativeButton("确定",
					new ThemeDialogConfirmListener(this));
			builder.create();
			builder.show();
		}
	}
}
