/*
 * Shows one forum tab chosen by the position argument: tabs 0, 1 and 2 show a paged post list for
 * forum types 0, 4 and 1, and tab 3 shows the signed-in user's profile or a login prompt. Each
 * time the tab resumes, onResume either reloads page 1 or reuses the items already held, and
 * loadPage starts GoodsListLoadTask threads for the list. ForumListHandler (listHandler) applies
 * list pages to items and the adapter, while ForumMessageHandler (handler) binds userInfo and
 * starts unreadRunnable. Fields such as items, page, pageInfo, userInfo and unreadCount are shared
 * with these threads and handlers.
 */
package app.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.forum.ForumAdapter;
import app.net.CacheManager;
import com.jl.shop.ForumMineActivity;
import com.jl.shop.OtherAnsweresActivity;
import com.jl.shop.R;
import com.zxw.zxw_xinge.view.AutoListView2;
import com.zxw.zxw_xinge.view.RoundAngleImageView;
import app.data.CommonUtils;
import image.ImageLoader;
import model.ForumItem;
import model.PostPage;
import model.UserInfo2;
import prefs.EncryptedPreferences;
import app.api.ToastUtil;

import java.util.ArrayList;

public class ForumFragment extends Fragment implements View.OnClickListener, AutoListView2.OnRefreshListener, AutoListView2.OnLoadListener {
	private static final String ARG_POSITION = "position";

	/**
	 * Tab index: 0 to 2 select a post list and 3 the profile; any other value makes onResume do
	 * nothing.
	 */
	private int position;
	
	private View rootView	= null;
	AutoListView2 listView;
	LinearLayout progressLayout;
	/**
	 * page is the 1-based page number that onLoadMore advances. forumType is 0, 4 or 1 depending
	 * on the tab and forms the cache key getForum<type>__.
	 */
	int page	= 1, forumType = 0;;
	/**
	 * onResume treats null as nothing loaded yet and restarts at page 1; total is parsed as an int
	 * wherever it is read.
	 */
	PostPage pageInfo	= null;
	ForumAdapter adapter;
	/**
	 * A single list instance shared with the adapter and with ForumListHandler, which clears it or
	 * appends to it.
	 */
	ArrayList<ForumItem> items = new ArrayList<ForumItem>();
	String keyword = "";
	

	public static ForumFragment newInstance(int position) {
		ForumFragment f = new ForumFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		position = getArguments().getInt(ARG_POSITION);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A view can have only one parent, so the previous root is detached before a new one is
		// inflated.
		if (rootView != null) {
			ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
			if (parentViewGroup != null) {
				parentViewGroup.removeView(rootView);
			}
		}

		try {
			rootView = LayoutInflater.from(getActivity()).inflate(R.layout.forum_fragmet, container, false);
		} catch (InflateException e) {
		}
		listView = (AutoListView2) rootView.findViewById(R.id.mListView);
		progressLayout = (LinearLayout)rootView.findViewById(R.id.progress);
		userInfoView = (ScrollView)rootView.findViewById(R.id.forum_userinfo);
		loginText = (TextView)rootView.findViewById(R.id.forum_login);
		headImage = (RoundAngleImageView)rootView.findViewById(R.id.forum_head);
		nameText = (TextView)rootView.findViewById(R.id.forum_name);
		levelText = (TextView)rootView.findViewById(R.id.forum_level);
		pointsText = (TextView)rootView.findViewById(R.id.forum_points);
		articleText = (TextView)rootView.findViewById(R.id.forum_wenzhang);
		regTimeText = (TextView)rootView.findViewById(R.id.forum_regtime);
		minePostsLayout = (LinearLayout)rootView.findViewById(R.id.forum_mine_postes);
		otherBadge = (ImageView)rootView.findViewById(R.id.other_ishave);
		replyText = (TextView)rootView.findViewById(R.id.forum_mine_reply);
		otherPostsLayout = (LinearLayout)rootView.findViewById(R.id.forum_other_postes);
	
		setupAdapter();
		setListeners();
			
		return rootView;
	}

