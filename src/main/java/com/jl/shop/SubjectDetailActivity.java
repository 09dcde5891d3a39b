/*
 * An Android screen that lists the items of one subject, identified by the "id" intent extra, in a
 * pull-to-refresh list, with a header showing the subject's shop details and three tabs that
 * filter the list. loadItems fetches a page on a background thread and stores the response in the
 * shared fields subjectDetail, subjectInfo and items. It then posts to loadHandler, which redraws
 * the header and the adapter on the main thread. page and selectedTab hold the request state and
 * are changed by the pull gestures and the tab buttons. A popup menu and click handlers read
 * subjectInfo to open related screens, add a favorite or share. onCreate must bind views, then
 * build the adapter and menu, then attach listeners, because each step uses fields the previous
 * one sets.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jl.sh1.paige.LiveDetailActivity;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.ActionMenuItem;
import com.zxw.zxw_xinge.view.ActionMenuPopup;

import adapter.PaigeListAdapter;
import com.jl.shop.AppUtils;
import app.data.CommonUtils;
import app.data.SharePopup;
import app.data2.Category;
import model.ApiResult;
import model.ShareInfo;
import model.SubjectItem;
import prefs.EncryptedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Main-thread UI and background loader threads share state through package-private fields, with
 * Handlers carrying each result back to the main thread.
 */
@SuppressWarnings("deprecation")
public class SubjectDetailActivity extends Activity implements View.OnClickListener {
	private ProgressDialog progressDialog;
	private LinearLayout liveAuctionhallLayout;

	PullToRefreshListView listView;
	PaigeListAdapter adapter;
	String subjectId;
	LinearLayout progressLayout,
				 progressLayout2;
	ApiResult listLoader;
	private LinearLayout titleLeft,
						 titleRight;
	private TextView titleText,
					 shopNameView,
					 addressView,
					 telephoneView,
					 endTimeView,
					 liveTagView;
	private ImageView topImage,
					  topRightImage;
	TextView liveGiveView;
	private ActionMenuPopup popupMenu;
	Category subjectInfo;
	private Button classifyButton1,
				   classifyButton2,
				   classifyButton3;
	/**
	 * Each load replaces this reference, either with a merged copy or with the response list, so
	 * it can become null after a load that returned no list.
	 */
	List<SubjectItem> items = new ArrayList<SubjectItem>();
	/**
	 * Stays empty until the background request started in updateHeader finishes, and the live_give
	 * click passes whatever value it holds at that moment.
	 */
	String helpUrl = "";
	/**
	 * One-based page number for the next request. It is reset to 1 on a header pull or a tab
	 * change, and incremented on a footer pull.
	 */
	int page = 1;
	private View rootView;
	/**
	 * Index 0 to 2 of the active tab, matching classifyButton1 to classifyButton3. It is sent as
	 * the isLive argument of each request.
	 */
	int selectedTab = 0;
	/**
	 * Last successful or failed response. It stays null until the first load and is read by the
	 * share menu entry.
	 */
	ShareInfo subjectDetail = null;
	private String shareTitle,
				   shareContent,
				   shareLink,
				   shareImageUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The inflated root is kept because showShareDialog uses it as the anchor for the share
		// popup.
		rootView = this.getLayoutInflater().inflate(R.layout.activity_subject_detail, null);
		setContentView(rootView);
		
