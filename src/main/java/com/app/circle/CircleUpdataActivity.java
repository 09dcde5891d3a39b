/*
 * Shows a circle user's profile and lets the signed-in owner edit nickname, intro, city and
 * avatar. onCreate binds views, reads the "usid" extra and starts a background load whose mode (0
 * or 1) depends on whether a cache entry keyed by that id plus the stored USERID exists. Clicks
 * are routed through onClick. Edit screens and the avatar chain (gallery or camera, then crop,
 * then upload) all return through onActivityResult, which switches on the result code first and
 * the request code second. Package-visible fields such as userInfo, uploadParams, uploadFiles and
 * uiHandler sit alongside task, listener and handler objects that each receive the activity
 * itself.
 */
package com.app.circle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.CityChoiceActivity;
import com.jl.shop.R;
import com.jl.shop.SosoHomeActivity;
import com.jl.shop.ZTHomeActivity;
import com.jl.sh1.geye.ShopActivity;
import com.jl.sh1.gongpeng.GpHomeActivity;
import com.jl.sh1.gongpeng.JlbHomeActivity;
import com.jl.sh1.gongpeng.XhHomeActivity;
import com.jl.sh1.ui.dialog.ActionDialog;
import com.jl.sh1.ui.dialog.DialogFactory;
import com.jl.sh1.ui.dialog.DialogHost;
import com.zxw.zxw_xinge.view.LoadingDialog;
import com.jl.sh1.util.BitmapUtil2;
import com.jl.sh1.util.FileUtil;
import app.api.UiUtils;
import app.data.CommonUtils;
import app.net.CacheManager;
import prefs.PrefsHelper;
import model.CircleUser;
import model.ApiResult;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.RoundAngleImageView;
import com.zxw.zxw_xinge.view.SwitchButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class CircleUpdataActivity extends Activity implements
		View.OnClickListener {

	private LinearLayout titleLeftLayout;
	private ImageView topImage;
	private TextView titleText;

	String userId;
	CircleUser userInfo = null;

	TextView nicknameText;
	TextView introText;
	TextView scoreText;
	private ImageView levelImage;
	TextView locationText;

	TextView homeText;
	LinearLayout homeLayout;
	LinearLayout usernameLayout;
	TextView usernameText;

	/**
	 * Starts true; initData clears it when the cache lookup finds nothing, which is also the case
	 * that loads with mode 1.
	 */
	boolean circleRegistered = true;
	int flag = 0;
	RoundAngleImageView authHead;
	ImageView authIcon;
	private LinearLayout nicknameLayout;
	private LinearLayout introLayout;
	View usernameDivider;
	View homeDivider;
	LinearLayout privacyLayout;
	LinearLayout progressLayout;
	SwitchButton privacySwitch;

	List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
	ApiResult hideAddrResult = null;
	String tempText = "";

	/**
	 * Filled by uploadAvatar from the cropped file; only a non-null bitmap lets the upload thread
	 * start.
	 */
	private Bitmap avatarBitmap;
	/** 保存上传的缓存 */
	private static final String IMAGE_DIR = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/chinaxinge/";
	/** 用来标识请求照相功能的activity */
	public static final int REQ_CAMERA = 1;
	/** 用来标识请求裁剪图片后的activity */
	public static final int REQ_CUT = 0;
	/** 自定义的照相机URI */
	private Uri cameraImageUri;
	/** 自定义的裁剪图片URI */
	private Uri cropUri;
	/**
	 * Both stay null until getCropOutputUri prepares a crop target, so uploadAvatar checks the
	 * path for emptiness before it touches cropFile.
	 */
	private String cropFilePath;
	private File cropFile;

	/**
	 * Kept so dismissProgressDialog can close the same dialog that showProgressDialog opened.
	 */
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_circle_updata);
		// initData writes to titleText and topImage, so views must be bound first; listeners are
		// attached last, once the data load has been started.
		initViews();
		initData();
		bindListeners();
	}

	private void initViews() {
		titleLeftLayout = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		titleText = (TextView) findViewById(R.id.common_title_middle);

		nicknameLayout = (LinearLayout) findViewById(R.id.updata_nickname_layout);
		introLayout = (LinearLayout) findViewById(R.id.updata_intro_layout);
		nicknameText = (TextView) findViewById(R.id.updata_nickname_text);
		introText = (TextView) findViewById(R.id.updata_intro_text);
		usernameText = (TextView) findViewById(R.id.updata_username_text);
		levelImage = (ImageView) findViewById(R.id.circle_mine_lv);
		scoreText = (TextView) findViewById(R.id.updata_score_text);
		locationText = (TextView) findViewById(R.id.updata_location_text);
		homeText = (TextView) findViewById(R.id.updata_home_text);
		homeLayout = (LinearLayout) findViewById(R.id.updata_home_layout);
		authHead = (RoundAngleImageView) findViewById(R.id.updata_auth_head);
		authIcon = (ImageView) findViewById(R.id.updata_auth_icon);
		homeDivider = findViewById(R.id.updata_home_layout_view);
		usernameDivider = findViewById(R.id.updata_username_layout_view);
		usernameLayout = (LinearLayout) findViewById(R.id.updata_username_layout);
		progressLayout = (LinearLayout) findViewById(R.id.pro);
		privacySwitch = (SwitchButton) findViewById(R.id.switchButton);
		privacyLayout = (LinearLayout) findViewById(R.id.updata_privacy);
	}

	private void initData() {
		titleText.setText("个人信息");
		topImage.setBackgroundResource(R.drawable.back2);

		// getExtras() returns null when the intent carries no extras, so this screen needs a
		// "usid" extra to open.
		userId = getIntent().getExtras().getString("usid");
		circleRegistered = true;
		// The key joins "circleReg", the viewed user id and the signed-in USERID, e.g. usid "12"
		// and USERID "34" give "circleReg1234"; a hit loads with mode 0, a miss with mode 1.
		if (CacheManager.getInstance(getApplicationContext()).get(
				"circleReg" + userId
						+ new PrefsHelper(getApplicationContext()).getString("USERID", "")) != null) {
			loadUserInfo(0);
		} else {
			circleRegistered = false;
			loadUserInfo(1);
		}
	}

	private void bindListeners() {
		titleLeftLayout.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		introLayout.setOnClickListener(this);
		scoreText.setOnClickListener(this);
		levelImage.setOnClickListener(this);
		homeLayout.setOnClickListener(this);
		locationText.setOnClickListener(this);
		authHead.setOnClickListener(this);
		findViewById(R.id.circle_mine_lv_layout).setOnClickListener(this);

		privacySwitch
				.setOnCheckedChangeListener(new HideAddrCheckListener(this));
	}

	void loadUserInfo(int mode) {
		// Each call starts a fresh thread, and nothing here checks whether an earlier load is
		// still running.
		new Thread(new UserInfoLoadTask(this,mode)).start();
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK is -1, so codes 0, 1 and 2 carry the edited text back from the edit screens;
		// RESULT_CANCELED is also 0, so a cancelled pick that returns no data lands in case 0 and
		// is skipped by the null check.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			// Request 2 is the gallery picker, whose URI comes back in data; the camera wrote to
			// cameraImageUri through EXTRA_OUTPUT, so its branch uses the saved URI instead.
			case 2:
				cropImage(data.getData());
				break;
			case REQ_CAMERA:
				cropImage(cameraImageUri);
				break;
			// The crop request (REQ_CUT = 0) wrote its output to cropFile, which uploadAvatar
			// reads.
			case REQ_CUT:
				// 上传头像
				uploadAvatar();
				break;
			}
			break;
		case 0:
			if (data != null) {
				newIntro = data.getStringExtra("content");
				// An empty intro shows placeholder text, but newIntro still holds the raw empty
				// string.
				if (newIntro.equals("")) {
					introText.setText("这家伙很懒，什么也没留下");
				} else {
					introText.setText(newIntro);
				}
			}
			break;
		case 1:
			if (data != null) {
				newNickname = data.getStringExtra("content");
				nicknameText.setText(newNickname);
			}
			break;
		case 2:
			if (data != null) {
				if (!data.getStringExtra("content").equals("")) {
					locationText.setText(data.getStringExtra("content"));
				} else {
					// An empty city returns early, skipping super.onActivityResult and leaving the
					// old text in place.
					return;
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Last values returned by the edit screens; in this class they are assigned only in
	 * onActivityResult.
	 */
	private String newIntro;
	private String newNickname;

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.updata_auth_head:
			if (userInfo != null) {
				// The owner test compares the viewed usid with the stored USERID. The owner gets
				// the avatar menu; anyone else gets a full-screen view of the avatar, and only
				// when its URL is not blank.
				if (userId.equals(new PrefsHelper(getApplicationContext()).getString("USERID", ""))) {
					showAvatarOptions();
				} else {
					if (!userInfo.avatarUrl.trim().equals("")) {
						String[] imgURLs = new String[1];
						imgURLs[0] = userInfo.avatarUrl.trim();
						CommonUtils.openForumImages(getApplicationContext(),
								imgURLs, 0);
					}
				}
			}
			break;
		case R.id.updata_nickname_layout:
			if (userInfo != null
					&& userId.equals(new PrefsHelper(getApplicationContext()).getString("USERID",
							""))) {
				// authFlag is parsed as an int, and any value above 0 locks the nickname; a
				// non-numeric flag would throw NumberFormatException here.
				if (Integer.parseInt(userInfo.authFlag) > 0) {
					UiUtils.showToast(
							getApplicationContext(),
							"您已经认证过了，暂不能修改昵称！");
				} else {
					intent = new Intent(getApplicationContext(), UpdateActivity.class);
					intent.putExtra("content", userInfo.nickName);
					// The nickname edit uses flag and request code 1, the intro uses 0.
					// onActivityResult tells the two apart by the result code the edit screen
					// returns.
					intent.putExtra("flag", 1);
					startActivityForResult(intent, 1);
				}
			}
			break;
		case R.id.updata_intro_layout:
			if (userInfo != null
					&& userId.equals(new PrefsHelper(getApplicationContext()).getString("USERID",
							""))) {
				intent = new Intent(getApplicationContext(), UpdateActivity.class);
				intent.putExtra("content", userInfo.about);
				intent.putExtra("flag", 0);
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.updata_home_layout:
			// authFlag picks the home screen, e.g. "5" opens XhHomeActivity with homeId and
			// position 1. Types 2 and 3 pass the id as "ztid". Type 1 or any unlisted value leaves
			// intent null, so nothing starts.
			if (userInfo != null && !userInfo.authFlag.equals("0")) {
				intent = null;
				switch (Integer.parseInt(userInfo.authFlag)) {
				case 4:
					intent = new Intent(getApplicationContext(), GpHomeActivity.class);
					intent.putExtra("id", userInfo.homeId);
					intent.putExtra("position", 0);
					break;
				case 5:
					intent = new Intent(getApplicationContext(), XhHomeActivity.class);
					intent.putExtra("id", userInfo.homeId);
					intent.putExtra("position", 1);
					break;
				case 6:
					intent = new Intent(getApplicationContext(), JlbHomeActivity.class);
					intent.putExtra("id", userInfo.homeId);
					intent.putExtra("position", 2);
					break;
				case 2:
					intent = new Intent(getApplicationContext(), ZTHomeActivity.class);
					intent.putExtra("ztid", userInfo.homeId);
					break;
				case 3:
					intent = new Intent(getApplicationContext(), ShopActivity.class);
					intent.putExtra("ztid", userInfo.homeId);
					break;
				case 7:// 搜搜
					intent = new Intent(getApplicationContext(), SosoHomeActivity.class);
					intent.putExtra("id", userInfo.homeId);
					intent.putExtra("position", 3);
					break;
				}
				if (intent != null) {
					startActivity(intent);
				}
			}
			break;
		case R.id.updata_location_text:
			if (userInfo != null
					&& userId.equals(new PrefsHelper(getApplicationContext()).getString("USERID",
							""))) {
				intent = new Intent(getApplicationContext(), CityChoiceActivity.class);
				// onActivityResult keys on the result code, so this request code does not decide
				// which branch handles the chosen city.
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.circle_mine_lv_layout:
		case R.id.circle_mine_lv:
			if (userInfo != null) {
				CommonUtils.openHelpWeb(getApplicationContext(),userInfo.ruleUrl, "积分/等级规则");
			}
			break;
		case R.id.updata_score_text:
			if (userInfo != null) {
				intent = new Intent(getApplicationContext(),
						IntegrationActivity.class);
				intent.putExtra("usid", userId);
				intent.putExtra("scores", userInfo.scores);
				intent.putExtra("allScores", userInfo.allScores);
				intent.putExtra("content", userInfo.ruleUrl);
				startActivity(intent);
			}
			break;
		}
	}

	/**
	 * Levels 1–11 map to lv1–lv11; any other value leaves drawable null, which clears the icon.
	 */
	void showLevelIcon(int level) {
		Drawable drawable = null;
		switch (level) {
		case 1:
			drawable = getResources().getDrawable(R.drawable.lv1);
			break;
		case 2:
			drawable = getResources().getDrawable(R.drawable.lv2);
			break;
		case 3:
			drawable = getResources().getDrawable(R.drawable.lv3);
			break;
		case 4:
			drawable = getResources().getDrawable(R.drawable.lv4);
			break;
		case 5:
			drawable = getResources().getDrawable(R.drawable.lv5);
			break;
		case 6:
			drawable = getResources().getDrawable(R.drawable.lv6);
			break;
		case 7:
			drawable = getResources().getDrawable(R.drawable.lv7);
			break;
		case 8:
			drawable = getResources().getDrawable(R.drawable.lv8);
			break;
		case 9:
			drawable = getResources().getDrawable(R.drawable.lv9);
			break;
		case 10:
			drawable = getResources().getDrawable(R.drawable.lv10);
			break;
		case 11:
			drawable = getResources().getDrawable(R.drawable.lv11);
			break;
		}
		levelImage.setImageDrawable(drawable);
	}

	void showProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在提交...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * Clearing the field makes a second call a no-op.
	 */
	void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Returns null when the runtime class does not implement DialogHost; uploadAvatar, the caller
	 * in this file, ignores the return value.
	 */
	protected LoadingDialog createLoadingDialog(String msg) {
		if (this instanceof DialogHost) {
			return ((DialogHost) this).showLoadingDialog(msg);
		}
		return null;
	}

	// 头像操作
	public void showAvatarOptions() {
		// The item listener gets both the activity and the dialog.
		ActionDialog dialog = DialogFactory.create(this);
		dialog.setTitle("选择操作");
		dialog.addButton("取  消", null);
		dialog.setItems(getResources().getStringArray(R.array.avatar_option), 
				new UpdataMenuItemClickListener(this,dialog));
		dialog.show();
	}

	final void showPictureOptions() {
		ActionDialog dialog = DialogFactory.create(this);
		dialog.setTitle(R.string.choose_picture);
		dialog.setNegativeButton(R.string.camera_cancel, null);
		dialog.setItems(getResources().getStringArray(R.array.choose_picture),
				new UpdataDialogItemClickListener(this,dialog));
		dialog.show();
	}

	/**
	 * Any position other than 0 or 1 does nothing.
	 */
	final void handleAvatarOption(int position) { // 0：本地上传 1：拍照上传
		switch (position) {
		case 0:
			pickFromGallery();
			break;
		case 1:
			takePhoto();
			break;
		}
	}

	/** 从相册中获取图片 */
	private void pickFromGallery() {
		// Below API 19 the code asks for content with GET_CONTENT; from 19 on it uses ACTION_PICK
		// on external images. Both reply under request code 2.
		if (Build.VERSION.SDK_INT < 19) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(Intent.createChooser(intent, "选择图片"),
					2);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			startActivityForResult(Intent.createChooser(intent, "选择图片"),
					2);
		}
	}

	/** 拍照并自定义保存路径 */
	private void takePhoto() {
		// The path stays empty when external storage is not mounted, which leads to the toast
		// below instead of a camera launch.
		String path = "";
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			path = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/chinaxinge/";
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
		}
		if (FileUtil.isEmpty(path)) {
			UiUtils.showToast(getApplicationContext(),
					"无法保存照片，请检查SD卡是否挂载");
		} else {
			// Names have one-second resolution, so two photos taken within the same second get the
			// same file name.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			String name = "zxw_" + sdf.format(new Date()) + ".jpg";
			cameraImageUri = Uri.fromFile(new File(path, name));
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
			startActivityForResult(intent, REQ_CAMERA);
		}
	}

	/** 裁剪图片方法实现 */
	private void cropImage(Uri uri) {
		// Requests a square (1:1) crop scaled to 200×200 and written to the URI from
		// getCropOutputUri; if storage is unmounted, that URI is null.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");

		// 设置裁剪Uri
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getCropOutputUri(uri));
		intent.putExtra("crop", "true");
		// 宽高比，X：Y
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 裁剪区的宽高
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);

		intent.putExtra("scale", true); // 是否保留比例
		intent.putExtra("scaleUpIfNeeded", true);
		startActivityForResult(intent, REQ_CUT);
	}

	/** 计算输出Uri */
	private Uri getCropOutputUri(Uri uri) {
		Uri out = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File file = new File(IMAGE_DIR);
			if (!file.exists()) {
				file.mkdirs();
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			// The path lookup is tried without a context first and falls back to the context-based
			// lookup only when that result is empty.
			String uriPath = FileUtil.getPath(uri);
			if (FileUtil.isEmpty(uriPath)) {
				uriPath = FileUtil.getPathFromUri(this, uri);
			}
			String type = FileUtil.getExtension(uriPath);
			if (FileUtil.isEmpty(type)) {
				type = "jpg";
			}
			String name = "zxw_crop_" + sdf.format(new Date()) + "." + type;
			cropFilePath = IMAGE_DIR + name;
			cropFile = new File(cropFilePath);
			out = Uri.fromFile(cropFile);
			cropUri = out;
		} else {
			UiUtils.showMessage(getApplicationContext(),
					"无法保存上传的头像，请检查SD卡是否挂载");
		}
		return out;
	}

	private void uploadAvatar() {
		createLoadingDialog("正在上传头像...");
		// uploadParams and uploadFiles are fields that persist across uploads; put replaces the
		// "uid" and "files" entries each time.
		uploadParams.put("uid", userId);
		avatarBitmap = null;
		if (!FileUtil.isEmpty(cropFilePath)) {
			if (cropFile.exists()) {
				avatarBitmap = BitmapUtil2.decodeSampledBitmap(cropFilePath, 180, 180);
				uploadFiles.put("files", cropFile);
			} else {
				UiUtils.showMessage(getApplicationContext(),
						"图像不存在，上传失败");
			}
		} else {
			UiUtils.showMessage(getApplicationContext(),
					"图像不存在，上传失败");
		}
		// When the file is missing or the bitmap decodes to null, no upload thread starts and only
		// the message above is shown.
		if (avatarBitmap != null) {
			new Thread(new PortraitUploadTask(this)).start();
		}
	}

	/**
	 * Field initializers run during construction, before onCreate, so these task and handler
	 * objects receive the activity before any view is bound.
	 */
	Runnable portraitRunnable = new PortraitSubmitTask(this);

	Map<String, String> uploadParams = new HashMap<String, String>();
	Map<String, File> uploadFiles = new HashMap<String, File>();

	Handler uiHandler = new UpdataHandler(this);
	Runnable hideAddrRunnable = new UpdataHideAddrTask(this);
}
