/*
 * Shows a list of circle messages as user rows, each with a name, an avatar, the about text or a
 * liked icon, and the message time. Tapping the avatar opens that user's page through
 * UserClickListener.
 */
package app.circle.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jl.shop.R;
import com.zxw.zxw_xinge.view.EmojiTextView1;

import java.util.List;

import image.ImageLoader;
import model.CircleMessage;

public class UserListAdapter extends BaseAdapter {
    Context context;
    /**
     * May be null; getCount then reports 0.
     */
    private List<CircleMessage> items;
    private ViewHolder holder;

    public UserListAdapter(Context context, List<CircleMessage> list) {
        this.items = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (items == null) {
            count = 0;
        } else {
            count = items.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Object item = null;
        if (items != null && items.size() != 0) {
            item = items.get(position);
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.circle_users_item, null);
            holder.nick = (TextView) convertView.findViewById(R.id.circle_users_nick);
            holder.attention = (TextView) convertView.findViewById(R.id.circle_users_attention);
            holder.about = (EmojiTextView1) convertView.findViewById(R.id.circle_users_about);
            holder.head = (ImageView) convertView.findViewById(R.id.circle_users_head);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CircleMessage item = items.get(position);
        holder.nick.setText(item.userName);
        // An empty about text shows the liked drawable in its place. setCompoundDrawables needs
        // bounds set first, so they are taken from the drawable's minimum size.
        if (item.about.equals("")) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.circle_liked);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.about.setCompoundDrawables(drawable, null, null, null);
            holder.about.setText("");
        } else {
            // The drawable is cleared for non-empty text because a recycled row may still carry it
            // from an earlier bind.
            holder.about.setCompoundDrawables(null, null, null, null);
            holder.about.setEmojiText(item.about);
        }


        ImageLoader.with(context).load(item.avatarUrl)
                .placeholder(R.drawable.tx1_120)
                .error(R.drawable.tx1_120)
                .into(holder.head);
        holder.head.setOnClickListener(new UserClickListener(this, item));
        // In this list the attention view shows the message time.
        holder.attention.setText(item.time);
        return convertView;
    }

    private static class ViewHolder {
        ImageView head;
        TextView nick;
        EmojiTextView1 about;
        TextView attention;
    }
}
