/*
 * Shows the user's circle profile page and sends taps on its rows to the matching activities.
 * onCreateView looks up the views and binds this fragment as their click listener. When the user
 * is logged in, onResume starts a location upload if coordinates are known and loads the user info
 * on a background thread. That thread (UserInfoFetchTask) posts its result to resultHandler
 * (UserInfoHandler), which fills the views and sets userInfo for onClick to read. The retryPending
 * flag, shared with the handler, makes a cache-first load trigger one fresh follow-up load.
 */
package app.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.EMValueCallBack;
import com.app.circle.CircleActivity;
import com.app.circle.CircleAuthActivity;
import com.app.circle.CircleFansActivity;
import com.app.circle.CircleMineActivity;
import com.app.circle.CircleMyNewsActivity;
import com.app.circle.IntegrationActivity;
import com.jl.shop.R;
import com.jl.sh1.im.ContactsListActivity;
import com.jl.sh1.im.ImManager;
import com.zxw.zxw_xinge.view.RoundAngleImageView;

import app.api.ToastUtil;
import app.data.CommonUtils;
import app.net.CacheManager;
import model.CircleUser;
import prefs.EncryptedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class CircleMineFragment extends ViewPagerFragment {

	private View rootView=null;
	private LinearLayout noLoginLayout;
	private LinearLayout myNewsLayout;
	private LinearLayout myAttentionLayout;
	private LinearLayout myFansLayout;
	private LinearLayout forwardsLayout;
	private LinearLayout likesLayout;
	private LinearLayout repliesLayout;
	private LinearLayout infoLayout;
	private LinearLayout integrationLayout;
	private LinearLayout friendsLayout;
	
	/**
	 * Stays null until the handler delivers the first successful load; while it is null, the
	 * profile, identity, attention, fans and points taps do nothing.
	 */
	CircleUser userInfo=null;	
	/**
	 * Request parameters reused by LocationUploadTask, which clears and refills the list on each
	 * run.
	 */
	List<NameValuePair>params=new ArrayList<NameValuePair>();
	
	RoundAngleImageView headImage;
	TextView nameText,signText,identityText;
	TextView postsNumText,attentionNumText,fansNumText;
	/**
	 * True when a finished load should be followed by one fresh load; the handler clears it as it
	 * starts that follow-up.
	 */
	boolean retryPending=true;	
	ImageView authIcon;
	ImageView fansMessageIcon;
	private ImageView levelIcon;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(rootView!=null)
		{
			ViewGroup parent=(ViewGroup) rootView.getParent();
			if(parent!=null)
				parent.removeView(rootView);
		}
		try {
			rootView=LayoutInflater.from(getActivity()).inflate(R.layout.circle_mine_fragment, container, false);
		} catch (InflateException e) {
		}
		// Views must be found before setupData and bindClickListeners use them, so this order must
		// stay.
		findViews();
		setupData();		
		bindClickListeners();		
		return rootView;
	}

	private void bindClickListeners() {
		noLoginLayout.setOnClickListener(this);
		infoLayout.setOnClickListener(this);
		myNewsLayout.setOnClickListener(this);
		myAttentionLayout.setOnClickListener(this);
		myFansLayout.setOnClickListener(this);
		forwardsLayout.setOnClickListener(this);
		likesLayout.setOnClickListener(this);
		repliesLayout.setOnClickListener(this);
		friendsLayout.setOnClickListener(this);
		integrationLayout.setOnClickListener(this);
		identityText.setOnClickListener(this);
		levelIcon.setOnClickListener(this);
	}

	private void setupData() {
		
	}

	private void findViews() {
		noLoginLayout =(LinearLayout)rootView.findViewById(R.id.circle_news_nologin);
		headImage=(RoundAngleImageView)rootView.findViewById(R.id.circle_mine_head);
		nameText=(TextView)rootView.findViewById(R.id.circle_mine_name);
		levelIcon = (ImageView)rootView.findViewById(R.id.circle_mine_lv);
		signText=(TextView)rootView.findViewById(R.id.circle_mine_sign);		
		
		postsNumText=(TextView)rootView.findViewById(R.id.circle_mine_postsnum);
		attentionNumText=(TextView)rootView.findViewById(R.id.circle_mine_attennum);
		fansNumText=(TextView)rootView.findViewById(R.id.circle_mine_fansnum);
		
		infoLayout=(LinearLayout)rootView.findViewById(R.id.circle_mine_info);
		identityText=(TextView)rootView.findViewById(R.id.circle_mine_identity);
		integrationLayout=(LinearLayout)rootView.findViewById(R.id.circle_mine_intgeres);
		myNewsLayout=(LinearLayout)rootView.findViewById(R.id.circle_mine_mynews);
		myAttentionLayout=(LinearLayout)rootView.findViewById(R.id.circle_mine_myattention);
		myFansLayout=(LinearLayout)rootView.findViewById(R.id.circle_mine_myfans);
		fansMessageIcon=(ImageView)rootView.findViewById(R.id.circle_mine_fansnum_mes);
		friendsLayout=(LinearLayout)rootView.findViewById(R.id.circle_mine_friendes);
		forwardsLayout=(LinearLayout)rootView.findViewById(R.id.circle_mine_forwards);
		likesLayout=(LinearLayout)rootView.findViewById(R.id.circle_mine_likes);
		repliesLayout=(LinearLayout)rootView.findViewById(R.id.circle_mine_replies);	
		
		authIcon=(ImageView)rootView.findViewById(R.id.circle_auth_icon);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		if (!CommonUtils.isLoggedIn(this.getActivity())) {
			noLoginLayout.setVisibility(View.VISIBLE);
		} 
		else 
		{
			noLoginLayout.setVisibility(View.GONE);
			
			// The stored user id is used twice to build the cache key checked below.
			String usid=new EncryptedPreferences(getActivity()).getString("USERID", "");
			
			ImManager.getInstance().refresh((EMValueCallBack) null);
			
			// Coordinates of exactly 0.0 on both axes count as unknown, so no upload starts then.
			if(CircleActivity.latitude!=0.0||CircleActivity.longitude!=0.0)
			{			
				new Thread(locationTask).start();
			}
			// Example: with a cached entry, loadUserInfo(0) runs first, and when its result or
			// failure reaches the handler with retryPending still true, the handler clears the
			// flag and calls loadUserInfo(1); without an entry the flag is cleared here, so no
			// second load is chained.
			retryPending=true;
			// Load from cache first when a cached entry exists, otherwise fetch fresh data
			if(CacheManager.getInstance(getActivity()).get("circleReg"+usid+usid)!=null)
			   loadUserInfo(0);
			else
			{
				retryPending=false;
				loadUserInfo(1);
			}
		}
	}
	
	/**
	 * Built with the fragment and run on a new thread at each logged-in resume that has known
	 * coordinates.
	 */
	Runnable locationTask=new LocationUploadTask(this);

	/**
	 * Uses the no-argument Handler constructor, so messages are handled on the looper of the
	 * thread that creates the fragment; worker threads post here so that views are updated there.
	 */
	Handler resultHandler=new UserInfoHandler(this);
	
	/**
	 * Each call starts a new thread, and flag is passed unchanged to ShopApi.getUserInfo: 0 for
	 * the cache-first load and 1 for the fresh one.
	 */
	void loadUserInfo(int flag)
	{
		new Thread(new UserInfoFetchTask(this, flag)).start();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.circle_news_nologin://登录
			CommonUtils.openLogin(getActivity());
			break;
		case R.id.circle_mine_info://个人资料
			if(userInfo!=null)
			{
				intent=new Intent(getActivity(), CircleMineActivity.class);
				intent.putExtra("usid", new EncryptedPreferences(getActivity()).getString("USERID", ""));
				intent.putExtra("usname", userInfo.nickName);
				startActivity(intent);
			}
			break;
		case R.id.circle_mine_identity://用户认证	
			
			if(userInfo!=null)
			{
				// Only the exact string "0" opens the authentication screen; any other value shows
				// the toast.
				if(userInfo.authFlag.equals("0"))  //没认证
				{
						startActivity(new Intent(getActivity(), CircleAuthActivity.class));
				}
				else
					ToastUtil.showToast(getActivity(), "您已认证，不需要再次认证！");
			}
			break;
		// CircleMyNewsActivity serves four lists chosen by the flag extra: 0 here, 1 for forwards,
		// 2 for likes and 3 for replies.
		case R.id.circle_mine_mynews://我的动态
			intent=new Intent(getActivity(), CircleMyNewsActivity.class);
			intent.putExtra("flag", 0);
			startActivity(intent);
			break;
		// CircleFansActivity gets flag 1 for followed users and flag 0 for fans, along with the
		// loaded user's id.
		case R.id.circle_mine_myattention://我关注的
			if(userInfo!=null)
			{
				intent=new Intent(getActivity(), CircleFansActivity.class);
				intent.putExtra("flag", 1);
				intent.putExtra("us_id", userInfo.userId);
				startActivity(intent);
			}
			break;
		case R.id.circle_mine_myfans://我的粉丝
			if(userInfo!=null)
			{
				intent=new Intent(getActivity(), CircleFansActivity.class);
				intent.putExtra("flag", 0);
				intent.putExtra("us_id", userInfo.userId);
				startActivity(intent);
			}
			break;
		case R.id.circle_mine_friendes://我的好友
			startActivity(new Intent(getActivity(), ContactsListActivity.class));
			break;
		case R.id.circle_mine_likes://赞
			intent=new Intent(getActivity(), CircleMyNewsActivity.class);
			intent.putExtra("flag", 2);
			startActivity(intent);
			break;
		case R.id.circle_mine_replies://评论
			intent=new Intent(getActivity(), CircleMyNewsActivity.class);
			intent.putExtra("flag", 3);
			startActivity(intent);
			break;
		case R.id.circle_mine_forwards://转发
			intent=new Intent(getActivity(), CircleMyNewsActivity.class);
			intent.putExtra("flag", 1);
			startActivity(intent);
			break;			
		// The level icon and the points row both open the same points screen with the loaded
		// scores and level text.
		case R.id.circle_mine_lv://积分
		case R.id.circle_mine_intgeres:
			if(userInfo!=null)
			{
				intent=new Intent(getActivity(), IntegrationActivity.class);
				intent.putExtra("usid", userInfo.userId);
				intent.putExtra("scores", userInfo.scores);
				intent.putExtra("allScores", userInfo.allScores);
				intent.putExtra("content", userInfo.levelContent);
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}	
}
