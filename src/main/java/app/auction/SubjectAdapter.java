/*
 * Shows SubjectItem rows with the name, shop name, the count followed by a suffix character, and a
 * labelled end time.
 */
package app.auction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.shop.R;

import model.SubjectItem;

import java.util.List;

public class SubjectAdapter extends BaseAdapter {
    private Context context;
    private List<SubjectItem> items;
    private SubjectViewHolder holder;

    public SubjectAdapter(Context context, List<SubjectItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list. Otherwise an out-of-range position throws.
        return items == null || items.size() == 0 ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new SubjectViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.subject_item, null);
            holder.num = (TextView) convertView.findViewById(R.id.subject_num);
            holder.shop = (TextView) convertView.findViewById(R.id.subject_shop);
            holder.name = (TextView) convertView.findViewById(R.id.subject_name);
            holder.time = (TextView) convertView.findViewById(R.id.subject_time);

            convertView.setTag(holder);
        } else
            holder = (SubjectViewHolder) convertView.getTag();

        holder.name.setText(items.get(position).name);
        holder.shop.setText(items.get(position).shopName);
        // The int count is turned into text first, because setText(int) would treat it as a
        // resource id. Example: count 3 shows "3羽".
        holder.num.setText(new StringBuilder().append(items.get(position).count).append("羽").toString());
        holder.time.setText("结拍：" + items.get(position).endTime);

        return convertView;
    }

    private static class SubjectViewHolder {
        TextView name;
        TextView shop;
        TextView time;
        TextView num;
    }
}
