/*
 * Binds the posts of one thread to list rows, treating row 0 as the opening post and labelling
 * each later row with its floor number. getView caches looked-up views in each row's tag, then
 * rebuilds every part for the current item: floor label and colours, source label, avatar, author,
 * time, and a content area split into leading text and an image column when the content carries
 * image tags. Taps on the reply button, avatar, author name and content images go to listener
 * classes in this package that read the package-visible context and items back from the adapter.
 * Shielded or locked posts show a fixed message instead of content.
 */
package app.forum;

import image.ImageLoader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ToastUtil;

import com.jl.shop.R;
import com.zxw.zxw_xinge.view.EmojiTextView;
import com.zxw.zxw_xinge.view.RoundAngleImageView;

import model.ForumPost;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for displaying forum post detail items.
 * Each item represents a single post with avatar, title, author, content,
 * image gallery, floor number, reply count, and reply actions.
 */
@SuppressLint({"HandlerLeak", "ViewHolder", "InflateParams"})
public class ForumDetailAdapter extends BaseAdapter {

    // Package-visible because the reply, avatar, author and gallery listeners read the context and
    // list from the adapter at click time.
    Context context;
    List<ForumPost> items;
    // Reassigned on every getView call to the holder of the row being bound, so it only has
    // meaning during that call.
    private DetailViewHolder holder;
    // Only read when binding row 0, the one row that shows the title.
    private int viewMode;

    /** @param viewMode 0 for a plain title, otherwise the title gets the essence icon */
    public ForumDetailAdapter(Context context, List<ForumPost> items, int viewMode) {
        // The list is kept by reference, so until setItems replaces it, clear also empties the
        // caller's list.
        this.items = items;
        this.context = context;
        this.viewMode = viewMode;
    }

