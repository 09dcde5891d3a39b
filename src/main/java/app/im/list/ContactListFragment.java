/*
 * Shows the instant-messaging contact list on top of EaseContactListFragment and keeps it in step
 * with ImManager. setUpView loads a snapshot of ImManager's contacts, wires row taps to chat, and
 * registers three sync listeners. Their callbacks post runnables to the UI thread that refresh the
 * list or hide the loading view, and onDestroy unregisters them. A long press records the chosen
 * user. The context menu then either blacklists that user or runs DeleteContactTask on a new
 * thread behind a progress dialog.
 */
package app.im.list;

import android.app.ProgressDialog;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseContactListFragment;
import com.hyphenate.util.EMLog;
import com.jl.shop.R;
import com.jl.sh1.im.ImManager;
import com.jl.sh1.im.bean.ConversationDao;

import java.util.Hashtable;
import java.util.Map;

public class ContactListFragment extends EaseContactListFragment {
	private static final String TAG = ContactListFragment.class.getSimpleName();
	private ContactListSyncListener contactListListener;
	private ContactChangeListener contactChangeListener;
	private ContactInfoSyncListener contactInfoListener;
	private ConversationDao messageStore;
	View loadingView;
	
	@Override
	protected void initView() {
		super.initView();
		// Inflated without a parent and then added to contentContainer; setUpView and
		// ContactInfoSyncDoneRunnable switch its visibility.
		loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.em_layout_loading_data, null);
		contentContainer.addView(loadingView);
		// Lets a long press on a row build the menu in onCreateContextMenu, where the list view
		// supplies an AdapterContextMenuInfo.
		registerForContextMenu(listView);
	}
	
	@Override
	public void refresh() {
		Map<String, EaseUser> m = ImManager.getInstance().getContacts();
		// A Hashtable is cloned as a shallow copy, so the list works on a snapshot while
		// ImManager's map can still change, for example through DeleteContactTask. Any other Map
		// type is passed on as is.
		if (m instanceof Hashtable<?, ?>) {
			m = (Map<String, EaseUser>) ((Hashtable<String, EaseUser>) m).clone();
		}
		setContactsMap(m);
		super.refresh();

		if (messageStore == null) {
			messageStore = new ConversationDao(getActivity());
		}
	}
	
	@Override
	protected void setUpView() {
		// Same snapshot step as in refresh, set before super.setUpView runs.
		Map<String, EaseUser> m = ImManager.getInstance().getContacts();
		if (m instanceof Hashtable<?, ?>) {
			m = (Map<String, EaseUser>) ((Hashtable<String, EaseUser>) m).clone();
		}
		setContactsMap(m);
		super.setUpView();

		listView.setOnItemClickListener(new ContactItemClickListener(this));
		
		// Each listener is kept in a field so that onDestroy can unregister the same instance.
		contactListListener = new ContactListSyncListener();
		ImManager.getInstance().addContactListener(contactListListener);
		
		contactChangeListener = new ContactChangeListener();
		ImManager.getInstance().addContactChangeListener(contactChangeListener);

		contactInfoListener = new ContactInfoSyncListener();
		ImManager.getInstance().getContactInfoSync().addContactInfoListener(contactInfoListener);
		
		// Synced hides the loading view and syncing shows it; in the third case its visibility is
		// left as it was.
		if(ImManager.getInstance().isContactsSynced()){
			loadingView.setVisibility(View.GONE);
		}else{
			if (ImManager.getInstance().isSyncing()) {
				loadingView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering stops sync callbacks, which call getActivity().runOnUiThread, from
		// reaching this fragment after it is destroyed.
		if(contactListListener != null){
			ImManager.getInstance().removeContactListener(contactListListener);
            contactListListener = null;
		}
		if(contactChangeListener != null){
			ImManager.getInstance().removeContactChangeListener(contactChangeListener);
		}
		if(contactInfoListener != null){
			ImManager.getInstance().getContactInfoSync().removeContactInfoListener(contactInfoListener);
		}

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);

		AdapterView.AdapterContextMenuInfo adapter = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// Captured here because onContextItemSelected only receives the MenuItem; both fields hold
		// the most recently long-pressed row.
		toBeProcessUser = (EaseUser) listView.getItemAtPosition(adapter.position);
		toBeProcessUsername = toBeProcessUser.getUsername();
		getActivity().getMenuInflater().inflate(R.menu.em_context_contact_list, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.delete_contact) {
				// deleteContact returns at once while its thread runs. The local conversation is
				// deleted by that thread once the server has deleted the contact, and exceptions are
				// only printed.
				try {
					// delete contact
					deleteContact(toBeProcessUser);
				} catch (Exception e) {
					e.printStackTrace();
				}
			return true;
		}else if(item.getItemId() == R.id.add_to_blacklist){
			moveToBlacklist(toBeProcessUsername);
			return true;
		}
		// Items with any other id are handled by the superclass.
		return super.onContextItemSelected(item);
	}
	
	/**
	 * delete contact
	 * 
	 * @param tobeDeleteUser
	 */
	public void deleteContact(final EaseUser tobeDeleteUser) {
		String deletingMsg = getResources().getString(R.string.deleting);
		final String failedMsg = getResources().getString(R.string.Delete_failed);
		// Dismissed by DeleteContactSuccessRunnable or DeleteContactFailureRunnable, which the
		// task posts to the UI thread; touches outside the dialog cannot cancel it.
		final ProgressDialog pd = new ProgressDialog(getActivity());
		pd.setMessage(deletingMsg);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		// A new plain thread per delete, so this method returns before the server call finishes.
		new Thread(new DeleteContactTask(this, tobeDeleteUser, pd, failedMsg)).start();
	}

	/**
	 * Refreshes on every callback and ignores the success flag.
	 */
	class ContactChangeListener implements ImManager.ImContactListener{
		final ContactListFragment fragment = ContactListFragment.this;

		@Override
		public void onSyncResult(boolean success) {
	        getActivity().runOnUiThread(new ContactChangeRefreshRunnable(this));
		}
	};
	/**
	 * Unlike the change listener, its runnable also hides the loading view and refreshes only when
	 * success is true.
	 */
	class ContactInfoSyncListener implements ImManager.ImContactListener{
		final ContactListFragment fragment = ContactListFragment.this;

		@Override
		public void onSyncResult(boolean success) {
		    EMLog.d(TAG, "on contactinfo list sync success:" + success);
		    getActivity().runOnUiThread(new ContactInfoSyncDoneRunnable(this, success));
		}
	};

	class ContactListSyncListener implements ImManager.ImContactListener{
		final ContactListFragment fragment = ContactListFragment.this;

		@Override
		public void onSyncResult(boolean success) {
			EMLog.d(TAG, "on contact list sync success:" + success);
			getActivity().runOnUiThread(new ContactListRefreshRunnable(this, success));
		}
	};

	/**
	 * Every view id reaches the default branch, so a click has no effect.
	 */
	protected class ContactViewClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			default:
				break;
			}
		}
	}

}
