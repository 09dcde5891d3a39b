/*
 * Lists the five bottom tabs of the home screen. Each pairs a position index, a title string, an
 * icon drawable and the fragment class shown for it; LOCAL and RECHARGE both show
 * ShopListFragment.
 */
package com.jl.sh1.ui;

import com.jl.shop.R;
import com.jl.sh1.fragment.GeyeHomeFragment;
import com.jl.sh1.fragment.OrderFragment;
import com.jl.sh1.fragment.ShopCartFragment;

import app.home.ShopListFragment;

/**
 * 首页底部菜单枚举
 * 
 */
public enum MainTab {
	HOME(0, R.string.main_tab_name_home, R.drawable.tab_icon_home,
			GeyeHomeFragment.class),

	ORDER(1, R.string.main_tab_name_order, R.drawable.tab_icon_order,
			OrderFragment.class),

	LOCAL(2, R.string.main_tab_name_local, R.drawable.tab_icon_location,
			ShopListFragment.class), 
			
	SHOPCAR(3, R.string.main_tab_name_shopcar, R.drawable.tab_icon_shopcar,
			ShopCartFragment.class), 
	
	RECHARGE(4, R.string.main_tab_name_recharge, R.drawable.tab_icon_recharge,
			ShopListFragment.class);

	/**
	 * idx equals the declaration order, 0 to 4. The setters change the shared enum constant, so a
	 * change is seen everywhere that constant is used for the rest of the process.
	 */
	private int idx;
	private int resName;
	private int resIcon;
	private Class<?> clz;

	private MainTab(int idx, int resName, int resIcon, Class<?> clz) {
		this.idx = idx;
		this.resName = resName;
		this.resIcon = resIcon;
		this.clz = clz;
	}

	public int getIdx() {
		return idx;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}

	public int getResName() {
		return resName;
	}

	public void setResName(int resName) {
		this.resName = resName;
	}

	public int getResIcon() {
		return resIcon;
	}

	public void setResIcon(int resIcon) {
		this.resIcon = resIcon;
	}

	public Class<?> getClz() {
		return clz;
	}

	public void setClz(Class<?> clz) {
		this.clz = clz;
	}
}
