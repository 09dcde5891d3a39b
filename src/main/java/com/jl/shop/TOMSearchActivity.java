/*
 * Search screen that offers keywords saved in TomSearchStore as autocomplete suggestions and as a
 * tappable history list. A search started from the button or from a history tap shows a progress
 * dialog, attaches a new OnlineMatchAdapter over the shared items list, and starts SearchLoadTask
 * on a background thread. The handler and listener classes are constructed with this activity and
 * share keyword, page, result and items with it. A button search also stores the typed text in
 * history.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import adapter.OnlineMatchAdapter;
import app.db.TomSearchStore;
import model.MatchInfo;
import model.MatchItem;
import app.api.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class TOMSearchActivity extends Activity implements View.OnClickListener,View.OnTouchListener,AdapterView.OnItemClickListener {
	private LinearLayout titleLayout;
	private ImageView topImage;
	private AutoCompleteTextView searchInput;
	private TextView searchButton;
	private Button clearButton;
	String keyword;
	TomSearchStore history;
	ListView historyList;
	ArrayAdapter<String> suggestionAdapter;
	RelativeLayout historyLayout;
	PullToRefreshListView resultList;
	OnlineMatchAdapter resultAdapter;
	private ProgressDialog progressDialog;
	/**
	 * Page counter for the results. A button search resets it to 1.
	 */
	int page=1;
	
	String[] historyItems=null;
	
	MatchInfo result=null; 
	List<MatchItem> items=new ArrayList<MatchItem>();
	
	@SuppressLint("HandlerLeak")
	private Handler updateHandler=new SearchUpdateHandler(this);
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new SearchMessageHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_tomsearch);
		this.initViews();
		this.initHistory();
		this.bindListeners();
	}

	private void initViews() {
		this.titleLayout= (LinearLayout)this.findViewById(R.id.common_title_left);
		this.topImage=(ImageView)this.findViewById(R.id.top_img);
		this.clearButton=(Button)this.findViewById(R.id.clear);
		this.searchInput=(AutoCompleteTextView)this.findViewById(R.id.autotext);
		this.searchButton=(TextView)this.findViewById(R.id.search);
		this.historyList=(ListView)this.findViewById(R.id.history);
		this.historyLayout=(RelativeLayout)this.findViewById(R.id.history_layout);
		this.resultList=(PullToRefreshListView)this.findViewById(R.id.pull_refresh_list);
	}
	private void initHistory() {
		this.topImage.setBackgroundResource(R.drawable.back2);
		this.history=new TomSearchStore(this);
		this.history.open();
		// queryAllCodes can return null. In that case the input gets a one-entry placeholder
		// adapter, and updateHandler is messaged only when history exists.
		this.historyItems=this.history.queryAllCodes();
		if(this.historyItems!=null)
		{
			this.searchInput.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line,this.historyItems));
			this.updateHandler.sendEmptyMessage(0);
		}else{
			this.searchInput.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line,new String[]{""}));
		}
	}
	private void bindListeners() {
		this.titleLayout.setOnClickListener(this);
		this.searchButton.setOnClickListener(this);
		this.clearButton.setOnClickListener(this);
		this.searchInput.setOnTouchListener(this);
		this.historyList.setOnItemClickListener(this);
		this.resultList.setOnItemClickListener(new HistoryItemClickListener(this));
		this.resultList.setOnRefreshListener(new ResultRefreshListener(this));
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.common_title_left:
			this.finish();
			break;
		case R.id.clear:
			if(this.history!=null){
				// Recreating the table removes all stored keywords, and the list is rebound to an
				// empty array so historyItems stays aligned with it.
				this.history.recreateTable();
				this.historyItems=new String[]{};
				this.historyList.setAdapter(
						new ArrayAdapter(this.getApplicationContext(),R.layout.history_item,
								this.historyItems));
			}
			break;
		case R.id.search:
			// Removes every space, not just leading and trailing ones, so "a b" is searched as
			// "ab".
			this.keyword=this.searchInput.getText().toString().trim().replace(" ", "");
			
			if(!Pattern.compile("").matcher(this.keyword).find()){
				if(!this.keyword.equals("")){
					this.page=1;
					this.showProgress();
					
					this.resultAdapter=new OnlineMatchAdapter(this.getApplicationContext(),this.items);
					this.resultList.setAdapter(this.resultAdapter);
					this.loadPage(3);
				}else{
					// An empty keyword posts message 5 to messageHandler instead of searching.
					this.messageHandler.sendEmptyMessage(5);
				}
			}else{
				ToastUtil.showToast(this.getApplicationContext(),"");
			}
			// A fresh store is opened and the keyword saved on every button press, whichever
			// branch ran above.
			this.history=new TomSearchStore(this.getApplicationContext());
			this.history.open();
			this.saveKeyword();
			break;
		}
	}

	
	/**
	 * pageSize is passed to SearchLoadTask, and both callers in this file pass 3.
	 */
	void loadPage(int pageSize) {
		Thread searchThread = new Thread(new SearchLoadTask(this, pageSize));
		searchThread.start();
	}
	
	final void saveKeyword() {
		if(!this.history.isClosed()){
			this.history.open();
		}
		
		String keyword=this.searchInput.getText().toString();
		// Saves the raw input text, spaces included, unlike keyword. It skips text that is blank
		// after removing spaces and text that isMissing reports as already stored.
		if(!keyword.replace(" ", "").equals("")&&this.history.isMissing(keyword)){
			this.history.insert(keyword);
		}
	}
	void showProgress() {
		// Unlike dismissProgress, this always builds a new dialog, even if one is already showing.
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setMessage("");
		this.progressDialog.setCancelable(false);
		this.progressDialog.show();
	}
	void dismissProgress() {
		if(this.progressDialog!=null){
			this.progressDialog.dismiss();
			this.progressDialog=null;
		}
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(v.getId()){
		case R.id.autotext:
			if(this.searchInput.isFocusable()){
				this.searchInput.setFocusable(true);
				this.searchInput.requestFocusFromTouch();
			}
			break;
		}
		// Returning false lets the text view's own touch handling, such as cursor placement and
		// the dropdown, continue.
		return false;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch(parent.getId()){
		case R.id.history:
			// Reads historyItems by position, so historyList must be backed by that same array.
			// This path neither resets page nor saves the keyword.
			this.keyword=this.historyItems[position];
			this.searchInput.setText(this.keyword);
			this.showProgress();
			
			this.resultAdapter=new OnlineMatchAdapter(this.getApplicationContext(),this.items);
			this.resultList.setAdapter(this.resultAdapter);
			this.loadPage(3);
		break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
