/*
 * Order confirmation screen for a single item. onCreate binds the views, reads the launch extras
 * into sourceFlag, payMode, itemId, specId, wholesaleFlag and quantity, and routes every click to
 * onClick. Each onResume resets the screen and starts loadRunnable on a new thread. LoadDataTask,
 * UpdateHandler, RefreshTask and the coupon and quantity listener classes are all constructed with
 * this activity, and the package-private fields and final methods here are the state they share.
 * The confirm button copies the collected order fields into an Intent for EndOrderActivity.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import app.shop.model.Coupon;
import model.Address;
import model.ApiResult;
import model.GoodsDetail;
import model.GoodsSpec;
import promotion.MjsInfo;
import app.api.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SureActivity extends Activity implements View.OnClickListener{
	/**
	 * Points at the latest created instance. onDestroy clears it only while it still refers to the
	 * activity being destroyed, so a newer instance that already replaced it is kept.
	 */
	public static SureActivity instance = null;
	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleView;
	ImageView goodsImage;
	TextView nameView;
	TextView specView;
	TextView priceView;
	TextView numView;
	TextView sellerView;
	
	LinearLayout addressLayout;
	RadioGroup sureGroup;
	LinearLayout bottomLayout;
	LinearLayout progressLayout;
	Button sureButton;
	private EditText messageEdit;
	Button addAddressButton;
	private TextView plusView;
	private TextView minusView;
	TextView numberTextView;
	TextView totalView;
	TextView addressName;
	TextView addressDetail;
	private TextView sendFeeView;
	private TextView fullReductionView;
	TextView subtotalView;
	EditText numberEdit;
	String itemId;
	/**
	 * Starts at 1. The plus and minus click guards post changes only while it is below 1000 or
	 * above 1, and a fixed quantity from the launch extras can replace it.
	 */
	int quantity=1;
	/**
	 * Launch mode from the "flag" extra. Mode 0 also reads payMode, modes 0 and 1 hide the
	 * quantity stepper and the full-reduction text, and mode 2 reads the spec, wholesale and
	 * fixed-quantity extras. Mode 2 is also the only one that opens the quantity dialog and
	 * evaluates promotions.
	 */
	int sourceFlag;
	
	int pendingCount;
	int pendingIndex;
	
	String deliver;
	String relation;
	ApiResult apiResult;
	List<GoodsSpec> goodsSpecs=new ArrayList<GoodsSpec>();
	List<Address> orderLines = new ArrayList<Address>();
	private MjsInfo promotion;
	
	String otherPrice;
	
	TextView couponView;
	List<Coupon> coupons=new ArrayList<Coupon>();
	/**
	 * Index into couponLabels. An index equal to coupons.size() selects the final label, which
	 * stands for using no coupon.
	 */
	int couponIndex=0;
	String[] couponLabels=null;
	
	/**
	 * Together with couponId, "0" and "" mean no coupon is applied. takeCoupon sets these two
	 * fields, and the confirm button forwards both to EndOrderActivity.
	 */
	String couponFee="0";
	String couponId="";
	
	String totalPrice;
	private String message="";
	String extraInfo="";
	
	private int payMode=1;
	private LinearLayout couponLayout;
	
	int wholesaleFlag=0;
	long specId=0;
	GoodsDetail goodsDetail;
	private boolean isQuantityFixed=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		this.setContentView(R.layout.activity_sure);
		
		this.initViews();
		this.readIntentExtras();
		this.bindListeners();
	}
	@Override
	protected void onResume() {
		super.onResume();
		sureGroup.removeAllViews();
		
		// Cached results are dropped only when an earlier load had set goodsDetail. While
		// orderLines stays null, the confirm button shows a toast instead of moving on.
		if(this.goodsDetail!= null){
			this.orderLines =null;
			this.goodsDetail=null;
			this.goodsSpecs=null;
			this.promotion=null;
		}
		
		// The progress layout stays visible and the bottom bar hidden until the loaded data is
		// shown.
		this.progressLayout.setVisibility(View.VISIBLE);
		this.bottomLayout.setVisibility(View.GONE);
		
		// loadRunnable does its work off the UI thread, so nothing here waits for it.
		Thread loadEndOrderThread=new Thread(this.loadRunnable);
		loadEndOrderThread.start();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	private void initViews() {
		this.topImage=(ImageView)this.findViewById(R.id.top_img);
		this.titleLeft=(LinearLayout)this.findViewById(R.id.common_title_left);
		this.titleView=(TextView)this.findViewById(R.id.common_title_middle);
		this.goodsImage=(ImageView)this.findViewById(R.id.sure_img);
		
		this.nameView=(TextView)this.findViewById(R.id.sure_name);
		this.specView=(TextView)this.findViewById(R.id.gg_name);
		this.priceView=(TextView)this.findViewById(R.id.sure_price);
		
		this.numView=(TextView)this.findViewById(R.id.sure_num);
		this.sellerView=(TextView)this.findViewById(R.id.sure_sjname);
		this.progressLayout=(LinearLayout)this.findViewById(R.id.progress);
		this.sureGroup=(RadioGroup)this.findViewById(R.id.sure_group);
		
		this.totalView=(TextView)this.findViewById(R.id.sure_bottom_all);
		this.sureButton=(Button)this.findViewById(R.id.sure_sure);
		this.messageEdit=(EditText)this.findViewById(R.id.sure_message);
		this.addAddressButton=(Button)this.findViewById(R.id.add_address);
		this.bottomLayout=(LinearLayout)this.findViewById(R.id.sure_bottom);
		
		this.plusView=(TextView)this.findViewById(R.id.sp_jia);
		this.minusView=(TextView)this.findViewById(R.id.sp_jian);
		this.numberTextView=(TextView)this.findViewById(R.id.sp_txt4);
		
		this.addressName=(TextView)this.findViewById(R.id.sure_addr_name);
		this.addressDetail=(TextView)this.findViewById(R.id.sure_addr_address);
		this.addressLayout=(LinearLayout)this.findViewById(R.id.sure_layout_addr);
		this.sendFeeView=(TextView)this.findViewById(R.id.sure_sendfee);
		this.subtotalView=(TextView)this.findViewById(R.id.sure_xiaoji);
		this.fullReductionView=(TextView)this.findViewById(R.id.sure_mjs);
		this.couponView=(TextView)this.findViewById(R.id.sure_coupon_txt);
		this.couponLayout=(LinearLayout)this.findViewById(R.id.sure_coupon_layout);
	}
	/**
	 * Calls getExtras() on the launching Intent without a null check, so the activity must be
	 * started with extras.
	 */
	private void readIntentExtras() {
		this.topImage.setBackgroundResource(R.drawable.back2);
		this.titleView.setText("");
		this.sourceFlag=this.getIntent().getExtras().getInt("flag");
		if(this.sourceFlag==0){
			this.payMode=this.getIntent().getExtras().getInt("");
		}
		if(this.sourceFlag==1||sourceFlag==0){
			this.plusView.setVisibility(View.GONE);
			this.minusView.setVisibility(View.GONE);
			this.fullReductionView.setVisibility(View.GONE);
		}
		
		this.itemId=this.getIntent().getExtras().getString("");
		
		if(this.sourceFlag==2){
			this.specId=this.getIntent().getExtras().getLong("guige_id");
			this.wholesaleFlag=this.getIntent().getExtras().getInt("pifa_flag");
			this.isQuantityFixed=this.getIntent().getExtras().getBoolean("", false);
			// quantity is overwritten only when the fixed flag is true. Otherwise it keeps its
			// default of 1.
			if(this.isQuantityFixed){
				this.quantity=this.getIntent().getExtras().getInt("i_number");
			}
		}
	}
	private void bindListeners() {
		this.titleLeft.setOnClickListener(this);
		this.sureButton.setOnClickListener(this);
		this.addAddressButton.setOnClickListener(this);
		this.addressLayout.setOnClickListener(this);
		
		this.plusView.setOnClickListener(this);
		this.minusView.setOnClickListener(this);
		this.numberTextView.setOnClickListener(this);
		this.couponLayout.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.common_title_left:
			this.finish();
			break;
		// Plus and minus do not change quantity here. They post message 1 or 2 to quantityHandler,
		// and only once goodsDetail is loaded with a non-empty specValue.
		case R.id.sp_jia:
			if(goodsDetail!=null&&!goodsDetail.specValue.equals("")&&quantity<1000){
				this.quantityHandler.sendEmptyMessage(1);
			}
			break;
		case R.id.sp_jian:
			if(goodsDetail!=null&&!goodsDetail.specValue.equals("")&&quantity>1){
				this.quantityHandler.sendEmptyMessage(2);
			}
			break;
		case R.id.sure_sure:
			if(orderLines==null){
				ToastUtil.showToast(getApplicationContext(),"");
				return;
			}
			// The note is trimmed, spaces become %20 and newlines are removed. For example, " hi
			// there\n" becomes "hi%20there". message is replaced only when that result is
			// non-empty, so a blank note keeps the earlier value, which is "" at first.
			if(!this.messageEdit.getText().toString().trim().replace(" ", "%20").replace("\n", "").equals("")){
				this.message=this.messageEdit.getText()
						.toString().trim().replace(" ", "%20").replace("\n", "");
			}
			Intent endOrderIntent=new Intent(this.getApplicationContext(),EndOrderActivity.class);
			endOrderIntent.putExtra("", this.itemId);
			endOrderIntent.putExtra("flag", this.sourceFlag);
			endOrderIntent.putExtra("", this.payMode);
			endOrderIntent.putExtra("prelation", this.relation);
			endOrderIntent.putExtra("", this.quantity+"");
			endOrderIntent.putExtra("vmorefee", this.message);
			endOrderIntent.putExtra("otherprice", this.otherPrice);
			endOrderIntent.putExtra("all", this.totalPrice);
			endOrderIntent.putExtra("deliver", this.deliver);
			
			endOrderIntent.putExtra("couponid", this.couponId);
			endOrderIntent.putExtra("couponfee", this.couponFee);
			endOrderIntent.putExtra("guige_id", this.specId+"");
			endOrderIntent.putExtra("", this.extraInfo);
			
			this.startActivity(endOrderIntent);
			break;
		case R.id.add_address:
			Intent newAddressIntent=new Intent(this.getApplicationContext(),AddNewAddressActivity.class);
			newAddressIntent.putExtra("flag",1);
			this.startActivity(newAddressIntent);
			// The option group is emptied right away. The reload in onResume fills it again after
			// the address screen returns.
			this.sureGroup.removeAllViews();
			break;
		case R.id.sure_layout_addr:
			Intent choiceAddressIntent=new Intent(this.getApplicationContext(),ChoiceAddressActivity.class);
			this.startActivity(choiceAddressIntent);
			this.sureGroup.removeAllViews();
			break;
		case R.id.sure_coupon_layout:
			// The dialog opens only when coupons exist, with couponIndex pre-checked. Its height
			// is set after show(), once the window exists: on a 1920-pixel screen it becomes
			// (int)(1920*0.6) = 1152.
			if(coupons!=null&&coupons.size()>0){
				AlertDialog.Builder dialog;
				dialog=new AlertDialog.Builder(this);
				dialog.setCancelable(true);
				dialog.setTitle("");
				
				dialog.setSingleChoiceItems(couponLabels, this.couponIndex, new CouponSelectListener(this));
				
				Dialog alertDialog=dialog.create();
				alertDialog.show();
				WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
				params.height = (int)(ToastUtil.getScreenHeight(getApplicationContext())*0.6);
				alertDialog.getWindow().setAttributes(params);
				alertDialog.setCanceledOnTouchOutside(true);
			}
			
			break;
		case R.id.sp_txt4:
			if(this.sourceFlag==2&&goodsDetail!=null){
				this.showQuantityDialog();
			}
			break;
		}
	}
	
	@SuppressLint("InflateParams")
	private void showQuantityDialog() {
		// The dialog appears only when numberFixed is "0". The field is prefilled with quantity
		// and fully selected, so typing replaces the number. toggleKeyboard runs after show() to
		// raise the keyboard for it.
		if(this.goodsDetail!=null&&this.goodsDetail.numberFixed.equals("0"))
		{
			View contentview = LayoutInflater.from(this).inflate(R.layout.goods_num_item, null);
			this.numberEdit = (EditText)contentview.findViewById(R.id.goodnum_edt);
			numberEdit.setFocusable(true);
			numberEdit.setFocusableInTouchMode(true);
			numberEdit.requestFocus();
			numberEdit.findFocus();
			
			TextView buttonAdd=(TextView)contentview.findViewById(R.id.goodnum_add);
			TextView buttonMinus=(TextView)contentview.findViewById(R.id.goodnum_minus);
			
			this.numberEdit.setText(this.quantity+"");
			this.numberEdit.selectAll();
			
			this.numberEdit.addTextChangedListener(new QuantityTextWatcher(this));
			buttonAdd.setOnClickListener(new QuantityAddListener(this));
			buttonMinus.setOnClickListener(new QuantityMinusListener(this));
			
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setView(contentview);
			dialog.setCancelable(true);
			dialog.setPositiveButton(R.string.sure, new QuantityConfirmListener(this));
			dialog.setNegativeButton(R.string.cancle,new QuantityCancelListener(this));
			
			Dialog alertDialog = dialog.create();
			alertDialog.show();
			alertDialog.setCanceledOnTouchOutside(true);
			
			this.toggleKeyboard();
		}
	}

	/**
	 * These runnables and the handler are created during construction with this activity, so they
	 * all act on the same instance fields.
	 */
	Runnable loadRunnable=new LoadDataTask(this);
	
	@SuppressLint("HandlerLeak")
	Handler quantityHandler=new UpdateHandler(this);
	Runnable refreshRunnable = new RefreshTask(this);

	/**
	 * showProgress creates a dialog only when this is null, so repeated calls keep the first
	 * dialog and its message. dismissProgress resets it to null, so the next call builds a new
	 * one.
	 */
	private ProgressDialog progressDialog=null;
	
	/**
	 * Rebuilds coupons from goodsDetail. The labels array gets one extra slot at the end for the
	 * no-coupon choice, and type 1 and other types get different labels when minSpend is "0". For
	 * example, with two coupons the array has three labels and index 2 means none. couponIndex
	 * keeps its value across reloads, so it must not exceed the new size. With no coupons, the
	 * selection resets to index 0 with no fee.
	 */
	final void applyCoupons() {
		this.coupons.clear();
		if(this.goodsDetail.coupons!=null&&this.goodsDetail.coupons.size()>0){
			this.coupons.addAll(this.goodsDetail.coupons);
			this.couponLabels= new String[this.coupons.size()+1];
			this.couponLabels[this.coupons.size()]="\u4e0d\u4f7f\u7528\u4efb\u4f55\u4f18\u60e0\u5238/\u7ea2\u5305";
			for(int i=0;i<this.coupons.size();i++){
				if(this.coupons.get(i).type==1){
					if(this.coupons.get(i).minSpend.equals("0")){
						this.couponLabels[i]=this.coupons.get(i).amount+"\u5143\u7ea2\u5305(\u65e0\u9650\u5236)";
						continue;
					}
					this.couponLabels[i]=this.coupons.get(i).amount+""+this.coupons.get(i).minSpend+"";
					continue;
				}
				if(this.coupons.get(i).minSpend.equals("0")){
					this.couponLabels[i]=this.coupons.get(i).amount+"\u5143\u4f18\u60e0\u5238(\u65e0\u9650\u5236)";
					continue;
				}
				this.couponLabels[i]=this.coupons.get(i).amount+""+this.coupons.get(i).minSpend+"";
			}
			
			this.couponLayout.setVisibility(View.VISIBLE);
			this.couponView.setText(this.couponLabels[this.couponIndex]);
			takeCoupon(this.couponIndex);
		}else{
			this.couponFee="0";
			this.couponIndex=0;
			this.couponId="";
			this.couponLayout.setVisibility(View.GONE);
		}
	}
	/** 记下第 index 项优惠券的编号与面值; 最后一项为不使用 */
	final void takeCoupon(int index) {
		if(this.coupons.size()==index){
			this.couponFee="0";
			this.couponId="";
		}else{
			this.couponFee=this.coupons.get(index).amount;
			this.couponId=this.coupons.get(index).id;
		}
	}
	/**
	 * Same label building and selection as applyCoupons, but the coupon list is read from
	 * apiResult instead of goodsDetail.
	 */
	final void applyOrderCoupons() {
		this.coupons.clear();
		if(this.apiResult.coupons!=null&&this.apiResult.coupons.size()>0){
			this.coupons.addAll(this.apiResult.coupons);
			this.couponLabels= new String[this.coupons.size()+1];
			this.couponLabels[this.coupons.size()]="\u4e0d\u4f7f\u7528\u4efb\u4f55\u4f18\u60e0\u5238/\u7ea2\u5305";
			for(int i=0;i<this.coupons.size();i++){
				if(this.coupons.get(i).type==1){
					if(this.coupons.get(i).minSpend.equals("0")){
						this.couponLabels[i]=this.coupons.get(i).amount+"\u5143\u7ea2\u5305(\u65e0\u9650\u5236)";
						continue;
					}
					this.couponLabels[i]=this.coupons.get(i).amount+""+this.coupons.get(i).minSpend+"";
					continue;
				}
				if(this.coupons.get(i).minSpend.equals("0")){
					this.couponLabels[i]=this.coupons.get(i).amount+"\u5143\u4f18\u60e0\u5238(\u65e0\u9650\u5236)";
					continue;
				}
				this.couponLabels[i]=this.coupons.get(i).amount+""+this.coupons.get(i).minSpend+"";
			}
			
			this.couponLayout.setVisibility(View.VISIBLE);
			this.couponView.setText(this.couponLabels[this.couponIndex]);
			takeCoupon(this.couponIndex);
		}else{
			this.couponIndex=0;
			this.couponId="";
			this.couponFee="0";
			this.couponLayout.setVisibility(View.GONE);
		}
	}
	
	void showProgress(String message) {
		if(this.progressDialog==null){
			this.progressDialog=new ProgressDialog(this);
			this.progressDialog.setMessage(message);
			this.progressDialog.setCancelable(false);
			this.progressDialog.show();
		}
	}

	void dismissProgress() {
		if(this.progressDialog!=null){
			this.progressDialog.dismiss();
			this.progressDialog=null;
		}
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {  
            View v = getCurrentFocus();  
            if (isOutsideEditText(v, event)) {  
                hideKeyboard(v.getWindowToken());  
            }  
        }  
        return super.dispatchTouchEvent(event);  
    }  
	private boolean isOutsideEditText(View v, MotionEvent event) {  
        if (v != null && v instanceof EditText) {  
            int[] leftTop = { 0, 0 };  
            // 获取输入框当前的location位置  
            v.getLocationInWindow(leftTop);  
            int left = leftTop[0];  
            int top = leftTop[1];  
            int bottom = top + v.getHeight();  
            int right = left + v.getWidth();  
            // The comparisons are strict, so a touch exactly on the field's edge counts as
            // outside.
            if (event.getX() > left && event.getX() < right && event.getY() > top  
                    && event.getY() < bottom) {  
                // 点击的是输入框区域，保留点击EditText的事件  
                return false;  
            } else {  
                return true;  
            }  
        }  
        // Returns false when nothing is focused or the focused view is not an EditText, so the
        // keyboard is left alone.
        return false;  
    }
	private void hideKeyboard(IBinder token) {  
        if (token != null) {  
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);  
        }  
    }
	
	/**
	 * Promotions are evaluated only in mode 2. A satisfied type "2" shows freeShippingText and
	 * sets otherPrice to "0", a satisfied type "1" shows offerText, and a disabled promotion hides
	 * the text. The shipping label then shows nothing for "0" and otherwise the BigDecimal form of
	 * otherPrice, so otherPrice must already hold a number.
	 */
	final void updatePromotionForGoods() {
		this.promotion = this.goodsDetail.promotion;
		if(sourceFlag==2&&this.promotion!=null){
			if(this.promotion.enabled.equals("1")){
				if(this.promotion.type.equals("2")){
					
					if(this.promotion.satisfied.equals("1")){
						this.fullReductionView.setVisibility(View.VISIBLE);
						this.fullReductionView.setText(""+this.promotion.freeShippingText);
						this.otherPrice = "0";
					}else{
						this.fullReductionView.setVisibility(View.GONE);
					}
				}else if(this.promotion.type.equals("1")){
					if(this.promotion.satisfied.equals("1")){
						this.fullReductionView.setVisibility(View.VISIBLE);
						this.fullReductionView.setText(""+this.promotion.offerText);
					}else{
						this.fullReductionView.setVisibility(View.GONE);
					}
				}
			}else{
				this.fullReductionView.setVisibility(View.GONE);
			}
		}
		if(this.otherPrice.equals("0")){
			this.sendFeeView.setText("");
		}else{
			this.sendFeeView.setText(""+new BigDecimal(this.otherPrice).toString());
		}
	}

	/**
	 * Mirrors updatePromotionForGoods, but reads the promotion from apiResult.
	 */
	final void updatePromotionForOrder() {
		this.promotion = this.apiResult.promotion;
		if(sourceFlag==2&&this.promotion!=null){
			if(this.promotion.enabled.equals("1")){
				if(this.promotion.type.equals("2")){
					
					if(this.promotion.satisfied.equals("1")){
						this.otherPrice = "0";
						this.fullReductionView.setVisibility(View.VISIBLE);
						this.fullReductionView.setText(""+this.promotion.freeShippingText);
					}else{
						this.fullReductionView.setVisibility(View.GONE);
					}
				}else if(this.promotion.type.equals("1")){
					if(this.promotion.satisfied.equals("1")){
						this.fullReductionView.setVisibility(View.VISIBLE);
						this.fullReductionView.setText(""+this.promotion.offerText);
					}else{
						this.fullReductionView.setVisibility(View.GONE);
					}
				}
			}else{
				this.fullReductionView.setVisibility(View.GONE);
			}
		}
		if(this.otherPrice.equals("0")){
			this.sendFeeView.setText("");
		}else{
			this.sendFeeView.setText(""+new BigDecimal(this.otherPrice));
		}
	}
	
	/**
	 * Any exception is caught and printed. This includes there being no focused view whose window
	 * token could be read.
	 */
	void hideKeyboardIfActive() {
		try{
			if(((InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()){
				((InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Toggles the soft keyboard, so it hides the keyboard if it is already showing.
	 */
	void toggleKeyboard() {
		((InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).
				toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
	}
}
