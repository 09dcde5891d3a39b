/*
 * Search screen that takes a keyword, records it in a GySearchStore history and opens
 * GeyeClassifyListActivity with the keyword, the shop id and an isfrom extra. The intent's "from"
 * extra decides whether the category spinner is shown. The static instance field points at the
 * live screen until it is destroyed. Three entry points (the keyboard action, the search button
 * and the shop-search button) share the same check, save and launch steps. They differ only in the
 * history flag and the isfrom value, and empty input sends message 5 to SearchHandler instead. The
 * text watcher, the spinner, history-item listeners and the handler are separate classes, each
 * given this activity.
 */
package com.jl.sh1.geye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jl.shop.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.db.GySearchStore;
import app.api.ToastUtil;

public class GeyeSearchActivity extends Activity implements View.OnClickListener, TextView.OnEditorActionListener
{
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points to the instance being
	 * destroyed.
	 */
	public static GeyeSearchActivity instance = null;
	private LinearLayout titleLeft;
	private ImageView topImage;
	private Spinner classifySpinner;
	private Button clearButton;
	//店铺搜索按钮
	TextView searchShopButton;
	
	private TextView searchButton;
	AutoCompleteTextView searchText;
	GySearchStore historyStore;
	ListView historyList;
	ArrayAdapter<String> historyAdapter;
	//搜索的方式 0 为选择的搜索 1 为商铺搜索
	int searchType = 0;
	/**
	 * Filled from the store for the current searchType. Clearing the history replaces it with an
	 * empty array.
	 */
	String[] historyItems = null;
	//为"1"时isfrom为ClassfyFragment，否则为home_recommend
	String sourceType="1";
	//搜索关键字
	String keyword = "";
	private ProgressDialog progressDialog;
	
