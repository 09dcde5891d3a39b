/*
 * Shows one complaint's details and its message thread, and lets the user withdraw the complaint
 * or add a message. onCreate binds the views, reads the complaint id and source page from the
 * launching Intent and the user id from EncryptedPreferences, then starts loadTask on a plain
 * background thread. complaintDetail, cancelResult and replyResult have package access and are
 * never assigned in this class, so their values come from outside it; the three Runnables and the
 * handler are each built with this activity. fillDetail and the progress helpers change views, so
 * they must run on the UI thread, not on a worker thread.
 */
package com.jl.sh1.geye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import model.ApiResult;
import model.ComplaintDetail;
import model.ComplaintReply;
import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;
import prefs.EncryptedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class ComplaintDetail2Activity extends Activity implements View.OnClickListener{

	/**
	 * complaintId comes from the Intent extra "id", and userId from stored preferences, where a
	 * missing USERID gives an empty string.
	 */
	String complaintId, userId;
	int fromPage;
	
	/**
	 * Holds only the dialog from the latest showProgress call; dismissProgress sets it back to
	 * null, so a repeated dismiss does nothing.
	 */
	private ProgressDialog progressDialog;
	
	List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
	/**
	 * Stays null until the detail is supplied from outside this class; onClick relies on that null
	 * to ignore the cancel button before the detail has loaded.
	 */
	ComplaintDetail complaintDetail = null;
	ApiResult cancelResult = null, replyResult = null;
	/**
	 * The replies now shown on screen; fillDetail replaces this reference with the list held by
	 * complaintDetail.
	 */
	private List<ComplaintReply> replies = new ArrayList<ComplaintReply>();
	
	/**
	 * Each task receives this activity when it is built; loadTask is started from initData.
	 */
	Runnable loadTask = new ComplaintDetailLoader(this);
	Runnable cancelTask = new ComplaintDetailRefresher(this);
	Runnable replyTask = new SubmitRightsInputTask(this);
	@SuppressLint("HandlerLeak")
	Handler handler = new ComplaintDetail2Handler(this);
	
	private ImageView topImage;
	private LinearLayout titleLeft;
    private TextView titleText;
    LinearLayout progressLayout;
    private TextView orderNumberText;
	private TextView complaintNumberText;
	private TextView complaintTypeText;
	private TextView contentText;
	private TextView complaintTimeText;
	private TextView cancelTimeText;
	private TextView resultText;
	private TextView descriptionText;
	private TextView detailText;
	private Button cancelButton;
	private LinearLayout dowhatLayout;
	private LinearLayout replyContainer;
	private Button sayButton;
	String unusedText;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complaint2);
		bindViews();
		initData();
		bindListeners();	
	}
	
	/**
	 * The nine complaint_txtN views map in order to order number, complaint number, type, summary,
	 * creation time, cancel time, result, description and explanation, which is the order
	 * fillDetail fills them in.
	 */
	private void bindViews(){
		topImage = (ImageView)findViewById(R.id.top_img);
		titleLeft = (LinearLayout)findViewById(R.id.common_title_left);
		titleText = (TextView)findViewById(R.id.common_title_middle);
		
		orderNumberText = (TextView)findViewById(R.id.complaint_txt1);
		complaintNumberText = (TextView)findViewById(R.id.complaint_txt2);
		complaintTypeText = (TextView)findViewById(R.id.complaint_txt3);
		contentText = (TextView)findViewById(R.id.complaint_txt4);
		complaintTimeText = (TextView)findViewById(R.id.complaint_txt5);
		cancelTimeText = (TextView)findViewById(R.id.complaint_txt6);
		resultText = (TextView)findViewById(R.id.complaint_txt7);
		descriptionText = (TextView)findViewById(R.id.complaint_txt8);
		detailText = (TextView)findViewById(R.id.complaint_txt9);
		dowhatLayout = (LinearLayout)findViewById(R.id.complaint_dowhat_layout);
		cancelButton = (Button)findViewById(R.id.complaint_cancel);
		sayButton = (Button)findViewById(R.id.complaint_say);
		replyContainer = (LinearLayout)findViewById(R.id.complaint2_ret);
		progressLayout = (LinearLayout)findViewById(R.id.progress);
	}
	
	/**
	 * getExtras() must be non-null and carry "id"; a missing "from" reads as 0. The load thread is
	 * started last, after the title is set.
	 */
	private void initData(){
		complaintId = getIntent().getExtras().getString("id");
    	EncryptedPreferences prefs = new EncryptedPreferences(getApplicationContext());
    	userId = prefs.getString("USERID", "");
    	fromPage = getIntent().getExtras().getInt("from");
     	topImage.setBackgroundResource(R.drawable.back2);
    	titleText.setText(R.string.order_complaintdetail);
    		
    	new Thread(loadTask).start();
	}
	
	/**
     * 将投诉详情和留言显示到界面上
     */
    final void fillDetail()
    {
    	// Every line reads straight from complaintDetail, so it must be non-null when this method
    	// runs.
    	orderNumberText.setText("订单编号：" + complaintDetail.orderNo);
		complaintNumberText.setText("投诉编号：" + complaintDetail.complaintNo);
		complaintTypeText.setText("投诉类型：" + complaintDetail.complaintType);
		contentText.setText(complaintDetail.summary);
		complaintTimeText.setText("投诉时间：" + complaintDetail.createTime);
		cancelTimeText.setText("撤销时间：" + complaintDetail.cancelTime);
		resultText.setText("处理结果：" + complaintDetail.result);
		descriptionText.setText("投诉描述：" + complaintDetail.description);
		detailText.setText("详细说明：" + complaintDetail.explain);
		
		// State "0" makes dowhatLayout visible; no branch hides it again, so it stays visible on
		// later calls. state must not be null.
		if(complaintDetail.state.equals("0")){
			dowhatLayout.setVisibility(View.VISIBLE);
		}
		
		// Removes the rows from an earlier call so that a refresh does not add a second copy of
		// the thread.
		if(replies != null && replies.size()>0){
			replies.clear();
			replyContainer.removeAllViews();
		}
    	replies = complaintDetail.replies;
    	// With null or empty replies the method stops here, and the container stays empty.
    	if(replies == null || replies.size() <= 0){
    		return;
    	}
    	
    	for(int i=0; i<replies.size(); i++){
    		TextView replyTxt = new TextView(getApplicationContext());
    		replyTxt.setTextColor(Color.parseColor("#FF000000"));
    		// senderType "0" marks the user's own message, and any other value is shown as the
    		// merchant's. Example: replies with senderType "0" then "1" give a 我的留言 row followed
    		// by a 商家留言 row.
    		if(replies.get(i).senderType.equals("0")){
    			replyTxt.setText("我的留言：" + replies.get(i).content);
    		}else{
    			replyTxt.setText("商家留言：" + replies.get(i).content);
    		}
    		
    		replyContainer.addView(replyTxt);
    	}
    }
	
	private void bindListeners(){
		titleLeft.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		sayButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.common_title_left:
			finish();
			break;
		case R.id.complaint_cancel:
			// Until the detail has loaded there is nothing to withdraw, so the tap is ignored.
			if(complaintDetail == null){
				return;
			}
			AlertDialog.Builder cancelBuilder = new AlertDialog.Builder(this);
			cancelBuilder.setMessage(R.string.order_cancel_complaint);
			cancelBuilder.setCancelable(false);
			// The positive slot carries the cancle label and only closes the dialog; the negative
			// slot carries the sure label and runs CancelComplaintClickListener.
			cancelBuilder.setPositiveButton(R.string.cancle, new DialogDismissClickListener(this));
			cancelBuilder.setNegativeButton(R.string.sure, new CancelComplaintClickListener(this));
			cancelBuilder.create();
			cancelBuilder.show();
			break;
		case R.id.complaint_say:
			// The EditText is passed to ComplaintTextConfirmListener so the typed text can be read
			// when sure is pressed; the cancel button has a null listener, which just closes the
			// dialog.
			final EditText inputServer = new EditText(this);
			AlertDialog.Builder builder = new AlertDialog.Builder(this); 
			builder.setCancelable(true);
			builder.setTitle("请在下面输入内容").setIcon(android.R.drawable.ic_dialog_info).setView(inputServer).setNegativeButton(R.string.cancle, null);
			builder.setPositiveButton(R.string.sure, new ComplaintTextConfirmListener(this, inputServer));
			Dialog dialog = builder.create(); 
			dialog.show(); 
			dialog.setCanceledOnTouchOutside(true);
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Umeng analytics session tracking, paired with the onPause call below.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Builds a new dialog on each call; the user can close it with back or by touching outside,
	 * and this does not stop the work it covers.
	 */
	void showProgress(String info){
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(info);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.show();
	}
	
	/**
	 * Does nothing when no dialog is held, so it can be called more than once.
	 */
	void dismissProgress(){
		if(progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

}
