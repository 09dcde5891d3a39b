package app.ui.callback;

import android.view.View;

import emoji.ChatItem;

/**
 * listener click item selected action
 */
public interface ItemSelectListener {
	
	/**
	 * A selected ChatItem and a selected view are reported separately.
	 */
	void onItemSelected(ChatItem item);
	
	void onViewSelected(View view);
}
