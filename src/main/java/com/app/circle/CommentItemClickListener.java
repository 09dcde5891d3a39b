/*
 * Handles a tap on a comment row in the circle detail list. A guest is sent to the login screen.
 * Otherwise, if the tapped comment has a real author id, one of two things happens. When the
 * activity's filterMode is non-zero, it opens that author's page. Otherwise it shows a two-item
 * dialog, whose choice CommentMenuClickListener handles with the same comment.
 */
package com.app.circle;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.data.CommonUtils;
import model.CircleComment;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
	final CircleDetailActivity detailActivity;

	CommentItemClickListener(CircleDetailActivity activity) {
		detailActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Login is checked before the row is read, so a guest never reaches the author page or the
		// dialog.
		if (!CommonUtils.isLoggedIn(detailActivity.getApplicationContext())) {
			CommonUtils.openLogin(detailActivity.getApplicationContext());
		} else {
			CircleComment comment = (CircleComment) parent
					.getItemAtPosition(position);
			// An author id of "0" or "" marks a comment with no author to visit or reply to, so
			// the tap does nothing.
			if ((comment != null)
					&& (!comment.userId.equals("0"))
					&& (!comment.userId.equals(""))) {

				// Any non-zero filterMode sends the tap to the author's page instead of the menu.
				if (detailActivity.filterMode != 0) {
					Intent intent = new Intent(detailActivity,
							CircleMineActivity.class);
					intent.putExtra("usid", comment.userId);
					intent.putExtra("usname", comment.userName);
					detailActivity.startActivity(intent);

				} else {
					String[] items = { "回复", "复制" };

					AlertDialog.Builder builder = new AlertDialog.Builder(
							detailActivity);
					builder.setCancelable(true);
					builder.setItems(items,
							new CommentMenuClickListener(this,
									comment));
					AlertDialog alert = builder.create();
					alert.show();
					alert.setCanceledOnTouchOutside(true);
				}
			}
		}
	}
}
