/*
 * Shows one forum thread as a paged list of ForumPost rows. onCreate finds views, reads the
 * isjinghua and fId extras, then binds the adapter and listeners; onResume loads page 1 when the
 * list is empty or when FabiaoActivity.needRefresh is set. Each load runs ForumPostLoadTask on a
 * new thread with a state flag: 0 for a fresh first page (refresh, resume, author-filter toggle)
 * and 1 for the next page on load-more. The page counter and the authorId filter are set before
 * each load starts, and ForumDetailHandler is built with this activity.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ToastUtil;
import app.data.CommonUtils;
import app.forum.ForumDetailAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView;
import model.ForumPost;
import prefs.EncryptedPreferences;

import java.util.ArrayList;

/*
 * 帖子详情页
 * */
@SuppressLint("HandlerLeak") 
public class ForumDetailActivity extends Activity implements View.OnClickListener,AutoListView.OnLoadListener,
AutoListView.OnRefreshListener{
	private LinearLayout titleLeft;
	private ImageView topImage;
	private TextView onlyAuthorButton;
	TextView titleMiddle;
	private EditText replyEdit;

	AutoListView listView;
	ForumDetailAdapter adapter;
	
	LinearLayout progress, bottomBar;	
	
	
	/**
	 * Starts at 1; loads either reset it to 1 or raise it by one.
	 */
	int page=1;
	
	/**
	 * Handed to the adapter in initData; the first entry also supplies boardId for replies and
	 * authorId for the author filter.
	 */
	ArrayList<ForumPost> postList=new ArrayList<ForumPost>();
	int forumId;
	private int isEssence;//是否是精华帖
	/**
	 * Empty string means the filter is off; the toggle sets it from the first loaded post's
	 * authorId.
	 */
	String authorId="";//只看楼主
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forumdetail);
		// Order matters: initData writes to titleMiddle and listView, so findViews must run first.
		findViews();
		initData();
		bindListeners();
	
	}


	@Override
	protected void onResume() {
		super.onResume();
		// The first resume with an empty list always loads page 1; later resumes reload only when
		// FabiaoActivity.needRefresh is true, and the flag is not cleared here.
		if(postList!=null&&postList.size()!=0){
			//处理返回刷新
			if(FabiaoActivity.needRefresh){
				page=1;
				loadPosts(0);
			}
		}else{
			page=1;
			loadPosts(0);
		}
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	private void loadPosts(final int state) {
		
		// Each call starts its own thread; the state value goes to the task unchanged.
		new Thread(new ForumPostLoadTask(this, state)).start();

		
	}

	private void findViews() {	
		
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		topImage=(ImageView) findViewById(R.id.top_img);
		titleMiddle=(TextView)findViewById(R.id.common_title_middle);
		replyEdit=(EditText) findViewById(R.id.detail_edit_pl);
		listView=(AutoListView) findViewById(R.id.forumdetail_listview);
		onlyAuthorButton=(TextView) findViewById(R.id.top_right_txt1);	
		progress=(LinearLayout) findViewById(R.id.progress);
		bottomBar=(LinearLayout) findViewById(R.id.detail_botttom);
	}

	private void initData() {
		// getExtras() must be non-null; Bundle.getInt returns 0 when isjinghua or fId is absent.
		isEssence=getIntent().getExtras().getInt("isjinghua");
		forumId=getIntent().getExtras().getInt("fId");
		titleMiddle.setText("");
		topImage.setBackgroundResource(R.drawable.back2);
		onlyAuthorButton.setText("只看楼主");
		onlyAuthorButton.setBackgroundResource(R.drawable.onlylouzhu_shape);
		onlyAuthorButton.setPadding(ToastUtil.dip2px(getApplicationContext(),5),ToastUtil.dip2px(getApplicationContext(),2),ToastUtil.dip2px(getApplicationContext(),5),ToastUtil.dip2px(getApplicationContext(),2));
		adapter=new ForumDetailAdapter(getApplicationContext(),postList,isEssence);
		listView.setAdapter(adapter);
	}

	private void bindListeners() {
		// 绑定事件
		titleLeft.setOnClickListener(this);
		replyEdit.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		onlyAuthorButton.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.detail_edit_pl:	
			// Three outcomes: logged out opens login; logged in without FORUMID starts the
			// register task; with FORUMID the reply screen opens only when at least one post is
			// loaded, since boardId comes from postList.get(0).
			if (new EncryptedPreferences(getApplicationContext()).getString("USERID", "")
					.equals("")) {
				CommonUtils.openLogin(getApplicationContext());
			} else {			
				if (new EncryptedPreferences(getApplicationContext()).getString("FORUMID", "").equals("")) {
					new Thread(new ForumRegisterTask(this)).start();

				} else if(postList.size()>0){
					// 已经有论坛ID
					Intent intent=new Intent(this,FabiaoActivity.class);
					// The thread id travels as a string under newsId, and posterId is the stored
					// FORUMID.
					intent.putExtra("newsId", forumId+"");
					intent.putExtra("isFrom", 1);
					intent.putExtra("xxx", 1);
					intent.putExtra("posterId", new EncryptedPreferences(getApplicationContext()).getString("FORUMID", ""));
					intent.putExtra("content", "");
					intent.putExtra("bid", postList.get(0).boardId);
					startActivity(intent);				
				}
			}
		
			break;
		case R.id.top_right_txt1:///显示只看作者的贴子			
			   // The toggle does nothing until a post is loaded, because the starter's id comes
			   // from the first post.
			   if(postList.size()>0){
				   // Both branches restyle the button, reset page to 1 and reload with state 0, so
				   // the list is rebuilt under the new filter.
				   if(authorId.equals("")){
					   onlyAuthorButton.setBackgroundResource(R.color.blue);
								   onlyAuthorButton.setTextColor(getApplicationContext().getResources().getColor(R.color.white)) ;
								   onlyAuthorButton.setPadding(ToastUtil.dip2px(getApplicationContext(),5),ToastUtil.dip2px(getApplicationContext(),2),ToastUtil.dip2px(getApplicationContext(),5),ToastUtil.dip2px(getApplicationContext(),2));
								   authorId=postList.get(0).authorId;
								   page=1;
								   loadPosts(0);
				   }else{
					   onlyAuthorButton.setBackgroundResource(R.drawable.onlylouzhu_shape);
					   onlyAuthorButton.setPadding(ToastUtil.dip2px(getApplicationContext(),5),ToastUtil.dip2px(getApplicationContext(),2),ToastUtil.dip2px(getApplicationContext(),5),ToastUtil.dip2px(getApplicationContext(),2));
					   onlyAuthorButton.setTextColor(getApplicationContext().getResources().getColor(R.color.blue)) ;					
					   authorId="";
					   page=1;
					   loadPosts(0);
			   }
			   }
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onLoadMore() {
		if(postList!=null&&postList.size()>0){
			// Assumes 10 posts per page: with totalCount 25, page 1 goes to 2 (25 > 10), page 2
			// goes to 3 (25 > 20), and at page 3 the check 25 > 30 fails, so the toast shows.
			if (postList.get(0).totalCount > page*10) {
				page++;
				loadPosts(1);
			}else{
				ToastUtil.showToast(getApplicationContext(),"已加载全部");
			}
		}

		
	}


	@Override
	public void onRefresh() {
		page=1;
		loadPosts(0);
		
	}
	Handler handler = new ForumDetailHandler(this);


}
