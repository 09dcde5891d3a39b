/*
 * Shows a list of circle posts with avatar, verified icon, reply count, time, emoji text and an
 * image grid. A delete control appears only on the signed-in user's own posts. Its click chain
 * runs through NewsDeleteClickListener, the confirm dialog, DeleteRunnable on a background thread,
 * and NewsDeleteHandler back on the main thread. All of these share this adapter's params,
 * response and loading dialog. Image thumbnails open the full-size set through ItemClickListener.
 */
package app.circle.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.zxw.zxw_xinge.view.EmojiTextView1;
import com.zxw.zxw_xinge.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import model.ApiResult;
import app.api.ToastUtil;
import image.ImageLoader;
import model.CircleNews;
import prefs.EncryptedPreferences;

public class NewsListAdapter extends BaseAdapter {
    Activity activity;
    /**
     * The constructor replaces this list with its argument, which may be null; getCount and
     * getItem treat null as empty.
     */
    List<CircleNews> items = new ArrayList<>();
    private ViewHolder holder;
    private ProgressDialog loadingDialog;
    /**
     * Request parameters used by the delete flow; DeleteConfirmListener clears and refills them
     * before each request.
     */
    List<NameValuePair> params = new ArrayList<>();
    /**
     * The latest delete reply, written by DeleteRunnable and read by NewsDeleteHandler.
     */
    ApiResult response = null;

    public NewsListAdapter(Activity activity, List<CircleNews> list) {
        this.items = list;
        this.activity = activity;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The first bind of a row inflates the layout and caches its views in the tag; recycled
        // rows reuse them.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.activity).inflate(
                    R.layout.live_list_item, null);
            holder.layout = (LinearLayout) convertView
                    .findViewById(R.id.live_item_layout);
            holder.head = (ImageView) convertView
                    .findViewById(R.id.circle_news_head);
            holder.authIcon = (ImageView) convertView.findViewById(R.id.circle_auth_icon);
            holder.commentCount = (TextView) convertView
                    .findViewById(R.id.live_item_lou);
            holder.delete = (TextView) convertView
                    .findViewById(R.id.live_item_delete);
            holder.time = (TextView) convertView
                    .findViewById(R.id.live_item_time);
            holder.content = (EmojiTextView1) convertView
                    .findViewById(R.id.live_item_content);
            holder.grid = (MyGridView) convertView
                    .findViewById(R.id.circle_news_grid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CircleNews item = items.get(position);
        // The signed-in user id is read from encrypted preferences on every bind and compared with
        // the post's author.
        EncryptedPreferences ep = new EncryptedPreferences(this.activity);
        String userId = ep.getString("USERID", "");
        if (userId.equals(item.userId)) {
            holder.delete.setVisibility(View.VISIBLE);
            // The handler is made on the calling thread with this position, so the delete result
            // removes this row.
            Handler handler = new NewsDeleteHandler(this, position);
            holder.delete.setOnClickListener(new NewsDeleteClickListener(this, item, userId, handler));
        } else {
            holder.delete.setVisibility(View.GONE);
        }

        if (item.authFlag == null || item.authFlag.equals("0")) {
            holder.authIcon.setVisibility(View.GONE);
        } else {
            holder.authIcon.setVisibility(View.VISIBLE);
        }
        ImageLoader.with(this.activity).load(item.headUrl).placeholder(R.drawable.tx1_120)
                .error(R.drawable.tx1_120).into(holder.head);
        holder.commentCount.setText(item.replyCount);
        holder.time.setText(item.time);
        // The content is HTML; fromHtml(...).toString() drops the markup before the emoji text
        // view draws it.
        holder.content.setEmojiText(Html.fromHtml(item.content).toString());
        String image = item.mediaSrc;
        String smallImg = item.mediaSrc2;
        // An empty mediaSrc hides the grid. Otherwise mediaSrc gives the full-size URLs and
        // mediaSrc2 the thumbnails shown in the grid.
        if (image.equals("")) {
            holder.grid.setVisibility(View.GONE);
        } else {
            holder.grid.setVisibility(View.VISIBLE);
            String[] img = ToastUtil.split(image, "");
            String[] smallImage = ToastUtil.split(smallImg, "");
            ImageGridAdapter gridAdapter = new ImageGridAdapter(this.activity,
                    smallImage);
            holder.grid.setAdapter(gridAdapter);
            holder.grid.setOnItemClickListener(new ItemClickListener(this, img));
        }
        return convertView;
    }

    /**
     * Each call makes a new dialog and keeps it in loadingDialog so hideLoading can close it.
     */
    void showLoading(String text) {
        loadingDialog = new ProgressDialog(this.activity);
        loadingDialog.setMessage(text);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    void hideLoading() {
        // Dismisses only while the activity is alive, then drops the reference so a second call
        // does nothing.
        if (ToastUtil.isActivityAlive(this.activity)) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    private static class ViewHolder {
        LinearLayout layout;
        ImageView head;
        ImageView authIcon;
        TextView commentCount;
        TextView delete;
        EmojiTextView1 content;
        TextView time;
        MyGridView grid;
    }
}
