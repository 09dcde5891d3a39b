/*
 * Binds CircleComment rows to circle_comment_item views, caching child lookups in a ViewHolder
 * stored as each row's tag. The list is held by reference, so changes to it must be followed by
 * notifyDataSetChanged. Each row shows a round avatar, name, time and text, prefixed with the
 * reply target when one is set.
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

import image.ImageLoader;
import model.CircleComment;

/**
 * 圈子动态的评论(或点赞)列表: 头像、昵称、时间, 内容前带被回复人
 */
public class CommentListAdapter extends BaseAdapter {
	private final Context context;
	private final List<CircleComment> comments;

	public CommentListAdapter(Context context, List<CircleComment> comments) {
		this.context = context;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.circle_comment_item, null);
			holder = new ViewHolder();
			holder.head = (ImageView) convertView.findViewById(R.id.circle_comment_head);
			holder.name = (TextView) convertView.findViewById(R.id.circle_comment_name);
			holder.time = (TextView) convertView.findViewById(R.id.circle_comment_time);
			holder.content = (EmojiTextView1) convertView.findViewById(R.id.circle_comment_content);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries the holder set in the inflate branch.
			holder = (ViewHolder) convertView.getTag();
		}
		CircleComment comment = comments.get(position);
		ImageLoader.with(context).load(comment.photo).placeholder(R.drawable.tx120).error(R.drawable.tx120)
				.transform(new GlideCircleTransform(context)).into(holder.head);
		holder.name.setText(comment.userName);
		holder.time.setText(comment.time);
		// Null content becomes empty text; otherwise the HTML is reduced to plain text.
		String content = comment.content == null ? "" : Html.fromHtml(comment.content).toString();
		// A null or empty reply name means a direct comment; otherwise reply name "A" with text
		// "hi" renders as "回复A : hi".
		if (comment.replyUserName != null && !comment.replyUserName.equals("")) {
			content = "回复" + comment.replyUserName + " : " + content;
		}
		holder.content.setEmojiText(content);
		return convertView;
	}

	/**
	 * Holds the four views found once per inflated row.
	 */
	static class ViewHolder {
		ImageView head;
		TextView name, time;
		EmojiTextView1 content;
	}
}
