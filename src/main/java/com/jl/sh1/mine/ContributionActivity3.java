/*
 * Runs the screen where a user writes a contribution: a title, an author, a body text box and a
 * list of content items, each holding an image path and a text. onCreate inflates the layout into
 * the static rootView and then calls initViews, initData and initListeners in that order, because
 * the later two use the fields the first one sets. initData reads an optional draft id and source
 * from the intent and starts a background load when an id is given; loadDraft turns draft.content
 * back into the body text and items. Images reach items from the camera, the gallery, or the
 * shared SelectedImages list read in onRestart. Publishing runs validateInput, which rebuilds
 * params, then starts either submitTask or an upload task.
 */
package com.jl.sh1.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import publish.PublishContentAdapter;
import com.jl.shop.R;
import com.jl.sh1.ui.dialog.ActionDialog;
import com.jl.sh1.ui.dialog.DialogFactory;
import com.jl.sh1.util.ActivityHelper;
import com.jl.sh1.util.ActivityStack;
import com.jl.sh1.util.BitmapUtil;
import com.jl.sh1.util.ImageItem;
import com.jl.sh1.util.ImageStorage;
import com.jl.sh1.util.SelectedImages;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.CustomDialog;
import content.ContentItem;
import model.NewsDetail;
import prefs.EncryptedPreferences;
import app.api.ListViewUtil;
import app.api.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The SimpleDateFormat suppression covers createImageFileName, which formats with the device's
 * default locale.
 */
@SuppressLint({ "InflateParams", "SimpleDateFormat" })
public class ContributionActivity3 extends Activity implements View.OnClickListener {
	// 标题栏左边布局
	private LinearLayout titleLeftLayout;
	// 标题栏中间文本控件
	private TextView titleMiddleText;
	// 标题栏右边布局
	private LinearLayout titleRightLayout;
	// 二级左边图标控件
	private ImageView topImage;
	// 标题
	EditText titleEdit;
	// 作者
	private EditText authorEdit;
	// 内容
	EditText contentEdit;
	// 添加按钮
	private ImageView addImage;
	// 内容列表控件
	private ListView contentList;
	// 内容滚动视图
	ScrollView scrollView;
	// 二级标题右边文本框
	private TextView rightText;
	// 待上传的图片列表
	ArrayList<ImageItem> uploadItems = new ArrayList<ImageItem>();
	// 存储内容的集合
	List<ContentItem> items = new ArrayList<ContentItem>();
	// 根视图
	public static View rootView;

	// showProgress creates a new dialog on every call, and hideProgress dismisses only the one
	// stored here.
	private ProgressDialog progressDialog;

	// 后台请求对象
	model.ApiResult pendingTask = null;
	model.ApiResult pendingRequest = null;

	int maxLength = 20;

	// 存储用户id和用户名的变量
	private String userId, userName;

	// 建立参数列表变量，用于post to api;
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	// 图片存储工具
	private ImageStorage storageHelper;

	// 添加类型选中时的布局
	PopupWindow popupWindow = null;

	LinearLayout popupLayout;
	// 适配器
	private PublishContentAdapter ontributionAdapter;
	// 加载的稿件信息
	NewsDetail draft = null;

	// Read from the intent extra "from" (0 when absent) and sent to the server unchanged as the
	// "from" parameter.
	private int source;

	// Read from the intent extra "id". A value of 0 means there is no draft to load; a value above
	// 0 also changes the exit prompt in confirmExit.
	long draftId;

	// onActivityResult dispatches on these codes, and it acts on a result only when the result
	// code is RESULT_OK.
	public final static int REQUEST_CAMERA = 1;
	public final static int REQUEST_EDIT_CONTENT = 101;
	public final static int REQUEST_PICK_IMAGE = 102;
	public final static int REQUEST_SAVE_CAMERA_IMAGE = 104;

	// Set by openCamera before the capture is launched and reset to null if no camera app is
	// found, so a REQUEST_CAMERA result is then ignored.
	private File cameraFile;

	// 提交线程
	Runnable submitTask = new SubmitTask(this);

	Handler draftHandler = new ContributionHandler(this);

