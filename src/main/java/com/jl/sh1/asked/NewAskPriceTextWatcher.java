package com.jl.sh1.asked;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the price input within limits. The cap is 3000 when askType is 2 and 100 otherwise, and a
 * lone "0" is cleared.
 */
class NewAskPriceTextWatcher
        implements TextWatcher
{
    final NewAskActivity activity;

    NewAskPriceTextWatcher(NewAskActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        String price = s.toString();
        // A leading zero alone is not allowed
        if ((s.toString().length() == 1) && (price.equals("0"))) {
            s.clear();
        }
        // price was read before the clear, so a cleared "0" still parses as 0, which is under either
        // cap.
        if (!price.trim().equals(""))
        {
            int amount = Integer.parseInt(price);
            // For example, "3500" becomes "3000" when askType is 2, and "150" becomes "100"
            // otherwise. setText runs this watcher again with the capped value, which passes.
            if (this.activity.askType == 2)
            {
                if (amount > 3000) {
                    this.activity.valueEdit.setText("3000");
                }
            }
            else if (amount > 100) {
                this.activity.valueEdit.setText("100");
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
