package app.elrezo.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import image.ImageLoader;
import app.shop.model.RecommendInfo;

import com.jl.shop.R;

import java.util.List;

/**
 * Binds recommended items; link1 is the struck-through price, shown as "¥ " plus the value.
 */
public class RecommendAdapter2 extends BaseAdapter {
	private Context context;
	private RecommendViewHolder holder;
	private List<RecommendInfo> items;

	public RecommendAdapter2(Context context, List<RecommendInfo> items) {
		this.context = context;
		this.items = items;
	}

	@Override
    public int getCount() { return items.size(); }

	@Override
    public Object getItem(int arg0) { return items.get(arg0);}

	@Override
    public long getItemId(int arg0) { return arg0; }

	@SuppressLint("NewApi") @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
		if (arg1 == null) {
			holder = new RecommendViewHolder();
			arg1 = LayoutInflater.from(context).inflate(R.layout.gy_recommend_item, null);
			holder.name = (TextView) arg1.findViewById(R.id.zhant_item_name);
			holder.link = (TextView) arg1.findViewById(R.id.zhant_item_link);
			holder.link1 = (TextView) arg1.findViewById(R.id.zhant_item_link1);
			holder.link2 = (TextView) arg1.findViewById(R.id.zhant_item_link2);
			holder.image = (ImageView) arg1.findViewById(R.id.zhant_item_img);
			arg1.setTag(holder);
		} else
			holder = (RecommendViewHolder) arg1.getTag();
		holder.name.setText(items.get(arg0).name);
		holder.link.setText(items.get(arg0).link);
		// setFlags replaces the whole flag set, so anti-aliasing is ORed back in with
		// strike-through.
		holder.link1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		// For example, link1 "99" shows as "¥ 99".
		holder.link1.setText("¥ " + items.get(arg0).link1);
		holder.link2.setText(items.get(arg0).link2);
		ImageLoader.with(context)
			.load(items.get(arg0).imageUrl)
			.placeholder(R.drawable.geye_products_image_shape)
			.error(R.drawable.geye_nopicture)
			.into(holder.image);
		return arg1;
	}

	private static class RecommendViewHolder {
		TextView name;
		TextView link;
		TextView link1;
		TextView link2;
		ImageView image;
	}

}
