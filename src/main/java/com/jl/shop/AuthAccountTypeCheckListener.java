/*
 * Turns the radio group's checked button into activity.authType. It sets "1" when the button's
 * label equals the compared text and "0" for any other label.
 */
package com.jl.shop;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class AuthAccountTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final AuthActivityOne activity;
    
    AuthAccountTypeCheckListener(AuthActivityOne activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int id = group.getCheckedRadioButtonId();
        // The button is looked up through the activity by the group's current checked id, not by
        // the checkedId argument.
        RadioButton button = (RadioButton) activity.findViewById(id);
        if (button.getText().equals("")) {
            activity.authType = "1";
        } else {
            activity.authType = "0";
        }
    }
}
