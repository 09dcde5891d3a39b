/*
 * Binds a list of forum topics to list rows, one inflated forum_item layout per row. getView
 * reuses rows through a holder stored in each view's tag, then resets every per-item view on each
 * bind: the author's trailing icon, the source label, the avatar, the title with an optional icon,
 * the date part of the timestamp, an HTML-stripped preview and up to three thumbnails. The context
 * and items fields are package-visible because the thumbnail click listener reads them when
 * tapped, looking the item up by position at that moment. setItems and clear replace or empty the
 * list and refresh the view.
 */
package app.forum;

import image.ImageLoader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ToastUtil;

import com.jl.shop.R;
import com.zxw.zxw_xinge.view.EmojiTextView;
import com.zxw.zxw_xinge.view.RoundAngleImageView;

import model.ForumItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for displaying forum topic list items.
 * Each item shows avatar, title, author, content preview, image gallery, and reply count.
 */
@SuppressLint({"InflateParams", "ViewHolder"})
public class ForumAdapter extends BaseAdapter {

    // Package-visible so ForumImageClickListener can read the context and the current list when a
    // thumbnail is tapped.
    Context context;
    List<ForumItem> items;
    // Reassigned on every getView call to the holder of the row being bound, so it only has
    // meaning during that call.
    private ViewHolder holder;
    // Width the three thumbnail slots are divided from; see the width sum in getView.
    private int containerWidth;

    /** Display mode controlling visual indicators */
    private int displayMode = 0;

    /** @param displayMode 1 shows the "have" marker next to the author where it applies */
    public ForumAdapter(Context context, List<ForumItem> items,
                        int containerWidth, int displayMode) {
        // The list is kept by reference, not copied, so until setItems replaces it the caller and
        // the adapter share one list, and clear empties the caller's list too.
        this.items = items;
        this.context = context;
        this.containerWidth = containerWidth;
        this.displayMode = displayMode;
    }

    /** Replaces all items with a new list */
    @SuppressWarnings("unchecked")
    public void setItems(ArrayList<ForumItem> items) {
        if (items != null) {
            // ArrayList.clone is a shallow copy: later adds or removes on the passed list no
            // longer reach the adapter, while the ForumItem objects stay shared. A null argument
            // is ignored and no refresh happens.
            this.items = (List<ForumItem>) items.clone();
            this.notifyDataSetChanged();
        }
    }

    /** Clears all items from the list */
    public void clear() {
        if (items != null) {
            items.clear();
        }
        // Refreshes even when there is no list, so the view redraws with a count of zero.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Null for a null or empty list; otherwise the position goes straight to List.get.
        return items == null || items.size() == 0 ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a slot, not a topic.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list view has none to recycle; its looked-up views are
        // cached in the tag so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.forum_item, null);
            holder.headImage = (RoundAngleImageView) convertView.findViewById(R.id.forum_headimg);
            holder.title = (TextView) convertView.findViewById(R.id.forum_title);
            holder.content = (EmojiTextView) convertView.findViewById(R.id.forum_content);
            holder.fromName = (TextView) convertView.findViewById(R.id.forum_from);
            holder.time = (TextView) convertView.findViewById(R.id.forum_time);
            holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.layout_image);
            holder.photoCount = (TextView) convertView.findViewById(R.id.photo_num);
            holder.childCount = (TextView) convertView.findViewById(R.id.forum_child);
            holder.phoneSource = (TextView) convertView.findViewById(R.id.forum_fromphone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // In display mode 1, items with a positive count get the "have" icon
        if (displayMode == 1 && Integer.parseInt(items.get(position).haveCount) > 0) {
            // haveCount goes through Integer.parseInt, so in mode 1 it must hold a decimal number.
            // Top and bottom both get the same dip2px(-5) offset, so the icon keeps its minimum
            // height and is only moved; only the right slot is set.
            Drawable drawable = context.getResources().getDrawable(R.drawable.have);
            drawable.setBounds(0, ToastUtil.dip2px(context, -5),
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight() + ToastUtil.dip2px(context, -5));
            holder.fromName.setCompoundDrawables(null, null, drawable, null);
        } else {
            // A recycled row may still carry the icon from an earlier item, so the right drawable
            // is cleared while the other three are kept.
            Drawable[] drawables = holder.fromName.getCompoundDrawables();
            holder.fromName.setCompoundDrawables(drawables[0], drawables[1], null, drawables[3]);
        }

        // Show phone source indicator based on device type code
        if (items.get(position).source == 2) {
            // Codes 2 and 3 produce the same label text.
            holder.phoneSource.setVisibility(View.VISIBLE);
            holder.phoneSource.setText("来自  手机客户端");
        } else if (items.get(position).source == 3) {
            holder.phoneSource.setVisibility(View.VISIBLE);
            holder.phoneSource.setText("来自  手机客户端");
        } else {
            // Any other source code hides the label, which also removes it from a recycled row.
            holder.phoneSource.setVisibility(View.GONE);
        }

        // Load avatar image
        String avatarUrl = items.get(position).avatar;
        // The prefix is added when "http" appears nowhere in the value, not only when it is
        // missing at the start; a relative path such as "uploads/a.jpg" becomes the fixed site
        // prefix followed by that path.
        if (avatarUrl.indexOf("http") == -1) {
            avatarUrl = "http://forum.example/" + avatarUrl;
        }
        ImageLoader.with(context)
                .load(avatarUrl)
                .placeholder(R.drawable.geye_products_image_shape)
                .error(R.color.grey_bg)
                .into(holder.headImage);

        // Show title; essence posts get the "jing" icon prefix
        if (items.get(position).essence == 0) {
            holder.title.setText(items.get(position).title);
        } else {
            // The four characters of the placeholder "icon" are covered by one ImageSpan over
            // indices 0 to 4, so the bitmap shows in their place and the title follows after a
            // space.
            Bitmap b = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.jing);
            ImageSpan span = new ImageSpan(context, b, ImageSpan.ALIGN_BASELINE);
            SpannableString spannable = new SpannableString("icon");
            spannable.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.title.setText(spannable);
            holder.title.append(" " + items.get(position).title);
        }

