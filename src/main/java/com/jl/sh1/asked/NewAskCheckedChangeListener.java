/*
 * Switches the category level between 0 and 1 from the two radio buttons and reloads categories
 * for the new level. Checking the level that is already active returns early, so it causes no
 * reload.
 */
package com.jl.sh1.asked;

import android.widget.RadioGroup;

import com.jl.shop.R;

class NewAskCheckedChangeListener
        implements RadioGroup.OnCheckedChangeListener
{
    final NewAskActivity activity;

    NewAskCheckedChangeListener(NewAskActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        switch (checkedId)
        {
            // Any other checked id leaves the level as it is but still falls through to a reload.
            default:
                break;
            case R.id.newask_rb1:
                if (this.activity.categoryLevel != 0) {
                    this.activity.categoryLevel = 0;
                } else {
                    return;
                }
                break;
            case R.id.newask_rb2:
                if (this.activity.categoryLevel != 1) {
                    this.activity.categoryLevel = 1;
                } else {
                    return;
                }
                break;
        }
        // Runs loadCategories with the level that was just set.
        this.activity.loadCategories(this.activity.categoryLevel);
    }
}
