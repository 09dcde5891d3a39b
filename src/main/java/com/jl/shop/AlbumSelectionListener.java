/*
 * Reacts to each image toggle in the album grid by adding the image to, or removing it from, the
 * shared SelectedImages.images list, capped at ActivityStack.maxCount, and keeps the finish
 * button's "(selected/max)" counter and the activity's selection view in step.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;

import adapter.PhotoSelectAdapter;
import com.jl.sh1.util.ActivityHelper;
import com.jl.sh1.util.ActivityStack;
import com.jl.sh1.util.ImageItem;
import com.jl.sh1.util.SelectedImages;

/** Handles toggling the selection of an image in the album. */
class AlbumSelectionListener implements PhotoSelectAdapter.ItemToggleListener {
    final AlbumActivity activity;

    AlbumSelectionListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ShowToast")
    @Override
    public void onItemToggle(ToggleButton toggleButton, int position,
                             boolean isChecked, Button chooseBtn) {
        // 判断选择数量
        if (SelectedImages.images.size() >= ActivityStack.maxCount) {

            // At or above the cap every toggle lands here, checked or not: the button is forced
            // back off and removeSelected is tried on the tapped item, the toast shows only when
            // that call returns false, and the early return skips refreshSelection.
            toggleButton.setChecked(false);
            chooseBtn.setVisibility(View.GONE);

            if (!activity.removeSelected(activity.dataList.get(position))) {
                Toast.makeText(activity,
                        ActivityHelper.getString("only_choose_num"),
                        200).show();
            }

            return;
        }

        if (isChecked) {
            chooseBtn.setVisibility(View.VISIBLE);
            ImageItem item = activity.dataList.get(position);
            SelectedImages.images.add(item);
            // The label is the finish text plus the count, so 3 selected with 9 allowed gives
            // "(3/9)"; the same label is rebuilt on deselect.
            activity.finishButton.setText(ActivityHelper
                    .getString("finish")
                    + "("
                    + SelectedImages.images.size()
                    + "/"
                    + ActivityStack.maxCount
                    + ")");

        } else {
            ImageItem item = activity.dataList.get(position);
            SelectedImages.images.remove(item);
            SelectedImages.count--;
            chooseBtn.setVisibility(View.GONE);
            activity.finishButton.setText(ActivityHelper
                    .getString("finish")
                    + "("
                    + SelectedImages.images.size()
                    + "/"
                    + ActivityStack.maxCount
                    + ")");
        }

        activity.refreshSelection();
    }
}
