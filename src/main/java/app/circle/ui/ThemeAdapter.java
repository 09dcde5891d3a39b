/*
 * Feeds a list of URL strings to an AdapterView, one ImageView per entry, with each image loaded
 * by Glide. Views are recycled through a ThemeViewHolder stored in each view's tag, so only a
 * newly inflated view is searched for its ImageView. A null URL list shows as empty.
 */
package app.circle.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jl.shop.R;

import java.util.List;

import com.bumptech.glide.Glide;

public class ThemeAdapter extends BaseAdapter {
    
    private Context context;
    private List<String> urls;
    /**
     * Overwritten on every getView call and valid only during that call.
     */
    private ThemeViewHolder holder;
    
    public ThemeAdapter( Context context,List<String> urls) {
        this.urls = urls;
        this.context = context;
    }
    
    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }
    
    @Override
    public Object getItem(int position) {
        return (urls == null || urls.size() == 0) ? null : urls.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ThemeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.circle_theme_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.theme_image);
            convertView.setTag(holder);
        } else {
            holder = (ThemeViewHolder) convertView.getTag();
        }
        // Shows a loading drawable while the image is fetched and the grey background color if the
        // load fails. Glide also cancels any earlier load into a recycled ImageView.
        Glide.with(context).load(urls.get(position)).placeholder(R.drawable.geye_loading1).error(R.color.grey_bg).into(holder.image);
        return convertView;
    }
    
    private static class ThemeViewHolder {
        ImageView image;
    }
}
