/*
 * Handles a click on a feedback row's delete view by asking for confirmation in a cancelable
 * dialog. The cancel-labelled positive button only dismisses the dialog. The sure-labelled
 * negative button passes the same feedback and handler to ConfirmDialogListener, which starts the
 * submission.
 */
package adapter;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import com.jl.shop.R;

class DeleteClickListener implements View.OnClickListener {

	private final model.Feedback feedback;
	private final Handler handler;
	final FeedbackAdapter adapter;

	DeleteClickListener(final FeedbackAdapter adapter, final model.Feedback feedback, final Handler handler) {
		this.adapter = adapter;
		this.feedback = feedback;
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
		builder.setMessage("您确定删除该反馈吗？");
		builder.setCancelable(true);
        builder.setPositiveButton(R.string.cancle, new CancelDialogListener(this))
				.setNegativeButton(R.string.sure, new ConfirmDialogListener(this, feedback, handler));
        builder.create();
        builder.show();
	}
}
