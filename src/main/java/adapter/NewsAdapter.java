/*
 * Presents NewsItem records as list rows with a title, author, optional time and an image
 * indicator. getView takes the holder from a recycled row's tag, or inflates a new row and caches
 * its views there. It then fills the row from the item at that position. Author text is cleaned of
 * two HTML fragments, the time view collapses when empty, and the image view is shown only for
 * flag "0".
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jl.shop.R;

import model.NewsItem;

import java.util.List;

public class NewsAdapter extends BaseAdapter {
	private Context context;
	private List<NewsItem> newsList;
	private NewsViewHolder holder;

	public NewsAdapter(Context context, List<NewsItem> newsList) {
		this.newsList = newsList;
		this.context = context;
	}

	public int getCount() {
		return newsList == null ? 0 : newsList.size();
	}

	/**
	 * Null for a null or empty list; out-of-range positions on a non-empty list throw from
	 * List.get.
	 */
	public Object getItem(int position) {
		return (newsList == null || newsList.size() == 0) ? null : newsList
				.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * ListView显示Item的View集合
	 */
	private static class NewsViewHolder {
		ImageView imageView;
		TextView titleView, authorView, timeView;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new NewsViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.inout_listview_item, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.news_image);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.news_title);
			holder.authorView = (TextView) convertView
					.findViewById(R.id.news_author);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.news_time);
			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}
		holder.titleView.setText(newsList.get(position).title);
		// Every "&nbsp;" and "<br>" is removed and the result trimmed, so "&nbsp;abc<br> " becomes
		// "abc".
		holder.authorView.setText(newsList.get(position).author.replace("&nbsp;", "")
				.replace("<br>", "").trim());
		// time must be non-null; an empty string hides the time view instead of leaving a blank
		// gap.
		String time = newsList.get(position).time;
		if (!time.equals("")) {
			holder.timeView.setVisibility(View.VISIBLE);
			holder.timeView.setText(time);
		} else {
			holder.timeView.setVisibility(View.GONE);
		}
		String videoFlag = newsList.get(position).flag;
		// Visibility is set on both branches so a recycled row does not keep the previous item's
		// state; flag must be non-null.
		if (videoFlag.equals("0")) {
			holder.imageView.setVisibility(View.VISIBLE);
		} else {
			holder.imageView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
