/*
 * Feeds a GridView with one cell per emoji from an EmojiList. Each cell shows the emoji as a
 * bracketed tag in an EmojiTextView1, with every "cem" removed from the tag. getItem returns the
 * Emoji itself, which the click listener casts back.
 */
package emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jl.shop.R;
import com.zxw.zxw_xinge.view.EmojiTextView1;

public class AltEmojiGridAdapter extends BaseAdapter {
	private EmojiList emojiList;
	private EmojiParser parser = EmojiParser.getInstance();
	private Context context;

	public AltEmojiGridAdapter(Context context, EmojiList emojiList) {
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
		// A recycled cell is reused when one is passed in; the text is set on every call, so a
		// reused cell never keeps the previous emoji.
		if (convertView == null ) {  // if it's not recycled, initialize some attributes
			convertView = LayoutInflater.from(context).inflate(R.layout.emoji_item1, null);
		}
		EmojiTextView1 emojiTextView = (EmojiTextView1) convertView.findViewById(R.id.emoji_text_view);
		Emoji emoji = emojiList.getEmoji(position);
		// For example, an emoji named cem05 becomes the tag [cem05] and then [05].
		emojiTextView.setEmojiText(parser.toTag(emoji).replace("cem", ""));
		return convertView;
	}
}
