/*
 * Fills a list with push news Detail items, showing each row's title, HTML-rendered message and
 * send time. The layout type fixed at construction picks the row layout. Type 1 uses
 * pushnews_item2 with a detail section, and any other value, including 0 from the two-argument
 * constructor, uses pushnews_item. Rows are recycled through a view holder stored in each view's
 * tag.
 */
package app.news.ui;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;

import model.Detail;

import java.util.List;

public class PushNewsAdapter extends BaseAdapter {
	private Context context;
	/**
	 * A scratch reference that each getView call reassigns; it keeps no per-row state between
	 * calls.
	 */
	private PushNewsViewHolder holder;

	/**
	 * Held by reference, not copied, so getCount and getView read the list as it stands at each
	 * call.
	 */
	private List<Detail> pushNewsItems;
	private int layoutType;

	public PushNewsAdapter(Context context, List<Detail> pushNewsItems,
			int layoutType) {
		this.pushNewsItems = pushNewsItems;
		this.layoutType = layoutType;
		this.context = context;

	}

	public PushNewsAdapter(Context context, List<Detail> pushNewsItems) {
		this.pushNewsItems = pushNewsItems;
		this.context = context;
	}

	@Override
	public int getCount() {
		return pushNewsItems.size();
	}

	@Override
	public Object getItem(int position) {
		return pushNewsItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// layoutType never changes after construction, so a recycled view always has the matching
		// layout and holder fields.
		if (convertView == null) {
			holder = new PushNewsViewHolder();
			if (layoutType == 1) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.pushnews_item2, null);
				holder.detailLayout = (LinearLayout) convertView
						.findViewById(R.id.pushnews_detail);
			} else {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.pushnews_item, null);
			}
			holder.titleView = (TextView) convertView
					.findViewById(R.id.pushnews_title);
			holder.messageView = (TextView) convertView
					.findViewById(R.id.pushnews_msg);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.pushnews_time);
			convertView.setTag(holder);
		} else {
			holder = (PushNewsViewHolder) convertView.getTag();
		}
		holder.titleView.setText(pushNewsItems.get(position).title);
		holder.messageView.setText(Html
				.fromHtml(pushNewsItems.get(position).message));
		holder.timeView.setText(pushNewsItems.get(position).sendTime);
		if (layoutType == 1) {
			// A parameters value of "0" hides the detail section and anything else shows it;
			// parameters must be non-null for layout 1.
			if (pushNewsItems.get(position).parameters.equals("0")) {
				holder.detailLayout.setVisibility(View.GONE);
			} else {
				holder.detailLayout.setVisibility(View.VISIBLE);
			}
		}
		return convertView;

	}

	private static class PushNewsViewHolder {
		TextView titleView, messageView, timeView;
		LinearLayout detailLayout;
	}
}
