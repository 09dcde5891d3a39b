/*
 * Composes and sends a video post. The launching intent's "text" extra holds the video file path,
 * which is played in place, uploaded as the "file" entry and used to extract an "image" thumbnail.
 * The user writes text with an emoji pager or the soft keyboard, and can toggle the location and
 * two checkbox flags. Tapping send with non-blank text fills uploadFiles, shows a progress dialog
 * and starts uploadRunnable on a new thread. The runnables and the handler are each built with
 * this activity. Both the title back button and the hardware back key ask for confirmation before
 * leaving.
 */
package com.app.circle;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import circle.CircleCategory;
import model.ApiResult;
import emoji.AltEmojiPageFragment;
import emoji.AltEmojiPagerAdapter;
import emoji.Emoji;
import emoji.EmojiParser;
import app.api.NetUtil;
import app.api.ToastUtil;
import com.jl.sh1.util.ImageStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class SuccessActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
        AltEmojiPageFragment.EmojiSelectListener {

    int actionCode;
    TextView closeActionText;
    LinearLayout titleRightLayout;
    // 上传文件
    Map<String, File> uploadFiles = new HashMap<>();
    ApiResult uploadResult = null;
    // 提交数据
    List<NameValuePair> formParams = new ArrayList();
    // 进度条提示框
    private ProgressDialog progressDialog;
    // 上传线程
    Runnable uploadRunnable = new SuccessVideoUploadRunnable(this);
    Runnable publishRunnable = new SuccessPublishRunnable(this);
    Handler uiHandler = new SuccessHandler(this);

    private LinearLayout titleLeftLayout;
    private ImageView topImage;
    private TextView titleText;
    private TextView topRightText;
    EditText contentEdit;
	private VideoView videoView;
	private String text;
	String tempName;

	//emoji
    private ImageButton emojiKeyboardButton;
    private LinearLayout emojiLayout;
    private EmojiParser emojiHelper = EmojiParser.getInstance();
    private ViewPager viewPager;
    private int currentPage;
    private ImageView[] pageIndicators;
    private TextView locationText;
    private ImageView closeReplyImage;
    ImageView closeActionImage;
    /**
     * View-state flags toggled in onClick: locationShown by the location label, actionChecked by
     * the close-action image, and replyChecked (0 or 1) by the close-reply image.
     */
    boolean locationShown = false;
    boolean actionChecked = false;
    int replyChecked = 0;
    ApiResult publishResult = null;
    CircleCategory category = null;
    boolean publishing;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_success1);
		// getExtras() must be non-null, or this throws a NullPointerException; the "text" string
		// is the video path reused for playback, upload and thumbnail extraction.
		text = getIntent().getExtras().getString("text");
		
		FragmentManager fragmentManager = getSupportFragmentManager();
        viewPager = (ViewPager)findViewById(R.id.vPage);
        viewPager.setOnPageChangeListener(this);
        PagerAdapter pagerAdapter =
                new AltEmojiPagerAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);
        
		// initViews must run first, because setupViews dereferences every field it assigns.
		initViews();
		setupViews();
	}
	 
	private void initViews() {
		titleLeftLayout = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		titleRightLayout = (LinearLayout) findViewById(R.id.common_title_right);
		topRightText = (TextView) findViewById(R.id.top_right_txt);
		contentEdit = (EditText) findViewById(R.id.et_content);
		videoView = (VideoView) findViewById(R.id.videoView1);
		locationText = (TextView) findViewById(R.id.publish_location);
		emojiKeyboardButton = (ImageButton) findViewById(R.id.ib_emoji_keyboard);
		emojiLayout = (LinearLayout)findViewById(R.id.ll_emoji);
		closeReplyImage = (ImageView)findViewById(R.id.iv_close_reply);
		closeActionImage = (ImageView)findViewById(R.id.iv_close_action);
		closeActionText = (TextView) findViewById(R.id.close_action_txt);
	}

	private void setupViews() {
		videoView.setVideoPath(text);
		videoView.start();

		topImage.setBackgroundResource(R.drawable.back2);
		titleText.setText("发视频");
		topRightText.setBackgroundResource(R.drawable.send_bg);
		contentEdit.setHint("说点什么...");
		
		titleLeftLayout.setOnClickListener(this);
		titleRightLayout.setOnClickListener(this);
		contentEdit.setOnClickListener(this);
        emojiKeyboardButton.setOnClickListener(this);
        locationText.setOnClickListener(this);
        closeReplyImage.setOnClickListener(this);
        closeActionImage.setOnClickListener(this);
		// The filter is attached after the listeners, so it sees every edit the user makes.
		contentEdit.addTextChangedListener(new SuccessTextFilter(this));
		contentEdit.setFocusable(true);
		contentEdit.setFocusableInTouchMode(true);
		contentEdit.requestFocus();
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
        // A new loader thread starts on every resume, so returning to this screen runs
        // SuccessLoadRunnable again.
        new Thread(new SuccessLoadRunnable(this)).start();
	}
	
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//退出按钮
		case R.id.common_title_left:
			// The positive button carries the 取消 label and gets SuccessDismissListener; the
			// negative button carries 确定 and gets SuccessExitListener.
			AlertDialog.Builder builder=new AlertDialog.Builder(this);
			builder.setMessage("您确定取消发布吗?");
			builder.setCancelable(false);
			builder.setPositiveButton("取消",new SuccessDismissListener(this))
			.setNegativeButton("确定",new SuccessExitListener(this));
			builder.create();
			builder.show();
			break;
		//发布按钮
		case R.id.common_title_right:
			// Trimming makes whitespace-only text count as empty, so that case only shows the
			// toast.
			if (!contentEdit.getText().toString().trim().equals("")) {
				// 提交数据
				if (!NetUtil.isFastClick()) {
					// The send area is made unclickable before the upload thread starts, so a
					// second tap cannot queue another upload.
					titleRightLayout.setClickable(false);
					// The keys are fixed: "file" is the video and "image" is the thumbnail, which
					// can be null when extraction threw; HashMap accepts the null value.
					uploadFiles.put("file", new File(text));
					uploadFiles.put("image", extractVideoThumbnail(text));
					titleRightLayout.setClickable(false);
	                showProgressDialog();
	                
	                // 线程处理
	                new Thread(uploadRunnable).start();
				}
			} else {
				ToastUtil.showToast(getApplicationContext(), "内容不能为空，请输入");
			}
			break;
		case R.id.iv_close_action:
            if (actionChecked) {
            	actionChecked = false;
            	closeActionImage.setImageResource(R.drawable.umeng_update_btn_check_off_holo_light);
            } else {
            	actionChecked = true;
            	closeActionImage.setImageResource(R.drawable.umeng_update_btn_check_on_holo_light);
            }
			break;
		case R.id.et_content:
			emojiLayout.setVisibility(View.GONE);
			break;
        case R.id.publish_location:
            // currentAddress is a static on CircleActivity; when it is null or empty, only the
            // toast appears and locationShown is left unchanged.
            if (CircleActivity.currentAddress == null || CircleActivity.currentAddress.equals("")) {
                ToastUtil.showToast(getApplicationContext(), "定位失败，请退出重试！");
                break;
            }
            // The first tap shows the address on a highlighted background; the next tap restores
            // the "显示位置" placeholder and grey style.
            if (!locationShown) {
                locationShown = true;
                locationText.setText(CircleActivity.currentAddress);
                locationText.setBackgroundResource(R.drawable.circle_location_bg);
                locationText.setTextColor(getResources().getColor(R.color.white));
                break;
            }
            locationShown = false;
            locationText.setText("显示位置");
            locationText.setBackgroundResource(R.drawable.circle_location);
            locationText.setTextColor(getResources().getColor(R.color.grey2));
            break;
        case R.id.ib_emoji_keyboard:
            // Swaps input modes: showing the emoji panel hides the keyboard, and hiding the panel
            // brings the keyboard back.
            if (emojiLayout.getVisibility() == View.VISIBLE) {
                emojiLayout.setVisibility(View.GONE);
                showKeyboard();
            } else {
                emojiLayout.setVisibility(View.VISIBLE);
                hideKeyboard();
            }
            break;
        case R.id.iv_close_reply:
            // replyChecked 0 pairs with the check-on image and 1 with the check-off image.
            if (replyChecked == 0){
                replyChecked = 1;
                closeReplyImage.setImageResource(R.drawable.umeng_update_btn_check_off_holo_light);
            } else {
                replyChecked = 0;
                closeReplyImage.setImageResource(R.drawable.umeng_update_btn_check_on_holo_light);
            }
            break;
		default:
			break;
		}
	}
	
    /**
     * 发布进度条
     */
    void showProgressDialog() {
        // A fresh dialog is built on each call; it is cancelable, so the user can dismiss it
        // without stopping the upload thread.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在提交...");
        progressDialog.setCancelable(true);
        progressDialog.show();
    }
    /**
     * 移除进度条
     */
    void dismissProgressDialog() {
        // Clearing the field after dismissing makes a second call a no-op.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
	
    /**
     * Returns a File for ImageStorage.directory plus "video_image.JPG", so every call targets the
     * same file name; returns null if the retriever throws.
     */
    private File extractVideoThumbnail(String filePath){
		 File thumbnailFile = null;
	        /**
	         *提取视频帧
	         */
	        MediaMetadataRetriever media = new MediaMetadataRetriever();
	        try {
	            media.setDataSource(filePath);
	            Bitmap small = media.getFrameAtTime();
	            // The frame is written only when external storage is mounted, but the returned
	            // File is built in either case.
	            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	             // 保存位图
		    	  ImageStorage.save(small, "video_image");
	            }
	            thumbnailFile = new File(ImageStorage.directory + "video_image" + ".JPG");
	        } catch (IllegalArgumentException e) {
	            e.printStackTrace();
	        } catch (RuntimeException e) {
	            e.printStackTrace();
	        } finally {
	            try {
	                // Release runs in finally so the retriever's native resources are freed on
	                // both success and failure.
	                media.release();
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	        }
	        return thumbnailFile;
	    }

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	/**页面被选择*/
    @Override
    public void onPageSelected(int pageIndex) {
        updatePageIndicator(pageIndex);
    }
    /**更新页面指示器（小圆点）*/
    private void updatePageIndicator(int pageIndex) {
        // Returns early unless pageIndex is 0 and differs from currentPage.
        if (pageIndex < 0 || pageIndex > 0 ||
            currentPage == pageIndex) {
            return;
        }
        // The newly selected dot is disabled and the previous one re-enabled before currentPage
        // moves, so the old index is still available here.
        pageIndicators[pageIndex].setEnabled(false);
        pageIndicators[currentPage].setEnabled(true);
        currentPage = pageIndex;
    }
    
    @Override
    public void onEmojiSelected(Emoji emoji) {
        // The emoji is inserted as its text tag from the parser, not as a raw character.
        String emojiTag = emojiHelper.toTag(emoji);
        Editable text = contentEdit.getText();
        int start = contentEdit.getSelectionStart();
        int end = contentEdit.getSelectionEnd();
        // A backward selection can have start greater than end; for example, start 5 and end 2
        // becomes replace(2, 5). With no selection, start equals end and the tag is inserted at
        // the cursor.
        int min = Math.min(start, end);
        int max = Math.max(start, end);
        text.replace(min, max, emojiTag);
    }
    
    void showKeyboard() {
        try {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.showSoftInput(contentEdit, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    void hideKeyboard() {
        try {
            // The keyboard is hidden only when isActive reports an active input method;
            // HIDE_NOT_ALWAYS leaves a keyboard that was explicitly forced open on screen.
            boolean isOpen = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).isActive();
            if (isOpen) {
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the activity stays until a dialog listener
		// acts; other keys fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
		    AlertDialog.Builder builder=new AlertDialog.Builder(this);
		    builder.setMessage("您确定取消发布吗?");
		    builder.setCancelable(false);
		    builder.setPositiveButton("取消",new SuccessDialogDismissListener(this))
		    .setNegativeButton("确定",new SuccessDialogExitListener(this));
		    builder.create();
		    builder.show();
		    return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
