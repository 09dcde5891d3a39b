package com.zxw.zxw_xinge.view;

/**
 * 操作菜单的回调
 */
public interface ActionMenu {

	/** 点击菜单项, 实现其中一个方法 */
	interface MenuItemListener {
		default void onMenuItemClick(ActionMenuItem item, int position) {
			onItemClick(item, position);
		}

		default void onItemClick(ActionMenuItem item, int position) {
			onOptionSelected(item, position);
		}

		default void onOptionSelected(ActionMenuItem item, int position) {
		}
	}

	/** 选中菜单项 */
	interface OnItemSelectedListener {
		void onItemSelected(Object item);
	}
}
