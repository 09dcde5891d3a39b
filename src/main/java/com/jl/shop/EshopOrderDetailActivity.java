/*
 * Shows one shop order, chosen by the "oid" extra, and offers the actions that fit its status.
 * Each onResume drops any loaded order and starts refreshRunnable on a new thread; fillOrder then
 * renders the loaded order, sets which buttons show, and sets actionState. onClick reads
 * actionState to decide what the single primary button does: pay after a balance check, open
 * AcrActivity, open OrderEvalActivity, or post an urge request. The helper listeners, runnables
 * and handler are all built with this activity as their argument.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jl.sh1.geye.ComplaintDetail2Activity;
import com.jl.sh1.geye.RefundDetail2Activity;
import com.jl.sh1.geye.RefundDetailActivity;
import com.jl.sh1.geye.ShopActivity;
import com.jl.sh1.im.ChatActivity;
import com.umeng.analytics.MobclickAgent;

import image.ImageLoader;
import com.jl.shop.AppUtils;
import app.api.ListViewUtil;
import model.ApiResult;
import model.ShopOrderDetail;
import model.ShopOrderProduct;
import prefs.EncryptedPreferences;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EshopOrderDetailActivity extends Activity implements View.OnClickListener{
	/**
	 * Static, so it follows the latest onResume or onPause of any instance, not of one object; set
	 * true in onResume and false in onPause.
	 */
	public static boolean resumed = false; 
	/**
	 * Holds the most recently created instance until it is destroyed.
	 */
	public static EshopOrderDetailActivity instance = null;
    private ImageView topImage;
    private LinearLayout titleLeft;
    private TextView titleMiddle;
    private TextView contentText;
    
    private TextView orderIdText;
    private TextView statusText;

    private TextView shopNameText;
    private TextView serviceText;
    private TextView totalPriceText;
    private TextView amountText;
    private TextView receiverText;
    private TextView phoneText;
    private TextView addressText;
    private TextView payTypeText;
    private TextView deliveryText;
    private TextView remarkText;
    private TextView createTimeText;
    private TextView quantityText;
    private TextView payTimeText;
	private TextView deliverTimeText;
    private TextView finishTimeText;
    private TextView closeTimeText;
	private TextView specText;
	private TextView logisticsText;
	private TextView trackingText;
    private TextView storeNameText;
	private TextView invoiceText;
	private TextView balanceText;
    
	LinearLayout progressLayout;
	private LinearLayout couponLayout;
	private TextView couponValue;
	private TextView couponLabel;
    private ListView productList;
    
    /**
     * One button whose meaning changes with actionState, so its label and its click behaviour must
     * be changed together in fillOrder.
     */
    Button payButton;
    private Button cancelButton;
    
    private Button refundButton;
    private Button complaintButton;
    
    private List<ShopOrderProduct> products;
    private ProductAdapter productAdapter;
    private ProgressDialog progressDialog;
    /**
     * Null until a refresh delivers an order, and reset to null in onResume; fillOrder expects it
     * to be non-null.
     */
    ShopOrderDetail order = null;
    
    /**
     * orderId comes from the "oid" extra; userId comes from EncryptedPreferences under "USERID"
     * and defaults to an empty string.
     */
    String orderId, userId;
	/**
	 * Set only in fillOrder, and reset to 0 in onResume whenever an order had been loaded.
	 */
	private int actionState = 0;//0:no action, 1:pay, 2:accept, 3:comment, 4:urge
	
    /**
     * Starting cancel reason; the cancel dialog also opens with its first item checked.
     */
    String defaultCancelReason = "我不想买了";
	ApiResult dataLoader;
	ApiResult actionResult;
	ApiResult payResult = null;
	/**
	 * Reused request parameters for the urge action; cleared before each submission so repeated
	 * taps don't pile up duplicate pairs.
	 */
	List<NameValuePair> formParams = new ArrayList<NameValuePair>();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Published before the layout is set; onDestroy clears it only if it still points here.
        instance = this;
        
        setContentView(R.layout.activity_eshop_detail);
        // Views must be looked up first, because initData and initListeners both use the fields
        // that initViews fills.
        initViews();
        initData();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        
		// Dropping the old order and action while the reload runs stops the buttons from acting on
		// a stale status.
		if(order != null) {
			actionState = 0;
	        order = null;
		}
        
        productList.setFocusable(false);
        productList.requestFocus();
        
        // Reloads on every resume, so returning from the pay, refund or evaluation screens shows
        // the current status; the fetch runs off the main thread.
        new Thread(refreshRunnable).start();
        
        MobclickAgent.onResume(this);  
    }
	
	@Override
	protected void onPause() { 
        super.onPause();
        resumed = false;
        
	    MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// A newer instance may already have replaced the static reference, so only this activity's
		// own entry is cleared.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	private void initViews() {
        topImage = (ImageView) findViewById(R.id.top_img);
        titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
        titleMiddle = (TextView) findViewById(R.id.common_title_middle);
        
        contentText = (TextView)findViewById(R.id.odetail_iscontent);
        
        orderIdText = (TextView)findViewById(R.id.odetail_id);
        statusText = (TextView)findViewById(R.id.odetail_2);
        
        shopNameText = (TextView)findViewById(R.id.odetail_4);
		serviceText = (TextView)findViewById(R.id.odetail_server);
        totalPriceText = (TextView)findViewById(R.id.odetail_8);
        amountText = (TextView)findViewById(R.id.odetail_9);
        receiverText = (TextView)findViewById(R.id.odetail_10);
        phoneText = (TextView)findViewById(R.id.odetail_11);
        addressText = (TextView)findViewById(R.id.odetail_12);
        payTypeText = (TextView)findViewById(R.id.odetail_13);
        deliveryText = (TextView)findViewById(R.id.odetail_14);
        remarkText = (TextView)findViewById(R.id.odetail_15);
        createTimeText = (TextView)findViewById(R.id.odetail_16);
        quantityText = (TextView)findViewById(R.id.odetail_17);
        payTimeText = (TextView)findViewById(R.id.odetail_18);
		deliverTimeText = (TextView)findViewById(R.id.odetail_19);
        finishTimeText = (TextView)findViewById(R.id.odetail_20);
        closeTimeText = (TextView)findViewById(R.id.odetail_21);
		specText = (TextView)findViewById(R.id.odetail_22);
		logisticsText = (TextView)findViewById(R.id.odetail_23);
		trackingText = (TextView)findViewById(R.id.odetail_24);
        storeNameText = (TextView)findViewById(R.id.odetail_25);
		invoiceText = (TextView)findViewById(R.id.odetail_26);
		balanceText = (TextView)findViewById(R.id.odetail_27);
        
        payButton = (Button)findViewById(R.id.pay);
        cancelButton = (Button)findViewById(R.id.cancle);
        productList = (ListView)findViewById(R.id.product_listview);
        progressLayout = (LinearLayout)findViewById(R.id.progress);
        complaintButton = (Button)findViewById(R.id.order_complaint);
        refundButton = (Button)findViewById(R.id.order_refund);
        
		couponLayout = (LinearLayout)findViewById(R.id.odetail_35_layout);
		couponLabel = (TextView)findViewById(R.id.odetail_35_txt);
		couponValue = (TextView)findViewById(R.id.odetail_35);
    }
    
    private void initData() {
    	// Callers must start this activity with extras holding an "oid" string; fillOrder also
    	// reads a "dpj" string extra for completed orders.
    	Bundle bundle = getIntent().getExtras();
    	orderId = bundle.getString("oid");
        topImage.setBackgroundResource(R.drawable.back2);
        titleMiddle.setText("订单详情");

        EncryptedPreferences preferences = new EncryptedPreferences(getApplicationContext());
        userId = preferences.getString("USERID", "");
        
    }

	private void initListeners() {
		titleLeft.setOnClickListener(this);
		payButton.setOnClickListener(this);
		shopNameText.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
    	refundButton.setOnClickListener(this);
    	complaintButton.setOnClickListener(this);
		serviceText.setOnClickListener(this);
		
		// Product row taps go to a separate listener that is given this activity.
		productList.setOnItemClickListener(new ItemClickListener(this));

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.pay:
			if(actionState == 1) {
				// Amounts arrive as strings that may carry thousands separators, so commas are
				// stripped before parsing; "1,200.50" becomes 1200.50.
				BigDecimal balance = new BigDecimal(order.balance.replace(",", ""));
				BigDecimal amount = new BigDecimal(order.amount.replace(",", ""));
				if(balance.compareTo(amount) < 0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					// The shortfall is rounded up to whole units: an amount of 100.30 with a
					// balance of 20.00 leaves 80.30, which is shown as 81.
					String rc = amount.subtract(balance).setScale(0, BigDecimal.ROUND_UP).toString();
					builder.setMessage("当前余额不足，需充值"+rc+"元以上，充值后将直接支付结算订单，您确定充值并支付吗？");
					builder.setCancelable(true);
					// The positive button defers the payment, while the negative one starts the
					// recharge-and-pay flow with both amounts.
					builder.setPositiveButton("晚点再去", new DelayRechargeListener(this))
					.setNegativeButton("现在就去充值支付", new RechargePayListener(this, amount, balance));
					
					builder.create();
					builder.show();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("订单金额："+order.amount+"元，您确定付款吗？");
					builder.setCancelable(false);
					// Here the positive button cancels and the negative one confirms the payment.
					builder.setPositiveButton(R.string.cancle, new PayCancelListener(this))
							.setNegativeButton(R.string.sure, new PayConfirmListener(this));
					
					builder.create();
					builder.show();
				}
			} else if(actionState == 2) {
				intent = new Intent(getApplicationContext(), AcrActivity.class);
				intent.putExtra("flag", 1);
				intent.putExtra("oid", orderId);
				startActivity(intent);
			} else if(actionState == 3) {
				if(order != null) {
					intent = new Intent(getApplicationContext(), OrderEvalActivity.class);
					intent.putExtra("flag", 1);
					intent.putExtra("name", order.storeName);
					intent.putExtra("oid", orderId);
					intent.putExtra("price", order.amount);
					startActivity(intent);
				}
			} else if(actionState == 4) {
				// Builds the urge request from the act code, the order id and the user id.
				// SubmitOrderRunnable then runs on a new thread while a cancelable progress dialog
				// is shown.
				if(formParams.size() > 0) {
					formParams.clear();
				}
				formParams.add(new BasicNameValuePair("act", "a"));
				formParams.add(new BasicNameValuePair("oid", orderId));
				formParams.add(new BasicNameValuePair("us_id", userId));
	
				showProgress("正在提交...");
				new Thread(new SubmitOrderRunnable(this)).start();
			}
			break;
		case R.id.odetail_4:
			if(order == null) return;
			// shopType is parsed as an integer: 1 opens ZTHomeActivity and 2 opens ShopActivity,
			// both passing shopId as "ztid"; any other value does nothing.
			switch (Integer.parseInt(order.shopType)) {
			case 1:
				intent = new Intent(getApplicationContext(), ZTHomeActivity.class);
				intent.putExtra("ztid", order.shopId);
				startActivity(intent);
				break;
			case 2:
				intent = new Intent(getApplicationContext(), ShopActivity.class);
				intent.putExtra("ztid", order.shopId);
				startActivity(intent);
				break;
			default:
				break;
			}
			break;
		case R.id.odetail_server:
			if(order != null) {
				// An empty service id does nothing, a service id equal to the user's own shows a
				// toast, and any other id opens ChatActivity with the shop name as the nickname.
				String chatId = order.serviceUserId;
				if (chatId == null || chatId.equals("")) {
					// no service account to chat with
				} else if (chatId.equals(userId)) {
					AppUtils.showToast(getApplicationContext(), "不能和自己聊天！");
				} else {
					intent = new Intent(getApplicationContext(), ChatActivity.class);
					intent.putExtra("userId", chatId);
					intent.putExtra("nickName", order.shopName);
					startActivity(intent);
				}
			}
			break;
		case R.id.order_refund:
			if(order != null) {
				// A refund not yet applied asks for confirmation first. Otherwise refundStatus
				// picks the screen: "0" or "1" opens RefundDetailActivity with that status. "4" on
				// a shipped or paid order opens RefundDetailActivity with "404" as "zy".
				// Everything else opens RefundDetail2Activity.
				if(order.refundApplied.equals("0")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage(R.string.order_refund);
					builder.setCancelable(false);
					builder.setPositiveButton(R.string.cancle, new RefundCancelListener(this))
					.setNegativeButton(R.string.sure, new RefundConfirmListener(this));
					
					builder.create();
					builder.show();
				}
				else if(order.refundStatus.equals("0") || order.refundStatus.equals("1")) {
					intent = new Intent(getApplicationContext(), RefundDetailActivity.class);
					intent.putExtra("money",order.amount);
					intent.putExtra("id", orderId);
					intent.putExtra("zy", order.refundStatus);
					startActivity(intent);
				}
				else if(order.refundStatus.equals("4")) {
					// The same four statuses decide the refund button label for status 4 in
					// showRefundButton, so both places must change together.
					if (order.status.equals("已发货，等待收货") || order.status.equals("已发货") ||
							order.status.equals("已付款，等待发货") || order.status.equals("已付款")){
						intent = new Intent(getApplicationContext(), RefundDetailActivity.class);
						intent.putExtra("money",order.amount);
						intent.putExtra("id", orderId);
						intent.putExtra("zy", "404");
						startActivity(intent);
					}else{
						intent = new Intent(getApplicationContext(), RefundDetail2Activity.class);
						intent.putExtra("money",order.amount);
						intent.putExtra("id", orderId);
						intent.putExtra("zy", order.refundStatus);
						startActivity(intent);
					}
				}
				else{
					intent = new Intent(getApplicationContext(), RefundDetail2Activity.class);
					intent.putExtra("money",order.amount);
					intent.putExtra("id", orderId);
					intent.putExtra("zy", order.refundStatus);
					startActivity(intent);
				}
			}
			break;
		case R.id.order_complaint:
			if(order != null) {
				// A complaint not yet applied asks for confirmation; an existing complaint opens
				// its detail screen with "from" set to 1.
				if(order.complaintApplied.equals("0")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage(R.string.order_complaint);
					builder.setCancelable(false);
					builder.setPositiveButton(R.string.cancle, new ComplaintCancelListener(this))
					.setNegativeButton(R.string.sure, new ComplaintConfirmListener(this));
					
					builder.create();
					builder.show();
				}
				else{
					intent = new Intent(getApplicationContext(), ComplaintDetail2Activity.class);
					intent.putExtra("id", orderId);
					intent.putExtra("from", 1);
					startActivity(intent);
				}
			}
			break;
		case R.id.cancle:
			if(order != null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("请选择取消订单原因");
				builder.setCancelable(true);
				// Reasons come from R.array.hobby with the first item preselected; touching
				// outside the dialog dismisses it.
				builder.setSingleChoiceItems(R.array.hobby, 0, new CancelReasonSelectListener(this));
				builder.setPositiveButton(R.string.sure, new CancelReasonConfirmListener(this));
				builder.setNegativeButton(R.string.cancle, new CancelReasonCancelListener(this));
				Dialog dialog = builder.create();
				dialog.show();
				dialog.setCanceledOnTouchOutside(true);
			}
			break;
		default:
			break;
		}
	}

    final void fillOrder() {
    	// A resultCode of "0" fills every field; any other code shows the server message instead.
    	// The refund and complaint checks and the product list run in both cases.
    	if(order.resultCode.equals("0")) {
			contentText.setVisibility(View.GONE);
	        orderIdText.setText(order.orderNo);
	        statusText.setText(order.status);
	        shopNameText.setText(order.shopName);
	        // The amounts are prefixed with the yen/yuan sign, so "88.00" is shown as ¥88.00.
	        totalPriceText.setText("\u00a5" + order.totalPrice);
	        amountText.setText("\u00a5" + order.amount);
	        receiverText.setText(order.receiver);
	        phoneText.setText(order.phone);
	        addressText.setText(order.address);
	        payTypeText.setText(order.payType);
	        deliveryText.setText(order.delivery);
	        remarkText.setText(order.remark);
	        createTimeText.setText(order.createTime);
	        quantityText.setText(order.quantity);
	        payTimeText.setText(order.payTime);
	        deliverTimeText.setText(order.deliverTime);
	        finishTimeText.setText(order.finishTime);
	        closeTimeText.setText(order.closeTime);
	        specText.setText(order.spec+"  "+order.specNote);
	        logisticsText.setText(order.logistics);
	        trackingText.setText(order.tracking);
	        storeNameText.setText(order.storeName);
			invoiceText.setText(order.invoice);
			balanceText.setText(order.balanceDesc);

			// Chat with customer service is offered only when shopType is "2".
			if (order.shopType.equals("2")) {
				serviceText.setVisibility(View.VISIBLE);
				serviceText.setText("联系客服");
			} else {
				serviceText.setVisibility(View.GONE);
			}

			// The discount row is hidden when discountAmount is null, empty or exactly "0"; a
			// value such as "0.00" is still shown. With a null discountType the label keeps its
			// layout text.
			if (order.discountAmount == null || order.discountAmount.equals("") || order.discountAmount.equals("0")) {
				couponLayout.setVisibility(View.GONE);
			} else {
				couponLayout.setVisibility(View.VISIBLE);
				couponValue.setText("¥" + order.discountAmount);
				if (order.discountType != null) {
					if(order.discountType.equals("0")){//优惠券
	    				couponLabel.setText("优惠券抵扣：");
	    			}
	    			else{//红包
	    				couponLabel.setText("红包抵扣：");
	    			}
				}
			}
			
	        // Each status branch sets only the buttons it names. Any other button keeps the
	        // visibility it had from the layout or from an earlier fill.
	        if(order.status.equals("待付款")) {
	        	payButton.setVisibility(View.VISIBLE);
	        	cancelButton.setVisibility(View.VISIBLE);
	        	cancelButton.setText("取消订单");
	        	payButton.setText("点击付款");
	        	actionState = 1;
	        	
				refundButton.setVisibility(View.GONE);
	        	complaintButton.setVisibility(View.GONE);
	        } else if(order.status.equals("已发货，等待收货") || order.status.equals("已发货")) {
	        	payButton.setVisibility(View.VISIBLE);
	        	payButton.setText("点击收货");
				refundButton.setVisibility(View.VISIBLE);
				refundButton.setText("退款");
	        	complaintButton.setVisibility(View.VISIBLE);
	        	complaintButton.setText("投诉");
	        	actionState = 2;
	        } else if(order.status.equals("交易成功")) {
	        	refundButton.setVisibility(View.GONE);
	        	complaintButton.setVisibility(View.GONE);
	        	// For a completed order, the primary button becomes "evaluate" only when the
	        	// launching intent's "dpj" extra is "2".
	        	if(getIntent().getExtras().getString("dpj").equals("2")){//待评价
		        	payButton.setVisibility(View.VISIBLE);
		        	payButton.setText("点击评价");
	        		actionState = 3;
	        	} else {
	        		payButton.setVisibility(View.GONE);
	        	}
	        } else if(order.status.equals("已付款，等待发货") || order.status.equals("已付款")) {
	        	cancelButton.setVisibility(View.GONE);
	        	refundButton.setVisibility(View.VISIBLE);
	        	complaintButton.setVisibility(View.VISIBLE);
	        	refundButton.setText("退款");
	        	complaintButton.setText("投诉");
	        	
	        	// Urging is offered only when the server sets urgeDelivery to "1"; otherwise the
	        	// primary button is hidden and actionState stays 0.
	        	if(order.urgeDelivery.equals("1")){//merchant can be urged to ship
	        		payButton.setVisibility(View.VISIBLE);
	        		payButton.setText("催商家发货");
	        		actionState = 4;
	        	}else{
	        		payButton.setVisibility(View.GONE);
	        	}
	        	
	        } else if(order.status.equals("交易锁定")) {
	        	complaintButton.setVisibility(View.VISIBLE);
	        	complaintButton.setText("投诉");
	        }
    	} else {
    		contentText.setVisibility(View.VISIBLE);
    		contentText.setText(order.message);
    		
        	refundButton.setVisibility(View.GONE);
        	complaintButton.setVisibility(View.GONE);
    	}
    	
		// These run after the status branch, so they override its refund and complaint labels. For
		// example, a paid order with refundApplied "1" and refundStatus "2" ends up showing the
		// refund-details label, not the plain refund label.
		showRefundButton();
		showComplaintStatus();
    	
        productList.setVisibility(View.VISIBLE);
        products = order.products;
        productAdapter = new ProductAdapter(getApplicationContext(), products);
        productList.setAdapter(productAdapter);
		// Called after setAdapter, so the adapter's rows are in place when the list is sized.
		ListViewUtil.setListViewHeight(productList);
    }
    
    private void showComplaintStatus() {
		// Only reveals the button when a complaint exists and never hides it, so the visibility
		// set by fillOrder stands otherwise.
		if(order.complaintApplied.equals("1")){//已投诉
			complaintButton.setVisibility(View.VISIBLE);
			complaintButton.setText("投诉查看");
		}
	}
    
    private void showRefundButton() {
        // Acts only when refundApplied is "1". Statuses 0 and 1 share the modify label, and 4
        // depends on whether the order is shipped or paid. Any other value leaves the button as
        // fillOrder set it.
        if(order.refundApplied.equals("1")) {
			switch (Integer.parseInt(order.refundStatus)) {
			case 0:
				refundButton.setVisibility(View.VISIBLE);
				refundButton.setText("修改退款");
				break;
			case 1:
				refundButton.setVisibility(View.VISIBLE);
				refundButton.setText("修改退款");
				break;
			case 2:
				refundButton.setVisibility(View.VISIBLE);
		    	refundButton.setText("退款详情");
				break;
            case 3:
                refundButton.setVisibility(View.VISIBLE);
                refundButton.setText("退款成功");
                break;
			case 4:
				refundButton.setVisibility(View.VISIBLE);
				if (order.status.equals("已发货，等待收货") ||
						order.status.equals("已发货") ||
						order.status.equals("已付款，等待发货") ||
						order.status.equals("已付款")){
					refundButton.setText("退款");
				}else{
					refundButton.setText("退款详情");
				}
                break;
			default:
				break;
			}
		}
	}

	/**
	 * Shows the order's product lines from the list passed in; item ids are simply row positions.
	 */
	private class ProductAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<ShopOrderProduct> items;
		
		private ProductAdapter(Context context, List<ShopOrderProduct> prods) {
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			items = prods;
		}
		
		@Override
		public int getCount() {
			return items.size();
		}
	
		@Override
		public Object getItem(int position) {
			return items.get(position);
		}
	
		@Override
		public long getItemId(int position) {
			return position;
		}
	
		@Override
		@SuppressLint("InflateParams")
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates and binds the row's views only for a new row; a recycled row reuses the
			// holder stored in its tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.splist_item, null);
				
				holder = new ViewHolder();

				holder.nameText = (TextView) convertView.findViewById(R.id.odetail_3);
				holder.priceText = (TextView) convertView.findViewById(R.id.odetail_6);
				holder.countText = (TextView) convertView.findViewById(R.id.odetail_7);
				holder.imageView = (ImageView) convertView.findViewById(R.id.splist_item_image);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
	
			ShopOrderProduct product = items.get(position);
			// The image load is skipped when there is no URL or when the activity is finishing,
			// because the loader is bound to this activity.
			if(product.imageUrl.equals("") || isFinishing()) {
	        	holder.imageView.setVisibility(View.GONE);
			} else {
		        ImageLoader.with(EshopOrderDetailActivity.this).load(product.imageUrl).placeholder(R.drawable.geye_products_image_shape).error(R.drawable.geye_loadfailed).into(holder.imageView);
			}
			String productName = product.name;
            // A non-empty spec is appended in parentheses, so "Tea" with spec "500g" is shown as
            // "Tea(500g)".
            if(!product.spec.equals("")) {
                productName += "(" + product.spec + ")";
            }
			holder.nameText.setText(productName);
			holder.priceText.setText("\u00a5 " + product.price);
			holder.countText.setText("x " + product.count);

			return convertView;
		}
	}
    
	/**
	 * Caches a row's child views, so getView avoids calling findViewById on recycled rows.
	 */
	static class ViewHolder {
		private TextView nameText;
		private TextView priceText;
		private TextView countText;
		private ImageView imageView;
	}
	
    void showProgress(String s) {
    	// Creates a new dialog on each call, replacing the reference, and the user can cancel it
    	// with back.
    	progressDialog = new ProgressDialog(EshopOrderDetailActivity.this);
		progressDialog.setMessage(s);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
	
    void dismissProgress() {
    	// Safe to call repeatedly: the reference is cleared after dismissing, so a second call
    	// does nothing.
    	if(progressDialog != null) {
    		progressDialog.dismiss();
    		progressDialog = null;
    	}
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new OrderDetailHandler(this);
	
    Runnable payRunnable = new PollRunnable(this);
	Runnable refreshRunnable = new RefreshRunnable(this);
    
}
