/*
 * A single callback, onAction, that takes no arguments and returns nothing.
 */
package app.ui.callback;

public interface ActionListener {
	
	void onAction();
}
