/*
 * Handles a tap on a post's delete text. A post marked deletable gets a confirmation dialog that
 * can't be cancelled; any other post gets a toast saying it can't be deleted.
 */
package app.circle.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import app.api.ToastUtil;
import model.CircleNews;

class NewsDeleteClickListener implements View.OnClickListener {
	final NewsListAdapter owner;
	private final CircleNews news;
	private final String userId;
	private final Handler handler;

	NewsDeleteClickListener(NewsListAdapter owner, CircleNews news, String userId, Handler handler) {
		this.owner = owner;
		this.news = news;
		this.userId = userId;
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		if (this.news.deletable == 1) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity);
			builder.setMessage("您确定要删除此帖吗？新帖24小时内可删除");
			builder.setCancelable(false);
			// The positive button only closes the dialog; the delete runs from the negative button
			// through DeleteConfirmListener.
			builder.setPositiveButton("", new DialogCancelListener(this))
					.setNegativeButton("", new DeleteConfirmListener(this, news, userId, handler));
			builder.create();
			builder.show();
		} else {
			ToastUtil.showToast(this.owner.activity, "该帖不能删除");
		}
	}
}
