/*
 * Keeps CartAdapter.num in step with the quantity editor from showNumDialog. onTextChanged parses
 * the text into num, and afterTextChanged clamps num and sets the plus and minus buttons. Because
 * afterTextChanged rewrites the text when it clamps, the watcher runs again on its own output.
 */
package adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.api.ToastUtil;

import com.jl.shop.R;

class GoodsNumWatcher implements TextWatcher{
	private final EditText input;
	private final TextView minusView;
	private final TextView plusView;
	final CartAdapter owner;

	GoodsNumWatcher(CartAdapter owner,EditText input, TextView plusView,
			TextView minusView) {
		this.owner=owner;
		this.input = input;
		this.plusView = plusView;
		this.minusView = minusView;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Blank text leaves num unchanged. parseInt throws NumberFormatException for text that is
		// not an int.
		if (!s.toString().trim().equals("")) {
			owner.num = Integer.parseInt(s.toString());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Example: maxNum 5 and typed 8 sets num to 5, rewrites the text as "5", places the cursor
		// at its end and shows a toast. That setText call re-enters the watcher, whose last branch
		// enables both buttons; the plus-disabling lines run after it returns, so plus ends up
		// greyed.
		if (owner.num > owner.maxNum) {
			owner.num = owner.maxNum;
			input.setText(owner.num + "");
			input.setSelection((owner.num + "").length());
			ToastUtil.showToast(owner.activity, "库存紧张，最多只能买" + owner.maxNum + "件哦！");
			plusView.setClickable(false);
			plusView.setFocusable(false);
			plusView.requestFocus();
			plusView.setTextColor(owner.activity.getResources().getColor(R.color.grey));
		} else if (owner.num == 0) {
			owner.num = 1;
			input.setText(owner.num + "");
			input.setSelection((owner.num + "").length());
		} else if (owner.num <= 1) {
			minusView.setClickable(false);
			minusView.setFocusable(false);
			minusView.requestFocus();
			minusView.setTextColor(owner.activity.getResources().getColor(R.color.grey));
		} else {
			minusView.setClickable(true);
			minusView.setFocusable(true);
			minusView.requestFocus();
			minusView.setTextColor(owner.activity.getResources().getColor(R.color.black));
			plusView.setClickable(true);
			plusView.setFocusable(true);
			plusView.requestFocus();
			plusView.setTextColor(owner.activity.getResources().getColor(R.color.black));
		}
	}
}
