/*
 * Shows shipment tracking for one parcel: the courier's number, the delivery address, a courier
 * image and a list of trace records. initData reads "name", "id", "addr" and "imgurl" from the
 * launching Intent, loads the image through ImageLoader and starts LoadExpInfoTask on a background
 * thread. expressInfo has package access and is never assigned in this class. Once it holds a
 * result, fillInfo turns its status code into a label and fills in the phone number and the trace
 * list. The copy button puts the tracking number on the clipboard.
 */
package com.jl.sh1.geye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import image.ImageLoader;
import app.api.ToastUtil;
import app.elrezo.ui.ExpressTraceAdapter;
import app.shop.model.CategoryNode;
import com.jl.shop.R;
import com.jl.sh1.util.NoUnderlineSpan;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流详情页面
 */

public class ExpInfoActivity extends Activity implements View.OnClickListener{

	/**
	 * Null until supplied from outside this class; fillInfo reads code, name, phone and children
	 * from it, so it must be set before fillInfo runs.
	 */
	CategoryNode expressInfo = null;
	private List<CategoryNode> traceList = new ArrayList<CategoryNode>();
	
	@SuppressLint("HandlerLeak")
	Handler handler = new ExpInfoHandler(this);
	
	String expName, expId;
	private String expAddr, expImageUrl;

    private ExpressTraceAdapter traceAdapter;
    
    private ImageView topImage, expImage;
    private ListView traceListView;
	private LinearLayout titleLeft;
	private FrameLayout titleLayout;
    private TextView titleText, stateText, idText, copyText, telText, addrText;
    LinearLayout progressLayout;
    TextView contentText;
    
    private ProgressDialog progressDialog;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expinfo);
		bindViews();
		initData();
		bindListeners();
	}
	
	private void bindViews(){
		topImage = (ImageView)findViewById(R.id.top_img);
		titleLeft = (LinearLayout)findViewById(R.id.common_title_left);
		titleText = (TextView)findViewById(R.id.common_title_middle);
		titleLayout = (FrameLayout)findViewById(R.id.title_layout);
		stateText = (TextView)findViewById(R.id.exp_state);
		idText = (TextView)findViewById(R.id.exp_id);
		copyText = (TextView)findViewById(R.id.exp_copy);
		telText = (TextView)findViewById(R.id.exp_tel);
		addrText = (TextView)findViewById(R.id.exp_addr);
		traceListView = (ListView)findViewById(R.id.exp_listview);
		expImage = (ImageView)findViewById(R.id.exp_image);
		progressLayout = (LinearLayout)findViewById(R.id.progress);
		contentText = (TextView)findViewById(R.id.exp_iscontent);
	}
	
	private void initData(){
		topImage.setBackgroundResource(R.drawable.back2);
		titleLayout.setBackgroundResource(R.color.white);
		titleText.setText("物流详情");
		// getExtras() must be non-null; a missing string comes back null, so a missing "addr" is
		// shown as 配送至：null.
		expName = getIntent().getExtras().getString("name");
		expId = getIntent().getExtras().getString("id");
		expAddr = getIntent().getExtras().getString("addr");
		expImageUrl = getIntent().getExtras().getString("imgurl");
		ImageLoader.with(this)
		.load(expImageUrl)
		.placeholder(R.color.grey_bg)
		.error(R.color.grey_bg)
		.into(expImage);
		addrText.setText("配送至："+expAddr);
		// Started after the address and image are set, so they are already on screen while
		// tracking loads.
		new Thread(new LoadExpInfoTask(this)).start();
	}
	
	private void bindListeners(){
		titleLeft.setOnClickListener(this);
		copyText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.common_title_left:
				finish();
				break;
			case R.id.exp_copy:
				// Copies expId, the tracking number from the Intent, as plain text under the label
				// "text".
				ClipboardManager clip = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);//得到剪贴板管理器  
			    clip.setPrimaryClip(ClipData.newPlainText("text", expId));//设置  粘贴板内容
			    ToastUtil.showToast(getApplicationContext(), "内容已复制到剪贴板");
				break;
		}
	}
	
	/**
     * 将物流状态和跟踪记录显示到界面上
     */
    final void fillInfo()
    {
    	// The default equals the label for code 0, so any code outside -1 to 10 also shows 查询异常;
    	// for example, code 4 shows 已签收.
    	String state = "查询异常";
    	switch(expressInfo.code){
    	case -1:
    		state = "待查询";
    		break;
    	case 0:
    		state = "查询异常";
    		break;
    	case 1:
    		state = "暂无记录";
    		break;
    	case 2:
    		state = "运输中";
    		break;
    	case 3:
    		state = "派送中";
    		break;
    	case 4:
    		state = "已签收";
    		break;
    	case 5:
    		state = "用户拒签";
    		break;
    	case 6:
    		state = "疑难件";
    		break;
    	case 7:
    		state = "无效单";
    		break;
    	case 8:
    		state = "超时单";
    		break;
    	case 9:
    		state = "签收失败";
    		break;
    	case 10:
    		state = "退回";
    		break;
    	}
    	
    	stateText.setText(state);
    	// Joins the courier name from the result with the tracking number from the Intent; name A
    	// and id 123 give "A：123".
    	idText.setText(expressInfo.name+"："+expId);
    	telText.setText(expressInfo.phone);
    	NoUnderlineSpan spanText = new NoUnderlineSpan("#0A68CA");
		// The span is added only if the TextView holds Spannable text, which depends on how
		// telText is set up in the layout; otherwise the phone text stays unstyled. When added, it
		// covers the whole text from 0 to its length.
		if(telText.getText() instanceof Spannable){
			Spannable span = (Spannable)telText.getText();
			span.setSpan(spanText, 0, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
    	
    	// A null children list leaves the ListView with whatever adapter it already had.
    	traceList = expressInfo.children;
    	if(traceList != null){
    		traceAdapter = new ExpressTraceAdapter(this, traceList);
    		traceListView.setAdapter(traceAdapter);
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
	 * Builds a new dialog on each call; the user can close it with back or by touching outside.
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
