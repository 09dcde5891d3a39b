/*
 * Lists OrderItem entries as guestbook rows and draws each entry's replies as extra TextViews
 * built while the row is bound. Row views are recycled through a ViewHolder kept in the view tag.
 * The reply area is rebuilt on every bind that shows replies.
 */
package app.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.jl.shop.R;

import app.api.ToastUtil;

import app.model.OrderItem;

import java.util.List;

/**
 * Binds guestbook entries. Each row shows the name, date and content fields of an OrderItem,
 * followed by one text line per entry in replies.
 */
public class GuestbookAdapter extends BaseAdapter{

	private Context context;
	private List<OrderItem> items;
	/**
	 * Holds only the row being bound; getView overwrites it at the start of every call.
	 */
	private ViewHolder holder;
	
	
	private static class ViewHolder{
		TextView title;
		TextView come;
		TextView time;
		TextView content;
		LinearLayout replyLayout;
	}
	
	
	
	public GuestbookAdapter(Context context, List<OrderItem> items){
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			this.holder = new ViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.guestbook_item, null);
			this.holder.title = (TextView)convertView.findViewById(R.id.gb_item_name);
			this.holder.come = (TextView)convertView.findViewById(R.id.gb_item_come);
			this.holder.time = (TextView)convertView.findViewById(R.id.gb_item_time);
			this.holder.content  = (TextView)convertView.findViewById(R.id.gb_item_content);
			this.holder.replyLayout =  (LinearLayout)convertView.findViewById(R.id.gb_item_reply);
			convertView.setTag(this.holder);
		}else{
			this.holder =  (ViewHolder)convertView.getTag();
		}
		
		OrderItem item = items.get(position);
		holder.title.setText(item.name);
		holder.come.setText(item.date);
		holder.content.setText(item.content);
		
		// A null replies list and an empty one are handled the same way: the reply area is
		// hidden.
		List<OrderItem> subList = null;
		if(item.replies!=null&&item.replies.size()>0){
			subList = item.replies;
		}
		if(subList!=null&&subList.size()>0){
			// A recycled row still holds the reply TextViews of the entry it showed before, so
			// without this call replies would pile up across rows.
			holder.replyLayout.removeAllViews();
			holder.replyLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < subList.size(); i++) {
				TextView textView = new TextView(this.context);
				// The prefix is five characters, so span 0..5 covers it and 5..length covers the
				// reply content; both spans use fb_style1. Example: content "OK" gives a
				// 7-character string with spans 0–5 and 5–7.
				SpannableString spannableString = new SpannableString("商家回复："+subList.get(i).content);
				spannableString.setSpan(new TextAppearanceSpan(this.context, R.style.fb_style1), 0, 5,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new TextAppearanceSpan(this.context, R.style.fb_style1), 5, spannableString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				// These TextViews are created without a layout, so their styling is set in code:
				// 12sp text, and 4dp of extra line spacing converted to pixels with a multiplier
				// of 1.
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				textView.setLineSpacing(ToastUtil.dip2px(this.context, 4), 1);
				textView.setText(spannableString, BufferType.SPANNABLE);
				holder.replyLayout.addView(textView);
			}
		}else{
			// The hidden layout keeps its old children; the next bind that shows replies clears
			// them first.
			holder.replyLayout.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
