/*
 * Shows a user's coupons in geye_coupon_item rows. Amount, threshold, start and end dates and shop
 * name go straight into their views, and a status label is styled by useState. A row is inflated
 * and its six children looked up only when convertView is null; after that the ViewHolder is read
 * back from the view's tag.
 */
package app.elrezo.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.shop.R;

import java.util.List;

import app.shop.model.Coupon;

public class CouponListAdapter extends BaseAdapter {

	private Context context;
	private List<Coupon> coupons;
	private ViewHolder holder;

	public CouponListAdapter(Context context, List<Coupon> coupons) {
		this.context = context;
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
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.geye_coupon_item, null);
			holder.value = (TextView) convertView
					.findViewById(R.id.coupon_value);
			holder.useValue = (TextView) convertView
					.findViewById(R.id.coupon_usevalue);
			holder.useBegin = (TextView) convertView
					.findViewById(R.id.coupon_usebegin);
			holder.useEnd = (TextView) convertView
					.findViewById(R.id.coupon_useend);
			holder.isUsed = (TextView) convertView.findViewById(R.id.isused);
			holder.shopName = (TextView) convertView
					.findViewById(R.id.coupon_shopname);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// These fields are set as raw text with no unit or prefix, whereas CouponAdapter formats
		// amount and threshold into sentences.
		holder.value.setText(coupons.get(position).amount);
		holder.useValue.setText(coupons.get(position).minSpend);
		holder.useBegin.setText(coupons.get(position).useBegin);
		holder.useEnd.setText(coupons.get(position).useEnd);
		holder.shopName.setText(coupons.get(position).shopName);
		// useState "0" gets one color pair and any other value gets the other. Both branches set
		// the background and the text color, so a recycled row never keeps the previous coupon's
		// colors. The label's words come from useStateText, not from useState.
		if (coupons.get(position).useState.equals("0")) {
			holder.isUsed.setBackgroundColor(Color.parseColor("#ffffa101"));
			holder.isUsed.setTextColor(Color.parseColor("#ffffffff"));
		} else {
			holder.isUsed.setBackgroundColor(Color.parseColor("#ffeeeeee"));
			holder.isUsed.setTextColor(Color.parseColor("#ff336600"));
		}
		holder.isUsed.setText(coupons.get(position).useStateText);
		return convertView;
	}

	private static class ViewHolder {
		TextView value;
		TextView useValue;
		TextView useBegin;
		TextView useEnd;
		TextView shopName;
		TextView isUsed;
	}

}
