/*
 * Shows a list of classifications and, on item click, a ClassifyFragment for the chosen entry.
 * Data loads on a fresh BaikeClassifyLoader thread: once from onCreate with argument 0, and again
 * from onResume with 1 while classifyList is still empty. The static selectedPosition records the
 * clicked row for the adapter's redraw. Both back paths, the title button and the back key, reset
 * it to 0 before finishing.
 */
package com.jl.sh1.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import classify.ClassifyAdapter;
import fragment.ClassifyFragment;
import entity.ClassifyDetail;
import entity.ClassifyInfo;

import java.util.ArrayList;
import java.util.List;

public class BaikeClassifyActivity extends FragmentActivity implements 
                   View.OnClickListener, AdapterView.OnItemClickListener {
	
	/**
	 * Static, so it outlives this activity instance; both back paths reset it to 0 so the next
	 * visit does not start on a stale row.
	 */
	public static int selectedPosition = 0;
	
	private LinearLayout backLayout;
	private ImageView topImage;
	private TextView titleText;
	LinearLayout progressLayout;
	ClassifyFragment classifyFragment = null;
	ClassifyDetail detailHolder=null;
	List<ClassifyInfo> classifyList = new ArrayList<ClassifyInfo>();
	ClassifyAdapter adapter;
	ListView listView;
	@SuppressLint("HandlerLeak")
	Handler handler = new BaikeClassifyHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baikeclassify);
		initViews();
		loadData(0);
		setupTitle();
		setupListeners();
		
	}	
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		// Right after onCreate the first loader has usually not filled the list yet, so both loads
		// can run at the same time.
		if (classifyList.size() == 0) {
			loadData(1);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Each call starts a new thread and keeps no handle to it, so nothing cancels or orders
	 * overlapping loads.
	 */
	void loadData(int network) {
		Thread loader = new Thread(new BaikeClassifyLoader(this, network));
		loader.start();
	}
	
	private void initViews(){
		backLayout = (LinearLayout)findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		titleText = (TextView)findViewById(R.id.common_title_middle);
		listView = (ListView)findViewById(R.id.listview);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
		
	}
	
	private void setupTitle() {
		titleText.setText("百科分类");
		topImage.setBackgroundResource(R.drawable.back2);
		
	}

	private void setupListeners(){
		
		backLayout.setOnClickListener(this);	
	
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
		{
			selectedPosition = 0;
			finish();
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Set before notifyDataSetChanged so rows redrawn by the adapter see the new selection.
		selectedPosition = position;
		adapter.notifyDataSetChanged();
		ClassifyInfo defaultInfo = (ClassifyInfo)parent.getItemAtPosition(position);
		if(defaultInfo!=null){
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			// The previous fragment is removed explicitly, and replace then installs the new one
			// in the same transaction.
			if (classifyFragment != null) {
				ft.remove(classifyFragment);
			}
			classifyFragment = new ClassifyFragment();
			ft.replace(R.id.fragment_container, classifyFragment);
			Bundle args = new Bundle();
			// Reads the id from classifyList by the same position as the clicked row, so the
			// adapter must show classifyList in that order.
			args.putString("ClassfyFragment", classifyList.get(position).id);
			classifyFragment.setArguments(args);
			ft.commit();
			
		}
		
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back still reaches super, so the default back handling runs after finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			selectedPosition = 0;
			finish();
		}
		
		return super.onKeyDown(keyCode, event);
	}


}