        holder.fromName.setText(items.get(position).author);
        // Concatenation with "" hands the count to setText as text.
        holder.childCount.setText(items.get(position).childCount + "");

        // Show only the date portion of the timestamp
        holder.time.setText(items.get(position).time.substring(0,
                items.get(position).time.indexOf(" ")));

        // Strip HTML from content for the preview
        holder.content.setEmojiText(Html.fromHtml(items.get(position).content).toString());

        // Thumbnails are built only when imageMode is not 1 and imagePaths is non-empty; emptiness
        // is tested on imagePaths while the URLs come from the imageUrls array.
        if (items.get(position).imageMode != 1) {
            if (!items.get(position).imagePaths.equals("")) {
                holder.imageLayout.setVisibility(View.VISIBLE);
                // A recycled row keeps thumbnails from its last item, so the layout is emptied
                // before new ones are added.
                holder.imageLayout.removeAllViews();
                String[] images = items.get(position).imageUrls;

                // Show photo count indicator when images exceed the 3-image display limit
                int displayCount = images.length;
                // Example: 5 URLs give displayCount 3 and a count label showing 5; 3 or fewer show
                // all of them and hide the label.
                if (images.length > 3) {
                    displayCount = 3;
                    holder.photoCount.setVisibility(View.VISIBLE);
                    holder.photoCount.setText("共 " + images.length + " 张");
                } else {
                    holder.photoCount.setVisibility(View.GONE);
                }

                // Populate image gallery with up to 3 thumbnails
                for (int i = 0; i < displayCount; i++) {
                    // Each slot is (containerWidth - dip2px(50)) / 3 wide in integer division and
                    // dip2px(100) tall; with a width of 1080 and dip2px(50) = 150 that is 310 per
                    // slot, with dip2px(5) on each side and dip2px(10) above.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            (containerWidth - ToastUtil.dip2px(context, 50)) / 3,
                            ToastUtil.dip2px(context, 100));
                    layoutParams.setMargins(ToastUtil.dip2px(context, 5),
                            ToastUtil.dip2px(context, 10),
                            ToastUtil.dip2px(context, 5), 0);
                    ImageView imageItem = new ImageView(context);
                    imageItem.setLayoutParams(layoutParams);
                    imageItem.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    String imageUrl = images[i].trim();
                    if (imageUrl.indexOf("http") == -1) {
                        imageUrl = "http://forum.example/" + imageUrl;
                    }
                    ImageLoader.with(context)
                            .load(imageUrl)
                            .placeholder(R.color.grey_bg)
                            .error(R.color.grey_bg)
                            .into(imageItem);
                    // The listener keeps the row position and thumbnail index and reads the item's
                    // imageUrls when tapped, so the viewer gets the full list, not only the three
                    // shown.
                    imageItem.setOnClickListener(new ForumImageClickListener(this, position, i));
                    holder.imageLayout.addView(imageItem);
                }
            } else {
                holder.imageLayout.setVisibility(View.GONE);
                holder.photoCount.setVisibility(View.GONE);
            }
        } else {
            // imageMode 1 hides the gallery and the count label whatever the item holds.
            holder.imageLayout.setVisibility(View.GONE);
            holder.photoCount.setVisibility(View.GONE);
        }
        return convertView;
    }

    /** ViewHolder pattern for efficient list rendering */
    private static class ViewHolder {
        RoundAngleImageView headImage;
        TextView title;
        EmojiTextView content;
        LinearLayout imageLayout;
        TextView childCount;
        TextView fromName;
        TextView time;
        TextView photoCount;
        TextView phoneSource;
    }
}
