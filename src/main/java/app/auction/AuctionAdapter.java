/*
 * Binds a list of Banner rows to auction list items. Each row shows the banner name and image, and
 * the end time and name of its first subject in the header. The other subjects become tappable
 * rows in a collapsible LinearLayout. Whether that layout is visible comes from Banner.expanded:
 * ExpandClickListener flips the flag and posts message 0 to a RefreshHandler, which calls
 * notifyDataSetChanged so getView runs again. Subject and hall taps go to the listener classes in
 * this package, which read the context field.
 */
package app.auction;

import image.ImageLoader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.jl.shop.R;

import data.AuctionItem2;

import ad.Banner;

import app.api.ToastUtil;

import java.util.List;

public class AuctionAdapter extends BaseAdapter {
	/**
	 * Package-private so the listener classes can start activities through adapter.context.
	 */
	Context context;
	private List<Banner> items;
	/**
	 * Reassigned on every getView call, so it only refers to the row being bound during that call.
	 */
	private AuctionViewHolder holder;

	public AuctionAdapter(Context context, List<Banner> items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list. On a non-empty list, an out-of-range position
		// throws from List.get.
		return items == null || items.size() == 0 ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			holder = new AuctionViewHolder();
			// Inflating with a null parent ignores the layout_ attributes of the XML root.
			convertView = LayoutInflater.from(context).inflate(R.layout.ad_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.aditem_name);
			holder.image = (ImageView) convertView.findViewById(R.id.aditem_image);
			holder.time = (TextView) convertView.findViewById(R.id.aditem_time);
			holder.ztName = (TextView) convertView.findViewById(R.id.aditem_ztname);
			holder.turn = (ImageView) convertView.findViewById(R.id.aditem_turn);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.aditem_layout);
			holder.hallLayout = (LinearLayout) convertView.findViewById(R.id.live_auctionhall_layout);

			convertView.setTag(holder);
		} else
			holder = (AuctionViewHolder) convertView.getTag();

		final Banner itemData = items.get(position);
		// Each subject is cast to AuctionItem2, and index 0 is read unconditionally. An empty
		// subject list therefore throws IndexOutOfBoundsException.
		final List data = itemData.subjects;
		holder.title.setText(itemData.name);
		holder.time.setText("结拍时间：" + ((AuctionItem2) data.get(0)).endTime);
		holder.ztName.setText(((AuctionItem2) data.get(0)).name);
		ImageLoader.with(context).load(itemData.imageUrl).placeholder(R.color.grey_bg).error(R.color.grey_bg)
				.into(holder.image);

		// The expanded flag lives on the Banner, not the view, so it survives recycling. Both
		// branches set the icon and visibility because a recycled view may carry the other state.
		if (itemData.expanded == true) {
			holder.turn.setImageResource(R.drawable.auction_turn_down2);
			holder.layout.setVisibility(View.VISIBLE);
		} else {
			holder.turn.setImageResource(R.drawable.auction_turn_down);
			holder.layout.setVisibility(View.GONE);
		}

		// Listeners are created anew on each bind so that a recycled view acts on the current
		// row's data, not a previous row's.
		holder.ztName.setOnClickListener(new SubjectClickListener(this, data));
		holder.hallLayout.setOnClickListener(new LiveClickListener(this, itemData, data));
		// the first subject is shown in the header, the rest go into the expandable list
		if (data.size() > 1) {
			// A recycled view still holds the previous row's children, which would pile up without
			// this call.
			holder.layout.removeAllViews();
			TextView txt;
			Drawable drawable;
			// Starts at 1 because subject 0 is in the header. With 3 subjects, rows are added for
			// indexes 1 and 2.
			for (int i = 1; i < data.size(); i++) {
				txt = new TextView(context);
				txt.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ToastUtil.dip2px(context, 50)));
				txt.setGravity(Gravity.CENTER_VERTICAL);
				txt.setTextColor(Color.parseColor("#404040"));
				txt.setTextSize(14);
				txt.setSingleLine(true);
				drawable = context.getResources().getDrawable(R.drawable.hammer);
				// setCompoundDrawables draws nothing unless the drawable has bounds, so they are
				// set from its minimum size.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				txt.setCompoundDrawables(drawable, null, null, null);
				txt.setCompoundDrawablePadding(ToastUtil.dip2px(context, 2));

				txt.setText(((AuctionItem2) data.get(i)).name);
				txt.setOnClickListener(new SubjectIndexClickListener(this, data, i));
				holder.layout.addView(txt);
			}

			// The Handler is created on the thread running getView and uses that thread's Looper.
			RefreshHandler handler = new RefreshHandler(this);
			holder.turn.setOnClickListener(new ExpandClickListener(this, itemData, handler));
		} else {
			holder.layout.removeAllViews();
			// Clears the toggle so a single-subject row cannot flip the expanded state.
			holder.turn.setOnClickListener(null);
		}

		return convertView;
	}

	private static class AuctionViewHolder {
		ImageView image;
		ImageView turn;
		TextView title;
		TextView time;
		TextView ztName;
		LinearLayout layout;
		LinearLayout hallLayout;
	}
}