    /** Replaces all items with a new list */
    public void setItems(ArrayList<ForumPost> items) {
        if (items != null) {
            // ArrayList.clone is a shallow copy, so later changes to the passed list's membership
            // don't reach the adapter; a null argument is ignored with no refresh.
            @SuppressWarnings("unchecked")
            List<ForumPost> cloned = (List<ForumPost>) items.clone();
            this.items = cloned;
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
        return items == null || items.size() == 0 ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new DetailViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.forumdetail_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.forumdetail_title);
            holder.fromName = (TextView) convertView.findViewById(R.id.forumdetail_from);
            holder.time = (TextView) convertView.findViewById(R.id.forumdetail_time);
            holder.content = (EmojiTextView) convertView.findViewById(R.id.forumdetail_content);
            holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.layout_img);
            holder.avatar = (RoundAngleImageView) convertView.findViewById(R.id.forumdetail_head);
            holder.floor = (TextView) convertView.findViewById(R.id.forumdetail_lou);
            holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.layout_title);
            holder.childCount = (TextView) convertView.findViewById(R.id.forumdetail_child);
            holder.hits = (TextView) convertView.findViewById(R.id.forumdetail_hits);
            holder.replyButton = (TextView) convertView.findViewById(R.id.fordetail_reply);
            holder.phoneSource = (TextView) convertView.findViewById(R.id.forumdetail_fromphone);
            convertView.setTag(holder);
        } else {
            holder = (DetailViewHolder) convertView.getTag();
        }

        // Floor layout: first post shows "OP" label, subsequent posts show floor number
        if (position != 0) {
            holder.titleLayout.setVisibility(View.GONE);
            holder.floor.setText((position + 1) + "楼");
            holder.floor.setTextColor(context.getResources().getColor(R.color.grey2));
            holder.fromName.setTextColor(context.getResources().getColor(R.color.grey1));
        } else {
            holder.floor.setText("楼主");
            holder.floor.setTextColor(context.getResources().getColor(R.color.blue));
            holder.fromName.setTextColor(context.getResources().getColor(R.color.blue));
            holder.titleLayout.setVisibility(View.VISIBLE);

            // Reply and hit counts always come from item 0, the opening post.
            holder.childCount.setText(items.get(0).childCount);
            holder.hits.setText(items.get(0).hits);

            // Essence posts get the "jing" icon prefix
            if (viewMode == 0) {
                holder.title.setText(items.get(position).title);
            } else {
                Bitmap b = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.jing);
                ImageSpan span = new ImageSpan(context, b, ImageSpan.ALIGN_BASELINE);
                // The four placeholder characters are covered by one ImageSpan, so the bitmap
                // shows in their place before the appended title.
                SpannableString spannable = new SpannableString("icon");
                spannable.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.title.setText(spannable);
                holder.title.append(" " + items.get(position).title);
            }
        }

        // Show phone source indicator based on device type code
        if (items.get(position).source == 2) {
            holder.phoneSource.setVisibility(View.VISIBLE);
            holder.phoneSource.setText("来自  手机客户端");
        } else if (items.get(position).source == 3) {
            holder.phoneSource.setVisibility(View.VISIBLE);
            holder.phoneSource.setText("来自  手机客户端");
        } else {
            // Any other source code hides the label, which also removes it from a recycled row.
            holder.phoneSource.setVisibility(View.GONE);
        }

        // Reply button click handler
        holder.replyButton.setOnClickListener(new ForumReplyClickListener(this, position));

        // Load avatar image
        String avatarUrl = items.get(position).avatar;
        // Prefixed under the same rule as the topic list: only when "http" appears nowhere in the
        // avatar value.
        if (avatarUrl.indexOf("http") == -1) {
            avatarUrl = "http://forum.example/" + items.get(position).avatar;
        }
        ImageLoader.with(context)
                .load(avatarUrl)
                .placeholder(R.drawable.geye_products_image_shape)
                .error(R.color.grey_bg)
                .into(holder.avatar);

        // Avatar click opens user's profile
        holder.avatar.setOnClickListener(new ForumAvatarClickListener(this, position));

        // Author name click opens user's profile
        holder.fromName.setOnClickListener(new ForumAuthorClickListener(this, position));

        holder.fromName.setText(items.get(position).username);
        holder.time.setText(items.get(position).time);

        // Parse content: extract inline image tags vs. text
        String contentText = items.get(position).content;
        // The first "[upload=" wins whenever present. Otherwise "[img]" is tested after "[IMG]",
        // so when both occur the lowercase tag's position is used even if the uppercase one comes
        // first. Example: "hi[IMG]a.jpg[/IMG]" gives index 2.
        int imageTagIndex = -1;
        if (contentText.indexOf("[upload=") != -1) {
            imageTagIndex = contentText.indexOf("[upload=");
        } else {
            if (contentText.indexOf("[IMG]") != -1) {
                imageTagIndex = contentText.indexOf("[IMG]");
            }
            if (contentText.indexOf("[img]") != -1) {
                imageTagIndex = contentText.indexOf("[img]");
            }
        }

        String displayContent;
        // Both statuses are checked before any content is shown, so a shielded or locked post
        // never reaches the image parsing.
        int postStatus = items.get(position).postStatus;
        int lockStatus = items.get(position).userStatus;

        // Show shielded/locked content message if applicable
        if (lockStatus == 2 || postStatus == 2) {
            displayContent = "该用户发言已被管理员屏蔽";
            holder.replyButton.setVisibility(View.GONE);
            holder.imageLayout.setVisibility(View.GONE);
        } else if (lockStatus == 1) {
            displayContent = "该用户已经锁定不显示该用户发言";
            holder.replyButton.setVisibility(View.GONE);
            holder.imageLayout.setVisibility(View.GONE);
        } else {
            holder.replyButton.setVisibility(View.VISIBLE);
            if (imageTagIndex != -1) {
                // Post contains inline images: extract text and build image gallery
                holder.imageLayout.setVisibility(View.VISIBLE);
                // Only the text before the first image tag is shown and everything after it is
                // treated as image data; for "hi[IMG]a.jpg[/IMG]" the text is "hi".
                displayContent = items.get(position).content.substring(0, imageTagIndex);
                // Commas are removed from the whole image section before it is split on
                // "[upload=", or on "[img]" with the closing tags dropped for the plain form.
                String imageSection = contentText.substring(imageTagIndex, contentText.length()).replace(",", "");
                // The tag found at imageTagIndex decides the split. Example for the plain form:
                // "[IMG]a.jpg[/IMG][img]b.jpg[/img]" becomes "[img]a.jpg[img]b.jpg" before
                // splitting on "[img]", so mixed-case tags split alike.
                String[] imageUrls = contentText.startsWith("[upload=", imageTagIndex)
                        ? ToastUtil.split(imageSection, "[upload=")
                        : ToastUtil.split(imageSection.replace("[/img]", "").replace("[/IMG]", "").replace("[IMG]", "[img]"), "[img]");

                // Images are added only to an empty layout. A recycled row that already holds
                // images has its existing children removed first.
                holder.imageLayout.removeAllViews();
                if (holder.imageLayout.getChildCount() == 0) {
                    for (int i = 0; i < imageUrls.length; i++) {
                        ImageView imageItem = new ImageView(context);
                        // adjustViewBounds lets each image keep its aspect ratio, and the
                        // dip2px(10) bottom padding spaces the stacked images.
                        imageItem.setAdjustViewBounds(true);
                        imageItem.setPadding(0, 0, 0, ToastUtil.dip2px(context, 10));

                        // Each piece is trimmed before the "http" test and the prefix, so
                        // surrounding whitespace doesn't reach the loaded URL.
                        String imageUrl = imageUrls[i].trim();
                        if (imageUrl.indexOf("http") == -1) {
                            imageUrl = "http://forum.example/" + imageUrls[i].trim();
                        }

                        RelativeLayout.LayoutParams layoutParams =
                                new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        imageItem.setLayoutParams(layoutParams);
                        ImageLoader.with(context)
                                .load(imageUrl)
                                .placeholder(R.drawable.geye_products_image_shape)
                                .error(R.color.grey_bg)
                                .into(imageItem);
                        // The gallery gets the whole split array as produced, untrimmed and
                        // unprefixed, plus this image's index.
                        imageItem.setOnClickListener(
                                new ForumImageGalleryClickListener(this, imageUrls, i));
                        holder.imageLayout.addView(imageItem);
                    }
                }
            } else {
                // With no image tag the full content is shown and the image layout is hidden.
                holder.imageLayout.setVisibility(View.GONE);
                displayContent = contentText;
            }
        }
        // displayContent is assigned in every branch above, so a recycled row's content is always
        // overwritten.
        holder.content.setEmojiText(displayContent);
        return convertView;
    }

    /** ViewHolder pattern for efficient list rendering */
    private static class DetailViewHolder {
        TextView title;
        TextView fromName;
        TextView time;
        TextView floor;
        TextView childCount;
        TextView replyButton;
        TextView hits;
        TextView phoneSource;
        EmojiTextView content;
        LinearLayout titleLayout;
        LinearLayout imageLayout;
        RoundAngleImageView avatar;
    }
}
