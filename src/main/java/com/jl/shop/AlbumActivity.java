/*
 * Lets the user pick photos from the device gallery into the shared SelectedImages list. On
 * creation it snapshots the current selection and reads every image newest first. It reuses
 * already-selected ImageItem objects, so the grid shows them as checked, and it registers for
 * ACTION_CHANGED broadcasts. The title-bar back and the system back both restore the snapshot,
 * while the finish button keeps the changes. onDestroy unregisters the receiver and removes the
 * activity from ActivityStack.
 */
package com.jl.shop;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import adapter.PhotoSelectAdapter;
import com.jl.sh1.util.ActivityHelper;
import com.jl.sh1.util.ActivityStack;
import com.jl.sh1.util.ImageItem;
import com.jl.sh1.util.SelectedImages;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册选图：列出手机里的图片，勾选的图片放在 SelectedImages.images，完成后回到打开它的发布页
 */
public class AlbumActivity extends Activity implements View.OnClickListener {
	/** 已选图片有变化（如在大图页删除）时发出的广播 */
	public static final String ACTION_CHANGED = "com.jl.shop.album.CHANGED";

	ArrayList<ImageItem> dataList = new ArrayList<ImageItem>();
	public PhotoSelectAdapter gridAdapter;
	Button finishButton;
	private List<ImageItem> selectedOnEntry;
	private AlbumChangeReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHelper.init(this);
		setContentView(R.layout.plugin_camera_album);
		ActivityStack.activities.add(this);
		// A separate list copy, so cancelling can restore the selection after the grid has changed
		// SelectedImages.images.
		selectedOnEntry = new ArrayList<ImageItem>(SelectedImages.images);
		loadImages();

		((TextView) findViewById(R.id.common_title_middle)).setText(R.string.album_title);
		findViewById(R.id.common_title_left).setOnClickListener(this);
		finishButton = (Button) findViewById(R.id.album_finish);
		finishButton.setOnClickListener(this);
		GridView grid = (GridView) findViewById(R.id.album_grid);
		grid.setEmptyView(findViewById(R.id.album_empty));
		gridAdapter = new PhotoSelectAdapter(this, dataList, (ArrayList<ImageItem>) SelectedImages.images);
		gridAdapter.setToggleListener(new AlbumSelectionListener(this));
		grid.setAdapter(gridAdapter);
		// Called only after the adapter exists, because refreshSelection updates the finish button
		// and notifies the adapter.
		refreshSelection();

		receiver = new AlbumChangeReceiver(this);
		registerReceiver(receiver, new IntentFilter(ACTION_CHANGED));
	}

	/** 按时间倒序读出手机里的图片 */
	private void loadImages() {
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// When the query returns null, nothing is loaded and the grid shows its album_empty view.
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				ImageItem item = findSelected(path);
				if (item == null) {
					item = new ImageItem();
					item.setPath(path);
					item.setName(cursor.getString(1));
				}
				dataList.add(item);
			}
		} finally {
			// Closed in finally, so the cursor is released even if reading a row throws.
			cursor.close();
		}
	}

	/** 已选中的同一张图用同一个对象，勾选状态才对得上 */
	private ImageItem findSelected(String path) {
		for (ImageItem item : SelectedImages.images) {
			// Paths are compared by value, and a null path from the cursor never matches.
			if (path != null && path.equals(item.getPath())) {
				return item;
			}
		}
		return null;
	}

	/** 取消勾选已选的图片，没有选过返回 false */
	boolean removeSelected(ImageItem item) {
		// count is lowered only when the item was really in the list, so removing the same item
		// twice changes it once.
		if (SelectedImages.images.remove(item)) {
			SelectedImages.count--;
			refreshSelection();
			return true;
		}
		return false;
	}

	void refreshSelection() {
		// For example, 3 picked with maxCount 9 shows the finish label followed by (3/9); the
		// button stays disabled while nothing is picked.
		finishButton.setText(ActivityHelper.getString("finish") + "(" + SelectedImages.images.size() + "/"
				+ ActivityStack.maxCount + ")");
		finishButton.setEnabled(SelectedImages.images.size() > 0);
		gridAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			// 取消：恢复进入相册前的选择
			SelectedImages.images.clear();
			SelectedImages.images.addAll(selectedOnEntry);
			// count is capped at the restored list size, so it never exceeds the number of images
			// left.
			SelectedImages.count = Math.min(SelectedImages.count, SelectedImages.images.size());
			finish();
			break;
		case R.id.album_finish:
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back behaves as cancel, so the selection is restored here too.
		onClick(findViewById(R.id.common_title_left));
	}

	@Override
	protected void onDestroy() {
		// Unregistering here stops the receiver registered in onCreate from outliving the
		// activity.
		unregisterReceiver(receiver);
		ActivityStack.activities.remove(this);
		super.onDestroy();
	}
}
