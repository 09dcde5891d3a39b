/*
 * Lets the user write and send one post, comment, reply, video caption or post edit, with emoji,
 * an optional location tag and up to nine images. onCreate reads the mode into flag, builds the
 * emoji pager, finds the views, lets setupByMode show only the sections that mode needs, then
 * attaches listeners. On send, modes 1, 2 and 3 start commentTask at once. Other modes first copy
 * local images into ImageStorage and queue them in files, then start uploadImagesTask, or post
 * message 3 to uiHandler when there is nothing to upload. Picked images are kept in the static
 * SelectedImages.images list, which the grid adapter, the dialogs and the camera result all read
 * and change.
 */
package com.app.circle;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.jl.shop.HelpWebActivity;
import com.jl.shop.R;
import com.jl.sh1.util.ActivityHelper;
import com.jl.sh1.util.BitmapUtil;
import com.jl.sh1.util.ImageItem;
import com.jl.sh1.util.ImageStorage;
import com.jl.sh1.util.SelectedImages;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.EmojiTextView1;

import model.ApiResult;
import emoji.AltEmojiPageFragment;
import emoji.AltEmojiPagerAdapter;
import emoji.Emoji;
import emoji.EmojiParser;
import circle.CircleCategory;
import image.ImageLoader;
import prefs.EncryptedPreferences;
import app.api.NetUtil;
import app.api.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * Composes one post in a mode chosen by the "flag" extra: 0 forward, 1 comment, 2 reply, 3
 * (VIDEO_FLAG) video, 4 text only, 5 with image grid, 6 live post, 7 edit. Picked images live in
 * the shared static list SelectedImages.images, not in this activity.
 */
