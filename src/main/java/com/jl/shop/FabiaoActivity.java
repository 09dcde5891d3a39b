/*
 * Composes a comment or reply from text, emoji and up to nine pictures, then hands the sending off
 * to a background thread. onCreate reads newsId from the launch extras, builds the emoji pager,
 * the picture popup and the photo grid, and then chooses the title and visible buttons from the
 * "isFrom" extra. The right title button picks PublishCommentTask, ReplyTask or
 * PublishNoCommentTask by isFrom and starts it on a new thread. The handler and both Runnable
 * fields are built with this activity. Selected pictures live in the shared static SelectedImages
 * list, and typed text is kept in the static draftContent, which onResume puts back and then
 * empties.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jl.sh1.util.ActivityHelper;
import com.jl.sh1.util.ActivityStack;
import com.jl.sh1.util.BitmapUtil;
import com.jl.sh1.util.ImageItem;
import com.jl.sh1.util.ImageStorage;
import com.jl.sh1.util.SelectedImages;
import com.umeng.analytics.MobclickAgent;

import com.jl.shop.AppUtils;
import app.api.ToastUtil;
import app.data.CommonUtils;
import emoji.Emoji;
import emoji.EmojiPageFragment;
import emoji.EmojiPagerAdapter;
import emoji.EmojiParser;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the page listener for the emoji ViewPager, the click listener for the title and
 * toolbar buttons, and the emoji selection callback.
 */
