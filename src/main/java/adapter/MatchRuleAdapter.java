/*
 * Binds MatchRuleItem records to rule rows showing a title, total and champion prize, price, time
 * and an optional reservation label. getView takes the holder from a recycled row's tag, or
 * inflates a new row and caches its views. It then writes each field from the item at that
 * position. Prize amounts get a label prefix and a 万 suffix, and the reservation view is shown
 * only when the item's flag is "1".
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.shop.R;

import model.MatchRuleItem;

import java.util.List;

public class MatchRuleAdapter extends BaseAdapter {

	private RuleViewHolder holder;
	private List<MatchRuleItem> rules;
	private Context context;

	public MatchRuleAdapter(Context context, List<MatchRuleItem> rules) {
		this.rules = rules;
		this.context = context;
	}

	public int getCount() {
		return rules == null ? 0 : rules.size();
	}

	/**
	 * Null when the list is null or empty; otherwise List.get decides, throwing for an
	 * out-of-range position.
	 */
	public Object getItem(int position) {
		return (rules == null || rules.size() == 0) ? null : rules.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	private static class RuleViewHolder {
		TextView titleView, allPriceView, priceView, timeView, championView,
		        reserveView;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new RuleViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.matchrule_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.rule_title);
			holder.allPriceView = (TextView) convertView
					.findViewById(R.id.rule_allprice);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.rule_price);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.rule_time);
			holder.championView = (TextView) convertView
					.findViewById(R.id.rule_winprice);
			holder.reserveView = (TextView) convertView
					.findViewById(R.id.rule_yuyue);
			convertView.setTag(holder);
		} else {
			holder = (RuleViewHolder) convertView.getTag();
		}
		holder.titleView.setText(rules.get(position).title);
		// The prize value sits between a label and the unit, so totalPrize "50" shows "总  奖
		// 金：50万"; a null value would show as "null".
		holder.allPriceView.setText("总  奖  金：" + rules.get(position).totalPrize + "万");
		holder.championView.setText("冠军奖金：" + rules.get(position).championPrize + "万");
		// reserveFlag must be non-null; any value other than "1" hides the view.
		String tempFlag=rules.get(position).reserveFlag;
		if(tempFlag.equals("1")){
		    holder.reserveView.setVisibility(View.VISIBLE);
		    holder.reserveView.setText("预定报名");
		}else{
		    // Hiding explicitly matters because a recycled row may still have the label visible
		    // from an earlier item.
		    holder.reserveView.setVisibility(View.GONE);
		}
		holder.timeView.setText(rules.get(position).time);
		holder.priceView.setText(rules.get(position).price);
		return convertView;
	}
}
