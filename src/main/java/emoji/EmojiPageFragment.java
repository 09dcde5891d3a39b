/*
 * Shows one page of emojis as a grid and reports a tapped emoji to the hosting activity.
 * setEmojiList must be called before the view is created. It also registers the list with the
 * shared EmojiParser, so text tags can later be turned into images. An instance whose list was
 * never set shows a text message instead of the grid.
 */
package emoji;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.jl.shop.R;

/**
 * 表情分页
 */
public abstract class EmojiPageFragment extends Fragment{
	OnEmojiSelectedListener listener;
	protected EmojiList emojiList;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Only an activity that implements OnEmojiSelectedListener receives selections; otherwise
		// listener stays null and taps do nothing.
		if (activity instanceof OnEmojiSelectedListener) listener = (OnEmojiSelectedListener)activity;
	}

	public interface OnEmojiSelectedListener {
		void onEmojiSelected (Emoji emoji);
	}

	public void setEmojiList (EmojiList emojiList) {
		this.emojiList = emojiList;
		EmojiParser.getInstance().registerAll(emojiList);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup)inflater.inflate(R.layout.emoji_fragment_layout, null);
		GridView gridview = (GridView) root.findViewById(R.id.emoji_grid_view);
		
		if (emojiList == null) {
			// The grid is taken out and a plain message put in its place, so the page is not left
			// empty.
			root.removeView(gridview);
			TextView notFound = new TextView(getActivity());
			notFound.setText("没有表情");
			root.addView(notFound, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		} else {
			gridview.setAdapter(new EmojiGridAdapter(getActivity(), emojiList));
			gridview.setOnItemClickListener(new EmojiItemClickListener(this));
		}
		return root;
	}	
}
