/*
 * Shows a shop's contact details and introduction. When the "shopid" extra is empty, every field
 * is filled straight from intent extras. Otherwise the details load on worker threads, with a
 * cache-mode load first when a cached entry exists under the key for the "from" extra. A "from"
 * value of 1 runs IntroZtInfoTask, 2 fills params with the shop id and runs IntroShopInfoTask, and
 * any other value loads nothing.
 */
package com.jl.sh1.zhanting;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import app.net.CacheManager;
import app.shop.model.ShopInfo;

import bean.ShopDetail;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class IntroActivity extends Activity implements View.OnClickListener{
	private LinearLayout titleLeft;
	private ImageView topImage;
	TextView titleText;
	TextView phoneText,emailText,faxText,addressText,websiteText,introText,faxLabel;
	
	ShopDetail shopInfo;
	String shopId = "";
	/**
	 * 1 and 2 are the only values the code acts on. They pick both the fax handling and the
	 * loading task.
	 */
	int fromType = 0;
	ShopInfo shopDetail = null;
	
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	Handler handler = new IntroHandler(this);
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ztintro);
		initViews();
		initData();
		bindListeners();
	}
    
    private void initViews(){
    	titleLeft = (LinearLayout)findViewById(R.id.common_title_left);
    	topImage = (ImageView)findViewById(R.id.top_img);
    	titleText = (TextView)findViewById(R.id.common_title_middle);
    	phoneText = (TextView)findViewById(R.id.p3_phone);
    	emailText = (TextView)findViewById(R.id.p3_email);
    	faxText = (TextView)findViewById(R.id.p3_ems);
    	faxLabel = (TextView)findViewById(R.id.p3_ems_txt);
    	addressText = (TextView)findViewById(R.id.p3_addr);
    	websiteText = (TextView)findViewById(R.id.p3_www);
    	introText = (TextView)findViewById(R.id.p3_intro);
    }
    
    private void initData(){
    	topImage.setBackgroundResource(R.drawable.back2);
    	// Needs extras with a non-null "shopid", because the equals check below fails on null.
    	shopId = getIntent().getExtras().getString("shopid");
    	fromType = getIntent().getExtras().getInt("from");
    	if(shopId.equals("")){//如果放入商家的ID为空
    		titleText.setText(getIntent().getExtras().getString("shopname"));
        	phoneText.setText(getIntent().getExtras().getString("tel"));
        	emailText.setText(getIntent().getExtras().getString("email"));
        	// For 1 the label becomes "传 真：" and the fax is shown. For 2 the fax is shown under
        	// the layout's own label. Any other value leaves the fax field untouched.
        	if(fromType == 1){
        		faxLabel.setText("传 真：");
        		faxText.setText(getIntent().getExtras().getString("fax"));
        	}else if(fromType == 2){
        		faxText.setText(getIntent().getExtras().getString("fax"));
        	}
        	addressText.setText(getIntent().getExtras().getString("address"));
        	websiteText.setText(getIntent().getExtras().getString("web"));
        	// The "inf" extra is rendered as HTML, so tags in the introduction show as formatting
        	// rather than as raw text.
        	introText.setText(Html.fromHtml(getIntent().getExtras().getString("inf")));
    	}else{
    		CacheManager cm = CacheManager.getInstance(getApplicationContext());
    		// If a cached response exists, loadData(0) runs first. loadData(1) then runs in every
    		// case, so a cached view can show before fresh data arrives.
    		if(fromType == 1 && cm.get("getZtHome_old_"+shopId) != null)
    			loadData(0);
    		if(fromType == 2 && cm.get("getGeyeShopInfo"+shopId) != null)
    			loadData(0);
    		loadData(1);
    	}
    }
    
    private void loadData(int type){
    	// Reads "from" from the intent again rather than using fromType. The value is the same.
    	if(getIntent().getExtras().getInt("from") == 1){
    		new Thread(new IntroZtInfoTask(this, type)).start();
    	}else if(getIntent().getExtras().getInt("from") == 2){
    		// params is cleared before the id is added, so calling this twice still sends one "id"
    		// pair.
    		if(params.size()>0)params.clear();
    		params.add(new BasicNameValuePair("id", shopId));
    		new Thread(new IntroShopInfoTask(this, type)).start();
    	}
    }
    
    private void bindListeners(){
    	titleLeft.setOnClickListener(this);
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
    
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		default:
			break;
		}
	}
    
}