	@Override
	public void setMenuVisibility(final boolean visible) {
		// While the tab is off screen its whole view is hidden; before the view exists only the
		// superclass state changes.
		super.setMenuVisibility(visible);
		if (this.getView() != null)
			this.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The cache is only probed here. On a hit for getForum<type>__, an extra loadPage(0, 0)
		// runs before the loadPage(0, 1) that always follows.
		final CacheManager cache = CacheManager.getInstance(getActivity());
		switch(position) {
		case 0:
			listView.setVisibility(View.VISIBLE);
			userInfoView.setVisibility(View.GONE);
			loginText.setVisibility(View.GONE);
			
			// With nothing loaded or no items held, loading restarts at page 1. With items held,
			// page 1 is reloaded, but a later page (e.g. page 3) only reapplies items.
			if(pageInfo == null) {
				forumType = 0;
				page = 1;	
				if(cache.get("getForum" + forumType + "__") != null)
					loadPage(0, 0);
				loadPage(0, 1);
			} else if(items!=null && items.size()>0) {
				if(page == 1) {
					if(cache.get("getForum" +forumType+"__") != null)
						loadPage(0, 0);
					loadPage(0, 1);
				}
				else adapter.setItems(items);
			} else {
				forumType = 0;
				page = 1;	
				if(cache.get("getForum" + forumType + "__") != null)
					loadPage(0, 0);
				loadPage(0, 1);
			}
			
			break;
		case 1:
			listView.setVisibility(View.VISIBLE);
			userInfoView.setVisibility(View.GONE);
			loginText.setVisibility(View.GONE);
			
			if(pageInfo == null) {
				forumType = 4;
				page = 1;
				if(cache.get("getForum" + forumType + "__") != null)
					loadPage(0, 0);
				loadPage(0, 1);
			} else if(items!=null && items.size()>0) {
				// Unlike tab 0, page 1 is reloaded only when total is at most 10; with a total of
				// 25, the held items are reused.
				if(page == 1 && Integer.parseInt(pageInfo.total)<=10) {
					if(cache.get("getForum" + forumType + "__") != null)
						loadPage(0, 0);
					loadPage(0, 1);
				}
				else adapter.setItems(items);
			} else {
				forumType = 4;
				page = 1;
				if(cache.get("getForum" + forumType + "__") != null)
					loadPage(0, 0);
				loadPage(0, 1);
			}
			
			break;
		case 2:
			listView.setVisibility(View.VISIBLE);
			userInfoView.setVisibility(View.GONE);
			loginText.setVisibility(View.GONE);
			
			if(pageInfo == null) {
				forumType = 1;
				page = 1;
				if(cache.get("getForum" + forumType + "__") != null)
					loadPage(0, 0);
				loadPage(0, 1);
			} else if(items!=null && items.size()>0) {
				if(page == 1 && Integer.parseInt(pageInfo.total)<=10) {
					if(cache.get("getForum" + forumType + "__") != null)
						loadPage(0, 0);
					loadPage(0, 1);
				}
				else adapter.setItems(items);
			} else {
				forumType = 1;
				page = 1;
				if(cache.get("getForum" + forumType + "__") != null)
					loadPage(0, 0);
				loadPage(0, 1);
			}
			
			break;
		case 3:	// 我的
			final EncryptedPreferences prefs = new EncryptedPreferences(getActivity());
			
			// An empty USERID means nobody is signed in, so only the login prompt is shown;
			// otherwise the profile replaces the list.
			if(prefs.getString("USERID", "").equals("")) loginText.setVisibility(View.VISIBLE);
			else {
				userInfoView.setVisibility(View.VISIBLE);
				loginText.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				new Thread(new UsernameLoadTask(this)).start();
			}
			break;
		}
	}