public class PublishActivity extends FragmentActivity implements ViewPager.OnPageChangeListener,
    View.OnClickListener, AltEmojiPageFragment.EmojiSelectListener {
  //视频功能
  public final static int VIDEO_FLAG = 3;
  /**
   * Request code for the camera intent started by openCamera; onActivityResult acts only on
   * results that carry it.
   */
  private static final int REQUEST_CAPTURE = 1;
  VideoView videoView;
  private String videoUrl;
  // 转发界面
  private LinearLayout forwardLayout;
  private TextView forwardName;
  private TextView locationView;
  private EmojiTextView1 forwardIntro;
  ImageView closeActionIcon;
  TextView closeActionText;
  private ImageButton emojiButton;
  private LinearLayout emojiLayout;
  private ViewPager pager;
  private int currentPage;
  private ImageView[] pageIndicators;
  private LinearLayout replyLayout;
  private ImageView closeReplyIcon;
  private String mediaSrc;

  int sendCount;
  String lastText;
  boolean sending;
  private ProgressDialog progressDialog;

  private LinearLayout titleLeft;
  LinearLayout titleRight;
  private ImageView titleBackIcon;
  private TextView titleText;
  private TextView rightButtonText;
  private TextView liveLineView;
  EditText contentEdit;
  View rootView;

  PopupWindow popupWindow = null;
  LinearLayout popupLayout;

  // 选择图片
  private GridView imageGrid;
  ImageGridAdapter imageAdapter;
  String userId;
  // 上传图片相关
  Map<String, File> files = new HashMap<String, File>();
  String imageUrls = "";
  // 接口相关
  ApiResult uploadResult = null;
  ApiResult newsResult = null;
  ApiResult commentResult = null;
  List<NameValuePair> params = new ArrayList<NameValuePair>();
  String forwardId = "";
  String replyUserId = "";
  String replyId = "";
  /**
   * Stays 0, the forward mode, when the intent has no extras; setupByMode reads the extra again.
   */
  int flag = 0;
  CircleCategory helpInfo = null;
  // 表情
  private EmojiParser emojiManager = EmojiParser.getInstance();
  boolean locationOn = false;
  boolean actionChecked = false;
  /**
   * Toggled by the reply check icon: 1 pairs with the check-off image and 0 with the check-on
   * image.
   */
  int replyChecked = 0;
  String newsId = "";
  /**
   * Set only in edit mode (7); a value of 1 hides the image grid.
   */
  int mediaType = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ActivityHelper.init(this);
    // Decoded again on every onCreate and kept in a static field, so every instance shares the
    // latest bitmap.
    placeholderBitmap =
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused2);
    rootView = getLayoutInflater().inflate(R.layout.fragment_tweet_pub, null);
    setContentView(rootView);
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // Read here as well as in setupByMode so that the video URL is picked up only for mode 3.
      flag = bundle.getInt("flag");
      if (flag == VIDEO_FLAG) {
        videoUrl = bundle.getString("video_url");
      }
    }
    FragmentManager fm = getSupportFragmentManager();
    pager = (ViewPager) findViewById(R.id.vPage);
    // Each page change reaches onPageSelected, which updates the page indicators.
    pager.setOnPageChangeListener(this);
    pager.setAdapter(new AltEmojiPagerAdapter(fm));
    // findViews must run before setupByMode and bindListeners, because both use the view fields it
    // fills.
    findViews();
    setupByMode();
    bindListeners();

  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
    EncryptedPreferences preferences = new EncryptedPreferences(getApplicationContext());
    // The user id is read again on every resume, before the fetch task starts on its own new
    // thread.
    userId = preferences.getString("USERID", "");
    new Thread(new PublishFetchInfoTask(this)).start();
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onRestart() {
    // Other screens can change SelectedImages.images while this one is stopped, so the grid reloads
    // before it is shown again.
    imageAdapter.refresh();
    super.onRestart();
  }

  private void setupByMode() {
    titleText.setText("发帖子");
    titleBackIcon.setBackgroundResource(R.drawable.back2);
    rightButtonText.setBackgroundResource(R.drawable.send_bg);
    rightButtonText.setTextColor(getResources().getColor(R.color.orange));
    rightButtonText.setTextSize(14);
    if (getIntent().getExtras() != null) {
      flag = getIntent().getExtras().getInt("flag");
    }
    if (flag == 5) {
      imageGrid.setVisibility(View.VISIBLE);
    } else if (flag == 4) {
      imageGrid.setVisibility(View.GONE);
    } else if (flag == 6) {
      newsId = getIntent().getExtras().getString("newsid");
      // An empty newsid starts a new live post and shows the intro line. A non-empty one continues
      // that live post and hides the reply option.
      if (newsId.equals("")) {
        liveLineView.setVisibility(View.VISIBLE);
        contentEdit.setHint("请输入直播简介");
      } else {
        contentEdit.setHint("来吧，继续你的直播吧^.^");
        replyLayout.setVisibility(View.GONE);
      }
      titleText.setText("发起图文直播帖");
    } else if (flag == 7) {
      titleText.setText("编辑帖子");
      mediaType = getIntent().getExtras().getInt("media_tp");
      // media_tp 1 hides the grid. Any other value loads media_Src as comma-separated paths, so
      // "a.jpg,b.jpg" adds two items and "" adds none. They are appended to whatever
      // SelectedImages.images already holds.
      if (mediaType == 1) {
        imageGrid.setVisibility(View.GONE);
      } else {
        mediaSrc = getIntent().getExtras().getString("media_Src");
        if (!mediaSrc.equals("")) {
          String srcs[] = mediaSrc.split(",");
          for (int i = 0; i < srcs.length; i++) {
            ImageItem img = new ImageItem();
            img.setPath(srcs[i]);
            SelectedImages.images.add(img);
          }
        }
      }
      contentEdit.setText(Html.fromHtml(getIntent().getExtras().getString("content")));
      newsId = getIntent().getExtras().getString("newsid");
    } else {
      // Modes 0 to 3, and any value not handled above, read forwardId and end with the image grid
      // hidden.
      forwardId = getIntent().getExtras().getString("forwardId");
      if (flag == 0) {
        forwardLayout.setVisibility(View.VISIBLE);
        forwardName.setText(getIntent().getExtras().getString("name"));
        forwardIntro.setEmojiText(Html.fromHtml(getIntent().getExtras().getString("intro"))
            .toString());
        titleText.setText("转发帖子");
        contentEdit.setHint("说说分享心得...");
      } else if (flag == 1) {
        titleText.setText("发评论");
        contentEdit.setHint("写评论...");
        locationView.setVisibility(View.GONE);
        replyLayout.setVisibility(View.GONE);
      } else if (flag == 2) {
        // The extra keys are spelled "replay..." and must match the keys the sending screen uses.
        replyUserId = getIntent().getExtras().getString("replayUserid");
        replyId = getIntent().getExtras().getString("replayid");
        titleText.setText("回复评论");
        contentEdit.setHint("写评论...");
        replyLayout.setVisibility(View.GONE);
        locationView.setVisibility(View.GONE);
      } else if (flag == VIDEO_FLAG) {
        videoView.setVisibility(View.VISIBLE);
        titleText.setText("发视频");
        contentEdit.setHint("说点什么...");
        // The video starts playing as soon as its path is set, while the form is still being
        // built.
        videoView.setVideoPath(videoUrl);
        videoView.start();
      }
      imageGrid.setVisibility(View.GONE);
    }
  }

  private void bindListeners() {
    titleLeft.setOnClickListener(this);
    titleRight.setOnClickListener(this);
    contentEdit.setOnClickListener(this);
    emojiButton.setOnClickListener(this);
    locationView.setOnClickListener(this);
    closeReplyIcon.setOnClickListener(this);
    closeActionIcon.setOnClickListener(this);
    closeActionText.setOnClickListener(this);
    // The prepared callback runs once VideoView has loaded the path set in setupByMode.
    videoView.setOnPreparedListener(new PublishPreparedListener(this));
    contentEdit.addTextChangedListener(new PublishTextFilter(this));
  }

  private void findViews() {
    titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
    titleBackIcon = (ImageView) findViewById(R.id.top_img);
    titleText = (TextView) findViewById(R.id.common_title_middle);
    titleRight = (LinearLayout) findViewById(R.id.common_title_right);
    rightButtonText = (TextView) findViewById(R.id.top_right_txt);
    liveLineView = (TextView) findViewById(R.id.live_line);
    contentEdit = (EditText) findViewById(R.id.et_content);
    videoView = (VideoView) this.findViewById(R.id.videoView1);
    // 转发
    forwardLayout = (LinearLayout) findViewById(R.id.publish_forward_layout);
    forwardName = (TextView) findViewById(R.id.publish_forward_name);
    forwardIntro = (EmojiTextView1) findViewById(R.id.publish_forward_intro);
    locationView = (TextView) findViewById(R.id.publish_location);
    // 发布公共动作
    closeActionIcon = (ImageView) findViewById(R.id.iv_close_action);
    closeActionText = (TextView) findViewById(R.id.close_action_txt);
    emojiButton = (ImageButton) findViewById(R.id.ib_emoji_keyboard);
    emojiLayout = (LinearLayout) findViewById(R.id.ll_emoji);
    closeReplyIcon = (ImageView) findViewById(R.id.iv_close_reply);
    replyLayout = (LinearLayout) findViewById(R.id.close_reply_layout);
    // 选择照片
    View view = getLayoutInflater().inflate(R.layout.activity_seclect2, null);
    // The popup is first sized to the screen, then given fill-parent width and wrap-content height
    // before it is shown.
    popupWindow =
        new PopupWindow(view, ToastUtil.getScreenWidth(this), ToastUtil.getScreenHeight(this));
    popupLayout = (LinearLayout) view.findViewById(R.id.ll_popup);
    popupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    // Together with setOutsideTouchable, this empty background lets a touch outside the popup
    // dismiss it.
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setContentView(view);
    ToastUtil.undimOnDismiss(popupWindow, this);
    // The dimming stays on the activity window; dismissPopup and the undim hook set the alpha back
    // to 1.0.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
    Button cameraButton = (Button) view.findViewById(R.id.item_popupwindows_camera);
    Button albumButton = (Button) view.findViewById(R.id.item_popupwindows_Photo);
    Button cancelButton = (Button) view.findViewById(R.id.item_popupwindows_cancel);
    parent.setOnClickListener(new PublishClickListener(this));
    cameraButton.setOnClickListener(new PublishSubmitClickListener(this));
    albumButton.setOnClickListener(new PublishAlbumClickListener(this));
    cancelButton.setOnClickListener(new PublishCloseClickListener(this));
    // imageGrid
    imageGrid = (GridView) findViewById(R.id.noScrollgridview);
    imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
    imageAdapter = new ImageGridAdapter(this);
    // The grid data is loaded on a background thread, so the adapter is set before that load
    // finishes.
    imageAdapter.refresh();
    imageGrid.setAdapter(imageAdapter);
    imageGrid.setOnItemClickListener(new PublishImageItemClickListener(this));
  }

  /**
   * These are field initializers, so they run before onCreate and the tasks exist by the time
   * onClick needs them. They share this activity's fields: params, files and the results.
   */
  Runnable uploadImagesTask = new PublishUploadTask(this);
  Runnable addNewsTask = new PublishAddNewsTask(this);
  Runnable editNewsTask = new PublishEditNewsTask(this);
  Runnable commentTask = new PublishCommentTask(this);
  Handler uiHandler = new PublishMessageHandler(this);

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.common_title_left:
        // Leaving asks for confirmation only if there is non-blank text or at least one picked
        // image; otherwise the screen closes at once.
        if (!contentEdit.getText().toString().trim().equals("")
            || SelectedImages.images.size() > 0) {
          AlertDialog.Builder builder = new AlertDialog.Builder(this);
          builder.setMessage("您确定取消发布吗?");
          builder.setCancelable(false);
          builder.setPositiveButton("取消", new PublishDismissListener(this)).setNegativeButton(
              "确定", new PublishExitConfirmListener(this));
          builder.create();
          builder.show();
        } else {
          finish();
        }
        break;
      case R.id.common_title_right:
        // Blank text is accepted only when forwarding (flag 0) with a non-empty forwardId. For
        // example, flag 0 with forwardId "12" sends, while flag 4 with blank text only shows the
        // toast.
        if (contentEdit.getText().toString().trim().equals("")
            && (flag != 0 || forwardId.equals(""))) {
          ToastUtil.showToast(getApplicationContext(), "内容不能为空，请输入");
        } else {
          // The send button is disabled and the progress dialog shown before any thread starts, so
          // repeated taps cannot start a second submit.
          if (!NetUtil.isFastClick()) {
            titleRight.setClickable(false);
            showProgressDialog();
            if (flag == 1 || flag == 2 || flag == 3) {
              // 直接提交
              new Thread(commentTask).start();
            } else {
              if (SelectedImages.images.size() > 0) {
                // 有选择图片就先上传
                String path = "";
                for (int i = 0; i < SelectedImages.images.size(); i++) {
                  path = SelectedImages.images.get(i).getPath();
                  // Paths that start with "http" are already on the server and are not uploaded
                  // again.
                  if (!path.startsWith("http")) {
                    // Each local image is re-saved under a name built from the current time plus
                    // its index. At 1000 ms, image 0 becomes "1000" and image 1 becomes "1001", so
                    // both names differ. If storage is not available, the original path is used.
                    if (ImageStorage.isAvailable()) {
                      Bitmap bitmap = BitmapUtil.load(path);
                      String file = String.valueOf(System.currentTimeMillis() + i);
                      ImageStorage.save(bitmap, file);
                      SelectedImages.images.get(i).setPath(ImageStorage.directory + file + ".JPG");
                      path = SelectedImages.images.get(i).getPath();
                    }
                    // Keys follow the list index, not the count of uploads. If image 0 is remote
                    // and image 1 is local, the only key is "file1".
                    this.files.put("file" + i, new File(path));
                  }
                }
                if (this.files.isEmpty()) {
                  // Every picked image was already remote, so the upload step is skipped.
                  this.uiHandler.sendEmptyMessage(3);
                } else {
                  Thread uploadThread = new Thread(uploadImagesTask);
                  uploadThread.start();
                }
              } else {
                this.uiHandler.sendEmptyMessage(3);
              }
            }
          }
        }
        break;
      case R.id.iv_close_action:
        // Flips actionChecked and shows the matching check image.
        if (actionChecked) {
          actionChecked = false;
          closeActionIcon.setImageResource(R.drawable.umeng_update_btn_check_off_holo_light);
        } else {
          actionChecked = true;
          closeActionIcon.setImageResource(R.drawable.umeng_update_btn_check_on_holo_light);
        }
        break;
      case R.id.close_action_txt:
        // Does nothing while helpInfo is still null.
        if (helpInfo != null) {
          Intent in = new Intent(getApplication(), HelpWebActivity.class);
          in.putExtra("title", helpInfo.title);
          in.putExtra("str", helpInfo.content);
          startActivity(in);
        }
        break;
      case R.id.et_content:
        emojiLayout.setVisibility(View.GONE);
        break;
      case R.id.publish_location:
        // The address comes from the static CircleActivity.currentAddress. Each tap switches
        // between showing that address and the default label, and sets locationOn to match.
        if (CircleActivity.currentAddress == null || CircleActivity.currentAddress.equals("")) {
          ToastUtil.showToast(getApplicationContext(), "定位失败，请退出重试！");
        } else {
          if (!locationOn) {
            locationOn = true;
            locationView.setText(CircleActivity.currentAddress);
            locationView.setBackgroundResource(R.drawable.circle_location_bg);
            locationView.setTextColor(this.getResources().getColor(R.color.white));
          } else {
            locationOn = false;
            locationView.setText("显示位置");
            locationView.setBackgroundResource(R.drawable.circle_location);
            locationView.setTextColor(this.getResources().getColor(R.color.grey2));
          }
        }
        break;
      case R.id.ib_emoji_keyboard:
        // The emoji panel and the soft keyboard are kept apart: showing one hides the other.
        if (emojiLayout.getVisibility() == View.VISIBLE) {
          emojiLayout.setVisibility(View.GONE);
          showKeyboard();
        } else {
          emojiLayout.setVisibility(View.VISIBLE);
          hideKeyboard();
        }
        break;
      case R.id.iv_close_reply:
        // Note the reversed pairing: setting replyChecked to 1 shows the check-off image.
        if (replyChecked == 0) {
          replyChecked = 1;
          closeReplyIcon.setImageResource(R.drawable.umeng_update_btn_check_off_holo_light);
        } else {
          replyChecked = 0;
          closeReplyIcon.setImageResource(R.drawable.umeng_update_btn_check_on_holo_light);
        }
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == REQUEST_CAPTURE)
      switch (requestCode) {
        case 1:
          // A photo is added only while fewer than 9 images are picked and the camera reported
          // RESULT_OK. It is read from the fixed capture path and saved under a new time-based
          // name.
          if (SelectedImages.images.size() < 9 && resultCode == RESULT_OK) {
            String fileName = String.valueOf(System.currentTimeMillis());
            Bitmap bitmap = BitmapUtil.load(getCameraImagePath());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
              ImageStorage.save(bitmap, fileName);
            }
            ImageItem img = new ImageItem();
            img.setPath(ImageStorage.directory + fileName + ".JPG");
            SelectedImages.images.add(img);
          }
      }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Works like the title back button, but the message differs in edit mode (7). It returns true
    // so the default back handling does not also close the screen.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (!contentEdit.getText().toString().trim().equals("")
          || SelectedImages.images.size() > 0) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (flag == 7) {
          builder.setMessage("您确定取消编辑吗?");
        } else {
          builder.setMessage("您确定取消发布吗?");
        }
        builder.setCancelable(false);
        builder.setPositiveButton("取消", new PublishDismissListenerAlt(this)).setNegativeButton("确定",
            new PublishExitConfirmListenerAlt(this));
        builder.create();
        builder.show();
      } else {
        finish();
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Restores the window alpha to 1.0 that the popup dimmed.
   */
  void dismissPopup() {
    popupWindow.dismiss();
    popupLayout.clearAnimation();
    ToastUtil.setBackgroundAlpha(this, 1.0f);
  }

  public void openCamera() {
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
    // 拍照结果保存到指定文件
    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getCameraImagePath())));
    startActivityForResult(intent, REQUEST_CAPTURE);
  }

  private String getCameraImagePath() {
    String storageDir = ImageStorage.directory;
    // mkdirs creates the storage directory if it is missing, so the camera has a place to write
    // its output file.
    new File(storageDir).mkdirs();
    return storageDir + "image.jpg";
  }

  void showProgressDialog() {
    // A new dialog is made on each call. dismissProgressDialog sets the field to null, so a second
    // dismiss does nothing.
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage("正在提交...");
    progressDialog.setCancelable(true);
    progressDialog.show();
  }

  void dismissProgressDialog() {
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  void showKeyboard() {
    try {
      InputMethodManager inputManager =
          (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
      inputManager.showSoftInput(contentEdit, 0);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  void hideKeyboard() {
    try {
      InputMethodManager inputManager =
          (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
      // The hide request is sent only when the input method reports it is active.
      if (inputManager.isActive()) {
        inputManager.hideSoftInputFromWindow(contentEdit.getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {}

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  @Override
  public void onPageSelected(int position) {
    setPageIndicator(position);
  }

  private void setPageIndicator(int index) {
    int currentTag = 0;
    int newTag = 0;
    // Both bounds are 0, so the indicators change only when index is 0 and currentPage is not 0.
    if (index >= newTag && index <= currentTag && currentPage != index) {
      this.pageIndicators[index].setEnabled(false);
      this.pageIndicators[currentPage].setEnabled(true);
      currentPage = index;
    }
  }

  @Override
  public void onEmojiSelected(Emoji emoji) {
    // The emoji is inserted as its tag text. min and max handle a selection made backwards, and
    // when start equals end the tag is inserted at the cursor.
    String text = emojiManager.toTag(emoji);
    Editable editable = this.contentEdit.getText();
    int start = this.contentEdit.getSelectionStart();
    int end = this.contentEdit.getSelectionEnd();
    editable.replace(Math.min(start, end), Math.max(start, end), text);
  }

  /**
   * Shows the picked images followed by an add tile. Cells are drawn straight from
   * SelectedImages.images, so the grid updates when that list changes and the adapter is
   * refreshed.
   */
  public class ImageGridAdapter extends BaseAdapter {
    final PublishActivity publishActivity = PublishActivity.this;
    private LayoutInflater inflater;
    /**
     * Stays -1 until setSelectedPosition is called; the grid itself never reads it.
     */
    private int selectedPosition = -1;
    private boolean selectMode;
    Handler handler = new PublishHandler(this);

    public ImageGridAdapter(Context context) {
      inflater = LayoutInflater.from(context);
    }

    public boolean getSelectMode() {
      return selectMode;
    }

    public void setSelectMode(boolean mode) {
      this.selectMode = mode;
    }

    public void refresh() {
      loadInBackground();
    }

    @Override
    public int getCount() {
      // 图片最多支持9张
      if (SelectedImages.images.size() != 9) {
        return (SelectedImages.images.size() + 1);
      }
      return 9;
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

      ImageViewHolder holder = null;
      if (convertView == null) {

        convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
        holder = new ImageViewHolder();

        holder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);

        convertView.setTag(holder);
      } else {
        holder = (ImageViewHolder) convertView.getTag();
      }

      // The cell just past the last image is the add tile. Remote images load through ImageLoader
      // with a grey placeholder, and local ones use the item's bitmap.
      if (position == SelectedImages.images.size()) {
        holder.imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(),
            R.drawable.icon_addpic_unfocused2));
        if (position == 9) {
          holder.imageView.setVisibility(View.GONE);
        }
      } else if (SelectedImages.images.get(position).path.startsWith("http")) {
        ImageLoader.with(PublishActivity.this)
            .load(SelectedImages.images.get(position).path)
            .placeholder(R.color.grey_bg)
            .error(R.color.grey_bg)
            .into(holder.imageView);
      } else {

        holder.imageView.setImageBitmap(SelectedImages.images.get(position).getBitmap());
      }

      return convertView;
    }

    public class ImageViewHolder {
      public ImageView imageView;
    }

    public void loadInBackground() {
      // Each refresh starts a new thread, and the background load runs off the UI thread.
      new Thread(new PublishRefreshRunnable(this)).start();
    }
  }

  /**
   * Shared by all instances and replaced on every onCreate.
   */
  public static Bitmap placeholderBitmap;
}
