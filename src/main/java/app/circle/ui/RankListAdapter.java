/*
 * Feeds a ranking list in which each row shows the user's rank, avatar and nickname, plus one
 * number chosen by mode. Rows are recycled through a RankViewHolder kept in each view's tag, so
 * findViewById runs only when a row is first inflated. A null item list shows as an empty list.
 */
package app.circle.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jl.shop.R;

import java.util.List;

import com.bumptech.glide.Glide;
import model.CircleUser;

public class RankListAdapter extends BaseAdapter {
    
    /**
     * 1 shows allScores, 2 fansCount and 3 dynamicCount; any other value sets neither the point
     * nor its label.
     */
    private int mode;
    /**
     * Shared across getView calls, it holds the current row's holder only while that call runs.
     */
    private RankViewHolder holder;
    private List<CircleUser> items;
    private Context context;
    
    public RankListAdapter(Context context,List<CircleUser> items,int mode ) {
        this.items = items;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; otherwise position must be in range.
        return (items == null || items.size() == 0) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new RankViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.circle_rank_item, null);
            holder.position = (TextView) convertView.findViewById(R.id.rank_position);
            holder.nick = (TextView) convertView.findViewById(R.id.circle_users_nick);
            holder.point = (TextView) convertView.findViewById(R.id.circle_rank_point);
            holder.pointName = (TextView) convertView.findViewById(R.id.circle_rank_pointname);
            holder.head = (ImageView) convertView.findViewById(R.id.circle_users_head);
            holder.authIcon = (ImageView) convertView.findViewById(R.id.circle_auth_icon);
            convertView.setTag(holder);
        } else {
            holder = (RankViewHolder) convertView.getTag();
        }
        
        CircleUser item = items.get(position);
        // Rank is the row's index plus one, so position 0 shows 1.
        holder.position.setText(position + 1 + "");
        // Shows the default avatar while the image loads and again if the load fails.
        Glide.with(context).load((item).avatarUrl).placeholder(R.drawable.tx1_120).error(R.drawable.tx1_120).into(holder.head);
        holder.nick.setText(item.nickName);
        
        switch (mode) {
            case 1:
                holder.point.setText(item.allScores);
                holder.pointName.setText("积分");
                break;
            case 2:
                holder.point.setText(item.fansCount);
                holder.pointName.setText("粉丝");
                break;
            case 3:
                holder.point.setText(item.dynamicCount);
                holder.pointName.setText("动态");
                break;
            // For an unknown mode the point and its label are not set, so a recycled row keeps the
            // texts of the user it showed before.
            default:
                break;
        }
        
        return convertView;
    }
    
    private static class RankViewHolder {
        ImageView authIcon;
        ImageView head;
        TextView nick;
        TextView point;
        TextView pointName;
        TextView position;
    }
}
