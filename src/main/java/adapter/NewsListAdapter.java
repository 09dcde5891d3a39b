/*
 * Binds news entries to ListView rows, choosing one of four row layouts from each item's viewType:
 * 0 and 1 use a single-thumbnail row, 2 and 4 a three-image row, 3 a wide banner image, and 5 a
 * live-broadcast card. getView inflates a layout only when the ListView supplies no recycled view.
 * It caches the child views in a holder stored as the view's tag, and otherwise reuses that
 * holder. It then rebinds every field, resetting visibility each time, because a recycled row
 * still carries the previous item's state. Category labels go through applyClassify, and images
 * load through Glide with a grey placeholder and error colour.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import app.api.ToastUtil;
import com.jl.shop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Silences the lint warning for inflating with a null parent, which every inflate call in getView
 * does.
 */
@SuppressLint("InflateParams")
public class NewsListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * When set by the constructor this is the caller's own list; setItems swaps in a private copy.
	 */
	private List<model.NewsItem> items;

	public NewsListAdapter(Context context, List<model.NewsItem> items) {
		this.items = items;
		this.context = context;
	}

	/**
	 * A null argument is ignored and triggers no refresh. ArrayList.clone gives a shallow copy, so
	 * later adds or removes on the caller's list don't reach the adapter, though the NewsItem
	 * objects themselves are shared.
	 */
	public void setItems(ArrayList<model.NewsItem> items) {
		if (items != null) {
			this.items = (List<model.NewsItem>) items.clone();
			notifyDataSetChanged();
		}
	}

	/**
	 * Clears in place, so a list handed to the constructor is emptied for its owner too. The
	 * refresh runs even when items is null, so the ListView redraws as empty.
	 */
	public void clearItems() {
		if (items != null) {
			this.items.clear();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list; any other out-of-range position throws from
		// List.get.
		return items == null || items.size() == 0 ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// The value must lie in 0..5. The recycler requires types below getViewTypeCount, and
		// getView builds holders only for those six cases.
		return items.get(position).viewType;
	}

	@Override
	public int getViewTypeCount() {
		// Six types for four layouts. Types that share a layout (0/1, 2/4) still get separate
		// recycle pools, so a convertView always carries the holder class its type expects.
		return 6;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NormalHolder normalHolder = null;
		MultiImageHolder multiImageHolder = null;
		BigImageHolder bigImageHolder = null;
		LiveHolder liveHolder = null;
		// The ListView hands back only a convertView of this same type, which is what makes the
		// tag casts in the else branch match.
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case 0:
			case 1:
				normalHolder = new NormalHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.news_listview_item, null);
				normalHolder.layout = (RelativeLayout) convertView
						.findViewById(R.id.rLayout);
				normalHolder.image = (ImageView) convertView
						.findViewById(R.id.news_image);
				normalHolder.videoIcon = (ImageView) convertView
						.findViewById(R.id.newsvideo_icon);
				normalHolder.title = (TextView) convertView
						.findViewById(R.id.news_title);
				normalHolder.plNum = (TextView) convertView
						.findViewById(R.id.news_plnum);
				normalHolder.author = (TextView) convertView
						.findViewById(R.id.news_author);
				normalHolder.time = (TextView) convertView
						.findViewById(R.id.news_time);
				normalHolder.classify = (TextView) convertView
						.findViewById(R.id.news_classfy);
				convertView.setTag(normalHolder);
				break;
			case 2:
			case 4:
				multiImageHolder = new MultiImageHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.news_listview_item3, null);
				multiImageHolder.image = (ImageView) convertView
						.findViewById(R.id.news_image);
				multiImageHolder.title = (TextView) convertView
						.findViewById(R.id.news_title);
				multiImageHolder.plNum = (TextView) convertView
						.findViewById(R.id.news_plnum);
				multiImageHolder.author = (TextView) convertView
						.findViewById(R.id.news_author);
				multiImageHolder.time = (TextView) convertView
						.findViewById(R.id.news_time);
				multiImageHolder.imageLayout = (LinearLayout) convertView
						.findViewById(R.id.layout_image);
				multiImageHolder.image1 = (ImageView) convertView
						.findViewById(R.id.layout_image1);
				multiImageHolder.image2 = (ImageView) convertView
						.findViewById(R.id.layout_image2);
				multiImageHolder.image3 = (ImageView) convertView
						.findViewById(R.id.layout_image3);
				multiImageHolder.layout = (LinearLayout) convertView
						.findViewById(R.id.news_layout);
				multiImageHolder.classify = (TextView) convertView
						.findViewById(R.id.news_classfy);
				convertView.setTag(multiImageHolder);
				break;
			case 3:
				bigImageHolder = new BigImageHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.news_listview_item2, null);
				bigImageHolder.videoIcon = (ImageView) convertView
						.findViewById(R.id.newsvideo_icon);
				bigImageHolder.title = (TextView) convertView
						.findViewById(R.id.news_title);
				bigImageHolder.plNum = (TextView) convertView
						.findViewById(R.id.news_plnum);
				bigImageHolder.author = (TextView) convertView
						.findViewById(R.id.news_author);
				bigImageHolder.time = (TextView) convertView
						.findViewById(R.id.news_time);
				bigImageHolder.image = (ImageView) convertView
						.findViewById(R.id.layout_image);
				bigImageHolder.layout = (LinearLayout) convertView
						.findViewById(R.id.news_layout);
				bigImageHolder.classify = (TextView) convertView
						.findViewById(R.id.news_classfy);
				convertView.setTag(bigImageHolder);
				break;
			case 5:
				liveHolder = new LiveHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.news_listview_item4, null);
				liveHolder.image = (ImageView) convertView
						.findViewById(R.id.layout_image);
				liveHolder.title = (TextView) convertView
						.findViewById(R.id.news_title);
				liveHolder.states = (TextView) convertView
						.findViewById(R.id.news_states);
				liveHolder.time = (TextView) convertView
						.findViewById(R.id.news_time);

				convertView.setTag(liveHolder);
				break;
			}
		} else {
			switch (type) {
			case 0:
			case 1:
				normalHolder = (NormalHolder) convertView.getTag();
				break;
			case 2:
			case 4:
				multiImageHolder = (MultiImageHolder) convertView.getTag();
				break;
			case 3:
				bigImageHolder = (BigImageHolder) convertView.getTag();
				break;
			case 5:
				liveHolder = (LiveHolder) convertView.getTag();
				break;
			}
		}

		model.NewsItem item = items.get(position);
		String url = "";
		String name = "";
		String time = "";
		switch (type) {
		case 0:
		case 1:
			// 有无图的判断
			url = item.imageUrl;
			// An empty imageUrl hides the whole image container (layout), not only the ImageView.
			if (!url.equals("")) {
				normalHolder.layout.setVisibility(View.VISIBLE);
				Glide.with(context).load(url).placeholder(R.color.grey_bg)
						.error(R.color.grey_bg).into(normalHolder.image);
			} else {
				normalHolder.layout.setVisibility(View.GONE);
			}

			// Html.fromHtml renders markup and entities in the title; the multi-image and banner
			// rows set their titles as plain text instead.
			normalHolder.title.setText(Html.fromHtml(item.title));

			// 推荐标识
			if (item.recommend > 0) {
				// Recommended items reuse the plNum view as a badge by giving it a background
				// drawable.
				normalHolder.plNum.setVisibility(View.VISIBLE);
				normalHolder.plNum.setBackgroundResource(R.drawable.gp_recommend);
			} else {
				normalHolder.plNum.setVisibility(View.GONE);
			}

			// 作者信息
			name = item.author;
			normalHolder.author.setText(name.trim());
			// A nonzero comment count replaces the time: 12 comments shows "12评". With 0 comments
			// the time string shows, or the view hides when the time is empty.
			if (item.commentCount != 0) {
				normalHolder.time.setVisibility(View.VISIBLE);
				normalHolder.time.setText(new StringBuilder(String
						.valueOf(item.commentCount)).append("评").toString());
			} else {
				time = item.time;
				if (!time.equals("")) {
					normalHolder.time.setVisibility(View.VISIBLE);
					normalHolder.time.setText(time);
				} else {
					normalHolder.time.setVisibility(View.GONE);
				}
			}

			// 频道类别
			if (item.classify == null || item.classify.equals("")) {
				normalHolder.classify.setVisibility(View.GONE);
				normalHolder.videoIcon.setVisibility(View.GONE);
			} else {
				// VISIBLE is set before applyClassify because a recycled row may have been hidden;
				// applyClassify hides it again for type 4 or unknown values.
				normalHolder.classify.setVisibility(View.VISIBLE);
				// classify must be a decimal integer string here, or parseInt throws
				// NumberFormatException.
				int classifyType = Integer.parseInt(item.classify);
				applyClassify(normalHolder.classify, classifyType);
				// Types 4 and 5 always show the video icon. Other types show it only when flag is
				// "1" and code is "4001"; in that path code must be non-null.
				if (classifyType == 4 || classifyType == 5) {
					normalHolder.videoIcon.setVisibility(View.VISIBLE);
				} else {
					normalHolder.videoIcon.setVisibility(View.GONE);
					if (item.flag != null && item.flag.equals("1")) {
						if (item.code.equals("4001")) {
							normalHolder.videoIcon.setVisibility(View.VISIBLE);
						} else {
							normalHolder.videoIcon.setVisibility(View.GONE);
						}
					} else {
						normalHolder.videoIcon.setVisibility(View.GONE);
					}
				}
			}

			break;
		case 2:
		case 4:
			// 多图
			multiImageHolder.image.setVisibility(View.GONE);
			multiImageHolder.imageLayout.setVisibility(View.VISIBLE);
			multiImageHolder.layout.setVisibility(View.VISIBLE);
			multiImageHolder.plNum.setVisibility(View.VISIBLE);
			name = item.author;
			multiImageHolder.author.setText(name);
			// images must hold at least three entries; fewer throws IndexOutOfBoundsException.
			// Html.fromHtml unescapes entities such as &amp; in each stored URL.
			Glide
					.with(context)
					.load(Html.fromHtml(item.images.get(0)).toString())
					.placeholder(R.color.grey_bg)
					.error(R.color.grey_bg)
					.into(multiImageHolder.image1);
			Glide.with(context).load(Html.fromHtml(item.images.get(1)).toString())
					.placeholder(R.color.grey_bg).error(R.color.grey_bg)
					.into(multiImageHolder.image2);
			Glide.with(context).load(Html.fromHtml(item.images.get(2)).toString())
					.placeholder(R.color.grey_bg).error(R.color.grey_bg)
					.into(multiImageHolder.image3);
			multiImageHolder.title.setText(item.title);

			// 广告
			if (item.ad != 0) {
				// An ad gets the same label as classify type 2 and no comment count, whatever
				// item.classify holds.
				multiImageHolder.classify.setVisibility(View.VISIBLE);
				multiImageHolder.layout.setVisibility(View.VISIBLE);
				applyClassify(multiImageHolder.classify, 2);
				multiImageHolder.plNum.setVisibility(View.GONE);
			} else {
				// Here the count is shown even when it is 0, unlike the single-thumbnail row.
				multiImageHolder.plNum.setText(new StringBuilder(String
						.valueOf(item.commentCount)).append("评").toString());
				if (item.classify == null || item.classify.equals("")) {
					multiImageHolder.classify.setVisibility(View.GONE);
				} else {
					multiImageHolder.classify.setVisibility(View.VISIBLE);
					int classifyType = Integer.parseInt(item.classify);
					applyClassify(multiImageHolder.classify, classifyType);
				}
			}
			break;
		case 3:
			bigImageHolder.image.setVisibility(View.VISIBLE);
			bigImageHolder.layout.setVisibility(View.VISIBLE);
			bigImageHolder.plNum.setVisibility(View.VISIBLE);
			name = item.author;
			bigImageHolder.author.setText(name);

			// The banner width is the screen width minus ToastUtil.dip2px(context, 20); with a
			// screen width of 1080 and a result of 60, width is 1020.
			int width = ToastUtil.getScreenWidth(context)
					- ToastUtil.dip2px(context, 20);

			ViewGroup.LayoutParams params = bigImageHolder.image.getLayoutParams();
			params.width = width;
			// The height follows the loaded image, bounded by the max width and height set just
			// below.
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			bigImageHolder.image.setLayoutParams(params);

			bigImageHolder.image.setMaxWidth(width);
			// Caps the height at 16:9 of the width: 1020 * 9 / 16 = 9180 / 16 = 573 after integer
			// truncation.
			bigImageHolder.image.setMaxHeight(width * 9 / 16);

			bigImageHolder.title.setText(item.title);

			if (item.ad != 0) {
				bigImageHolder.classify.setVisibility(View.VISIBLE);
				bigImageHolder.layout.setVisibility(View.VISIBLE);
				applyClassify(bigImageHolder.classify, 2);
				bigImageHolder.plNum.setVisibility(View.GONE);
				bigImageHolder.videoIcon.setVisibility(View.GONE);
				// Ads draw from imageUrl, while ordinary banner items use the first entry of
				// images, so non-ad banner items need at least one image.
				Glide.with(context).load(Html.fromHtml(item.imageUrl).toString())
						.placeholder(R.color.grey_bg).error(R.color.grey_bg)
						.into(bigImageHolder.image);

			} else {
				bigImageHolder.plNum.setText(new StringBuilder(String
						.valueOf(item.commentCount)).append("评").toString());
				Glide
						.with(context)
						.load(Html.fromHtml(item.images.get(0)).toString())
						.placeholder(R.color.grey_bg)
						.error(R.color.grey_bg)
						.into(bigImageHolder.image);

				if (item.classify == null || item.classify.equals("")) {
					bigImageHolder.classify.setVisibility(View.GONE);
					bigImageHolder.videoIcon.setVisibility(View.GONE);
				} else {
					bigImageHolder.classify.setVisibility(View.VISIBLE);
					int classifyType = Integer.parseInt(item.classify);
					applyClassify(bigImageHolder.classify, classifyType);
					if (classifyType == 4 || classifyType == 5) {
						bigImageHolder.videoIcon.setVisibility(View.VISIBLE);
					} else {
						bigImageHolder.videoIcon.setVisibility(View.GONE);
						if (item.flag != null && item.flag.equals("1")) {
							if (item.code.equals("4001")) {
								bigImageHolder.videoIcon
										.setVisibility(View.VISIBLE);
							} else {
								bigImageHolder.videoIcon
										.setVisibility(View.GONE);
							}
						} else {
							bigImageHolder.videoIcon.setVisibility(View.GONE);
						}
					}
				}
			}
			break;
		case 5:
			liveHolder.title.setText(Html.fromHtml(items.get(position).title));
			liveHolder.time.setText(items.get(position).time);

			int w = ToastUtil.getScreenWidth(context);
			ViewGroup.LayoutParams p = liveHolder.image.getLayoutParams();
			p.width = w;
			// Unlike the banner, the live image spans the full screen width at a fixed 16:9
			// height: 1080 gives 1080 * 9 / 16 = 607.
			p.height = w * 9 / 16;
			liveHolder.image.setLayoutParams(p);

			Glide.with(context).load(items.get(position).imageUrl)
					.placeholder(R.color.grey_bg).error(R.color.grey_bg)
					.into(liveHolder.image);
			// White is restored on every bind because state 2 switches to dark text, and a
			// recycled card would otherwise keep it.
			liveHolder.states.setTextColor(Color.parseColor("#FFFFFF"));
			// liveState must parse as an integer. Values other than 0..3 leave the text and
			// background from the item the recycled view last showed.
			switch (Integer.parseInt(items.get(position).liveState)) {
			case 0:
				liveHolder.states.setText("预告");
				liveHolder.states.setBackgroundResource(R.drawable.news_live_state);
				break;
			case 1:
				liveHolder.states.setText("直播中");
				liveHolder.states
						.setBackgroundResource(R.drawable.news_live_state1);
				break;
			case 2:
				liveHolder.states.setText("结束");
				liveHolder.states.setTextColor(Color.parseColor("#333333"));
				liveHolder.states
						.setBackgroundResource(R.drawable.news_live_state2);
				break;
			case 3:
				liveHolder.states.setText("回放");
				liveHolder.states
						.setBackgroundResource(R.drawable.news_live_state3);
				break;
			}
			break;
		default:
			break;
		}
		return convertView;
	}

	/**
	 * Styles a category label from its numeric type. Types 1 and 3 share a background, 2 has its
	 * own, 5 adds a trailing icon, and 4 or any other value hides the label. It never sets
	 * VISIBLE, so callers must do that first.
	 */
	void applyClassify(TextView classify, int classifyType) {

		switch (classifyType) {
		case 1:
			classify.setText("头条");
			classify.setBackgroundResource(R.drawable.news_classfy_shape3);
			// Cases 1 to 3 clear compound drawables, so a recycled label that last showed type 5
			// loses its icon.
			classify.setCompoundDrawables(null, null, null, null);
			break;
		case 2:
			classify.setText("广告");
			classify.setBackgroundResource(R.drawable.news_classfy_shape2);
			classify.setCompoundDrawables(null, null, null, null);
			break;
		case 3:
			classify.setText("独家");
			classify.setBackgroundResource(R.drawable.news_classfy_shape3);
			classify.setCompoundDrawables(null, null, null, null);
			break;
		case 4:
			classify.setVisibility(View.GONE);
			break;
		case 5: // 直播
			classify.setText("直播");
			classify.setBackgroundResource(R.drawable.news_classfy_shape1);

			Drawable drawable = context.getResources().getDrawable(
					R.drawable.news_classfy_live);
			// setCompoundDrawables, unlike its WithIntrinsicBounds variant, needs explicit bounds.
			// A top of 1 and a bottom of min height + 1 draw the icon 1 px lower than its natural
			// position.
			drawable.setBounds(0, 1, drawable.getMinimumWidth(),
					drawable.getMinimumHeight() + 1);
			// This padding is in pixels, not dp.
			classify.setCompoundDrawablePadding(2);
			classify.setCompoundDrawables(null, null, drawable, null);
			break;
		default:
			classify.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Each holder caches the child views of one inflated row, so findViewById runs only at
	 * inflation; a row's tag holds exactly one holder.
	 */
	static class LiveHolder {
		ImageView image;
		TextView title;
		TextView states;
		TextView time;
	}

	static class BigImageHolder {
		TextView title;
		TextView plNum;
		TextView author;
		TextView time;
		TextView classify;
		ImageView videoIcon;
		ImageView image;
		LinearLayout layout;
	}

	static class NormalHolder {
		TextView title;
		TextView plNum;
		TextView author;
		TextView time;
		TextView classify;
		ImageView image;
		ImageView videoIcon;
		RelativeLayout layout;
	}

	/**
	 * In this layout image is always hidden; the three pictures show through image1 to image3
	 * inside imageLayout.
	 */
	static class MultiImageHolder {
		TextView title;
		TextView plNum;
		TextView author;
		TextView time;
		TextView classify;
		ImageView image;
		LinearLayout imageLayout;
		ImageView image1;
		ImageView image2;
		ImageView image3;
		LinearLayout layout;
	}
}