		// Order matters: setupViews uses views found by bindViews, and setupListeners uses the
		// popupMenu built by setupViews.
		bindViews();
		setupViews();
		setupListeners();
	}
	
	protected void onResume() {
        super.onResume();
        // When items are already present, for example after returning from another screen, the
        // cached data is redrawn through message 2 without a new request. On the first resume the
        // list is empty, so page 1 of the current tab is fetched.
        if (items != null && items.size() > 0) {
        	resumeHandler.sendEmptyMessage(2);
        } else {
        	loadItems(subjectId, page, selectedTab);
        }

        MobclickAgent.onResume(this);
	}
	
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
    /**
     * The request is built from the field page, not pageIndex, so callers set page before calling,
     * as the refresh and tab handlers do. isLive is the selected tab.
     */
    void loadItems(final String nid, int pageIndex, final int isLive) {
  		// Runs the request off the main thread, so every UI change must go through loadHandler.
  		// The fields written here are read later by main-thread code.
  		new Thread(new Runnable() { //加载专题数据
			public void run() {

				subjectDetail = AppUtils.getSubjectDetail(getApplicationContext(), nid, page, isLive);
				// Only code "1" counts as success. A null response or any other code posts message
				// 1, which redraws with items unchanged and ends the refresh animation.
				if (subjectDetail != null && subjectDetail.code.equals("1")) {
					// For page 2 onward, a new list is built from the old rows plus the new ones,
					// so 10 loaded rows and 10 new rows give a 20-row list. The previous list
					// object is left as it was.
					if (page > 1 && items != null && subjectDetail.subjectItems != null) {
						List<SubjectItem> merged = new ArrayList<SubjectItem>(items);
						merged.addAll(subjectDetail.subjectItems);
						items = merged;
					} else {
						// Page 1, or a missing list on either side, replaces items outright with
						// the response list.
						items = subjectDetail.subjectItems;
					}
					subjectInfo = subjectDetail.subjectInfo;
					// A subjectInfo whose code is empty or "0" is treated as having no subject
					// information. Both branches end with the list being redrawn, because path 0
					// also posts message 1 through fetchTask.
					if (subjectInfo != null && !subjectInfo.code.equals("") && !subjectInfo.code.equals("0")) {
						loadHandler.sendEmptyMessage(0);
					} else {
						loadHandler.sendEmptyMessage(1);
					}
				} else {
					loadHandler.sendEmptyMessage(1);
				}
			}
		}).start();    	
    }
        
    @SuppressLint("HandlerLeak") 
	Handler resumeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	switch(msg.what) {
        	case 0:
        		updateHeader();
        		break;
        	case 1:
        		adapter.updateList(items, false);
        		break;
        	case 2:
        		updateHeader();
        		adapter.updateList(items, false);
        		break;
        	}
        }
    };
    
    Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	switch(msg.what) {
        	// Header first, then fetchTask posts message 1 from another thread, so the header is
        	// drawn twice and the list afterwards.
        	case 0:
        		updateHeader();
        		new Thread(fetchTask).start();
        		break;
        	case 1:
        		updateHeader();
        		adapter.updateList(items, false);
        		// Stops the pull indicator started by a refresh gesture. Without it, the indicator
        		// would keep showing after every load.
        		listView.onRefreshComplete();
        		break;
        	}
        }
    };
    
    /**
     * Does nothing but post message 1 to loadHandler from whichever thread runs it.
     */
    Runnable fetchTask = new Runnable() {
        public void run() {
        	loadHandler.sendEmptyMessage(1);
        }
    };
    
    /**
     * The subject's shopName, address, phone and endTime (closing time) are shown as labels
     * here.
     */
    final void updateHeader() {
    	// Returns before the first successful load, leaving the header views as the layout defines
    	// them.
    	if (subjectInfo == null) {
    		return;
    	}
    	shopNameView.setText("商家名称：" + subjectInfo.shopName + " (查看信用)");
		addressView.setText("所在地：" + subjectInfo.address);
		telephoneView.setText("联系电话：" + subjectInfo.phone);
		endTimeView.setText("结拍时间：" + subjectInfo.endTime);
		
		// Title and live markers come from the first item only. isLive == 1 shows both the tag and
		// the live-hall entry, and any other value hides them.
		if (items != null && items.size() > 0) {
			titleText.setText(items.get(0).name);
			if (items.get(0).isLive == 1) {
	    		liveTagView.setVisibility(View.VISIBLE);
	    		liveAuctionhallLayout.setVisibility(View.VISIBLE);
			} else {
	    		liveTagView.setVisibility(View.GONE);
	    		liveAuctionhallLayout.setVisibility(View.GONE);
			}
		}

		// Subject info with an empty or "0" code shows the labels but skips the help URL request.
		if (subjectInfo.code.equals("") || subjectInfo.code.equals("0")) {
			return;
		}
		
		// helpUrl is written from this background thread without synchronisation, and one request
		// is started on each header redraw that reaches here.
		new Thread(new Runnable() {					
			public void run() {				
				helpUrl = AppUtils.getHelpUrl(getApplicationContext());			
			}
		}).start();
    }
	
	/**
	 * Must run after setContentView, since every lookup searches the inflated layout.
	 */
	private void bindViews() {
		titleLeft = (LinearLayout)findViewById(R.id.common_title_left);
		topImage = (ImageView)findViewById(R.id.top_img);
		titleText = (TextView)findViewById(R.id.common_title_middle);
		
		listView = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
		progressLayout = (LinearLayout)findViewById(R.id.progress);
		
		titleRight = (LinearLayout)findViewById(R.id.common_title_right);
		topRightImage = (ImageView)findViewById(R.id.top_right);
		
		progressLayout2 = (LinearLayout)findViewById(R.id.progress2);
		shopNameView = (TextView)findViewById(R.id.shopname);
		addressView = (TextView)findViewById(R.id.addr);
		telephoneView = (TextView)findViewById(R.id.telephone);
		endTimeView = (TextView)findViewById(R.id.end_time);
		liveTagView = (TextView)findViewById(R.id.tv_islive);
		classifyButton1 = (Button)findViewById(R.id.classfy_btn1);
		classifyButton2 = (Button)findViewById(R.id.classfy_btn2);
		classifyButton3 = (Button)findViewById(R.id.classfy_btn3);
		liveAuctionhallLayout = (LinearLayout)findViewById(R.id.live_auctionhall_layout);
		liveGiveView = (TextView)findViewById(R.id.live_give);
	}
	
	@SuppressWarnings("deprecation")
	private void setupViews() {
		topImage.setBackgroundResource(R.drawable.back2);
		// The launching intent must carry extras, because getExtras() returns null when there are
		// none. The "id" value becomes the subject id for every request and several outgoing
		// intents.
		subjectId = this.getIntent().getExtras().getString("id");
		
		// The adapter starts with the empty initial list, and later data reaches it only through
		// updateList.
		adapter = new PaigeListAdapter(this.getApplicationContext(), items);
		listView.setAdapter(adapter);
		
		topRightImage.setBackgroundResource(R.drawable.yuandian);
		// The popup is 160 dp wide, converted to pixels for the current screen density.
		popupMenu = new ActionMenuPopup(this, 
				AppUtils.dipToPx(getApplicationContext(), 160.0F), 
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The selection handler in setupListeners handles ids 0 to 6 with actions that match these
		// labels in the order they are added.
		popupMenu.addItem(new ActionMenuItem(this, "添加关注", R.drawable.tjgz));
		popupMenu.addItem(new ActionMenuItem(this, "专题说明", R.drawable.ztsm));
		popupMenu.addItem(new ActionMenuItem(this, "所属商家", R.drawable.sssj));
		popupMenu.addItem(new ActionMenuItem(this, "商家信用", R.drawable.sjxy));
		popupMenu.addItem(new ActionMenuItem(this, "我的关注", R.drawable.wdgz1));
		popupMenu.addItem(new ActionMenuItem(this, "我的拍卖", R.drawable.subject_mine));
		popupMenu.addItem(new ActionMenuItem(this, "分享到...", R.drawable.share1));
	}
	
	private void setupListeners() {
		titleLeft.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		shopNameView.setOnClickListener(this);
		classifyButton1.setOnClickListener(this);
		classifyButton2.setOnClickListener(this);
		classifyButton3.setOnClickListener(this);
		liveAuctionhallLayout.setOnClickListener(this);
		liveGiveView.setOnClickListener(this);
		
		listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A header pull reloads page 1, and a footer pull asks for the next page. page is
				// changed before the call because loadItems reads the field, not its pageIndex
				// argument.
				if(refreshView.isHeaderShown()) { 						
					page = 1;					
					loadItems(subjectId, page, selectedTab);
				} else {
					loadItems(subjectId, ++page, selectedTab);
				}
			}
		});
		
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Uses the adapter's row id as the index into items. Ids outside 0 to
				// items.size()-1, such as the -1 that ListView reports for header and footer rows,
				// are ignored.
				int pos = (int)id;
				if (pos >= 0 && pos < items.size()) {
					Intent intent = new Intent(getApplicationContext(), ZTDetailActivity.class);
					intent.putExtra(ShopConstants.PRODUCT_ID, items.get(pos).id);
					intent.putExtra("flag", 3);
					intent.putExtra("hostId", items.get(pos).userId);
					intent.putExtra("hostType", items.get(pos).userType);
					startActivity(intent);
				}
			}
        });
		
		popupMenu.setOnItemSelectedListener(new ActionMenuPopup.OnItemSelectedListener() {
			public void onItemSelected(final Object item) {
				ActionMenuItem selectedItem = (ActionMenuItem)item;

				switch (selectedItem.getId()) {
				case 0:
					// Adding a favorite requires subject info with a code other than empty or "0".
					// Otherwise an info dialog is shown and nothing is sent.
					if (subjectInfo == null || subjectInfo.code.equals("") || subjectInfo.code.equals("0")) {
						AlertDialog.Builder buider = new AlertDialog.Builder(SubjectDetailActivity.this) ;
						buider.setTitle("提示");
						buider.setMessage("专题信息为空.");
						buider.setPositiveButton("确定", null).show();
						return;
					}
					// Called on the main thread. Code "0" means not logged in and "1" means
					// already favorited; any other code goes on to add the favorite, and a null
					// result does nothing.
					final CheckFavoriteInfo favoriteCheck = CommonUtils.checkFavorite(getApplicationContext(), 
							subjectInfo.id, Constants.FAVORITE_SUBJECT);
					if (favoriteCheck != null) {
						if (favoriteCheck.code.equals("0")) {
							Toast.makeText(getApplicationContext(), "您还未登录.", Toast.LENGTH_SHORT).show();
						} else if(favoriteCheck.code.equals("1")) {
							Toast.makeText(getApplicationContext(), "您已经添加过关注.", Toast.LENGTH_SHORT).show();
						} else {
							showProgressDialog();
							// The id is copied into a final local before the thread starts, so the
							// request uses the id current at the moment of the click.
							final String infoId = subjectInfo.id;
							new Thread(new Runnable() {					
								public void run() {
									try {										
										DelInfo delInfo = new DelInfo();
										delInfo = AppUtils.addFavorite(getApplicationContext(), 
												favoriteCheck.favoId, favoriteCheck.userId, infoId, 
												Constants.FAVORITE_SUBJECT, "anyType{}");
										// A null result, code "-1" or any exception reports
										// failure through message 1. Every other result reports
										// success through message 0.
										if (delInfo != null && !delInfo.code.equals("-1")) {
											updateHandler.sendEmptyMessage(0);
										} else {
											updateHandler.sendEmptyMessage(1);
										}
									} catch (Exception e) {
										updateHandler.sendEmptyMessage(1);
									}
								}
							}).start(); 
						}
					}
					break;
				case 1:
					if (subjectInfo == null ||
							subjectInfo.code.equals("0") ||
							subjectInfo.code.equals("") ) {
						AlertDialog.Builder buider = new AlertDialog.Builder(SubjectDetailActivity.this) ;
						buider.setTitle("提示");
						buider.setMessage("专题说明信息为空.");
						buider.setPositiveButton("确定", null).show();
					} else {
						// The description content is passed under the "str" key, the same key the
						// live_give click uses for a URL.
						Intent intent = new Intent(getApplicationContext(), HelpWebActivity.class)
							.putExtra("str", subjectInfo.extra).putExtra("title", "专题说明");
						startActivity(intent);		
					}
					break;
				case 2:
					// Shop entries need both a valid code and an icon that is neither empty nor
					// "0". Otherwise the dialog says the subject belongs to no shop.
					if (subjectInfo == null ||
						subjectInfo.code.equals("0") ||
						subjectInfo.code.equals("") ||
						subjectInfo.icon.equals("0") ||
						subjectInfo.icon.equals("") ) {
						AlertDialog.Builder builder = new AlertDialog.Builder(SubjectDetailActivity.this);
						builder.setMessage("此专题为该平台的公共拍卖专区，未归属具体经营商家！").setPositiveButton("确定", null).show();
		            	return;
					}						
					Intent intent = new Intent(getApplicationContext(), ReputationActivity.class);
					intent.putExtra("tpson", subjectInfo.tpSon).putExtra("tp", subjectInfo.tp)
						.putExtra("nid", subjectId).putExtra("shopName", subjectInfo.shopName)
						.putExtra("telPhone", subjectInfo.phone).putExtra("address", subjectInfo.address);
					startActivity(intent);		
					break;
				case 3:
					if (subjectInfo == null ||
						subjectInfo.code.equals("0") ||
						subjectInfo.code.equals("") ||
						subjectInfo.icon.equals("0") ||
						subjectInfo.icon.equals("") ) {
						AlertDialog.Builder builder = new AlertDialog.Builder(SubjectDetailActivity.this);
						builder.setMessage("此专题为该平台的公共拍卖专区，未归属具体经营商家！").setPositiveButton("确定", null).show();
		            	return;
					}
					Intent ntent = new Intent(getApplicationContext(), ReputationActivity.class);
					ntent.putExtra("name", subjectInfo.shopName).putExtra("icon", subjectInfo.icon)
						.putExtra("url", subjectInfo.endTime).putExtra("tpson", subjectInfo.tpSon)
						.putExtra("tp", subjectInfo.tp);
					startActivity(ntent);		
					break;
				case 4:
					// A stored user id of "0" means no one is logged in, so the login screen opens
					// instead.
					LocalUserInfo userInfo = AppUtils.getLocalUserInfo(getApplicationContext());
					if (!userInfo.id.equals("0")) {
						Intent intentMine = new Intent(getApplicationContext(), AuctionFocusActivity.class);
						startActivity(intentMine);
					} else {
						CommonUtils.openLogin(getApplicationContext());
					}
					break;
				case 5:
					LocalUserInfo lui = AppUtils.getLocalUserInfo(getApplicationContext());
					if (!lui.id.equals("0")) {
						Intent intentMine = new Intent(getApplicationContext(), ParticipateAuctionActivity.class);
						startActivity(intentMine);
					} else {
						CommonUtils.openLogin(getApplicationContext());
					}
					break;
				case 6: 
					// Sharing needs a loaded response and valid subject info. When either is
					// missing, the click does nothing, with no message.
					if(subjectDetail != null && subjectInfo != null && !subjectInfo.code.equals("0") && !subjectInfo.code.equals("")) {
						showShareDialog();
					}
					break;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		 switch(v.getId()) {
		 case R.id.common_title_left:
			 finish();
			 break;
		 case R.id.common_title_right:
			 popupMenu.showAsDropDown(v);
			 break;
		 case R.id.live_give:
			 // Login is detected here from the stored "USERID" value being empty, unlike the menu
			 // entries, which compare the user id with "0".
			 EncryptedPreferences pref = new EncryptedPreferences(getApplicationContext());
		     String userId = pref.getString("USERID", "");
		     if (userId.equals("")) {
		    	 CommonUtils.openLogin(getApplicationContext());
		    	 return;
		     }
			 Intent intent = new Intent(this.getApplicationContext(), HelpWebActivity.class);	
			 intent.putExtra("str", helpUrl).putExtra("title", "抽奖活动");
			 this.startActivity(intent);
			 break;
		 case R.id.live_auctionhall_layout:
			 if (subjectInfo == null || items == null || items.size() == 0) {
				 return;
			 }
			 Intent intentSubjectLive = new Intent(getApplicationContext(), LiveDetailActivity.class);
			 // The live screen opens with subjectInfo.icon as its id when that is set and not "0",
			 // and with the first item's id otherwise.
			 if (subjectInfo.icon != null && !subjectInfo.icon.equals("") && !subjectInfo.icon.equals("0")) {
				 intentSubjectLive.putExtra("id", subjectInfo.icon);
			 } else {
				 intentSubjectLive.putExtra("id", items.get(0).id);
			 }
			 intentSubjectLive.putExtra("flag", 1);
			 startActivity(intentSubjectLive);
			 break;
		 case R.id.shopname:
			 // Shop details are taken from the first listed item, so the click does nothing while
			 // the list is empty.
			 if(items.size() > 0) {
				 Intent innt = new Intent(getApplicationContext(), ReputationActivity.class);
				 innt.putExtra("tpson", items.get(0).tpson).putExtra("tp", items.get(0).tp)
				 	.putExtra("nid", subjectId);
				 startActivity(innt);
			 }
			 break;
		 case R.id.classfy_btn1:
        	 // Clicking the active tab does nothing. Switching tabs resets to page 1, recolors the
        	 // buttons and reloads; the old rows stay visible until the page-1 response replaces
        	 // them.
        	 if(selectedTab != 0) {
           		selectedTab = 0;
           		page = 1;
           		updateTabColors();
           		loadItems(subjectId, page, selectedTab);
        	 }
        	 break;
		 case R.id.classfy_btn2:
        	 if(selectedTab != 1) {
        		selectedTab = 1;
        		page = 1;
        		updateTabColors();
        		loadItems(subjectId, page, selectedTab);
        	 }
        	 break;
		 case R.id.classfy_btn3:
        	 if(selectedTab != 2) {
        		selectedTab = 2;
        		page = 1;
        		updateTabColors();
        		loadItems(subjectId, page, selectedTab);
        	 }
        	 break;
		 default:
			 break;
		 }
	}
	
	private void updateTabColors() {
		// The selected tab's button turns red and the other two turn black. A value outside 0 to 2
		// leaves all colors unchanged.
		switch (selectedTab) {
		case 0:
			classifyButton1.setTextColor(this.getResources().getColor(R.color.red));
			classifyButton2.setTextColor(this.getResources().getColor(R.color.black));
			classifyButton3.setTextColor(this.getResources().getColor(R.color.black));
			break;
		case 1:
			classifyButton1.setTextColor(this.getResources().getColor(R.color.black));
			classifyButton2.setTextColor(this.getResources().getColor(R.color.red));
			classifyButton3.setTextColor(this.getResources().getColor(R.color.black));
			break;
		case 2:
			classifyButton1.setTextColor(this.getResources().getColor(R.color.black));
			classifyButton2.setTextColor(this.getResources().getColor(R.color.black));
			classifyButton3.setTextColor(this.getResources().getColor(R.color.red));
			break;
		default:
			break;
		}
	}
	
    @SuppressLint("HandlerLeak")
	Handler updateHandler = new Handler() {
    	public void handleMessage(Message msg) {
    		switch(msg.what) {
    		case 0:
    			dismissProgressDialog();
    			AlertDialog.Builder buider = new AlertDialog.Builder(SubjectDetailActivity.this) ;
    			buider.setTitle("提示");
    			buider.setMessage("关注成功.");
    			buider.setPositiveButton("确定", null).show();
    			break;
    		case 1:
    			dismissProgressDialog();
    			Toast.makeText(getApplicationContext(), "添加关注失败.", Toast.LENGTH_SHORT).show();
    			break;
    		}
    	}
    };
	
	/**
	 * Copies the share title, content, link and image from the last response, so the caller must
	 * make sure subjectDetail is not null.
	 */
	final void showShareDialog() {
		shareTitle = subjectDetail.title;
		shareContent = subjectDetail.content;
		shareLink = subjectDetail.link;
		shareImageUrl = subjectDetail.imageUrl;
		final SharePopup sharePopup = new SharePopup(this, shareTitle, shareContent, shareLink, shareImageUrl);
		sharePopup.show(rootView);
	}
	
	void showProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在提交...");
		// Not cancelable, so the dialog stays until updateHandler dismisses it when the
		// add-favorite request ends.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	void dismissProgressDialog() {
		// The null check and reset make a second dismiss harmless.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
