// Stand-in for EaseUI's contact list screen: the contacts map shown as a list, sorted by user name;
// subclasses hook in through initView, setUpView and refresh.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseContactList;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class EaseContactListFragment extends Fragment {
	protected FrameLayout contentContainer;
	public EaseContactList contactListLayout;
	public ListView listView;
	public List<EaseUser> contactList = new ArrayList<EaseUser>();
	protected EaseUser toBeProcessUser;
	protected String toBeProcessUsername;
	private Map<String, EaseUser> contactsMap;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentContainer = new FrameLayout(inflater.getContext());
		return contentContainer;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		setUpView();
	}

	protected void initView() {
		contactListLayout = new EaseContactList(getActivity());
		contentContainer.addView(contactListLayout);
		listView = contactListLayout.getListView();
	}

	protected void setUpView() {
		fillContactList();
		contactListLayout.init(contactList);
	}

	public void setContactsMap(Map<String, EaseUser> contactsMap) {
		this.contactsMap = contactsMap;
	}

	public void refresh() {
		fillContactList();
		contactListLayout.refresh();
	}

	private void fillContactList() {
		contactList.clear();
		if (contactsMap != null) {
			contactList.addAll(contactsMap.values());
		}
		// This stub sorts by user name alone, while EaseUI groups and sorts by the initial letter
		// of the nickname, so the order can differ.
		Collections.sort(contactList, new Comparator<EaseUser>() {
			@Override
			public int compare(EaseUser a, EaseUser b) {
				return a.getUsername().compareTo(b.getUsername());
			}
		});
	}

	protected void moveToBlacklist(String username) {
		try {
			EMClient.getInstance().contactManager().addUserToBlackList(username, false);
			refresh();
		} catch (HyphenateException e) {
			e.printStackTrace();
		}
	}
}
