/*
 * Backs a two-column grid of video posts over a caller-owned CircleNews list. Count and items read
 * that list directly, so the caller must call notifyDataSetChanged after changing it. Each cell
 * shows the cover, HTML-stripped text, round avatar and nickname.
 */
package app.circle.ui;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.utils.GlideCircleTransform;
import com.jl.shop.R;
import com.zxw.zxw_xinge.view.EmojiTextView1;

import java.util.List;

import app.api.ToastUtil;
import image.ImageLoader;
import model.CircleNews;

/**
 * 短视频页的两列宫格: 每格一条视频动态的封面、正文、发布人头像与昵称
 */
public class CircleGridAdapter extends BaseAdapter {
	private final Context context;
	private final List<CircleNews> newsList;

	public CircleGridAdapter(Context context, List<CircleNews> newsList) {
		this.context = context;
		this.newsList = newsList;
	}

	@Override
	public int getCount() {
		return newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are reused, but child views are looked up again on every bind.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.circle_grid_item, null);
		}
		CircleNews news = newsList.get(position);
		ImageView cover = (ImageView) convertView.findViewById(R.id.zhant_item_img);
		EmojiTextView1 content = (EmojiTextView1) convertView.findViewById(R.id.zhant_item_name);
		ImageView head = (ImageView) convertView.findViewById(R.id.circle_grid_img);
		TextView name = (TextView) convertView.findViewById(R.id.circle_grid_name);
		content.setEmojiText(Html.fromHtml(news.content).toString());
		name.setText(Html.fromHtml(news.nickName));
		// An empty separator means comma splitting. The cover is the second entry, so "a,b" shows
		// b, and fewer than two entries show the placeholder.
		String[] urls = ToastUtil.split(news.mediaSrc, "");
		if (urls.length > 1) {
			ImageLoader.with(context).load(urls[1]).placeholder(R.drawable.geye_products_image_shape).error(R.drawable.geye_loadfailed).into(cover);
		} else {
			cover.setImageResource(R.drawable.geye_products_image_shape);
		}
		// The avatar loads with a circle transform and uses the same default drawable while
		// loading and on failure.
		ImageLoader.with(context).load(news.headUrl).transform(new GlideCircleTransform(context)).placeholder(R.drawable.tx120).error(R.drawable.tx120).into(head);
		return convertView;
	}
}
