/*
 * Binds a list of Address records to rows of an address list, in either a picking mode (1) or a
 * managing mode (0) chosen at construction. Each getView call reuses or inflates a row and caches
 * its views in a holder. It fills the name, the phone and an address line built from province,
 * city and detail, and sets the default radio from defaultFlag. It then reattaches per-row default
 * and delete click listeners that share one refresh listener, and offers showProgress and
 * dismissProgress for a single progress dialog held by the adapter.
 */
package adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jl.shop.R;

import model.Address;
import model.ApiResult;
import prefs.EncryptedPreferences;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

	/**
	 * Reassigned on every getView call, so it only refers to the row being bound at that moment.
	 */
	private AddressViewHolder holder;
	List<Address> addresses;
	Activity activity;
	ApiResult actionResult;
	private ProgressDialog progressDialog;
	private int mode = 0;// 1表示选择地址模式，0表示管理地址模式

	private static class AddressViewHolder {
		TextView nameView, phoneView, addressView, deleteView;
		RadioButton defaultRadio;
		LinearLayout defaultLayout, flagLayout;
	}

	/**
	 * Leaves mode at 0, the managing mode.
	 */
	public AddressAdapter(Activity activity, List<Address> addresses) {
		this.addresses = addresses;
		this.activity = activity;
	}

	public AddressAdapter(Activity activity, List<Address> addresses, int mode) {
		this.addresses = addresses;
		this.activity = activity;
		this.mode = mode;
	}

	public int getCount() {
		return addresses == null ? 0 : addresses.size();
	}

	/**
	 * Returns null for a null or empty list; otherwise an out-of-range position throws from
	 * List.get.
	 */
	public Object getItem(int position) {
		return (addresses == null || addresses.size() == 0) ? null : addresses
				.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new AddressViewHolder();
			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(R.layout.address_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.addr_name);
			holder.phoneView = (TextView) convertView
					.findViewById(R.id.addr_phone);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.addr_address);
			holder.deleteView = (TextView) convertView
					.findViewById(R.id.addr_delete);
			holder.defaultRadio = (RadioButton) convertView
					.findViewById(R.id.addr_default);
			holder.defaultLayout = (LinearLayout) convertView
					.findViewById(R.id.addr_default_layout);
			holder.flagLayout = (LinearLayout) convertView
					.findViewById(R.id.addr_flag_layout);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}

		// Address parts are joined with no separator, so province "A", city "B" and detail "C"
		// give "ABC".
		final Address address = addresses.get(position);
		String tempAdress = new StringBuilder().append(address.province)
				.append(address.city).append(address.detailAddress).toString();
		if (mode == 1) {
			// In picking mode the management controls are hidden, and the default marker moves
			// into the address text instead.
			holder.flagLayout.setVisibility(View.GONE);
			// defaultFlag must be non-null here; only the exact string "1" counts as default.
			if (address.defaultFlag.equals("1")) {
				String tempDefaultAdress = "[默认地址]" + tempAdress;
				SpannableString ss = new SpannableString(tempDefaultAdress);
				// The prefix "[默认地址]" is 6 characters, so span 0..6 styles exactly the prefix and
				// 6..length styles the address after it.
				ss.setSpan(
						new TextAppearanceSpan(activity, R.style.addr_style), 0,
						6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ss.setSpan(new TextAppearanceSpan(activity, R.style.addr_style2),
						6, tempDefaultAdress.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.addressView.setText(ss);
			} else {
				holder.addressView.setText(tempAdress);
			}
		} else {
			holder.flagLayout.setVisibility(View.VISIBLE);
			holder.addressView.setText(tempAdress);
		}

		// Both branches set the radio explicitly because a recycled row may still show the
		// previous item's state.
		if (address.defaultFlag.equals("1")) {
			holder.defaultRadio.setChecked(true);
		} else {
			holder.defaultRadio.setChecked(false);
		}

		holder.nameView.setText(address.name);
		holder.phoneView.setText(address.phone);

		// One refresh listener is shared by both click listeners and carries this row's address
		// and position.
		AddressRefreshListener refreshListener = new AddressRefreshListener(
				this, address, position);

		// Read on every bind; an absent value gives an empty user id.
		String userId = new EncryptedPreferences(activity).getString("USERID",
				"");

		// Listeners are replaced on every bind so a recycled row acts on its current address, not
		// the one it showed before.
		holder.defaultLayout.setOnClickListener(new AddressDefaultClickListener(
				this, address, userId, refreshListener));
		holder.deleteView.setOnClickListener(new AddressDeleteClickListener(
				this, userId, address, refreshListener));

		return convertView;
	}

	void showProgress(String message) {
		// A new dialog is built on each call, and the user can cancel it.
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	/**
	 * Clearing the reference makes a repeated call do nothing.
	 */
	void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

}
