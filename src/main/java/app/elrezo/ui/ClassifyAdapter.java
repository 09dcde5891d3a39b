/*
 * Shows ClassifyItem names as classify_listview_item rows and highlights the row whose position
 * equals the static GeyeClassifyActivity.selectedIndex. Every getView call inflates a new row and
 * ignores convertView, so no row carries state over from an earlier bind.
 */
package app.elrezo.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.shop.R;
import com.jl.sh1.geye.GeyeClassifyActivity;

import java.util.List;

import bean.ClassifyItem;

public class ClassifyAdapter extends BaseAdapter {

	private Context context;
	private List<ClassifyItem> items;
	private ViewHolder holder;

	public ClassifyAdapter(Context context,List<ClassifyItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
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
		holder = new ViewHolder();
		convertView = LayoutInflater.from(context).inflate(
				R.layout.classify_listview_item, null);
		holder.name = (TextView)convertView.findViewById(R.id.tv);
		convertView.setTag(holder);
		holder.name.setText(items.get(position).name);
		// Selection is read at bind time, so after selectedIndex changes the list must be redrawn
		// (for example with notifyDataSetChanged) before the highlight moves. The unselected
		// branch sets only the background, because a newly inflated row already has the layout's
		// text color.
		if (position == GeyeClassifyActivity.selectedIndex){
			convertView.setBackgroundColor(Color.parseColor("#ffffff"));
			holder.name.setTextColor(Color.parseColor("#ff5502"));
		}else {
			convertView.setBackgroundColor(Color.parseColor("#f2f2f2"));
		
		}
		return convertView;
	}

	private static class ViewHolder {
		TextView name;
	}

}
