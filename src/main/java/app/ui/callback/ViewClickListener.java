package app.ui.callback;

import android.view.View;

/**
 * listener view click action
 */
public interface ViewClickListener {
	
	/**
	 * onDismiss carries no view, and onViewClick passes the clicked view.
	 */
	void onDismiss();
	
	void onViewClick(View view);
}
