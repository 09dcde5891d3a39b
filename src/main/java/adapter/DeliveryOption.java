package adapter;

import android.view.View;
import android.widget.EditText;

/** The count dialog's plus: one more, up to the stock (the watcher holds the limit). */
class DeliveryOption implements View.OnClickListener {
	final CartAdapter adapter;
	private final EditText input;

	DeliveryOption(CartAdapter adapter, EditText input) {
		this.adapter = adapter;
		this.input = input;
	}

	@Override
	public void onClick(View v) {
		input.setText((adapter.num + 1) + "");
		input.setSelection(input.getText().length());
	}
}
