/*
 * Shows a list of users with nickname, about text, avatar, verified icon and a follow button whose
 * look depends on the mode and the user's follow state. Each bound row gets its own FriendHandler
 * and FriendClickListener. A click starts a background FriendRequestRunnable that writes into the
 * shared params and response fields, and the handler then updates that row's state and redraws the
 * list. Mode 0 shows every button in the followed style and mode 2 hides the button. Mode 3 uses
 * fanFollowState, and any other mode uses followState and also shows the range text.
 */
package app.circle.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jl.shop.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import model.ApiResult;
import image.ImageLoader;
import model.CircleUser;

public class FriendListAdapter extends BaseAdapter {
    Context context;
    List<CircleUser> items;
    /**
     * Selects the button handling in getView: 0, 2, 3, or any other value.
     */
    int mode;
    /**
     * Request parameters reused by every follow request; FriendRequestRunnable clears and refills
     * them while holding this list's lock.
     */
    List<NameValuePair> params = new ArrayList<NameValuePair>();
    /**
     * The latest reply, set on the main thread just before FriendHandler reads it.
     */
    ApiResult response = null;
    /**
     * Filled from stored preferences by FriendRequestRunnable before each request.
     */
    String userId;
    /**
     * Holds the most recently bound row's views; getView reads it right after setting it.
     */
    private ViewHolder holder;

    public FriendListAdapter(Context context, List<CircleUser> list, int mode) {
        this.items = list;
        this.mode = mode;
        this.context = context;
    }

    @Override
    public int getCount() {

        int count = 0;
        // A null list counts as empty instead of failing.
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
        // Returns null for a null or empty list; otherwise position must be in range.
        if (items != null && items.size() != 0) {
            item = items.get(position);
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row inflates the layout once and keeps its views in a ViewHolder tag, so a
        // recycled row only needs getTag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.circle_users_item, null);
            holder.nick = (TextView) convertView
                    .findViewById(R.id.circle_users_nick);
            holder.attention = (TextView) convertView
                    .findViewById(R.id.circle_users_attention);
            holder.about = (TextView) convertView
                    .findViewById(R.id.circle_users_about);
            holder.head = (ImageView) convertView
                    .findViewById(R.id.circle_users_head);
            holder.range = (TextView) convertView
                    .findViewById(R.id.circle_users_range);
            holder.authIcon = (ImageView) convertView.findViewById(R.id.circle_auth_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nick.setText(items.get(position).nickName);
        holder.about.setText(items.get(position).about);
        ImageLoader.with(context).load(items.get(position).avatarUrl)
                .placeholder(R.drawable.tx1_120)
                .error(R.drawable.tx1_120).into(holder.head);
        // A null or "0" auth flag hides the verified icon; any other value shows it.
        if (items.get(position).authFlag == null || items.get(position).authFlag.equals("0")) {
            holder.authIcon.setVisibility(View.GONE);
        } else {
            holder.authIcon.setVisibility(View.VISIBLE);
        }

        // Mode 0 always draws the grey followed style, whatever the item's state.
        if (mode == 0) {
            holder.attention.setText("");
            holder.attention.setTextColor(context.getResources()
                    .getColor(R.color.grey1));
            holder.attention.setBackgroundDrawable(context.getResources()
                    .getDrawable(R.drawable.circle_atten_shape2));
        } else if (mode == 2) {
            holder.attention.setVisibility(View.GONE);
        } else if (mode == 3) {
            // When fanFollowState is 1 the button gets the grey followed style; otherwise it gets
            // the green follow style.
            if (items.get(position).fanFollowState == 1) {
                holder.attention.setText("");
                holder.attention.setTextColor(context.getResources()
                        .getColor(R.color.grey1));
                holder.attention.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.circle_atten_shape2));
            } else {
                holder.attention.setText("");
                holder.attention.setTextColor(context.getResources()
                        .getColor(R.color.circle_green));
                holder.attention.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.circle_atten_shape));
            }
        } else {
            // A null or empty range hides the range text.
            if (items.get(position).range == null
                    || items.get(position).range.equals("")) {
                holder.range.setVisibility(View.GONE);
            } else {
                holder.range.setVisibility(View.VISIBLE);
                holder.range.setText(items.get(position).range);
            }
            // Any other mode picks the style the same way, from followState.
            if (items.get(position).followState == 1) {
                holder.attention.setText("");
                holder.attention.setTextColor(context.getResources()
                        .getColor(R.color.grey1));
                holder.attention.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.circle_atten_shape2));

            } else {
                holder.attention.setText("");
                holder.attention.setTextColor(context.getResources()
                        .getColor(R.color.circle_green));
                holder.attention.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.circle_atten_shape));
            }
        }
        // The handler and listener are made fresh on each bind, so a click acts on this position
        // and the reply updates this row's item.
        Handler handler = new FriendHandler(this, position);
        holder.attention.setOnClickListener(new FriendClickListener(this, position, handler));
        return convertView;
    }

    private static class ViewHolder {
        ImageView head;
        TextView nick;
        TextView about;
        TextView range;
        TextView attention;
        ImageView authIcon;
    }
}
