/*
 * Shows one deposit-refund record. onCreate binds the views, reads the stored user name and id
 * plus the record id from the launching intent, sets up the title bar and starts loadTask on a new
 * thread. WithdrawDetailLoader and WithdrawDetailHandler are built with this activity and share
 * its package-visible fields, such as detail, params, id and the text views. The right title
 * button opens the transaction screen.
 */
package com.jl.sh1.paige;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.jl.shop.TransactionActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import app.data2.WithDrawDetail;
import prefs.EncryptedPreferences;

public class PaigeWithDrawDetailActivity extends Activity implements View.OnClickListener{

	private ImageView topImage;
	private LinearLayout titleLeft,titleRight;
	private TextView titleText,rightText,userNameText;
	TextView trueNameText,cardTrueNameText,phoneText,cellPhoneText,bankText,cardNoText,remarkText,bankNameText,startTimeText,endTimeText;
	LinearLayout noMsgLayout,withdrawLayout;
	WithDrawDetail detail=null;
	List<NameValuePair> params=new ArrayList<NameValuePair>();
	String id="";
	private String userName;
	String userId;
	/**
	 * The loader and the handler are both created during construction, before onCreate has bound
	 * any views.
	 */
	Runnable loadTask=new WithdrawDetailLoader(this);
	@SuppressLint("HandlerLeak")
	Handler handler=new WithdrawDetailHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdrawdetail);

		initViews();
		loadData();
		
		initListeners();
	}
	
	@Override 
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(PaigeWithDrawDetailActivity.this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(PaigeWithDrawDetailActivity.this);
	}
	
	private void initViews() {
		topImage=(ImageView) findViewById(R.id.top_img); 

		titleLeft=(LinearLayout) findViewById(R.id.common_title_left); 
		titleText=(TextView)findViewById(R.id.common_title_middle);
		titleRight=(LinearLayout) findViewById(R.id.common_title_right);
		rightText=(TextView)findViewById(R.id.top_right_txt);
		
		userNameText=(TextView)findViewById(R.id.withdraw_username);
		trueNameText=(TextView)findViewById(R.id.withdraw_truename);
		cardTrueNameText=(TextView)findViewById(R.id.withdraw_cardtruename);
		bankNameText=(TextView)findViewById(R.id.withdraw_bankname);
		phoneText=(TextView)findViewById(R.id.withdraw_phone);
		cellPhoneText=(TextView)findViewById(R.id.withdraw_cellphone);
		bankText=(TextView)findViewById(R.id.withdraw_bank);
		cardNoText=(TextView)findViewById(R.id.withdraw_careno);
		remarkText=(TextView)findViewById(R.id.withdraw_remark);
		startTimeText=(TextView)findViewById(R.id.withdraw_starttime);
		endTimeText=(TextView)findViewById(R.id.withdraw_endtime);
		
		
		noMsgLayout=(LinearLayout)findViewById(R.id.pro_nomsg);
		withdrawLayout=(LinearLayout)findViewById(R.id.withdraw_layout);
	}
	
	private void loadData(){
		// Two separate EncryptedPreferences instances read the name and the id, each with an empty
		// string as the default when the key is missing.
		userName=new EncryptedPreferences(getApplicationContext()).getString("USERNAME", "");
		userId=new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
		
		// getExtras() returns null when the intent carries no extras, so the launching intent must
		// supply id.
		id=this.getIntent().getExtras().getString("id");
		
		// finish() only asks the activity to close, so the title setup and the load thread below
		// still run when no user name is stored.
		if(!userName.equals("")){
			userNameText.setText(userName);
		}else{
			finish();
		}
		topImage.setBackgroundResource(R.drawable.back2);   
		titleText.setText("退保证金资料");
		rightText.setText("财务记录");
		// The right-hand text takes the grey colour resource, and setTextSize(14) sets its size in
		// sp.
		rightText.setTextColor(getResources().getColor(R.color.grey1));
		rightText.setTextSize(14);
		
		// Emptied so that no earlier entries remain when the loader thread starts.
		if(params.size()>0){
			params.clear();
		}
		
		new Thread(loadTask).start();
	}
	
	private void initListeners(){
		titleLeft.setOnClickListener(this);
		titleRight.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.common_title_left:
			
			finish();
			break;
		case R.id.common_title_right:
			startActivity(new Intent(getApplicationContext(),TransactionActivity.class));
			break;
		default:
			break;
		
		}
	}

}
