/*
 * Handles taps in PublishActivity's image grid, where positions 0 to size-1 are selected images
 * and position size is the extra add cell. The add cell slides in the picker popup at the bottom
 * of rootView, dims the window and hides the soft keyboard. Any other cell opens GalleryActivity
 * with the tapped position.
 */
package com.app.circle;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import app.api.ToastUtil;
import com.jl.shop.GalleryActivity;
import com.jl.shop.R;
import com.jl.sh1.util.SelectedImages;

class PublishImageItemClickListener implements AdapterView.OnItemClickListener {

    final PublishActivity activity;

    PublishImageItemClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the cell after the last selected image opens the picker popup
        if (position == SelectedImages.images.size()) {

            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in);
            activity.popupLayout.startAnimation(animation);
            activity.popupWindow.showAtLocation(activity.rootView, Gravity.BOTTOM, 0, 0);
            ToastUtil.setBackgroundAlpha(activity, 0.5f);
            // Any exception from the input method service is printed and ignored, so the popup
            // stays shown.
            try {
                if (((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()) {
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.contentEdit.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The tapped index goes along as an int extra, so the gallery can start at that image.
            Intent intent = new Intent(activity, GalleryActivity.class);
            intent.putExtra("position", "1");
            intent.putExtra("", position);
            activity.startActivity(intent);
        }
    }
}