	Handler resultHandler = new SubmitResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 默认隐藏输入法，弹出时调整布局大小
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// rootView is static. onDestroy clears it only while it still belongs to this instance, so
		// a newer instance's view is not dropped.
		rootView = getLayoutInflater().inflate(R.layout.activity_contribution3, null);
		setContentView(rootView);
		ActivityHelper.init(this);
		initViews();
		initData();
		initListeners();
	}

	// 初始化所有控件
	private void initViews() {
		titleLeftLayout = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		titleMiddleText = (TextView) findViewById(R.id.common_title_middle);
		rightText = (TextView) findViewById(R.id.top_right_txt1);
		titleRightLayout = (LinearLayout) findViewById(R.id.common_title_right);
		titleEdit = (EditText) findViewById(R.id.contribution_title);
		authorEdit = (EditText) findViewById(R.id.contribution_author);
		contentEdit = (EditText) findViewById(R.id.publish_edtcontent);
		addImage = (ImageView) findViewById(R.id.publish_add);
		contentList = (ListView) findViewById(R.id.publish_content);
		scrollView = (ScrollView) findViewById(R.id.publish_sv);

		View contentView = getLayoutInflater().inflate(R.layout.activity_seclect2, null);
		// The screen-size width and height given here are replaced straight away by MATCH_PARENT
		// and WRAP_CONTENT below.
		popupWindow = new PopupWindow(contentView, ToastUtil.getScreenWidth(this), ToastUtil.getScreenHeight(this));
		popupLayout = (LinearLayout) contentView.findViewById(R.id.ll_popup);
		// 设置宽、高、背景
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		// A non-null background is what lets outside touches and Back dismiss the popup on older
		// Android versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		// 设置触摸事件
		popupWindow.setFocusable(true);
		// 该参数为true，点击窗口外部区域窗口消失。（单击屏幕中其他地方或者点击Back键时都会使弹出框消失。）
		popupWindow.setOutsideTouchable(true);
		// 为弹出框设置自定义的布局
		popupWindow.setContentView(contentView);
		ToastUtil.undimOnDismiss(popupWindow, this);
		// 窗口背景变暗
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		// 背景布局和三个Button控件
		RelativeLayout parent = (RelativeLayout) contentView.findViewById(R.id.parent);
		Button cameraButton = (Button) contentView.findViewById(R.id.item_popupwindows_camera);
		Button albumButton = (Button) contentView.findViewById(R.id.item_popupwindows_Photo);
		Button cancelButton = (Button) contentView.findViewById(R.id.item_popupwindows_cancel);
		parent.setOnClickListener(new CancelPopupListener(this));// 点击空白布局
		cameraButton.setOnClickListener(new AddImageClickListener(this));// 拍照事件
		albumButton.setOnClickListener(new OpenAlbumClickListener(this));// 打开相册
		cancelButton.setOnClickListener(new ContributionActionListener(this));// 取消

	}

	// 初始化数据
	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		rightText.setText("发  表");
		rightText.setTextColor(Color.parseColor("#77bc52"));
		titleMiddleText.setText("我要投稿");
		// resetState sets this shared limit back to 0.
		ActivityStack.maxCount = 20;
		// With no "id" extra the default is 0, so no draft load is started.
		draftId = getIntent().getLongExtra("id", 0);
		source = getIntent().getIntExtra("from", 0);

		if (draftId != 0) {
			// 传入了稿件id，启动后台线程读取稿件内容
			new Thread(new LoadContributionTask(this)).start();
		}
		Drawable drawableRight = getResources().getDrawable(R.drawable.tg_warning);
		// setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
		// to the drawable's minimum size first.
		drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
		titleMiddleText.setCompoundDrawables(null, null, drawableRight, null);
		titleMiddleText.setCompoundDrawablePadding(10);
		// 获取用户信息
		userId = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
		userName = new EncryptedPreferences(getApplicationContext()).getString("USERNAME", "");
		// 内容列表适配器
		ontributionAdapter = new PublishContentAdapter(this, items);
		contentList.setAdapter(ontributionAdapter);
		storageHelper = new ImageStorage(this);
	}

	// 初始化监听器
	private void initListeners() {
		titleLeftLayout.setOnClickListener(this);
		titleRightLayout.setOnClickListener(this);
		titleMiddleText.setOnClickListener(this);
		addImage.setOnClickListener(this);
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

	// 实现onClick方法
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 标题栏左边控件点击
		case R.id.common_title_left:
			confirmExit();
			break;
		case R.id.common_title_middle:
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setTitle("投稿须知：");
			builder.setMessage("1、来稿请您自留底稿，未通过的稿件不会退还；\n" + "2、投稿视为作者默认同意网评，不撤评、不撤稿；\n" + "3、符合规范的投稿一般在24小时内审核完毕；\n" + "4、审核结果会通过短信发至您注册填写的手机上；\n" + "5、作者保证稿件的真实性、合法性、准确性。");
			builder.setPositiveButton("确定", new DismissDialogListener(this));
			builder.create().show();
			break;
		// 标题栏右边发表点击
		case R.id.common_title_right:
			// validateInput clears params and refills them, so it must run before "content" is
			// added below.
			if (validateInput()) {
				this.showProgress();
				if (items != null) {
					if (items.size() > 0) {
						for (int i = 0; i < items.size(); i++) {
							// Items with an empty imagePath are text-only and add nothing to
							// uploadItems.
							if (!items.get(i).imagePath.equals("")) {
								String imgPath = items.get(i).imagePath;
								if (ImageStorage.isAvailable()) {
									Bitmap bmp = BitmapUtil.load(imgPath);
									// Adding the loop index keeps names apart within one pass; at
									// millisecond 1000, items 0 and 2 get "1000" and "1002".
									String filename = String.valueOf(System.currentTimeMillis() + i);
									ImageStorage.save(bmp, filename);
									// With storage available, the upload points at the re-saved
									// copy in ImageStorage.directory; otherwise the original path
									// is kept.
									imgPath = ImageStorage.directory + filename + ".JPG";
								}
								ImageItem uploadItem = new ImageItem();
								uploadItem.setPath(imgPath);
								uploadItems.add(uploadItem);
							}
						}
					}
				}

				// This branch runs only when no upload item exists. The body text and every item's
				// text are joined with no separator: body "A" with item texts "B" and "C" gives
				// "ABC".
				if (uploadItems == null || uploadItems.size() <= 0) {
					String content = contentEdit.getText().toString();
					for (int j = 0; j < items.size(); j++) {
						content += items.get(j).text;
					}
					params.add(new BasicNameValuePair("content", content));

					new Thread(submitTask).start();
				} else {
					// When images exist, "content" is not added here.
					new Thread(new UploadContributionTask(this)).start();
				}
			}
			break;
		case R.id.publish_add:
			// Hides the keyboard before the option dialog opens.
			ToastUtil.setSoftInputVisible(getApplicationContext(), authorEdit, false);
			ActionDialog actionDialog = DialogFactory.create(this);
			actionDialog.setTitle("选择操作");
			actionDialog.addButton("取  消", null);
			actionDialog.setItems(getResources().getStringArray(R.array.cbt_option), new ContributionItemClickListener(this, actionDialog));
			actionDialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Images chosen on another screen arrive through the static SelectedImages list. Each
		// becomes an image-only item, and the list is cleared so the next restart does not add
		// them again.
		if (SelectedImages.images.size() > 0) {
			for (int i = 0; i < SelectedImages.images.size(); i++) {
				ContentItem contentItem = new ContentItem(SelectedImages.images.get(i).getPath(), "");
				items.add(contentItem);
			}
			ontributionAdapter.notifyDataSetChanged();
			// In this class every change to items is followed by notifyDataSetChanged and
			// ListViewUtil.setListViewHeight.
			ListViewUtil.setListViewHeight(contentList);
			SelectedImages.images.clear();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (rootView != null && rootView.getContext() == this) {
			rootView = null;
		}
	}

	// 加载稿件
	final void loadDraft() {
		// 标题、作者
		titleEdit.setText(draft.title);
		authorEdit.setText(draft.author);
		// 内容
		String regex = "<br><br>";
		// The first "<br><br>" piece goes to contentEdit as HTML and each later piece becomes one
		// item. For example, "<div style=text-align:center;><img src=/a.jpg></div>" loses its
		// prefix, then "></div>", leaving the image path "/a.jpg".
		String[] contentArr = draft.content.split(regex);
		if (contentArr.length > 0) {
			String strContent = contentArr[0];
			if (strContent != null) {
				contentEdit.setText(Html.fromHtml(strContent));
			}
			if (contentArr.length > 1) {
				for (int i = 1; i < contentArr.length; i++) {
					// 内容项
					ContentItem item = null;

					// A piece with an inner "<br>" is split in two. When the first part is empty,
					// the second is an image or a text. Otherwise the first is the image path and
					// the second the text: "<img src=/b.jpg/><br>caption" gives path "/b.jpg" and
					// text "caption". Parts after index 1 are dropped.
					if (contentArr[i].indexOf("<br>") != -1) {
						String[] contentItem = contentArr[i].split("<br>");
						int length = contentItem.length;
						if (length > 1) {
							if (contentItem[0].equals("")) {
								if (contentItem[1].indexOf("<div style=text-align:center;><img src=") != -1 || contentItem[1].indexOf("<img src=") != -1) {
									item = new ContentItem(contentItem[1].replace("<div style=text-align:center;><img src=", "").replace("></div>", "").replace("<img src=", "").replace("/>", ""), "");
								} else {
									item = new ContentItem("", contentItem[1]);
								}
							} else {
								item = new ContentItem(contentItem[0].replace("<div style=text-align:center;><img src=", "").replace("></div>", "").replace("<img src=", "").replace("/>", ""), contentItem[1]);
							}
						} else if (length != 0) {
							item = new ContentItem(contentItem[0].replace("<div style=text-align:center;><img src=", "").replace("></div>", "").replace("<img src=", "").replace("/>", ""), "");
						}
					} else {
						// Without "<br>", only the centered div form counts as an image; a bare
						// "<img src=" piece is kept as text.
						if (contentArr[i].indexOf("<div style=text-align:center;><img src=") != -1) {
							item = new ContentItem(contentArr[i].replace("<div style=text-align:center;><img src=", "").replace("></div>", "").replace("<img src=", "").replace("/>", ""), "");
						} else {
							item = new ContentItem("", contentArr[i]);
						}
					}

					if (item != null) {
						items.add(item);
					}
				}

				// 刷新数据，显示内容项
				ontributionAdapter.notifyDataSetChanged();
				ListViewUtil.setListViewHeight(contentList);

			}
		}
	}

	// 验证输入
	private boolean validateInput() {
		// The title must be non-blank and at most 20 characters, the author at most 10, and the
		// body text or at least one item must be present.
		String title = titleEdit.getText().toString();
		String author = authorEdit.getText().toString();
		String content = contentEdit.getText().toString();
		if (title.trim().equals("")) {
			ToastUtil.showToast(getApplicationContext(), "标题不能为空！");
			return false;
		} else if (title.length() > 20) {
			ToastUtil.showToast(getApplicationContext(), "标题长度不能大于20！");
			return false;
		}
		if (author.trim().equals("")) {
			// A blank author becomes userName, so the 10-character check and the "vAuthor"
			// parameter both apply to the user name.
			author = userName;
		}
		if (author.length() > 10) {
			ToastUtil.showToast(getApplicationContext(), "作者长度不能大于10！");
			return false;
		}
		if (content.trim().equals("") && (items == null || items.size() == 0)) {
			ToastUtil.showToast(getApplicationContext(), "请填写内容！");
			return false;
		} else {
			// Clearing first stops a repeated publish from sending each parameter twice.
			if (params.size() > 0) {
				params.clear();
			}
			params.add(new BasicNameValuePair("us_id", userId));
			params.add(new BasicNameValuePair("app_version", ToastUtil.getVersionName(getApplicationContext())));
			params.add(new BasicNameValuePair("username", userName));
			params.add(new BasicNameValuePair("title", title));
			params.add(new BasicNameValuePair("vAuthor", author));
			params.add(new BasicNameValuePair("from", String.valueOf(source)));
			return true;
		}
	}

	// 打开相机
	public void openCamera() {
		try {
			File storeDir = new File(storageHelper.getDirectory());
			if (!storeDir.exists()) {
				storeDir.mkdirs();
			}

			// The camera writes its picture to this file through EXTRA_OUTPUT.
			cameraFile = new File(storeDir, createImageFileName());
			// 启动相机程序
			startActivityForResult(buildCameraIntent(cameraFile), REQUEST_CAMERA);
		} catch (ActivityNotFoundException e) {
			cameraFile = null;
			ToastUtil.showToast(getApplicationContext(), "未找到相机程序！");
		}
	}

	private Intent buildCameraIntent(File target) {
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 指定摄影后的图片文件
		i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(target));
		return i;
	}

	private String createImagePath() {
		String path = ImageStorage.directory;
		String name = createImageFileName();
		new File(path).mkdirs();
		return path + name;
	}

	private String createImageFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quoted IMG is literal, so names look like IMG followed by yyyyMMddHHmmss and ".jpg".
		// Two captures within the same second get the same name.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'yyyyMMddHHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CAMERA:
				// With external storage mounted, the photo is re-saved under a millisecond name
				// and that copy is used; otherwise the camera file itself is used.
				if (cameraFile != null) {
					String strFileName = String.valueOf(System.currentTimeMillis());
					Bitmap bitmap = BitmapUtil.load(cameraFile.getAbsolutePath());
					String imagePath;
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						ImageStorage.save(bitmap, strFileName);
						imagePath = ImageStorage.directory + strFileName + ".JPG";
					} else {
						imagePath = cameraFile.getAbsolutePath();
					}

					ContentItem contentItem = new ContentItem(imagePath, "");
					items.add(contentItem);
					ontributionAdapter.notifyDataSetChanged();
					ListViewUtil.setListViewHeight(contentList);
				}

				break;
			case REQUEST_EDIT_CONTENT:
				if (data != null) {
					String content = data.getStringExtra("RESULT_CONTENT");
					// The position defaults to 0. Only one empty item is appended, so the position
					// may be at most items.size(): size 3 with position 3 fills a new index 3.
					int position = data.getIntExtra("POSITION", 0);

					if (position > items.size() - 1) {
						ContentItem contentItem = new ContentItem("", "");
						items.add(contentItem);
					}

					items.get(position).text = content;

					ontributionAdapter.notifyDataSetChanged();
					ListViewUtil.setListViewHeight(contentList);

					// Posting the scroll lets it run after the list has taken its new height.
					new Handler().post(new ScrollToBottomTask(this));
				}
				break;
			case REQUEST_PICK_IMAGE:

				if (data != null) {
					Uri uri = data.getData();
					String imgPath = null;
					// The content URI is queried for the DATA column. A null or "null" path stops
					// processing. When the query returns no cursor, the URI path is treated as a
					// file path.
					Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
					if (cursor != null) {
						cursor.moveToFirst();
						imgPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
						cursor.close();

						if (imgPath == null || imgPath.equals("null")) {
							return;
						}
					} else {
						File file = new File(uri.getPath());
						if (!file.exists()) {
							return;
						}

						imgPath = file.getAbsolutePath();
					}

					// The image goes into the item at the static
					// PublishContentAdapter.pendingIndex rather than into a new item.
					items.get(PublishContentAdapter.pendingIndex).imagePath = imgPath;
					ontributionAdapter.notifyDataSetChanged();
					ListViewUtil.setListViewHeight(contentList);
				}

				break;
			case REQUEST_SAVE_CAMERA_IMAGE:

				// This result reads the fixed temporary file from getTempImagePath and does not
				// use the returned intent.
				ContentItem tempItem = items.get(PublishContentAdapter.pendingIndex);
				String fileName = String.valueOf(System.currentTimeMillis());
				Bitmap bitmap = BitmapUtil.load(this.getTempImagePath());
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					ImageStorage.save(bitmap, fileName);
					tempItem.imagePath = ImageStorage.directory + fileName + ".JPG";
				} else {
					tempItem.imagePath = this.getTempImagePath();
				}

				ontributionAdapter.notifyDataSetChanged();
				ListViewUtil.setListViewHeight(contentList);
				break;
			}
		}
	}

	// Every call returns the same "image.jpg" path, so each new capture overwrites the previous
	// temporary image.
	private String getTempImagePath() {
		String path = ImageStorage.directory;
		new File(path).mkdirs();
		return path + "image.jpg";
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through confirmExit and is consumed; other keys keep their default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// The emptiness check covers title, author, the body text box and items.
	void confirmExit() {
		String text = "是否退出编辑?";
		// Only an existing draft (id above 0) gets the save-draft prompt.
		if (draftId > 0) {
			text = "是否保存新草稿?";
		}

		if (titleEdit.getText().toString().trim().equals("") && authorEdit.getText().toString().trim().equals("") && contentEdit.getText().toString().trim().equals("") && items.size() <= 0) {
			// 标题、作者和内容项均为空，直接关闭Activity
			finish();
		} else {
			// 有内容时弹出确认对话框
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(text);
			builder.setCancelable(false);
			// The button labelled "取消" keeps editing, and the one labelled "确定退出" leaves.
			builder.setPositiveButton("取消", new CancelDialogListener(this)).setNegativeButton("确定退出", new DismissAndFinishListener(this));

			builder.create();
			builder.show();
		}
	}

	// 显示正在提交进度条
	void showProgress() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在提交...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	// 隐藏正在提交进度条
	void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	// 选中图片状态初始化
	void resetState() {
		// Resets the shared limit that initData set to 20 and empties the shared selection.
		ActivityStack.maxCount = 0;
		if (SelectedImages.images.size() > 0) {
			SelectedImages.images.clear();
		}
	}

	// 关闭popupwindow并恢复窗口透明度
	void closePopup() {
		popupWindow.dismiss();
		popupLayout.clearAnimation();
		// Restores full window opacity after the popup closes.
		ToastUtil.setBackgroundAlpha(ContributionActivity3.this, 1.0f);
	}
}
