/*
 * Supplies a ViewPager with a fixed list of emoji pages built once in the constructor; initPages
 * adds a single page backed by DefaultEmojiList.
 */
package emoji;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情分页
 */
public class EmojiPagerAdapter extends FragmentPagerAdapter {

	private List<EmojiPageFragment> pages;

	public EmojiPagerAdapter(FragmentManager fm) {
		super(fm);
		initPages();
	}

	private void initPages() {
		pages = new ArrayList<EmojiPageFragment>();
		EmojiPageFragment defaultEmojiPage = new DefaultEmojiPage();
		defaultEmojiPage.setEmojiList(new DefaultEmojiList());
		pages.add(defaultEmojiPage);		
	}

	@Override
	public Fragment getItem(int position) {
		// A position outside the list throws IndexOutOfBoundsException; getCount keeps the pager
		// within range.
		return pages.get(position);
	}

	@Override
	public int getCount() {
		return pages.size();
	}

}
