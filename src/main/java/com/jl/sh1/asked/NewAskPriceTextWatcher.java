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

    NewAskPriceTextWatcher(NewAskActivity paramNewAskActivity)
    {
        this.activity = paramNewAskActivity;
    }

    @Override
    public void afterTextChanged(Editable paramEditable)
    {
        String str = paramEditable.toString();
        // A leading zero alone is not allowed
        if ((paramEditable.toString().length() == 1) && (str.equals("0"))) {
            paramEditable.clear();
        }
        // str was read before the clear, so a cleared "0" still parses as 0, which is under either
        // cap.
        if (!str.trim().equals(""))
        {
            int i = Integer.parseInt(str);
            // For example, "3500" becomes "3000" when askType is 2, and "150" becomes "100"
            // otherwise. setText runs this watcher again with the capped value, which passes.
            if (this.activity.askType == 2)
            {
                if (i > 3000) {
                    this.activity.valueEdit.setText("3000");
                }
            }
            else if (i > 100) {
                this.activity.valueEdit.setText("100");
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}

    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
