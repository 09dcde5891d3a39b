/*
 * Handles taps on the photo grid of FabiaoActivity, where each selected image has a cell and one
 * extra cell follows them.
 */
package com.jl.shop;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.jl.sh1.util.SelectedImages;

/** 点最后一格(添加图片)弹出拍照/相册菜单, 点已选图片则打开大图. */
class GridItemClickListener implements AdapterView.OnItemClickListener {
	final FabiaoActivity activity;

	GridItemClickListener(FabiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With 3 images, positions 0 to 2 are photos and position 3 is the add cell.
		if (position == SelectedImages.images.size()) {
			activity.popupLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in));
			activity.popupWindow.showAtLocation(activity.rootView, Gravity.BOTTOM, 0, 0);
			// Dims the screen behind the popup.
			AppUtils.setBackgroundAlpha(activity, 0.5f);
			activity.hideKeyboard();
		} else {
			Intent intent = new Intent(activity, GalleryActivity.class);
			// Sends a "position" extra of "1" along with the tapped index in "ID", which the
			// viewer uses as its starting page.
			intent.putExtra("position", "1");
			intent.putExtra("ID", position);
			activity.startActivity(intent);
			activity.saveDraft();
		}
	}
}
