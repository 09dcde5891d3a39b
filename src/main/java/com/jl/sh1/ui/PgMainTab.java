/*
 * Lists the five bottom tabs of the auction home screen, each pairing a position index, a title
 * string, an icon drawable and a fragment class. The getters are named getTitleRes, getIconRes and
 * getFragmentClass, while the setters keep the resName, resIcon and clz names.
 */
package com.jl.sh1.ui;

import com.jl.shop.R;

import app.order.AuctionFragment;
import app.order.OrderFragment;
import app.order.PaigeHomeFragment;
import app.order.ParticipateFragment;
import app.order.TabbedPagerFragment;

/**
 * 首页底部菜单枚举
 * 
 */
public enum PgMainTab {
	HOME(0, R.string.pgmain_tab_name_home, R.drawable.pgtab_icon_home,
			PaigeHomeFragment.class),

	MONEY(1, R.string.pgmain_tab_name_money, R.drawable.pgtab_icon_money,
			AuctionFragment.class),

	FOUCES(2, R.string.pgmain_tab_name_fouces, R.drawable.pgtab_icon_fouces,
			TabbedPagerFragment.class),
			
	AUCTION(3, R.string.pgmain_tab_name_auction, R.drawable.pgtab_icon_auction,
			ParticipateFragment.class), 
			
	ORDER(4, R.string.pgmain_tab_name_order, R.drawable.pgtab_icon_order,
			OrderFragment.class);

	/**
	 * idx follows declaration order from 0 to 4. Each setter mutates the single shared constant,
	 * so the change lasts for the whole process.
	 */
	private int idx;
	private int resName;
	private int resIcon;
	private Class<?> clz;

	private PgMainTab(int idx, int resName, int resIcon, Class<?> clz) {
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

	public int getTitleRes() {
		return resName;
	}

	public void setResName(int resName) {
		this.resName = resName;
	}

	public int getIconRes() {
		return resIcon;
	}

	public void setResIcon(int resIcon) {
		this.resIcon = resIcon;
	}

	public Class<?> getFragmentClass() {
		return clz;
	}

	public void setClz(Class<?> clz) {
		this.clz = clz;
	}
}
