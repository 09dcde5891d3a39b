/*
 * Two no-argument void callbacks for implementers to supply; the interface holds no state.
 */
package app.ui.callback;

public interface ListUpdateListener {
	void onClear();
	
	void initListeners();
}
