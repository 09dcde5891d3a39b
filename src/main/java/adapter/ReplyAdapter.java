/*
 * Binds model.Comment entries to rows of the pllist_item layout, one row per comment, showing
 * floor, author, content and time. A new row is inflated and its four text views are cached in a
 * holder stored in the view's tag. Recycled rows reuse that holder, so only their text is
 * rewritten.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.shop.R;

import java.util.List;

public class ReplyAdapter extends BaseAdapter{
	private List<model.Comment> items;
	private Context context;
	private ReplyViewHolder holder;
	public ReplyAdapter(Context context, List<model.Comment> items) {
		this.items = items;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return items == null? 0:items.size();
	}

	@Override
	public Object getItem(int position) {
		// A null or empty list yields null; other positions go straight to List.get.
		return (items == null || items.size() == 0)?null:items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null)
		{
			holder = new ReplyViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.pllist_item, null);
			holder.floor = (TextView)convertView.findViewById(R.id.pllist_lou);
			holder.author = (TextView)convertView.findViewById(R.id.pllist_author);
			holder.content = (TextView)convertView.findViewById(R.id.pllist_content);
			holder.time = (TextView)convertView.findViewById(R.id.pllist_time);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ReplyViewHolder)convertView.getTag();
		}
		
		// The floor number gets the "楼" suffix, so floor 3 shows as "3楼".
		holder.floor.setText(items.get(position).floor+"楼");
		holder.author.setText(items.get(position).author);
		holder.content.setText(items.get(position).content);
		holder.time.setText(items.get(position).time);
		
		return convertView;
	}
	
	private static class ReplyViewHolder {
		TextView floor;
		TextView author;
		TextView content;
		TextView time;
	}
}
