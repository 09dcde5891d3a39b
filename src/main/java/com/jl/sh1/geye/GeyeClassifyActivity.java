/*
 * Category screen: a title bar with back, search and message entries, plus a category list whose
 * item clicks place a ClassifyFragment, given the clicked position, in the fragment container.
 * Category data is loaded on a ClassifyLoadTask thread with message 0 in onCreate and message 1 in
 * every onResume, so a fresh start issues two loads. The static instance, classifyList and
 * selectedIndex are visible to other classes. instance lives from onCreate to onDestroy, and
 * selectedIndex is reset to 0 whenever the screen is left by back.
 */
package com.jl.sh1.geye;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.data.CommonUtils;
import app.elrezo.ui.ClassifyAdapter;
import model.CategoryItem;
import bean.ClassifyItem;
import com.jl.shop.MessageActivity;
import com.jl.shop.R;
import com.jl.sh1.fragment.ClassifyFragment;
import com.umeng.analytics.MobclickAgent;
import prefs.EncryptedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类,分类切换处理
 */
public class GeyeClassifyActivity extends FragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private LinearLayout titleLeftButton;
	private TextView titleText;
	private LinearLayout titleMiddleButton;
	private TextView searchHintText;
	private LinearLayout titleRightButton;
	private TextView rightText;
	/**
	 * A static reference to the live activity. It is set in onCreate and nulled in onDestroy, so
	 * readers must handle null.
	 */
	public static GeyeClassifyActivity instance = null;
	LinearLayout progressLayout;
	ListView listView;
	/**
	 * Static, so the category list outlives any single activity instance.
	 */
	public static List<ClassifyItem> classifyList = new ArrayList<ClassifyItem>();
	ClassifyAdapter classifyAdapter;
	ClassifyFragment currentFragment = null;
	/**
	 * The static selected position. Both back paths reset it to 0, so the next visit starts at the
	 * first category.
	 */
	public static int selectedIndex = 0;
	CategoryItem selectedCategory = null;
	@SuppressLint("HandlerLeak")
	Handler handler = new ClassifyHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_geyeclassify);
		bindViews();
		loadClassify(0);
		setupViews();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		loadClassify(1);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}
	/**
	 * 加载
	 * @param messageWhat
	 */
	void loadClassify(int messageWhat) {
		new Thread(new ClassifyLoadTask(this, messageWhat)).start();
	}
	/**
	 * 获取标题控件
	 */
	private void bindViews() {
		titleLeftButton = (LinearLayout)findViewById(R.id.common_title_left);
		// In this layout, top_img is a TextView that acts as the back title, with a drawable on
		// its left.
		titleText = (TextView)findViewById(R.id.top_img);
		titleMiddleButton = (LinearLayout)findViewById(R.id.common_title_middle);
		searchHintText = (TextView)findViewById(R.id.titlebar_middle_txt);
		titleRightButton = (LinearLayout)findViewById(R.id.common_title_right);
		rightText = (TextView)findViewById(R.id.top_text);
		listView = (ListView)findViewById(R.id.listview);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
	}
	/**
	 * 各个控件设值
	 */
	private void setupViews() {
		rightText.setBackgroundResource(R.drawable.letter);
		titleText.setText("分类");
		Drawable drawable = getResources().getDrawable(R.drawable.classfy_back);  
        // setCompoundDrawables draws using the drawable's own bounds, so they must be set first or
        // the icon does not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		titleText.setCompoundDrawables(drawable, null, null, null);
		searchHintText.setText("搜索你喜欢的商品、商家...");
	}
	/**
	 * 绑定事件
	 */
	private void bindListeners() {
		titleLeftButton.setOnClickListener(this);
		titleMiddleButton.setOnClickListener(this);
		titleRightButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.common_title_left:
			selectedIndex=0;
			finish();
			break;
		case R.id.common_title_middle://搜索
			startActivity(new Intent(getApplicationContext(), GeyeSearchActivity.class));
			break;
		case R.id.common_title_right://消息
			EncryptedPreferences prefs  = new EncryptedPreferences(getApplicationContext());
			// Messages open only when a non-empty USERID is stored in preferences; otherwise the
			// login screen is opened.
			if (!prefs.getString("USERID", "").equals("")) {
				intent = new Intent(getApplicationContext(), MessageActivity.class);
				startActivity(intent);
			} else {
				CommonUtils.openLogin(getApplicationContext());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key resets the selection as the back button does, and the event still
			// passes to super.
			selectedIndex = 0;
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 各个分类单选选中状态
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked position is stored before the adapter is redrawn.
		selectedIndex = position;
		classifyAdapter.notifyDataSetChanged();
		// One replace transaction is committed per category, each carrying the same position. With
		// 5 categories, for example, 5 fragments are committed and the container ends with the
		// last one. An empty classifyList shows no fragment.
		for(int i=0;i<classifyList.size();i++){
			currentFragment = new ClassifyFragment();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.fragment_container, currentFragment);//将当前的选中标签的item视图信息和id传入到fragment中
			Bundle bundle = new Bundle();
			// The fragment reads the clicked position under the key "ClassfyFragment".
			bundle.putInt("ClassfyFragment", position);
			currentFragment.setArguments(bundle);
			ft.commit();  
		}
	}
}
