/*
 * Backs a list of members held as ApiResult objects, inflating one addressbook_item row per entry
 * and reusing rows through a holder stored in the row's tag. Each row shows the member name. Its
 * phone view opens a message screen for that name through AddressSendMessageListener, and its
 * address view starts a delete flow through MemberDeleteClickListener. Those listeners reach back
 * into this adapter's package-visible members list and context, and they call showProgress and
 * hideProgress around the background delete.
 */
package adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.shop.AddressBookActivity;
import com.jl.shop.R;

import model.ApiResult;

import java.util.List;

/**
 * 
 * @description 用户通讯录列表
 */
public class AddressBookAdapter extends BaseAdapter {
	List<ApiResult> members;

	Context context;

	/** 加载Dialog **/
	private ProgressDialog progressDialog;

	/** 缓存的Item **/
	private AddressViewHolder holder;

	/** 构造 **/
	public AddressBookAdapter(Context context, List<ApiResult> members) {
		this.members = members;
		this.context = context;

	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of failing.
		return (members == null) ? 0 : members.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list; for a non-empty list the position goes straight
		// to List.get without a range check.
		return (members == null || members.size() == 0) ? null : members
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 使用ViewHolder优化
		if (convertView == null) {
			// A holder is created and the three TextViews are looked up only when a new row is
			// inflated; recycled rows get the same holder back from their tag.
			holder = new AddressViewHolder();
			// 首先加载布局
			convertView = LayoutInflater.from(context).inflate(
					R.layout.addressbook_item, null);
			// 这里就是直接在这里去找相关控件，避免了每次数据更新都去找一次控件
			holder.nameView = (TextView) convertView.findViewById(R.id.addr_name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.addr_phone);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.addr_address);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}

		//名字
		final String name = members.get(position).name;
		holder.nameView.setText(members.get(position).name);
		// Fresh listeners are attached on every bind because a recycled row may have shown another
		// member; the delete listener captures the position at bind time.
		holder.phoneView.setOnClickListener(new AddressSendMessageListener(this, name));
		holder.addressView.setOnClickListener(new MemberDeleteClickListener(this, position));
		return convertView;
	}

	
	/** 打开Loading**/
	void showProgress() {
		// The dialog is built on the static AddressBookActivity.instance rather than the adapter
		// context, and each call replaces the stored reference.
		progressDialog = new ProgressDialog(AddressBookActivity.instance);
		progressDialog.setMessage("");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/** 关闭Loading **/
	void hideProgress() {
		// The null check makes this a no-op when no dialog is open, and clearing the field makes a
		// repeated call do nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	

	private static class AddressViewHolder {
		TextView nameView, phoneView, addressView;
	}

}
