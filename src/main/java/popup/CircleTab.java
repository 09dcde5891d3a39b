/*
 * Defines the bottom tabs of the circle section. Each constant pairs a title string resource, an
 * icon resource and the fragment class shown for that tab. Declaration order is the ordinal order,
 * so reordering constants moves tabs.
 */
package popup;

import com.jl.shop.R;

import app.circle.ChatListFragment;
import app.circle.CircleExploreFragment;
import app.circle.CircleHomeFragment;
import app.circle.CircleMineFragment;
import app.circle.ViewPagerFragment;

/**
 * 圈子底部菜单: 首页、消息、(发布键下的空位)、发现、我的
 */
public enum CircleTab {
	HOME(R.string.circle_tab_home, R.drawable.circle_tab_home, CircleHomeFragment.class),
	MESSAGE(R.string.circle_tab_message, R.drawable.circle_tab_message, ChatListFragment.class),
	/**
	 * Reuses the home icon and opens ViewPagerFragment.
	 */
	QUICK(R.string.circle_tab_quick, R.drawable.circle_tab_home, ViewPagerFragment.class),
	EXPLORE(R.string.circle_tab_explore, R.drawable.circle_tab_explore, CircleExploreFragment.class),
	MINE(R.string.circle_tab_mine, R.drawable.circle_tab_mine, CircleMineFragment.class);

	private final int resName;
	private final int resIcon;
	private final Class<?> clz;

	CircleTab(int resName, int resIcon, Class<?> clz) {
		this.resName = resName;
		this.resIcon = resIcon;
		this.clz = clz;
	}

	public int getTitleRes() {
		return resName;
	}

	public int getIconRes() {
		return resIcon;
	}

	/**
	 * Returns the class, not an instance; the caller creates the fragment.
	 */
	public Class<?> getFragmentClass() {
		return clz;
	}
}
