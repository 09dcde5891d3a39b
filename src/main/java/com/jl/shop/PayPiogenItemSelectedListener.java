/*
 * Spinner selection listener bound to one slot index. It restyles the selected view with a
 * drop-down arrow and records the chosen colour name in activity.colors at its own slot.
 */
package com.jl.shop;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.CheckedTextView;

class PayPiogenItemSelectedListener implements OnItemSelectedListener {
	final PayThePiogenActivity activity;
	/**
	 * Slot in activity.colors. This is separate from the selected position passed to
	 * onItemSelected.
	 */
	private final int position;

	PayPiogenItemSelectedListener(PayThePiogenActivity ac, int p) {
		super();
		activity = ac;
		position = p;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Child 0 is the view showing the current selection. The check mark is replaced, and the
		// arrow drawable gets explicit bounds, which setCompoundDrawables needs in order to draw
		// it.
		CheckedTextView ctv = (CheckedTextView) parent.getChildAt(0);
		if (ctv != null) {
			ctv.setCheckMarkDrawable(R.color.white);
			Drawable drawable = activity.getResources().getDrawable(
					R.drawable.spinner22);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			ctv.setCompoundDrawables(null, null, drawable, null);
		}
		if (activity.colorList.size() > 0) {
			// this.position picks the slot and the parameter position picks the colour. For
			// example, slot 2 with selection 1 stores colorList.get(1) in colors[2].
			activity.colors[this.position] = activity.colorList
					.get(position);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
