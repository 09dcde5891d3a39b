/*
 * Shows the images in SelectedImages.images full screen in a pager, with an "n/N" title, and lets
 * the user remove the current image. The pager opens at the index passed as "ID". The adapter
 * reads the shared list directly. After a removal the screen rebuilds every page, clamps the
 * current index and broadcasts AlbumActivity.ACTION_CHANGED so other screens can react. It closes
 * when no image is left.
 */
package com.jl.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jl.sh1.asked.GalleryPageChangeListener;
import com.jl.sh1.util.ActivityStack;
import com.jl.sh1.util.ImageItem;
import com.jl.sh1.util.SelectedImages;

import image.ImageLoader;

/**
 * 查看已选图片的大图（extra "ID" 为点中的位置），可把当前图片从 SelectedImages.images 中删除
 */
public class GalleryActivity extends Activity implements View.OnClickListener {
	public int currentPage;
	private ViewPager pager;
	private TextView titleText;
	private GalleryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_camera_gallery);
		// Registered in the shared activity stack; onDestroy removes it again.
		ActivityStack.activities.add(this);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		findViewById(R.id.common_title_left).setOnClickListener(this);
		findViewById(R.id.gallery_del).setOnClickListener(this);
		pager = (ViewPager) findViewById(R.id.gallery01);
		adapter = new GalleryAdapter();
		pager.setAdapter(adapter);
		pager.addOnPageChangeListener(new GalleryPageChangeListener(this));
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showTitle();
			}
		});
		// Falls back to the first image when no "ID" extra is given.
		currentPage = getIntent().getIntExtra("ID", 0);
		pager.setCurrentItem(currentPage);
		showTitle();
	}

	private void showTitle() {
		// currentPage is zero-based, so the first of four images reads "1/4".
		titleText.setText((currentPage + 1) + "/" + SelectedImages.images.size());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.gallery_del:
			// Guards against an index that is past the end of the list.
			if (currentPage < SelectedImages.images.size()) {
				SelectedImages.images.remove(currentPage);
				// Keeps the shared count no larger than the shortened list.
				SelectedImages.count = Math.min(SelectedImages.count, SelectedImages.images.size());
				sendBroadcast(new Intent(AlbumActivity.ACTION_CHANGED));
			}
			if (SelectedImages.images.isEmpty()) {
				finish();
				return;
			}
			adapter.notifyDataSetChanged();
			// Deleting the last of three pages (index 2) leaves two images, so the index drops to
			// 1 and the title reads "2/2".
			currentPage = Math.min(currentPage, SelectedImages.images.size() - 1);
			pager.setCurrentItem(currentPage);
			showTitle();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		ActivityStack.activities.remove(this);
		super.onDestroy();
	}

	private class GalleryAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return SelectedImages.images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so
			// the pages match the list as it is after a removal.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(GalleryActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ImageItem item = SelectedImages.images.get(position);
			// Paths starting with "http" are loaded through the image loader; anything else uses
			// the bitmap held in the item.
			if (item.getPath() != null && item.getPath().startsWith("http")) {
				ImageLoader.with(GalleryActivity.this).load(item.getPath()).into(imageView);
			} else {
				imageView.setImageBitmap(item.getBitmap());
			}
			container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
