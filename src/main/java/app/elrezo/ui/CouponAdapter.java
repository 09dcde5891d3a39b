/*
 * Binds Coupon entries to geye_coupon_item2 rows showing the amount, the spending threshold, the
 * validity period, a type badge and a claim button. Rows are recycled through a ViewHolder kept in
 * the view's tag. The button listener and a new CouponHandler are replaced on every bind, so a
 * recycled row always claims the coupon it currently shows.
 */
package app.elrezo.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.shop.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import app.api.ToastUtil;
import app.shop.model.Coupon;
import model.ApiResult;

/**
 * Coupon rows with a claim button. A claim runs on a worker thread that writes requestParams and
 * result on this adapter, and CouponHandler then gets that result with the task's message.
 */
public class CouponAdapter extends BaseAdapter {

	/**
	 * Package-private: CouponClickListener reads it to open preferences, and CouponHandler reads
	 * it to show toasts.
	 */
	Activity activity;
	private List<Coupon> coupons;
	private ViewHolder holder;
	/**
	 * Shared request body for every claim from this adapter. CouponGetTask clears and refills it
	 * while holding a lock on this list.
	 */
	List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
	/**
	 * Holds the last claim response. It is written on a worker thread and handed on to
	 * CouponHandler in the task's message.
	 */
	ApiResult result = null;
	public CouponAdapter(Activity activity,List<Coupon> coupons) {
		this.activity = activity;
		this.coupons = coupons;
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.geye_coupon_item2, null);
			holder.value = (TextView) convertView.findViewById(R.id.q_value);
			holder.condition = (TextView) convertView
					.findViewById(R.id.q_usevalue);
			holder.type = (TextView) convertView.findViewById(R.id.q_cls);
			holder.period = (TextView) convertView.findViewById(R.id.q_useend);
			holder.getButton = (TextView)convertView.findViewById(R.id.coupon_get);
			convertView.setTag(holder);
			
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		Coupon coupon = coupons.get(position);
		holder.value.setText(coupon.amount+"元");
		// minSpend "0" selects the no-threshold text. Any other value is put into the threshold
		// sentence as it stands, and minSpend must be non-null for equals to run.
		if(coupon.minSpend.equals("0")){
			holder.condition.setText("无使用门槛限制");
		}else{
			holder.condition.setText("订单满"+coupon.minSpend+"元使用（不含运费）");
		}
		holder.period.setText("使用期限："+coupon.useBegin+"-"+coupon.useEnd);
		//优惠券
		if(coupon.type==0){
			holder.type.setText("优惠券");
			holder.type.setBackgroundResource(R.drawable.yhq_shape2);
		}else{//红包
			holder.type.setText("红包");
			holder.type.setBackgroundResource(R.drawable.yhq_shape3);
		}
		// Padding is set again after setBackgroundResource, because a new background drawable can
		// replace the view's padding with its own.
		holder.type.setPadding(ToastUtil.dip2px(activity, 5.0F),
				ToastUtil.dip2px(activity, 2.0F), ToastUtil.dip2px(activity, 5.0F),
				ToastUtil.dip2px(activity, 2.0F));
		
		// getView runs on a thread with a looper, normally the main thread, so this Handler is
		// bound to that thread and its toasts are shown there.
		CouponHandler handler = new CouponHandler(this);
		holder.getButton.setOnClickListener(new CouponClickListener(this, coupon, handler));
		return convertView;
	}

	private static class ViewHolder {
		TextView value;
		TextView condition;
		TextView type;
		TextView period;
		TextView getButton;
	}

}
