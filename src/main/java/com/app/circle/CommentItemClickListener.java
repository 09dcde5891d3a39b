package com.app.circle;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.data.CommonUtils;
import model.CircleComment;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
	final CircleDetailActivity detailActivity;

	CommentItemClickListener(CircleDetailActivity paramAppContext) {
		detailActivity = paramAppContext;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long arg3) {
		if (!CommonUtils.isLoggedIn(detailActivity.getApplicationContext())) {
			CommonUtils.openLogin(detailActivity.getApplicationContext());
		} else {
			CircleComment localCircleComment = (CircleComment) parent
					.getItemAtPosition(position);
			if ((localCircleComment != null)
					&& (!localCircleComment.userId.equals("0"))
					&& (!localCircleComment.userId.equals(""))) {

				if (detailActivity.filterMode != 0) {
					Intent intent = new Intent(detailActivity,
							CircleMineActivity.class);
					intent.putExtra("usid", localCircleComment.userId);
					intent.putExtra("usname", localCircleComment.userName);
					detailActivity.startActivity(intent);

				} else {
					String[] arrayOfString = { "回复", "复制" };

					AlertDialog.Builder builder = new AlertDialog.Builder(
							detailActivity);
					builder.setCancelable(true);
					builder.setItems(arrayOfString,
							new CommentMenuClickListener(this,
									localCircleComment));
					AlertDialog alert = builder.create();
					alert.show();
					alert.setCanceledOnTouchOutside(true);
				}
			}
		}
	}
}