public class FabiaoActivity extends FragmentActivity implements
		ViewPager.OnPageChangeListener,View.OnClickListener,EmojiPageFragment.OnEmojiSelectedListener {
	View rootView;
	private LinearLayout titleLeft;
	private TextView titleText;
	private TextView topRightText;
	LinearLayout titleRight;
	
	EditText contentEdit;
	int count;
	
	TextView picNumText;
	
	
	LinearLayout popupLayout;
	
	PopupWindow popupWindow = null;
	private static final int REQUEST_IMAGE_CAPTURE = 1;
	/**
	 * Static, so it outlives this instance; onCreate decodes it again from the add-picture
	 * drawable each time the screen is created.
	 */
	public static Bitmap addPicBitmap = null;
	PhotoAdapter photoAdapter;
	private GridView photoGrid;
	/**
	 * initHeader resets this to false every time the screen opens.
	 */
	public static boolean isPosting = false;
	/** 回帖成功后置位, 帖子详情页据此刷新 */
	public static boolean needRefresh = false;
	public static boolean pendingLogin = false;
	/**
	 * Static, so typed text outlives this instance; saveDraft overwrites it only with non-blank
	 * text, and restoreDraft empties it after use.
	 */
	public static String draftContent = "";
	
	private EmojiParser emojiHelper = EmojiParser.getInstance();
	private ViewPager viewPager;
	private TextView emojiButton;
	private LinearLayout emojiLayout;
	private TextView pictureButton;
	private TextView takePhotoButton;
	private TextView cancelText;
	Map<String, File> imageFiles = new HashMap<String, File>();
	
	@Override
	@SuppressLint("InflateParams") protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras() is used without a null check, so the launching Intent must carry extras;
		// newsId is null when the "newsId" key is absent.
		Bundle b = getIntent().getExtras();
		newsId = b.getString("newsId");
		ActivityHelper.init(this);

		addPicBitmap = BitmapFactory.decodeResource(getResources(),	R.drawable.icon_addpic_unfocused2);
		// Inflated with no parent and kept in rootView before becoming the content view.
		rootView = getLayoutInflater().inflate(R.layout.activity_fabiao, null);
		setContentView(rootView);
		
		FragmentManager fm = getSupportFragmentManager(); 
		viewPager = (ViewPager) findViewById(R.id.vPage);
        viewPager.setOnPageChangeListener(this); 
		viewPager.setAdapter(new EmojiPagerAdapter(fm)); 
		
		// This order is required: initHeader and setClickListeners use the views that initViews
		// looks up, and initDots needs the layout already set.
		initViews();
		initHeader();
		setClickListeners();
		initDots();
	}
	
    @Override
    protected void onRestart() {
    	// Reloads the grid when the screen comes back from being stopped, so a photo that
    	// onActivityResult added to SelectedImages while the camera was in front shows up.
    	photoAdapter.update();
    	super.onRestart();
    }
    
	private int currentPage;
	private ImageView[] dots;
	private void initViews() {
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		titleRight = (LinearLayout) findViewById(R.id.common_title_right);
		topRightText = (TextView) findViewById(R.id.top_right_txt);
		cancelText = (TextView) findViewById(R.id.cancel);
		contentEdit = (EditText) findViewById(R.id.fb_content);
		progressLayout = (LinearLayout) findViewById(R.id.fb_pro);
		emojiButton = (TextView) findViewById(R.id.emoji);
		takePhotoButton = (TextView) findViewById(R.id.takephoto);
		pictureButton = (TextView) findViewById(R.id.picture);
		picNumText = (TextView) this.findViewById(R.id.pic_num);
		emojiLayout = (LinearLayout) findViewById(R.id.ll_emoji);
		photoGrid = (GridView) findViewById(R.id.noScrollgridview);

		// contentEdit must already be assigned above, because initPhotoGrid attaches the text
		// watcher to it.
		initPopupWindow();
		initPhotoGrid();
	}
	
	private void initPhotoGrid() {
		photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		photoAdapter = new PhotoAdapter(FabiaoActivity.this);
		// update starts ImageLoadTask on its own thread, so loading may still be running when the
		// adapter is attached below.
		photoAdapter.update();
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(new GridItemClickListener(this));
		contentEdit.addTextChangedListener(new ContentTextWatcher(this));
	}

	@SuppressLint("InflateParams") private void initPopupWindow() {
		View v = this.getLayoutInflater().inflate(R.layout.activity_seclect2, null);
		// The initial screen-sized dimensions are replaced right away: the width becomes full
		// width and the height wraps the content.
		popupWindow = new PopupWindow(v, AppUtils.getScreenWidth(this),AppUtils.getScreenHeight(this));
		popupLayout = (LinearLayout) v.findViewById(R.id.ll_popup);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A non-null background together with focusable and outside-touchable lets a tap outside
		// the popup dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(v);
		ToastUtil.undimOnDismiss(popupWindow, this);
		// Adds dimming behind to this activity's window; dismissPopup later brings the background
		// alpha back to 1.0f.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		RelativeLayout parent = (RelativeLayout) v.findViewById(R.id.parent);
		Button cameraButton = (Button) v.findViewById(R.id.item_popupwindows_camera);
		Button albumButton = (Button) v.findViewById(R.id.item_popupwindows_Photo);
		Button cancelButton = (Button) v.findViewById(R.id.item_popupwindows_cancel);
		parent.setOnClickListener(new PopupBackgroundClickListener(this));
		cameraButton.setOnClickListener(new CameraButtonListener(this));
		albumButton.setOnClickListener(new AlbumButtonListener(this));
		cancelButton.setOnClickListener(new PopupCancelListener(this));
	}
	
	/**
	 * Closes the picture popup, stops any animation still running on its panel, and makes the
	 * window fully opaque again (alpha 1.0f).
	 */
	void dismissPopup() {
		popupWindow.dismiss();
		popupLayout.clearAnimation();
		AppUtils.setBackgroundAlpha(this, 1.0f);
	}
	
	/**
	 * Whitespace-only text leaves the previous draft in place; for example, "  " does not replace
	 * an earlier "hello".
	 */
	void saveDraft() {
		if (!contentEdit.getText().toString().trim().equals("")) {
			draftContent = contentEdit.getText().toString();
		}
	}

	/**
	 * Asks the camera app to write the full image to the fixed file from getCapturePath; the
	 * result comes back to onActivityResult under REQUEST_IMAGE_CAPTURE.
	 */
	public void takePhoto() {
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getCapturePath())));
        startActivityForResult(cameraIntent, REQUEST_IMAGE_CAPTURE);	 
	}
	
	/**
	 * Creates saveDir if needed and returns saveDir + "image.jpg". The name is joined directly to
	 * saveDir, so saveDir must end with a separator. Each capture reuses this one file.
	 */
	private String getCapturePath() {
		String path = ImageStorage.saveDir;
		new File(path).mkdirs();
		return path + "image.jpg";
	}
	
	/**
	 * Bundle.getInt returns 0 for a missing key, so a missing "isFrom" acts like 0. Values 0 and 2
	 * hide emoji and picture and leave takePhotoButton as the layout sets it. Any other value
	 * shows all three buttons, and the "xxx" extra (1 or not) chooses the title.
	 */
	private void initHeader() {
		isPosting = false;
		cancelText.setText("取消");
		cancelText.setTextColor(getResources().getColor(R.color.grey2));
		if (getIntent().getExtras().getInt("isFrom") == 0) {
			titleText.setText("发表评论");			
			emojiButton.setVisibility(View.GONE);
			pictureButton.setVisibility(View.GONE);
		} else if(getIntent().getExtras().getInt("isFrom") == 2){
			titleText.setText("评论");
			emojiButton.setVisibility(View.GONE);
			pictureButton.setVisibility(View.GONE);
		}
		else {
			pictureButton.setVisibility(View.VISIBLE);
			takePhotoButton.setVisibility(View.VISIBLE);
			emojiButton.setVisibility(View.VISIBLE);

			if (getIntent().getExtras().getInt("xxx") == 1) {
				titleText.setText("回复楼主");
			} else {
				titleText.setText("回复引用");
			}

		}		
		topRightText.setTextColor(getResources().getColor(R.color.blue));
		topRightText.setText("发表");
	}

	private void setClickListeners() {
		titleLeft.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		emojiButton.setOnClickListener(this);
		contentEdit.setOnClickListener(this);
		pictureButton.setOnClickListener(this);
		takePhotoButton.setOnClickListener(this);
	}

	String pageNo="0";
	
	LinearLayout progressLayout;
	@SuppressLint("HandlerLeak") Handler handler = new PublishHandler(this);
	Runnable publishTask = new EmojiLoadTask(this);
	Runnable publishImagesTask = new EmojiSendTask(this);
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back arrow finishes every non-null activity in ActivityStack and then this one. The
		// picture selection and the draft are reset only when at least one picture was chosen.
		case R.id.common_title_left:
			for (int i=0;i<ActivityStack.activities.size();i++) {
				if (null != ActivityStack.activities.get(i)) {
					ActivityStack.activities.get(i).finish();
				}
			}
			if (SelectedImages.images.size()>0) {
				SelectedImages.count = 0;
				SelectedImages.images.clear();
				clearDraft();
			}
			finish();
			break;
		case R.id.common_title_right:
			// The trimmed text decides whether anything is sent; blank text goes to handler as
			// message 5 instead.
			String content = contentEdit.getText().toString().trim();
			int cid = getIntent().getExtras().getInt("cid");
			int isFrom = getIntent().getExtras().getInt("isFrom");
			progressLayout.setVisibility(View.VISIBLE);
			if (!content.equals("")) {
				// The send button stays disabled while a send is in progress; only the
				// not-logged-in branch below turns it back on right away.
				titleRight.setClickable(false);
				if (isFrom == 0) {
					// When cid is 9, a comment needs the user logged in first; if not, the login
					// screen opens and nothing is published.
					if (cid == 9) {
						if (!CommonUtils.isLoggedIn(
								getApplicationContext())) {
							progressLayout.setVisibility(View.GONE);
							titleRight.setClickable(true);
							CommonUtils.openLogin(getApplicationContext());
						} else {
							new Thread(new PublishCommentTask(this, content, cid)).start();
						}
					} else {
						new Thread(new PublishCommentTask(this, content, cid)).start();
					}
				} else if (isFrom == 2){
					submitReply(content);
				}
				else {
					new Thread(new PublishNoCommentTask(this)).start();
				}
			} else {
				handler.sendEmptyMessage(5);
			}
			break;
		// Tapping the text field closes the emoji panel and the photo grid so the keyboard has the
		// space.
		case R.id.fb_content: 
			emojiLayout.setVisibility(View.GONE);
			photoGrid.setVisibility(View.GONE);
			break;
		case R.id.emoji:
			// Emoji panel and keyboard alternate: closing the panel brings up the keyboard, and
			// opening it hides the keyboard and the photo grid.
			if (emojiLayout.getVisibility() == View.VISIBLE) {
				emojiLayout.setVisibility(View.GONE);
				showKeyboard();
			} else {
				emojiLayout.setVisibility(View.VISIBLE);
				photoGrid.setVisibility(View.GONE);
				hideKeyboard();
			}
			break;
		case R.id.picture:
			if (photoGrid.getVisibility() == View.VISIBLE) {
				photoGrid.setVisibility(View.GONE);
				showKeyboard();
			} else {
				emojiLayout.setVisibility(View.GONE);
				photoGrid.setVisibility(View.VISIBLE);
				hideKeyboard();
			}
			// With no picture chosen yet, the album chooser opens at once by calling
			// AlbumButtonListener directly with this view.
			if (SelectedImages.images.size()==0) {
				new AlbumButtonListener(this).onClick(v);
			}
			break;
		case R.id.takephoto:
			emojiLayout.setVisibility(View.GONE);
			photoGrid.setVisibility(View.VISIBLE);
			// Hiding the keyboard is best effort; any exception is only printed, and the camera
			// still starts.
			try{
				InputMethodManager manager = ((InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE));
				if (manager.isActive()) {
					((InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(contentEdit.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
			takePhoto();
			break;
		default:
			break;
		}
	}

	/**
	 * Grid adapter over the shared SelectedImages list. Cells 0 to size-1 show the chosen
	 * pictures, and cell size is the add-picture button. getItem and getItemId carry no data.
	 */
	public class PhotoAdapter extends BaseAdapter {
		private boolean deleteMode;
		private int selectedPosition = -1;
	
		@SuppressLint("HandlerLeak") Handler uiHandler = new AdapterHandler(this);
		private LayoutInflater inflater;

		public PhotoAdapter(Context c) {
			inflater = LayoutInflater.from(c);
		}

		public boolean isDeleteMode() {
			return deleteMode;
		}

		public void setDeleteMode(boolean flag) {
			this.deleteMode = flag;
		}
		
		public void update() {
			reloadImages();			
		}
		
		// One extra cell for the "add picture" button until nine images are selected
		@Override
		public int getCount() {
			// For example, 3 pictures give 4 cells (3 + add button), and 9 pictures give exactly 9
			// with no add button.
			return SelectedImages.images.size() != 9 ? SelectedImages.images.size() + 1 : 9;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Standard view recycling: a new row is inflated only when convertView is null, and
			// its ImageView is cached in the tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_published_grida, parent, false);				
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The cell at index size is the add button; its bitmap is decoded from the drawable on
			// every bind rather than taken from addPicBitmap.
			if (position == SelectedImages.images.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.icon_addpic_unfocused2));
				if (position == 9) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				holder.image.setImageBitmap(SelectedImages.images.get(position).getBitmap());
			}

			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
		}

		/**
		 * Each call starts a new thread running ImageLoadTask; update only forwards here.
		 */
		public void reloadImages() {
			new Thread(new ImageLoadTask(this)).start();
		}
	}
		
	@Override
	protected void onResume() {
		super.onResume();
		// The Umeng onResume/onPause pair brackets this screen's analytics session.
		MobclickAgent.onResume(this);
		// Runs on every resume, including the first one, so a saved draft refills the text field.
		restoreDraft();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onEmojiSelected(Emoji emoji) {
        String emojiString = emojiHelper.toTag(emoji);
        Editable editable = contentEdit.getText();
        int start = contentEdit.getSelectionStart();
        int end = contentEdit.getSelectionEnd();
        // min/max handle a selection made backwards. For example, start 5 and end 2 replace
        // characters 2 to 5 with the emoji tag; with no selection, start equals end and the tag is
        // inserted at the cursor.
        editable.replace(Math.min(start, end), Math.max(start, end), emojiString);
	}
	
	/**
	 * Builds a one-element dot array from child 0 of ll; a disabled dot marks the current page,
	 * and currentPage starts at 0.
	 */
	private void initDots(){  
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);  
        dots = new ImageView[1];  
        for(int i=0;i<1;i++){  
            dots[i] = (ImageView)ll.getChildAt(i);  
            dots[i].setEnabled(true);  
        }  
        currentPage = 0;  
        dots[currentPage].setEnabled(false);  
    }
	  
	/**
	 * Only position 0 passes the range check, which matches the single dot. The enabled states
	 * swap only when the page differs from currentPage.
	 */
	private void selectDot(int position){  
        if (position>=0 && position<=0 && currentPage!=position) {  
            dots[position].setEnabled(false);  
            dots[currentPage].setEnabled(true);  
            currentPage = position;  
        }  
    }

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		selectDot(position);  
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the shared selection so the next compose screen starts with no pictures.
		if (SelectedImages.images.size()>0) {
			SelectedImages.count = 0;
			SelectedImages.images.clear();
		}
		System.gc();
	}

	// Saves the captured photo under a timestamp name and adds it to the selection
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
        case REQUEST_IMAGE_CAPTURE:
        	// A capture is kept only while fewer than nine pictures are selected, and only when
        	// the camera returns RESULT_OK. For example, with timestamp "12345" the item path
        	// becomes saveDir + "12345.JPG".
        	if (SelectedImages.images.size()<9) {
        		if (resultCode == Activity.RESULT_OK) {
        			String s = String.valueOf(System.currentTimeMillis());
        			ImageStorage.save(BitmapUtil.load(getCapturePath()), s);		             
        			ImageItem item = new ImageItem();
        			// This path must match what saveBitmap wrote: saveDir + name + ".JPG".
        			item.setImagePath(ImageStorage.saveDir + s + ".JPG");	            	
        			SelectedImages.images.add(item);		            	
        		}
        	}
        }
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The hardware back key does the same cleanup as the title-bar back arrow.
			for (int i=0;i<ActivityStack.activities.size();i++) {
				if (null != ActivityStack.activities.get(i)) {
					ActivityStack.activities.get(i).finish();
				}
			}
			if (SelectedImages.images.size()>0) {
				SelectedImages.count = 0;
				SelectedImages.images.clear();
				clearDraft();
			}
			finish();
		}
		// Back is consumed here; every other key goes on to default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	void clearDraft() {
		draftContent = "";
	}
	
	/**
	 * Puts the text back only when the draft is non-empty, then empties it so a later resume does
	 * not apply it again.
	 */
	void restoreDraft() {
		if (!draftContent.equals("")) {
			contentEdit.setText(draftContent);
		}
		clearDraft();
	}
	
	/**
	 * Exceptions from the input method service are only printed.
	 */
	void showKeyboard() {
		try {
			((InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE)).showSoftInput(contentEdit,0);
		} catch (Exception e) {
			e.printStackTrace();
    	}
	}
	
	void hideKeyboard() {
		try {
			InputMethodManager manager = ((InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE));
			// The keyboard is hidden only when the input method reports itself active.
			if (manager.isActive()) {
				( (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(contentEdit.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
			e.printStackTrace();
    	}
	}
	String reply = "";
	String text = "";
	String temp = "";
	int xxx;
	String resultText;
	boolean submitted;
	String newsId;
	/**
	 * Sends the trimmed reply text through ReplyTask on a new thread.
	 */
	private void submitReply (String content){
		new Thread(new ReplyTask(this, content)).start();
	}
}
