package com.jl.sh1.mine;

import android.view.View;
import android.widget.AdapterView;

/**
 * 长按一份草稿：记下它，在该行弹出修改、删除菜单
 */
class DraftLongClickListener implements AdapterView.OnItemLongClickListener {

	final DraftActivity activity;

	DraftLongClickListener(DraftActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedPosition = activity.draftList.indexOf(parent.getItemAtPosition(position));
		activity.popupMenu.show(view);
		return true;
	}
}
