/*
 * Forwards a tap on a grid cell to the fragment's selection listener, passing the Emoji the
 * adapter holds at that position.
 */
package emoji;

import android.view.View;
import android.widget.AdapterView;

class AltEmojiItemClickListener implements AdapterView.OnItemClickListener {
	final AltEmojiPageFragment fragment;
	AltEmojiItemClickListener (AltEmojiPageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Emoji emoji = (Emoji)parent.getItemAtPosition(position);
		// The listener is read at tap time; with none attached the tap is ignored.
		if (fragment.listener != null) fragment.listener.onEmojiSelected(emoji);
	}
}
