/*
 * Reacts to the margin amount spinner by restyling the shown selection and recording the chosen
 * amount in the activity. For a nonzero choice it writes a hint with the resulting margin total
 * and whether the available balance covers the amount.
 */
package com.jl.sh1.paige;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.jl.shop.R;

import java.math.BigDecimal;

class MarginAmountSelectListener implements AdapterView.OnItemSelectedListener {
	final MarginAccountActivity activity;

	MarginAmountSelectListener(MarginAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Child 0 is the view showing the current selection, and it is restyled with a right-hand
		// arrow on each selection.
		CheckedTextView v = (CheckedTextView) parent.getChildAt(0);
		if (v != null) {
			v.setCheckMarkDrawable(R.color.white);
			Drawable right = activity.getResources().getDrawable(
					R.drawable.spinner22);
			// setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
			// minimum first.
			right.setBounds(0, 0, right.getMinimumWidth(),
					right.getMinimumHeight());
			v.setCompoundDrawables(null, null, right, null);
		}
		if (position == 0) {// 默认为0
			activity.selectedMoney = new BigDecimal(0);
			activity.introText.setVisibility(View.GONE);
		} else {
			String amount_string = parent.getItemAtPosition(position)
					.toString();
			// The item text must be a plain number, or the BigDecimal constructor throws
			// NumberFormatException.
			activity.selectedMoney = new BigDecimal(amount_string);
			activity.introText.setVisibility(View.VISIBLE);
			// With safeMoney 200 and the item "100", the text reads 您的保证金将增加到300元.
			String text = "您的保证金将增加到"
					+ activity.safeMoney.add(activity.selectedMoney) + "元，";
			// An amount equal to the balance counts as enough: 100 against an available 100 gives
			// the confirm text.
			if (activity.selectedMoney.compareTo(activity.availableMoney) <= 0) {
				text += "请确认后转入！";
			} else {
				text += "账户余额不足，请充值后转入！";
			}
			activity.introText.setText(text);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
