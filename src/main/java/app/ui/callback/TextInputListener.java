package app.ui.callback;

import android.text.Editable;

/**
 * listener text input action
 */
public interface TextInputListener {
	
	/**
	 * onTextChanged gets the live Editable, and onTextCleared carries no text.
	 */
	void onTextChanged(Editable editText);
	
	void onTextCleared();
}