	/**
	 * Runs on the UI thread once userInfo is set. An avatar path without "http" gets the board
	 * host prefixed, and the registration time keeps only the text before its first space.
	 */
	final void bindUserInfo() {
		String headUrl = userInfo.avatar;
		if(headUrl.indexOf("http") == -1) {
			headUrl = "http://board.app-portal.example/" + headUrl;
		}
		ImageLoader.with(getActivity()).load(headUrl)
		.placeholder(R.color.grey_bg)
		.error(R.color.grey_bg) 
		.into(headImage);
		
		nameText.setText(userInfo.name);
		levelText.setText("等级：" + userInfo.level);
		pointsText.setText("积分：" + userInfo.points);
		articleText.setText("帖子：" + userInfo.postCount);
		String regTime = userInfo.regTime;
		if (regTime.indexOf(" ") != -1) {
			regTime = regTime.substring(0, userInfo.regTime.indexOf(" "));
		}
		regTimeText.setText("注册时间：" + regTime);
		
	}
	
	private void loadPage(final int cache, final int force) {
		// Each call starts its own thread and passes force before cache to GoodsListLoadTask.
		final Thread thread = new Thread(new GoodsListLoadTask(this, force, cache));
		thread.start();
	}

	private void setupAdapter() {
		int sidth = ToastUtil.getScreenWidth(getActivity());
		adapter = new ForumAdapter(getActivity(), items, sidth, 0);
		listView.setAdapter(adapter);
	}

	private void setListeners() {
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		
		loginText.setOnClickListener(this);
		minePostsLayout.setOnClickListener(this);
		replyText.setOnClickListener(this);
		otherPostsLayout.setOnClickListener(this);
		
		listView.setOnItemClickListener(new ForumItemClickListener(this));
	}
	
	@Override
	public void onLoadMore() {
		// Loads only while fewer items are held than total; e.g. with 20 of 25 held, page 2
		// becomes 3. pageInfo must be non-null here.
		if (items.size() < Integer.parseInt(pageInfo.total)) {
			page++;
			loadPage(1, 1);		
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadPage(0, 1);		
	}
	
	/* 我的视图特性 */
	private ScrollView userInfoView;
	private TextView loginText;
	private RoundAngleImageView headImage;
	private TextView nameText;
	private TextView levelText;
	private TextView pointsText;
	private TextView articleText;
	private TextView regTimeText;
	private LinearLayout minePostsLayout;
	/**
	 * Package-private so that ForumMessageHandler can show or hide it from the unread count.
	 */
	ImageView otherBadge;
	private TextView replyText;
	private LinearLayout otherPostsLayout;
	
	/**
	 * Shared across threads: userInfo feeds bindUserInfo and UnreadCountRunnable, and unreadCount
	 * is set by UnreadCountRunnable and parsed by ForumMessageHandler.
	 */
	UserInfo2 userInfo;
	String unreadCount;
	/**
	 * The no-argument Handler constructor binds each handler to the Looper of the thread that
	 * creates the fragment.
	 */
	@SuppressLint("HandlerLeak") Handler handler = new ForumMessageHandler(this);
	Runnable unreadRunnable = new UnreadCountRunnable(this);
	@SuppressLint("HandlerLeak") Handler listHandler = new ForumListHandler(this);

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.forum_login: // 去登录
			CommonUtils.openLogin(getActivity());
			break;
		// FORUMID is saved by ForumMessageHandler when the profile loads, and it defaults to empty
		// if it was never stored.
		case R.id.forum_mine_postes: // 我的帖子
			Intent intent = new Intent(getActivity(), ForumMineActivity.class);
			intent.putExtra("isfrom", "post");
			String userId = new EncryptedPreferences(getActivity()).getString("FORUMID", "");
			intent.putExtra("userid", userId);
			startActivity(intent);			
			break;
		case R.id.forum_mine_reply: // 我的回复
			Intent repliesIntent = new Intent(getActivity(), ForumMineActivity.class);
			repliesIntent.putExtra("isfrom", "reply");
			String replyUserId = new EncryptedPreferences(getActivity()).getString("FORUMID", "");
			repliesIntent.putExtra("userid", replyUserId);
			startActivity(repliesIntent);
			break;
		case R.id.forum_other_postes:
			Intent otherPostsIntent = new Intent(getActivity(), OtherAnsweresActivity.class);
			startActivity(otherPostsIntent);
			break;
		}
	}
}
