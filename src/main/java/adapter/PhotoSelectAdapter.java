/*
 * Grid adapter for picking photos: it lists ImageItem entries, loads thumbnails through a
 * BitmapCache, and marks entries found in selectedItems as checked with their choose button shown.
 * The adapter holds the caller's list references rather than copies. Taps are not applied here but
 * reported through ItemToggleListener, so the caller must update selectedItems and refresh the
 * grid for a check to persist. Loading is asynchronous: getView tags each ImageView with its path,
 * and PhotoLoadCallback sets the bitmap only if the tag still matches.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.jl.sh1.util.ActivityHelper;
import com.jl.sh1.util.BitmapCache;
import com.jl.sh1.util.ImageItem;

import java.util.ArrayList;

/**
 * 
 * @description 相册选择，文件列表
 */
public class PhotoSelectAdapter extends BaseAdapter {

	final String tag = getClass().getSimpleName();

	BitmapCache bitmapCache;
	/**
	 * One callback instance serves every cell; it tells cells apart by the path tag, not by
	 * position.
	 */
	BitmapCache.ImageLoadCallback callback = new PhotoLoadCallback(this);

	private ArrayList<ImageItem> items;
	private ArrayList<ImageItem> selectedItems;

	private DisplayMetrics metrics;
	private Context context;
	private ItemToggleListener listener;
	/***
	 * 
	 * @param context
	 *            上下文
	 * @param items
	 *            全部图片Bitmap组
	 * @param selectedItems
	 *            被选择的图片Bitmap组
	 */
	public PhotoSelectAdapter(Context context, ArrayList<ImageItem> items,
			ArrayList<ImageItem> selectedItems) {
		this.context = context;
		this.bitmapCache = new BitmapCache();

		this.items = items;
		this.selectedItems = selectedItems;
		// The metrics are read once from the default display and feed only dpToPx; the cast means
		// a context that is not an Activity throws ClassCastException here.
		metrics = new DisplayMetrics();
		((Activity) this.context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		PhotoViewHolder holder;
		// A new cell is inflated with the parent passed but not attached, so its layout params
		// come from the grid; recycled cells reuse the holder from their tag.
		if (convertView == null) {
			holder = new PhotoViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					ActivityHelper
							.getLayout("plugin_camera_select_imageview"), parent, false);
			holder.image = (ImageView) convertView.findViewById(ActivityHelper.getId("image_view"));
			holder.checkBox = (ToggleButton) convertView.findViewById(ActivityHelper.getId("toggle_button"));
			holder.chooseButton = (Button) convertView.findViewById(ActivityHelper.getId("choosedbt"));
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder)convertView.getTag();
		}

		String path;
		// Positions beyond the list fall back to the placeholder path, and any path containing
		// camera_default shows the no-pictures drawable instead of loading a file.
		if (items != null && items.size() > position)
			path = items.get(position).path;
		else
			path = "camera_default";

		if (path.contains("camera_default")) {
			holder.image.setImageResource(ActivityHelper
					.getDrawable("plugin_camera_no_pictures"));
		} else {
			ImageItem item = items.get(position);
			// The tag is set before load so PhotoLoadCallback can compare it with the path when
			// the bitmap arrives; a cell rebound to another photo gets a new tag and ignores the
			// late result.
			holder.image.setTag(item.path);

			bitmapCache.load(holder.image, item.description, item.path,
					callback);
		}

		// Both buttons carry the position as a tag because ToggleClickListener reads the position
		// back from the clicked view rather than capturing it.
		holder.checkBox.setTag(position);
		holder.chooseButton.setTag(position);
		holder.checkBox.setOnClickListener(new ToggleClickListener(
			holder.chooseButton));

		// Selection is looked up by the item object in selectedItems on each bind, so the shown
		// check state mirrors that list, not whatever the recycled ToggleButton held.
		if (selectedItems.contains(items.get(position))) {
			holder.checkBox.setChecked(true);
			holder.chooseButton.setVisibility(View.VISIBLE);
			
		} else {
			holder.checkBox.setChecked(false);
			holder.chooseButton.setVisibility(View.GONE);
		}

		return convertView;
	}

	public int dpToPx(int dp) {
		// Adding 0.5 before the cast rounds to nearest: 10 dp at density 1.5 gives 15.5, cut to
		// 15, and at density 2.75 gives 27.5 plus 0.5, which is 28.
		return (int) (dp * metrics.density + 0.5f);
	}

	public void setToggleListener(ItemToggleListener listener) {
		this.listener = listener;
	}

	private class ToggleClickListener implements View.OnClickListener {
		Button checkedButton;
		public ToggleClickListener(Button checkedButton) {
			this.checkedButton = checkedButton;
		}
		@Override
		public void onClick(View v) {
			if (v instanceof ToggleButton) {
				ToggleButton checkBox = (ToggleButton) v;
				// The listener is called only when one is registered and the tagged position is
				// still inside items, which can fail if items shrank after the bind.
				int position = (Integer) checkBox.getTag();
				if (items != null && listener != null
						&& position < items.size()) {
					listener.onItemToggle(checkBox, position,
							checkBox.isChecked(), checkedButton);
				}
			}
		}
	}

	/**
	 * isChecked is the ToggleButton's state after the click has flipped it, and checkedButton is
	 * that cell's choose button so the receiver can show or hide it.
	 */
	public interface ItemToggleListener {
		void onItemToggle(ToggleButton toggleButton, int position,
				boolean isChecked, Button checkedButton);
	}

	private class PhotoViewHolder {
		public ImageView image;
		public ToggleButton checkBox;
		public Button chooseButton;
	}
}
