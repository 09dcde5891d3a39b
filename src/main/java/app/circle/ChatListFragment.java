/*
 * Shows the chat screen: it inflates the layout, hides the back button, embeds a fresh
 * ConversationListFragment in the fragment_chatlist container through the child fragment manager,
 * and overlays a not-logged-in panel. onCreateView builds the view and the child fragment.
 * onResume then shows or hides that panel from the login state, and tapping the panel opens login
 * through NoLoginClickListener.
 */
package app.circle;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.data.CommonUtils;
import app.im.list.ConversationListFragment;

import com.jl.shop.R;

public class ChatListFragment extends ViewPagerFragment{
	
	private View rootView = null;
	private LinearLayout noLoginLayout;
	private ConversationListFragment chatConversationFragment=null;
	private ImageView backButton;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view can survive an earlier view creation, so it is detached from its old
		// parent first; otherwise the view would still belong to two parents.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		try 
		{
			rootView = LayoutInflater.from(getActivity()).inflate(
					R.layout.em_activity_chatlist, container, false);

		} catch (InflateException e) {
		}		
		
		backButton=(ImageView)rootView.findViewById(R.id.em_activity_back);
		noLoginLayout = (LinearLayout)rootView.findViewById(R.id.circle_news_nologin);
		
		setupChatFragment();
		noLoginLayout.setOnClickListener(new NoLoginClickListener(this));		
		return rootView;
	}
	
	private void setupChatFragment() {
		backButton.setVisibility(View.GONE);
		FragmentManager fm = this.getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Removing the previous child in the same transaction leaves only one conversation list in
		// the container when the view is created again.
		if(chatConversationFragment!=null)
			ft.remove(chatConversationFragment);
		chatConversationFragment = new ConversationListFragment();
		ft.add(R.id.fragment_chatlist, chatConversationFragment);
		ft.commit();
	}	

	@Override
	public void onResume() {
		// This is checked on every resume, not only at creation, so the panel hides once the user
		// has logged in elsewhere and comes back.
		if (!CommonUtils.isLoggedIn(this.getActivity())) {
			noLoginLayout.setVisibility(View.VISIBLE);
		} else {
			noLoginLayout.setVisibility(View.GONE);
		}
		super.onResume();
	}


}
