/*
 * Lists four bottom tabs, each pairing a position index, a title string, an icon drawable and a
 * fragment class. RECHARGE uses the ztmain_tab_name_zt title and shows ShopListFragment.
 */
package com.jl.sh1.ui;

import com.jl.shop.R;

import app.home.CartFragment;
import app.home.OrderFragment;
import app.home.ShopListFragment;
import app.home.ZtHomeFragment;

/**
 * 底部菜单枚举
 * 
 */
public enum ZtMainTab {
	HOME(0, R.string.ztmain_tab_name_home, R.drawable.tab_icon_home,
			ZtHomeFragment.class),

	ORDER(1, R.string.ztmain_tab_name_order, R.drawable.tab_icon_order,
			OrderFragment.class),

	SHOPCAR(2, R.string.ztmain_tab_name_shopcar, R.drawable.tab_icon_shopcar,
			CartFragment.class), 
			
	RECHARGE(3, R.string.ztmain_tab_name_zt, R.drawable.tab_icon_zhanting,
			ShopListFragment.class);

	/**
	 * idx runs from 0 to 3 in declaration order. Setters mutate the shared constant, so a change
	 * is visible everywhere for the rest of the process.
	 */
	private int idx;
	private int resName;
	private int resIcon;
	private Class<?> clz;

	private ZtMainTab(int idx, int resName, int resIcon, Class<?> clz) {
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
