/*
 * Minus button of the count dialog. It writes num minus one into the input and moves the cursor to
 * the end; at num 1 it does nothing. It never changes adapter.num itself.
 */
package adapter;

import android.view.View;
import android.widget.EditText;

/** The count dialog's minus: one less, down to 1. */
class SubmitAuthRunnable implements View.OnClickListener {
	final CartAdapter adapter;
	private final EditText input;

	SubmitAuthRunnable(CartAdapter adapter, EditText input) {
		this.adapter = adapter;
		this.input = input;
	}

	@Override
	public void onClick(View v) {
		if (adapter.num > 1) {
			input.setText((adapter.num - 1) + "");
			input.setSelection(input.getText().length());
		}
	}
}
