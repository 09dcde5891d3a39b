/*
 * Builds the screen for composing a forum post: a title, a body, a category chosen through two
 * linked spinners, and photos shown in a grid backed by the shared SelectedImages.images list.
 * onCreate inflates the layout, looks up views and attaches listeners. onResume starts background
 * loads for the forum id and the category tree, then puts back any draft held in the static
 * fields. Photos come from the camera through onActivityResult or from the popup's album button.
 * Sending needs a chosen sub-board id and a non-blank title and body; it then disables the send
 * button, shows a blocking progress dialog and starts a background task.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.jl.sh1.util.ActivityHelper;
import com.jl.sh1.util.BitmapUtil;
import com.jl.sh1.util.ImageItem;
import com.jl.sh1.util.ImageStorage;
import com.jl.sh1.util.SelectedImages;

import app.api.ToastUtil;
import model.ForumBoard;
import model.UserInfo2;
import prefs.EncryptedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams") public class NewPostActivity extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener{
	/**
	 * Request code that onActivityResult matches to recognise a returning camera capture.
	 */
	private final static int REQUEST_IMAGE_CAPTURE = 1;
	public static final int MAX_PHOTO_COUNT = 3;
	private LinearLayout titleLeft;
	private ImageView topImage;
	private TextView titleMiddle;
	private TextView rightText;
	private GridView photoGrid;
	ImageAdapter imageAdapter;

	private ProgressDialog progressDialog;

	Spinner firstSpinner;
	private Spinner secondSpinner;

	String forumId;
	List<ForumBoard> forumCategories = new ArrayList<ForumBoard>();
	int firstSpinnerPos;
	int secondSpinnerPos;
	/**
	 * Index of the current main category; it indexes forumCategories, so it is only meaningful
	 * once that list is loaded.
	 */
	private int firstSelected = 0;
	private int secondSelected = 0;
	/**
	 * Stays -1 until a sub category is picked, and the send button refuses to post while it is -1.
	 */
	int selectedTypeId = -1;

	String uploadResult = "";
	String resultText;
	boolean submitting;
	String forumName = "";

	LinearLayout noMsgLayout;
	View rootView;
	
	UserInfo2 forumData;
	
	/**
	 * Static field, decoded again on every onCreate from the add-photo icon resource.
	 */
	public static Bitmap addPicBitmap;

	// 保存用户最近编辑的标题和内容
	public static String savedTitle = "";
	/**
	 * Held statically, so the draft outlives a single activity instance in the same process;
	 * restoreDraft copies both values back into the fields and then empties them.
	 */
	public static String savedContent = "";

	PopupWindow imagePopup = null;
	LinearLayout popupLayout;

	Map<String, File> tempFiles = new HashMap<String, File>();
	
	String hasFile = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHelper.init(this);
		LayoutInflater inflater = getLayoutInflater();
		rootView = inflater.inflate(R.layout.activity_newpost, null);
		setContentView(rootView);
		addPicBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_addpic_unfocused2);
		// initViews must run first, because setupTitleStyle and setupListeners use the views it
		// looks up, titleRight among them.
		initViews();
		setupTitleStyle();
		setupListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// 没有保存的论坛ID时先去获取
		if(new EncryptedPreferences(getApplicationContext()).getString("FORUMID", "").equals("")){
			// Forum id is fetched in the background only when none is stored yet; otherwise the
			// stored value is read straight into forumId.
			new Thread(fetchForumRunnable).start();
		}else{
			forumId = new EncryptedPreferences(getApplicationContext())
			.getString("FORUMID", "");
		}

		// Category tree is fetched only while the list is empty, so later resumes reuse the list
		// already loaded.
		if (forumCategories == null || forumCategories.size() <= 0) {
			new Thread(loadCategoriesRunnable).start();
		}
		// Runs after the loads are started; the restored draft is wiped from the static fields, so
		// it is applied once.
		restoreDraft();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		// Reloads the photo grid when the activity comes back from being stopped, so images picked
		// meanwhile are shown.
		imageAdapter.refresh();
		super.onRestart();
	}

	/**
	 * Built when the activity object is constructed, each given this activity; the same instances
	 * are started on new threads whenever that load is needed.
	 */
	Runnable fetchForumRunnable = new PostUserLoadRunnable(this);
	Runnable loadCategoriesRunnable = new PostBoardLoadRunnable(this);
	Runnable uploadRunnable = new PostFileUploadRunnable(this);
	Runnable submitRunnable = new PostSubmitRunnable(this);

	@SuppressLint("HandlerLeak") 
	Handler handler = new PostHandler(this);

	/**
	 * 根据主分类更新副分类
	 */
	private void updateSecondSpinner() {
		List<String> tempList = new ArrayList<String>();
		// Requires forumCategories to be loaded and firstSelected to be in range; e.g. a main
		// category with three sub boards yields a three-entry second spinner.
		List<ForumBoard> subBoards = forumCategories.get(firstSelected).subBoards;
		for (int i = 0; i < subBoards.size(); i++) {
			tempList.add(subBoards.get(i).name);
		}
		String[] secondTypes = tempList.toArray(new String[tempList.size()]);

		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.tent_spinner_checked_text,
				secondTypes);
		secondSpinner.setAdapter(typeAdapter);
	}

	private void initViews() {
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		titleMiddle = (TextView) findViewById(R.id.common_title_middle);
		firstSpinner = (Spinner) findViewById(R.id.newpost_first);
		secondSpinner = (Spinner) findViewById(R.id.newpost_second);
		titleRight = (LinearLayout) findViewById(R.id.common_title_right);
		rightText = (TextView) findViewById(R.id.top_right_txt);
		contentEdit = (EditText) findViewById(R.id.newpost_content);
		titleEdit = (EditText) findViewById(R.id.newpost_title);
		noMsgLayout = (LinearLayout) findViewById(R.id.pro_nomsg);

		// 选择图片弹出框
		View popupView = getLayoutInflater().inflate(
				R.layout.activity_seclect2, null);
		// Created at screen size, then narrowed below to full width and wrapped height.
		imagePopup = new PopupWindow(popupView,
				ToastUtil.getScreenWidth(this),
				ToastUtil.getScreenHeight(this));

		popupLayout = (LinearLayout) popupView.findViewById(R.id.ll_popup);
		imagePopup.setWidth(LayoutParams.FILL_PARENT);
		imagePopup.setHeight(LayoutParams.WRAP_CONTENT);
		// A non-null background combined with focusable and outside-touchable lets a tap outside
		// the popup dismiss it.
		imagePopup.setBackgroundDrawable(new BitmapDrawable());
		imagePopup.setFocusable(true);
		imagePopup.setOutsideTouchable(true);
		imagePopup.setContentView(popupView);
		ToastUtil.undimOnDismiss(imagePopup, this);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		RelativeLayout parent = (RelativeLayout) popupView
				.findViewById(R.id.parent);
		Button cameraButton = (Button) popupView.findViewById(R.id.item_popupwindows_camera);
		Button albumButton = (Button) popupView.findViewById(R.id.item_popupwindows_Photo);
		Button cancelButton = (Button) popupView
				.findViewById(R.id.item_popupwindows_cancel);
		parent.setOnClickListener(new PostClickListener(this));
		cameraButton.setOnClickListener(new PostSaveClickListener(this));
		albumButton.setOnClickListener(new PostAlbumClickListener(this));
		cancelButton.setOnClickListener(new PostCloseClickListener(this));

		photoGrid = (GridView) findViewById(R.id.noScrollgridview);
		photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imageAdapter = new ImageAdapter(this);
		// refresh only starts a worker thread, so the grid is attached here without waiting for
		// the images to reload.
		imageAdapter.refresh();

		photoGrid.setAdapter(imageAdapter);

		photoGrid.setOnItemClickListener(new PostItemClickListener(this));
	}

	/**
	 * 调用相机拍照
	 */
	public void openCamera() {
		Intent imageCaptureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		imageCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(getCameraImagePath())));
		startActivityForResult(imageCaptureIntent, REQUEST_IMAGE_CAPTURE);
	}

	/**
	 * Creates the image directory if needed and returns the single capture path, so each shot
	 * overwrites the previous file; the name is appended directly, so dirPath must end with a
	 * separator.
	 */
	private String getCameraImagePath() {
		String imageDir = ImageStorage.dirPath;
		File imageDirectory = new File(imageDir);
		imageDirectory.mkdirs();
		String cameraImageFilePath = imageDir + "image.jpg";
		return cameraImageFilePath;
	}

	LinearLayout titleRight;

	/**
	 * 设置标题样式
	 */
	private void setupTitleStyle() {
		titleMiddle.setText("");
		topImage.setBackgroundResource(R.drawable.back2);
		rightText.setBackgroundResource(R.drawable.send_bg);
		rightText.setTextColor(this.getResources().getColor(R.color.orange));
		rightText.setTextSize(14);
	}

	private void setupListeners() {
		titleLeft.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		firstSpinner.setOnItemSelectedListener(this);
		secondSpinner.setOnItemSelectedListener(this);
		contentEdit.addTextChangedListener(new PostTitleWatcher(this));
		titleEdit.addTextChangedListener(new PostContentWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			// Trimmed text is copied into the static draft before deciding; an empty form with no
			// images closes at once, anything else asks for confirmation first.
			savedTitle = titleEdit.getText().toString().trim();
			savedContent = contentEdit.getText().toString().trim();

			if (savedTitle.equals("") && savedContent.equals("")
					&& SelectedImages.images.size() <= 0) {
				finish();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("您确定取消发布吗?");
				builder.setCancelable(false);
				builder.setPositiveButton(
						"",
						new PostDismissListener(
								this))
						.setNegativeButton(
								"",
								new PostExitDialogListener(
										this));
				builder.create();
				builder.show();
			}
			break;
		case R.id.common_title_right:
			// No sub-board has been chosen, so the post has no category and is refused.
			if (selectedTypeId == -1) {
				ToastUtil.showToast(getApplicationContext(), "");
			} else {
				if (titleEdit.getText().toString().trim().equals("")
						|| contentEdit.getText().toString().trim().equals("")) {
					ToastUtil.showToast(getApplicationContext(),
							"标题和内容都不能为空，请输入");
					return;
				}
				// Send button is disabled before the background task starts, so a second tap
				// cannot start another post.
				titleRight.setClickable(false);
				showProgress();
				new Thread(new PostGradeLoadRunnable(this)).start();
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_IMAGE_CAPTURE:
			// A capture is kept only on RESULT_OK and while fewer than 9 images are selected; a
			// cancelled shot leaves the list unchanged.
			if (SelectedImages.images.size() < 9 && resultCode == RESULT_OK) {
				// Millisecond timestamp gives each saved copy its own name, since the camera
				// output file is reused on every shot.
				String fileName = String.valueOf(System.currentTimeMillis());
				Bitmap bm = BitmapUtil.load(getCameraImagePath());
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					// Copy is written only when external storage is mounted; the path recorded
					// below is built from the same name either way.
					ImageStorage.save(bm, fileName);
				}

				ImageItem takePhoto = new ImageItem();
				takePhoto.setBitmap(bm);
				takePhoto.setPath(ImageStorage.dirPath + fileName + ".JPG");
				SelectedImages.images.add(takePhoto);
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// Restyles the item shown in the spinner: plain white check mark and the arrow drawable on
		// the right. getChildAt(0) can be null, hence the check.
		CheckedTextView ctv = (CheckedTextView) parent.getChildAt(0);
		if (null != ctv) {
			ctv.setCheckMarkDrawable(R.color.white);
			Drawable right = getResources().getDrawable(
					R.drawable.spinner22);
			right.setBounds(0, 0, right.getMinimumWidth(),
					right.getMinimumHeight());
			ctv.setCompoundDrawables(null, null, right, null);
		}

		switch (parent.getId()) {
		case R.id.newpost_first:
			firstSelected = position;
			// Changing the main category rebuilds the sub category list for it.
			updateSecondSpinner();
			break;
		case R.id.newpost_second:
			secondSelected = position;
			// Resolves the chosen sub-board id from the tree, e.g. main index 1 and sub index 0
			// give forumCategories.get(1).subBoards.get(0).id.
			selectedTypeId = forumCategories.get(firstSelected).subBoards
					.get(secondSelected).id;
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	EditText titleEdit;
	EditText contentEdit;

	/**
	 * 显示进度框
	 */
	void showProgress() {
		// A fresh non-cancellable dialog is created on each call; dismissProgress drops the
		// reference.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * 取消进度框
	 */
	void dismissProgress() {
		// Null check makes repeated calls harmless.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same draft-and-confirm logic as the title-bar back button; returning true keeps the
		// system from finishing the activity on its own.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			savedTitle = titleEdit.getText().toString().trim();
			savedContent = contentEdit.getText().toString().trim();

			if (savedTitle.equals("") && savedContent.equals("")
					&& SelectedImages.images.size() <= 0) {
				finish();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("您确定取消发布吗?");
				builder.setCancelable(false);
				builder.setPositiveButton(
						"",
						new PostCancelListener(this))
						.setNegativeButton(
								"",
								new PostExitListener(this));
				builder.create();
				builder.show();
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Closes the photo popup and restores full window opacity.
	 */
	void hidePopup() {
		imagePopup.dismiss();
		popupLayout.clearAnimation();
		ToastUtil.setBackgroundAlpha(this, 1.0f);
	}

	void restoreDraft() {
		if (!savedTitle.equals("")) {
			titleEdit.setText(savedTitle);
		}
		if (!savedContent.equals("")) {
			contentEdit.setText(savedContent);
		}
		clearDraft();
	}

	void saveDraft() {
		// Stores the untrimmed text, and only when it is not blank; a blank field leaves any
		// earlier saved value in place.
		if (!titleEdit.getText().toString().trim().equals("")) {
			savedTitle = titleEdit.getText().toString();
		}
		if (!contentEdit.getText().toString().trim().equals("")) {
			savedContent = contentEdit.getText().toString();
		}
	}

	void clearDraft() {
		savedTitle = "";
		savedContent = "";
	}

	@SuppressLint("HandlerLeak") 
	public class ImageAdapter extends BaseAdapter {
		private int selectedPosition = -1;
		private boolean editMode;

		public boolean isEditMode() {
			return editMode;
		}

		public void setEditMode(boolean dititMode) {
			this.editMode = dititMode;
		}

		private LayoutInflater inflater;

		public ImageAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void refresh() {
			refreshAsync();
		}

		public int getCount() {
			// At 9 images there is no add tile; otherwise one extra cell is appended, e.g. 2
			// images give 3 cells with the add tile at position 2.
			if (SelectedImages.images.size() == 9) {
				return 9;
			} else {
				return SelectedImages.images.size() + 1;
			}
		}

		/**
		 * Cells are not looked up through getItem; getView reads SelectedImages directly.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Holder reuse: a cell is inflated once and its ImageView is cached in the view's tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_published_grida,
						parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Cell right after the last image is the add tile, and its icon is decoded from
			// resources each time it is bound.
			if (position == SelectedImages.images.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.icon_addpic_unfocused2));
				if (position == 9) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				holder.image.setImageBitmap(SelectedImages.images.get(position)
						.getBitmap());
			}

			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
		}

		Handler handler = new PostAdapterHandler(this);

		/**
		 * Only starts a worker thread with this adapter; the grid update happens outside this
		 * method.
		 */
		public void refreshAsync() {
			new Thread(new PostUpdateRunnable(this)).start();
		}
	}
}
