/*
 * Collects a new complaint from the user and submits it. The user picks a complaint type and a
 * description from single-choice dialogs, whose lists depend on the "from" Intent extra (0 selects
 * the pg_ arrays), types an explanation and an item count, then taps send. validateInput checks
 * the four inputs in order and stops at the first gap with a toast or a field error. Only when all
 * four pass is a progress dialog shown and submitTask started on a background thread.
 * complaintType, complaintWhy and submitResult have package access and are never assigned in this
 * class, so their values come from outside it.
 */
package com.jl.sh1.geye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ToastUtil;
import model.ApiResult;
import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;
import prefs.EncryptedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class ComplaintDetailActivity extends Activity implements View.OnClickListener
{
	private EditText numberInput, explainInput;
	String explainText;//详细说明
	int itemCount;//商品数量
	String complaintType, complaintWhy;//投诉类型和理由

	List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
	ApiResult submitResult = null;
	
	/**
	 * Receives this activity when it is built; it is started only from the send button, after
	 * validation.
	 */
	Runnable submitTask = new SubmitComplaintTask(this);
	@SuppressLint("HandlerLeak")
	Handler handler = new ComplaintDetailHandler(this);	
	
	int pageType = 3;
	String userId, complaintId;
	int fromPage;
	
	private ProgressDialog progressDialog;
	
	private LinearLayout titleLeft, reasonLayout, whyLayout;
    private TextView titleText;
    TextView reasonText, whyText;
    private ImageView topImage;
    private Button sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        bindViews();
        initData();
        bindListeners();
    }

    private void bindViews()
    {
    	topImage = (ImageView)findViewById(R.id.top_img);
    	titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
        titleText = (TextView) findViewById(R.id.common_title_middle);
        reasonLayout = (LinearLayout) findViewById(R.id.order_complaint_reason_layout);
        reasonText = (TextView) findViewById(R.id.order_complaint_reason);
        whyLayout = (LinearLayout) findViewById(R.id.order_complaint_why_layout);
        whyText = (TextView) findViewById(R.id.order_complaint_why);
        sendButton = (Button) findViewById(R.id.complaint_send);
        numberInput = (EditText) findViewById(R.id.order_complaint_num);
        explainInput = (EditText) findViewById(R.id.order_complaint_explain);
    }
    
    /**
     * getExtras() must be non-null; a missing "from" reads as 0, which selects the pg_ lists in
     * onClick.
     */
    private void initData(){
    	topImage.setBackgroundResource(R.drawable.back2);
    	titleText.setText(R.string.order_complaintdetail);
    	complaintId = getIntent().getExtras().getString("id");
    	EncryptedPreferences prefs = new EncryptedPreferences(getApplicationContext());
    	userId = prefs.getString("USERID", "");
    	fromPage = getIntent().getExtras().getInt("from");

    }

    private void bindListeners()
    {
    	titleLeft.setOnClickListener(this);
    	reasonLayout.setOnClickListener(this);
    	whyLayout.setOnClickListener(this);
    	sendButton.setOnClickListener(this);
	}
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.common_title_left:
        	finish();
        	break;
        case R.id.complaint_send://提交投诉的信息
        	// Validation runs on the UI thread first, so by the time submitTask starts,
        	// explainText and itemCount have been filled and the type and description are
        	// non-empty.
        	if(validateInput()){
        		showProgress("正在提交...");
        		new Thread(submitTask).start();
        	}
        	break;
        case R.id.order_complaint_reason_layout://投诉类型
        	AlertDialog.Builder builder = new AlertDialog.Builder(ComplaintDetailActivity.this);
            builder.setCancelable(true);
            builder.setTitle("请选择投诉类型");
            // fromPage 0 uses the pg_ array with HobbyPickerListener, and any other value uses
            // complaint_hobby_intro with ComplaintHobbyPickerListener. A checked item of -1 means
            // no row is preselected, even if a type was chosen earlier.
            if(fromPage == 0){
            	builder.setSingleChoiceItems(R.array.pg_complaint_hobby_intro, -1, new HobbyPickerListener(this));
            }else{
            	builder.setSingleChoiceItems(R.array.complaint_hobby_intro, -1, new ComplaintHobbyPickerListener(this));
            }
            Dialog dialog = builder.create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
            break;
        case R.id.order_complaint_why_layout://投诉描述
        	AlertDialog.Builder whyBuilder = new AlertDialog.Builder(ComplaintDetailActivity.this);
        	whyBuilder.setCancelable(true);
        	whyBuilder.setTitle("请选择投诉描述");
        	// Same split for descriptions: 0 selects pg_complaintwhy_hobby with
        	// PgReasonPickerListener, and other values select complaintwhy_hobby with
        	// ReasonPickerListener.
        	if(fromPage == 0){
        		whyBuilder.setSingleChoiceItems(R.array.pg_complaintwhy_hobby, -1, new PgReasonPickerListener(this));
        	}else{
        		whyBuilder.setSingleChoiceItems(R.array.complaintwhy_hobby, -1, new ReasonPickerListener(this));
        	}       	
            Dialog whyDialog = whyBuilder.create();
            whyDialog.show();
            whyDialog.setCanceledOnTouchOutside(true);
            break;
        }
    }
    
    /**
     * Returns false at the first failing check, in the order type, description, explanation,
     * count, so only one message appears per tap. The type and description reject only null or
     * empty values. The explanation is rejected when blank after trim but is stored untrimmed.
     */
    private boolean validateInput(){
    	boolean ret = false;
    	explainText = explainInput.getText().toString();
    	if(complaintType == null || complaintType.equals("")){
    		ToastUtil.showToast(getApplicationContext(), "请选择投诉类型");
    		return ret;
    	}
    	
    	if(complaintWhy == null || complaintWhy.equals("")){
    		ToastUtil.showToast(getApplicationContext(), "请选择投诉描述");
    		return ret;
    	}
    	
    	if(explainText == null || explainText.trim().equals("")){
    		explainInput.setError("请输入详细说明");
    		return ret;
    	}
    	
    	// Example: "12 " trims to "12" and sets itemCount to 12. " " is not empty, so it passes
    	// this check and then fails parsing. "abc" or a number beyond the int range throws
    	// NumberFormatException and gets the same error. Zero and negative numbers parse and pass.
    	if(numberInput.getText().toString().equals("")){
    		numberInput.setError("请输入商品数量");
    		return ret;
    	}else{
    		try {
    			itemCount = Integer.parseInt(numberInput.getText().toString().trim());
    		} catch (NumberFormatException e) {
    			numberInput.setError("请输入商品数量");
    			return ret;
    		}
    	}
    	
    	ret = true;
    	return ret;
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	MobclickAgent.onPause(this);
    }
    
    /**
     * Builds a new dialog on each call; the user can close it with back or by touching outside,
     * and the submit thread keeps running.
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