	//判断是否是从商铺页进入的
	private String from = "";
	//店铺id
	String shopId = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_geyesearch);
		
		initViews();
		initData();
		initListeners();
	}
	
	private void initViews()
	{
		titleLeft = (LinearLayout)findViewById(R.id.common_title_left);
		topImage = (ImageView)findViewById(R.id.top_img);
		classifySpinner = (Spinner)findViewById(R.id.search_classify);
		searchText = (AutoCompleteTextView)findViewById(R.id.autotext);
		searchButton = (TextView)findViewById(R.id.search);
		historyList = (ListView)findViewById(R.id.history);
		clearButton = (Button)findViewById(R.id.clear);
		searchShopButton = (TextView)findViewById(R.id.search_shop);
	}
	
	private void initData()
	{
		topImage.setBackgroundResource(R.drawable.back2);
		
		// When no extras come with the intent, from and shopId keep "". When extras exist but a
		// key is missing, getString gives null instead.
		if(this.getIntent().getExtras()!=null)
		{
			from = this.getIntent().getExtras().getString("from");
			shopId = this.getIntent().getExtras().getString("shopid");
		}
		
		// Compares the "from" extra with ShopActivity's class name. A match hides the category
		// spinner; any other value, null included, gives the spinner a two-entry adapter.
		if(ShopActivity.class.getName().equals(from))
		{
			classifySpinner.setVisibility(View.GONE);
			searchText.setHint("");
		}
		else
		{
			String[] categoryNames={"",""};
			ArrayAdapter adapter = new ArrayAdapter(this,R.layout.spinner_checked_text, categoryNames);  
		    adapter.setDropDownViewResource(R.layout.spinner_dropdown_text);  
		    classifySpinner.setAdapter(adapter);
		}
		
		//打开历史记录
		historyStore = new GySearchStore(this);
		// The store is opened before the first query below.
		historyStore.open();
		
		// Only history stored under the current searchType flag is offered as suggestions.
		historyItems = historyStore.queryNumsByFlag(searchType);
		
		if(historyItems != null)
		{
			//设置自动提示
			searchText.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, historyItems));
			
			// Message 0 goes to SearchHandler only when history rows were returned.
			handler.sendEmptyMessage(0);
		}
		else
		{
			// With no history, the suggestion adapter gets a single "0" entry instead of being
			// left unset.
			searchText.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, new String[]{"0"}));
		}
	}
	
	private void initListeners()
	{
		titleLeft.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		searchShopButton.setOnClickListener(this);
		searchText.setOnEditorActionListener(this);
		searchText.addTextChangedListener(new SearchTextWatcher(this));
		classifySpinner.setOnItemSelectedListener(new ClassifySelectListener(this));
		historyList.setOnItemClickListener(new HistoryItemClickListener(this));
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		// The check keeps an older instance from clearing the field after a newer screen has
		// already replaced it.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) 
	{
		// Only the search box's action is handled. The method returns false in every case, so the
		// keyboard action is not marked as consumed.
		switch (textView.getId()) 
		{
			case R.id.autotext:
			{
				//查询条件以及分类选择
				keyword = searchText.getText().toString().trim();
				
				Pattern patt =Pattern.compile("");
				Matcher mat = patt.matcher(keyword);
				  
				// A keyword matching the pattern shows a toast and stops here, with no history
				// write and no launch.
				if(mat.find())
				{
					ToastUtil.showToast(getApplicationContext(), "");
				}
				else
				{
					//判断search是否为空
					if(!keyword.equals(""))
					{
						//添加搜索岐录
						historyStore = new GySearchStore(getApplicationContext());
						// A new store is created and opened on every search, replacing the one
						// opened in initData.
						historyStore.open();
						saveHistoryAndSearch();
						
						//销毁之前的分类器，打开新的实例
						if(GeyeClassifyListActivity.instance != null)
						{
							// Any open classify list is finished before the new one starts, so
							// only one exists after the search.
							GeyeClassifyListActivity.instance.finish();
						}
						
						Intent intent = new Intent(getApplicationContext(), GeyeClassifyListActivity.class);
						intent.putExtra("title", keyword);
						// The isfrom value below depends on sourceType: "1" sends ClassfyFragment,
						// and any other value sends home_recommend.
						intent.putExtra("isfromsearch", true);
						//根据sourceType判断isfrom的值
						if(sourceType.equals("1"))
						{
							intent.putExtra("isfrom", "ClassfyFragment");
						}
						else
						{
							intent.putExtra("isfrom", "home_recommend");
						}
						//传输商铺id
						intent.putExtra("shopid", shopId);
						startActivity(intent);
						overridePendingTransition(R.anim.move_in_right, R.anim.move_out_right);
						break;
					}
					else
					{
						// Message 5 to SearchHandler covers the empty-keyword case.
						handler.sendEmptyMessage(5);
						break;
					}
				}
				break;
			}
			default:
				break;
		}
		// Returning false leaves the key event unconsumed.
		return false;
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
			case R.id.common_title_left:
			{
				finish();
				break;
			}
			case R.id.clear:
			{
				// Clearing works only once the store exists. recreateTable empties every flag's
				// rows, not just the current one.
				if(historyStore != null)
				{
					//清空历史记录
					historyStore.recreateTable();
					//清空界面
					historyItems = new String[0];
					// The list is reset with an empty array, so the screen matches the emptied
					// table without another query.
					historyList.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.history_item, historyItems));
				}
				break;
			}
			case R.id.search:
			{
				//查询条件以及分类选择
				keyword = searchText.getText().toString().trim();
				
				Pattern patt =Pattern.compile("");
				Matcher mat = patt.matcher(keyword);
				  
				if(mat.find())
				{
					ToastUtil.showToast(getApplicationContext(), "");
				}
				else
				{
					//判断search是否为空
					if(!keyword.equals(""))
					{
						//添加搜索岐录
						historyStore = new GySearchStore(getApplicationContext());
						historyStore.open();
						saveHistoryAndSearch();
						
						//销毁之前的分类器，打开新的实例
						if(GeyeClassifyListActivity.instance != null)
						{
							GeyeClassifyListActivity.instance.finish();
						}
						
						Intent intent = new Intent(getApplicationContext(), GeyeClassifyListActivity.class);
						intent.putExtra("title", keyword);
						intent.putExtra("isfromsearch",true);
						//根据sourceType判断isfrom的值
						if(sourceType.equals("1"))
						{
							intent.putExtra("isfrom", "ClassfyFragment");
						}
						else
						{
							intent.putExtra("isfrom", "home_recommend");
						}
						//传输商铺id
						intent.putExtra("shopid", shopId);
						startActivity(intent);
						overridePendingTransition(R.anim.move_in_right, R.anim.move_out_right);
						break;
					}
					else
					{
						handler.sendEmptyMessage(5);
						break;
					}
				}
				break;
			}
			case R.id.search_shop:
			{
				//查询条件以及分类选择
				keyword = searchText.getText().toString().trim();
				
				Pattern patt =Pattern.compile("");
				Matcher mat = patt.matcher(keyword);
				  
				if(mat.find())
				{
					ToastUtil.showToast(getApplicationContext(), "");
				}
				else
				{
					//判断search是否为空
					if(!keyword.equals(""))
					{
						//添加搜索岐录
						historyStore = new GySearchStore(getApplicationContext());
						// Shop searches reuse the same store handling, but their history is saved
						// under flag 1 and isfrom is always home_recommend.
						historyStore.open();
						//店铺单独的存储
						saveShopHistoryAndSearch();
						
						//销毁之前的分类器，打开新的实例
						if(GeyeClassifyListActivity.instance != null)
						{
							GeyeClassifyListActivity.instance.finish();
						}
						
						Intent intent = new Intent(getApplicationContext(), GeyeClassifyListActivity.class);
						intent.putExtra("title", keyword);
						intent.putExtra("isfromsearch",true);
						//店铺搜索，isfrom为推荐
						intent.putExtra("isfrom", "home_recommend");
					
						//传输商铺id
						intent.putExtra("shopid", shopId);
						startActivity(intent);
						overridePendingTransition(R.anim.move_in_right, R.anim.move_out_right);
						break;
					}
					else
					{
						handler.sendEmptyMessage(5);
						break;
					}
				}
				break;
			}
			default:
				break;
		}
	}
	
	/**
	 * 显示进度条
	 */
	void showProgress()
	{
		// A second call while a dialog is already showing does nothing. The dialog cannot be
		// cancelled by the user, so only hideProgress closes it.
		if(progressDialog == null)
		{
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}
	
	/**
	 * 隐藏进度条
	 */
	void hideProgress()
	{
		if(progressDialog != null)
		{
			progressDialog.dismiss();
			// Nulling the field lets the next showProgress build a new dialog.
			progressDialog = null;
		}
	}
	
	/**
	 * 添加历史记录
	 */
	private void saveHistoryAndSearch()
	{
		//取出用户输入的内容
		String searchStr = searchText.getText().toString();
		
		//判断记录是否为空
		if(searchStr.replace(" ", "").equals(""))
		{
			// Reads the raw text again, untrimmed. Input made only of spaces, such as "   ",
			// becomes "" after replace and is not saved.
			return;
		}
		
		//判断是否已经存在记录，如果没有，则存储
		if(historyStore.isMissing(searchStr, searchType))
		{
			// The text is inserted only when the store reports it missing for this flag, so
			// repeats are not stored twice. The flag is written as a string, such as "0" for
			// searchType 0.
			historyStore.insert(searchStr, searchType+"");
		}
	}
	
	/**
	 * 添加店铺历史记录
	 */
	private void saveShopHistoryAndSearch()
	{
		//取出用户输入的内容
		String searchStr = searchText.getText().toString();
		
		//判断记录是否为空
		if(searchStr.replace(" ", "").equals(""))
		{
			return;
		}
		
		//判断是否已经存在记录，如果没有，则存储
		if(historyStore.isMissing(searchStr, 1))
		{
			// Flag 1 is hard-coded here, keeping shop keywords apart from the searchType history
			// that queryNumsByFlag reads in initData.
			historyStore.insert(searchStr, 1+"");
		}
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new SearchHandler(this);
}
