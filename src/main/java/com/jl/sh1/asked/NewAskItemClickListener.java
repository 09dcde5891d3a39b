/*
 * Handles taps on NewAskActivity's image grid. The cell just after the selected images opens the
 * photo popup: it slides in, the window is dimmed and the keyboard is hidden. Any other cell opens
 * GalleryActivity on the tapped image. For example, with two selected images, positions 0 and 1
 * open the gallery and position 2 opens the picker.
 */
package com.jl.sh1.asked;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.jl.shop.GalleryActivity;
import com.jl.shop.R;
import com.jl.sh1.util.SelectedImages;

import app.api.ToastUtil;

class NewAskItemClickListener
        implements AdapterView.OnItemClickListener
{
    final NewAskActivity activity;

    NewAskItemClickListener(NewAskActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The last cell (after all selected images) opens the photo picker
        if (position == SelectedImages.paths.size())
        {
            // The slide animation starts before showAtLocation, so the popup's content animates in
            // as the popup appears.
            this.activity.popupLayout.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.activity_translate_in));
            this.activity.photoPopup.showAtLocation(this.activity.rootView, Gravity.BOTTOM, 0, 0);
            // Setting the window alpha to 0.5 dims the screen behind the popup.
            ToastUtil.setBackgroundAlpha(this.activity, 0.5F);
            try
            {
                // The keyboard is hidden only when the input method is active, and it uses the
                // content field's window token. Any exception is printed and the popup stays open.
                if (((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()) {
                    ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.findViewById(R.id.newask_content).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            Intent intent = new Intent(this.activity, GalleryActivity.class);
            // "position" is passed as the string "1", and "ID" is the index of the tapped image in
            // SelectedImages.paths.
            intent.putExtra("position", "1");
            intent.putExtra("ID", position);
            this.activity.startActivity(intent);
        }
    }
}
