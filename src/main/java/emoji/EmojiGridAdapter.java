/*
 * Feeds a GridView with one cell per emoji from an EmojiList, each showing the emoji's full
 * bracketed tag, e.g. [em01], in an EmojiTextView. getItem returns the Emoji, so the click
 * listener can cast it back.
 */
package emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jl.shop.R;
import com.zxw.zxw_xinge.view.EmojiTextView;

public class EmojiGridAdapter extends BaseAdapter {
	private EmojiList emojiList;
	private EmojiParser parser = EmojiParser.getInstance();
	private Context context;

	public EmojiGridAdapter(Context context, EmojiList emojiList) {
		this.emojiList = emojiList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return emojiList.getSize();
	}

	@Override
	public Object getItem(int position) {
		return emojiList.getEmoji(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused when given; the text is set on every call, so a reused cell
		// shows the emoji for the new position.
		if (convertView == null ) {  // if it's not recycled, initialize some attributes
			convertView = LayoutInflater.from(context).inflate(R.layout.emoji_item, null);
		}
		EmojiTextView emojiTextView = (EmojiTextView) convertView.findViewById(R.id.emoji_text_view);
		Emoji emoji = emojiList.getEmoji(position);
		emojiTextView.setEmojiText(parser.toTag(emoji));
		return convertView;
	}
}
