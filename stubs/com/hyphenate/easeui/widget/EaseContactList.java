// Stand-in for EaseUI's contact list view: a list of users by nickname.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

public class EaseContactList extends FrameLayout {
	private final ListView listView;
	private ArrayAdapter<EaseUser> adapter;

	public EaseContactList(Context context) {
		super(context);
		listView = new ListView(context);
		addView(listView);
	}

	public void init(List<EaseUser> contactList) {
		// Each row shows only the user's nickname as text, without EaseUI's avatars or letter side
		// bar.
		adapter = new ArrayAdapter<EaseUser>(getContext(), android.R.layout.simple_list_item_1, contactList);
		listView.setAdapter(adapter);
	}

	public void refresh() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public ListView getListView() {
		return listView;
	}
}
