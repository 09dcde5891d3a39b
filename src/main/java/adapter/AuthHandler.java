/*
 * Confirm button of the count dialog. It reads the typed text, uses adapter.num when the field is
 * blank, closes the dialog, and then sends the new count through MinusClickListener's change-count
 * request. The row shows the count only after the server accepts it.
 */
package adapter;

import android.content.DialogInterface;
import android.widget.EditText;

/** The count dialog's confirm: the entered count goes to the cart. */
class AuthHandler implements DialogInterface.OnClickListener {
	final CartAdapter adapter;
	private final EditText input;
	private final int position;
	private final String specId;
	private final String userId;
	private final String goodsId;

	AuthHandler(CartAdapter adapter, EditText input, int position, String specId, String userId, String goodsId) {
		this.adapter = adapter;
		this.input = input;
		this.position = position;
		this.specId = specId;
		this.userId = userId;
		this.goodsId = goodsId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String text = input.getText().toString().trim();
		// Example: a cleared field with num 3 sends 3. Text that is not blank goes to
		// Integer.parseInt as typed.
		int count = text.equals("") ? adapter.num : Integer.parseInt(text);
		dialog.dismiss();
		// The dialog closes before the request starts, so a failure is reported only by the toast
		// in changeCount.
		MinusClickListener.changeCount(adapter, position,
				MinusClickListener.changeNumUrl(goodsId, count, specId, userId), count);
	}
}
