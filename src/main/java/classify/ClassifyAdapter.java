package classify;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.sh1.news.BaikeClassifyActivity;
import com.jl.shop.R;

import entity.ClassifyInfo;

import java.util.List;

/**
 * 百科一级分类列表：选中的一行（BaikeClassifyActivity.selectedPosition）白底橙字。
 */
public class ClassifyAdapter extends BaseAdapter {

	private Context context;
	private List<ClassifyInfo> items;

	public ClassifyAdapter(Context context, List<ClassifyInfo> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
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
			convertView = LayoutInflater.from(context).inflate(
					R.layout.classify_listview_item, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.tv);
		name.setText(items.get(position).name);
		if (position == BaikeClassifyActivity.selectedPosition) {
			convertView.setBackgroundColor(Color.parseColor("#ffffff"));
			name.setTextColor(Color.parseColor("#ff5502"));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#f2f2f2"));
			name.setTextColor(Color.parseColor("#333333"));
		}
		return convertView;
	}
}
