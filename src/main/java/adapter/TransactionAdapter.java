/*
 * Adapter for the account ledger. Each row shows the time, remark, amount and balance strings
 * exactly as ShopApi.getWasteBookLogs stored them in a TransactionItem. A row view is inflated
 * only when none is recycled.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.shop.R;

import entity.TransactionItem;

import java.util.List;

/**
 * 财务流水列表: 每行时间、说明、金额与结余
 */
public class TransactionAdapter extends BaseAdapter {

	private final Context context;
	private final List<TransactionItem> items;

	public TransactionAdapter(Context context, List<TransactionItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// items must not be null, since size() is called on it directly.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.transaction_item, parent, false);
		}
		TransactionItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.trans_time)).setText(item.time);
		((TextView) convertView.findViewById(R.id.trans_remark)).setText(item.remark);
		((TextView) convertView.findViewById(R.id.trans_amount)).setText(item.amount);
		((TextView) convertView.findViewById(R.id.trans_balance)).setText(item.balance);
		return convertView;
	}
}
