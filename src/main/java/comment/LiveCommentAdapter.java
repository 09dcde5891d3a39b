/*
 * Supplies a list of chat messages to a list view, one row per message with nick, time and
 * content. The list is held by reference, so changes the caller makes appear after
 * notifyDataSetChanged.
 */
package comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.shop.R;

import entity.ChatMessage;

import java.util.List;

/**
 * 直播互动区的聊天消息：昵称、时间、内容。
 */
public class LiveCommentAdapter extends BaseAdapter {

	private Context context;
	private List<ChatMessage> items;

	public LiveCommentAdapter(Context context, List<ChatMessage> items) {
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
		// The position doubles as the id, so an id follows the row and not the message when the
		// list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; all three texts are overwritten below, so no values
		// from its previous message remain.
		if (convertView == null) {
			// Inflating with attachToRoot false applies the parent's layout params without adding
			// the row; the list view adds it itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.live_comment_item, parent, false);
		}
		ChatMessage item = items.get(position);
		((TextView) convertView.findViewById(R.id.live_comment_nick)).setText(item.nick);
		((TextView) convertView.findViewById(R.id.live_comment_time)).setText(item.time);
		((TextView) convertView.findViewById(R.id.live_comment_content)).setText(item.content);
		return convertView;
	}
}
