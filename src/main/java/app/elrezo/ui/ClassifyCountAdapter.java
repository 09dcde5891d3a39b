/*
 * Lists ClassifyItem entries as "name (count)" in classify_listview_item rows and marks the row at
 * the static ClassifyFragment.selectedIndex. Like ClassifyAdapter, it inflates a new row on every
 * getView call and never reuses convertView.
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
import com.jl.sh1.fragment.ClassifyFragment;

import java.util.List;

import bean.ClassifyItem;

public class ClassifyCountAdapter extends BaseAdapter {

	private Context context;
	private List<ClassifyItem> items;
	private ViewHolder holder;
	

	public ClassifyCountAdapter(Context context,List<ClassifyItem> items) {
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
		// For example, name "Shoes" with count 12 shows "Shoes (12)".
		holder.name.setText(items.get(position).name+" ("+items.get(position).count+")");
		// Both branches set the same background, so only the text color set here marks the
		// selected row. An unselected row keeps the layout's text color because the row is new.
		if (position == ClassifyFragment.selectedIndex){
			convertView.setBackgroundColor(Color.parseColor("#ffffff"));
			holder.name.setTextColor(Color.parseColor("#ff5502"));
		}else {
			convertView.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		return convertView;
	}

	private static class ViewHolder {
		TextView name;
	}

}
