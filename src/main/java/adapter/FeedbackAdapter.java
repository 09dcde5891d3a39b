/*
 * Shows feedback entries in rows of the feedback_item layout, in one of two modes chosen at
 * construction. Mode 0 shows the user's own feedback with a website-reply label, plus a delete
 * action while the feedback is unanswered. Any other mode shows the author and title with a
 * different reply label and no delete action. Each bind creates a FeedbackHandler tied to that
 * row's position and, when delete is offered, a DeleteClickListener that leads to
 * ConfirmDialogListener. The package-visible items, context and response fields and the
 * showProgress/dismissProgress pair are shared with those helpers, which open a progress dialog
 * before the submit thread starts and close it when the handler receives a result.
 */
package adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.shop.R;

import app.api.ToastUtil;

import java.util.List;

public class FeedbackAdapter extends BaseAdapter{
	List<model.Feedback> items;
	Context context;
	/**
	 * Read by FeedbackHandler when it receives message 0, so it must hold a result by then.
	 */
	model.ApiResult response = null;
	private FeedbackViewHolder holder;
    private ProgressDialog progressDialog;
    /**
     * Stays zero unless the three-argument constructor sets it; only the comparison with 0
     * matters.
     */
    private int mode = 0;
	public FeedbackAdapter(Activity context, List<model.Feedback> items) {
		this.items = items;
		this.context = context;
	}
	public FeedbackAdapter(Activity context, List<model.Feedback> items,int mode) {
		this.items = items;
		this.context = context;
		this.mode = mode;
	}
	@Override
	public int getCount() {
		return items == null? 0:items.size();
	}

	@Override
	public Object getItem(int position) {
		return (items == null || items.size() == 0)?null:items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null)
		{
			holder = new FeedbackViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.feedback_item, null);
			holder.content = (TextView)convertView.findViewById(R.id.fb_content);
			holder.time = (TextView)convertView.findViewById(R.id.fb_time);
			holder.extraTime = (TextView)convertView.findViewById(R.id.fb_time2);
			holder.username = (TextView)convertView.findViewById(R.id.fb_username);
			holder.answerName = (TextView)convertView.findViewById(R.id.fb_answername);
			holder.deleteButton = (TextView)convertView.findViewById(R.id.fb_delete);
			convertView.setTag(holder);
		}
		else
		{
			holder = (FeedbackViewHolder)convertView.getTag();
		}
		
		final model.Feedback feedback = items.get(position);
		
		// Keeps only the text before the first space, so "12 34" shows as "12".
		if(items.get(position).time.indexOf(" ")!=-1)
		{	
			holder.time.setText(items.get(position).time.substring(0,items.get(position).time.indexOf(" ")));
		}
		else
		{
			holder.time.setText(items.get(position).time);
		}
		
		if (mode == 0)
		{
			holder.username.setText("反馈内容：");
			holder.content.setText(feedback.content);
		}
		else
		{
			holder.username.setText("反馈人："+items.get(position).username);
			holder.content.setText("标题："+items.get(position).title+"\n\n内容："+feedback.content);
		}
		
		// A new handler per bind captures this row's position, which FeedbackHandler removes from
		// items on a successful result.
		final Handler handler = new FeedbackHandler(this, position);
		// A reply that is non-null and non-empty counts as answered, and answered rows hide the
		// delete view.
		if(items.get(position).reply !=null  && !items.get(position).reply.equals(""))
		{
			holder.deleteButton.setVisibility(View.INVISIBLE);
			String answerText = "";
			if (mode == 0)
			{
				answerText = "网站回复："+items.get(position).reply;
				holder.answerName.setText("网站回复："+items.get(position).reply);
			}
			else
			{
				answerText = "公棚回复："+items.get(position).reply;
				holder.answerName.setText("公棚回复："+items.get(position).reply);
			}
			// The span from 0 to 5 covers the five-character reply prefix, and the second span
			// covers the reply itself. The spanned text replaces the plain text set just above.
			SpannableString style = new SpannableString(answerText);
			style.setSpan(new TextAppearanceSpan(context,R.style.fb_style1), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new TextAppearanceSpan(context,R.style.fb_style1), 5, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.answerName.setText(style,TextView.BufferType.SPANNABLE);
		}
		else
		{
			if (mode == 0)
			{
				holder.answerName.setText("等待网站回复");
				// The green colour and the click listener are set on every bind here, replacing
				// whatever a recycled row carried.
				holder.answerName.setTextColor(Color.parseColor("#21BF2D"));
				holder.deleteButton.setVisibility(View.VISIBLE);
				holder.deleteButton.setOnClickListener(new DeleteClickListener(this, feedback, handler));
			}
			else
			{
				holder.answerName.setText("等待公棚回复");
			}
		}
		return convertView;
	}
	void showProgress(String msg)
	{
		// Each call creates a new non-cancelable dialog and keeps it in the field so
		// dismissProgress can close it.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	void dismissProgress()
	{
		// The dialog is closed only when ToastUtil.isActivityAlive reports the context as alive.
		// Setting the field to null makes a second call do nothing.
		if(ToastUtil.isActivityAlive(context))
		{
			if(progressDialog != null)
			{
				progressDialog.dismiss();	
				progressDialog = null;
			}
		}
	}
	private static class FeedbackViewHolder {
		TextView content;
		TextView time;
		TextView extraTime;
		TextView username;
		TextView answerName;
		TextView deleteButton;
	}
	
}
