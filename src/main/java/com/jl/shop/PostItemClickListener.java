/*
 * Handles taps in the post's image grid. The cell just past the last selected image opens the
 * add-image popup, and any other cell opens GalleryActivity on that image.
 */
package com.jl.shop;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import app.api.ToastUtil;
import com.jl.sh1.util.SelectedImages;

class PostItemClickListener implements AdapterView.OnItemClickListener {
	final NewPostActivity activity;

	PostItemClickListener(NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With 3 images, positions 0 to 2 are photos and position 3 is the add cell.
		if (position == SelectedImages.images.size()) {
			// 添加图片
			activity.popupLayout.startAnimation(AnimationUtils.loadAnimation(
					activity, R.anim.activity_translate_in));
			activity.imagePopup.showAtLocation(activity.rootView,
					Gravity.BOTTOM, 0, 0);
			// The window dims to half opacity behind the popup, and the soft keyboard is hidden,
			// if active, using titleEdit's window token.
			ToastUtil.setBackgroundAlpha(activity, 0.5f);
			try {
				if (((InputMethodManager) activity
						.getSystemService("input_method")).isActive()) {
					((InputMethodManager) activity
							.getSystemService("input_method"))
							.hideSoftInputFromWindow(
									activity.titleEdit
											.getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// The extras pass a fixed position flag "1" and the tapped index as ID, and the draft
			// is saved after the gallery starts.
			Intent intent = new Intent(activity, GalleryActivity.class);
			intent.putExtra("position", "1");
			intent.putExtra("ID", position);
			activity.startActivity(intent);
			activity.saveDraft();
		}
	}
}
