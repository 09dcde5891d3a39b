/*
 * Renders search results using one of three row layouts, chosen by a mode fixed at construction.
 * Mode 0 shows an HTML title and a time; mode 1 shows a subject row with name, shop, count and end
 * time; mode 2 adds a click count and a recommend icon to the mode 0 row. Because the mode never
 * changes, every recycled row comes from the same layout, so casting its tag matches the holder
 * type.
 */
package adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.shop.R;

import bean.SearchItem;

import java.util.List;

public class SearchListAdapter extends BaseAdapter {

	private List<SearchItem> items;
	
	private Context context;
	
	private SearchViewHolder holder;
	
	private SubjectViewHolder subjectHolder;
	
	/**
	 * Set only by the constructor; the two-argument constructor gives mode 0.
	 */
	private int mode = 0;
	
	public SearchListAdapter(Context context,List<SearchItem> items){
		this.items=items;
		this.context=context;
	}
	
	public SearchListAdapter(Context context,List<SearchItem> items,int mode){
		this.items=items;
		this.context=context;
		this.mode = mode;
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null || items.size() == 0 ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		switch(mode){
		case 0:
			if(convertView == null){
				holder = new SearchViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.searchlist_item, null);
				holder.titleView=(TextView)convertView.findViewById(R.id.solist_title);
				holder.timeView=(TextView)convertView.findViewById(R.id.solist_time);
				convertView.setTag(holder);
			}else{
				holder = (SearchViewHolder)convertView.getTag();
			}
			// Html.fromHtml renders markup in the title, such as styled keywords, instead of
			// showing the tags as text.
			holder.titleView.setText(Html.fromHtml(items.get(position).title));
			holder.timeView.setText(items.get(position).time);
			break;
		case 1:
			if(convertView == null){
				subjectHolder = new SubjectViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.subject_item, null);
				subjectHolder.numView=(TextView)convertView.findViewById(R.id.subject_num);
				subjectHolder.shopView=(TextView)convertView.findViewById(R.id.subject_shop);
				subjectHolder.nameView=(TextView)convertView.findViewById(R.id.subject_name);
				subjectHolder.timeView=(TextView)convertView.findViewById(R.id.subject_time);
				convertView.setTag(subjectHolder);
			}else{
				subjectHolder = (SubjectViewHolder)convertView.getTag();
			}
			subjectHolder.nameView.setText(items.get(position).title);
			subjectHolder.shopView.setText(items.get(position).shopName);
			// Example: count 12 is shown as "12羽".
			subjectHolder.numView.setText(items.get(position).count+"羽");
			// The time is prefixed with "结拍：".
			subjectHolder.timeView.setText("结拍："+items.get(position).time);
			break;
		case 2:
			if(convertView == null){
				holder = new SearchViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.searchlist_item2, null);
				holder.titleView=(TextView)convertView.findViewById(R.id.solist_title);
				holder.timeView=(TextView)convertView.findViewById(R.id.solist_time);
				holder.clickView=(TextView)convertView.findViewById(R.id.solist_click);
				convertView.setTag(holder);
			}else{
				holder = (SearchViewHolder)convertView.getTag();
			}
			SearchItem item = items.get(position);
			holder.titleView.setText(Html.fromHtml(item.title));
			holder.timeView.setText(item.time);
			holder.clickView.setText(item.clickCount+"");
			Drawable drawable = null;
			// setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
			// size first.
			if(item.recommend > 0){
				drawable = context.getResources().getDrawable(R.drawable.gp_recommend);  
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  
			}
            // A null drawable clears the icon that a recycled row may still show from an earlier
            // recommended item.
            holder.titleView.setCompoundDrawables(null, null, drawable, null); 
			break;
		}
		return convertView;
	}

	/**
	 * Shared by modes 0 and 2; clickView is looked up only in mode 2.
	 */
	private static class SearchViewHolder{
		TextView timeView;
		TextView titleView;
		TextView clickView;
	}
	
	/**
	 * Used only by mode 1 rows.
	 */
	private static class SubjectViewHolder{
		TextView timeView;
		TextView nameView;
		TextView shopView;
		TextView numView;
	}
}
