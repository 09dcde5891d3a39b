/*
 * Lets a signed-in member edit profile fields and replace the avatar. The user name and id are
 * read from encrypted preferences at creation, and every onResume starts a background thread that
 * loads the profile. The result handler and refresh task held in fields are built with the
 * activity itself. The avatar path runs from a portrait tap through an option dialog and a picture
 * source dialog to the gallery or camera, then the system crop action, then an upload thread fed
 * by textParams and fileParams. Submitting validates name, address and phone on the UI thread
 * before starting its own thread, and a progress dialog is shown before each upload or submit.
 */
package com.jl.sh1.mine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jl.shop.R;
import com.jl.sh1.ui.dialog.ActionDialog;
import com.jl.sh1.ui.dialog.DialogFactory;
import com.jl.sh1.util.BitmapUtil2;
import com.jl.sh1.util.FileUtil;
import com.jl.sh1.view.DatePickerDialog;
import com.umeng.analytics.MobclickAgent;
import app.api.ToastUtil;
import model.ApiResult;
import prefs.EncryptedPreferences;
import model.UserInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class UserInfoActivity extends Activity implements View.OnClickListener {

	private TextView titleView;
	private LinearLayout backLayout;
	private ImageView topImage;
	private TextView submitText;
	private LinearLayout submitLayout;
	
	ImageView portraitView;
	private TextView nameText;
	TextView birthdayText;
	EditText emailEdit, nameEdit;
	EditText addressEdit, phoneEdit;
	RadioGroup sexGroup;
	LinearLayout progressLayout;
	
	/**
	 * Request codes for startActivityForResult. The gallery uses the literal 2, so
	 * onActivityResult tells apart 0 for crop, 1 for camera and 2 for gallery.
	 */
	public static final int REQUEST_CROP = 0;
	public static final int REQUEST_CAMERA = 1;
	private Uri cameraImageUri;
	private Uri cropImageUri;
	/**
	 * Resolved once when the class loads; crop output files are written to this directory.
	 */
	private static final String IMAGE_DIR = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/chinaxinge/";
	/**
	 * cropImagePath, cropImageFile and cropImageUri are set together by createCropOutputUri and
	 * read later by uploadAvatar after the crop returns.
	 */
	private String cropImagePath;
	private File cropImageFile;
	private Bitmap avatarBitmap;
	
	private ProgressDialog progressDialog;
	
	String name, email, address, phone, birthday;
	DatePickerDialog datePicker;
	String userId;
	String remark;
	
	UserInfo userInfo = null;
	ApiResult saveResult = null;
	List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
	
	String gender = "男";
	
	/**
	 * Parameters reused across uploads. "uid" is put on every avatar upload, and "files" is added
	 * or removed depending on whether the cropped file exists.
	 */
	Map<String, String> textParams = new HashMap<String,String>();
	Map<String, File> fileParams = new HashMap<String, File>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo);
		initViews();
		initData();
		initListeners();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.common_title_middle);
		backLayout = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		submitText = (TextView) findViewById(R.id.top_right_txt1);
		submitLayout = (LinearLayout) findViewById(R.id.common_title_right);
		
		portraitView = (ImageView) findViewById(R.id.uInfo_portrait);
		nameText = (TextView) findViewById(R.id.uInfo_name);
		birthdayText = (TextView) findViewById(R.id.uInfo_data);
		emailEdit = (EditText) findViewById(R.id.uInfo_email);
		nameEdit = (EditText) findViewById(R.id.uInfo_tName);
		addressEdit = (EditText) findViewById(R.id.uInfo_addr);
		phoneEdit = (EditText) findViewById(R.id.uInfo_phone);
		sexGroup = (RadioGroup) findViewById(R.id.radioGroup);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
	}
	
	private void initListeners(){
		backLayout.setOnClickListener(this);
		birthdayText.setOnClickListener(this);
		submitLayout.setOnClickListener(this);
		portraitView.setOnClickListener(this);
		sexGroup.setOnCheckedChangeListener(new GenderCheckedListener(this));
	}
	
	private void initData(){
		titleView.setText("会员信息修改");
		topImage.setBackgroundResource(R.drawable.back2);
		nameText.setText(new EncryptedPreferences(getApplicationContext()).getString("USERNAME", ""));
		userId = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
		submitText.setText("提交");
		submitText.setTextColor(Color.parseColor("#77bc52"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Runs again on every resume, including the return from the camera, gallery and crop
		// activities, so the profile is reloaded each time.
		new Thread(loadUserInfoTask).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}	
	
	private Bitmap getRoundedBitmap(int id){
		Bitmap bitmap = BitmapUtil2.drawableToBitmap(getResources().getDrawable(id));
		bitmap = BitmapUtil2.roundCorners(bitmap, 14);
		return bitmap;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.common_title_right:
			submitUserInfo();
			break;
		case R.id.uInfo_portrait:
			showAvatarDialog();
			break;
		case R.id.uInfo_data:
			// Opens the picker on the date currently shown, falling back to a fixed default when
			// the text is null.
			if(birthdayText.getText()!=null)
				datePicker.showDate(birthdayText.getText().toString());
			else
				datePicker.showDate("2018-01-01");
			break;
		}
	}
	
	private void showAvatarDialog() {
		ActionDialog dialog = DialogFactory.create(this);
		dialog.setTitle("选择操作");
		dialog.addButton("取  消", null);
		dialog.setItems(getResources().getStringArray(R.array.avatar_option),
				new AvatarOptionListener(this, dialog));
		dialog.show();
	}
	
	final void showPictureDialog() {
		ActionDialog dialog = DialogFactory.create(this);
		dialog.setTitle(R.string.choose_picture);
		dialog.setNegativeButton(R.string.camera_cancel, null);
		dialog.setItems(getResources().getStringArray(R.array.choose_picture),
				new PictureOptionListener(this, dialog));
		dialog.show();
	}
	
	/**
	 * Position 0 of the choose_picture array opens the gallery and position 1 the camera; any
	 * other position does nothing.
	 */
	void handlePictureChoice(int position) {
		switch (position) {
		case 0:
			openGallery();
			break;
		case 1:
			openCamera();
			break;
		}
	}
	
	private void openGallery() {
		Intent intent = null;
		// Below API 19 a generic GET_CONTENT request is used; from 19 on the picker targets the
		// external image collection directly. Both go through a chooser with request code 2.
		if (Build.VERSION.SDK_INT < 19) {
			intent = new Intent();
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
		} else {
			intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
		}
		startActivityForResult(Intent.createChooser(intent, "选择图片"),
				2);
	}

	private void openCamera() {
		// Left empty unless external storage is mounted. The isEmpty check below relies on this to
		// show the storage toast instead of launching the camera.
		String imagePath = "";
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			imagePath = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/chinaxinge/";
			File f = new File(imagePath);
			if (!f.exists()) {
				f.mkdirs();
			}
		}
		if (FileUtil.isEmpty(imagePath)) {
			ToastUtil.showToast(getApplicationContext(), "无法保存照片，请检查SD卡是否挂载");
		} else {
			String filePath = "zxw_"
					+ new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
					+ ".jpg";
			// Kept in a field because the camera result is cropped from this URI, not from the
			// returned intent. The file name is "zxw_" followed by the yyyyMMddHHmmss digits and
			// ".jpg".
			cameraImageUri = Uri.fromFile(new File(imagePath, filePath));
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
			startActivityForResult(intent, REQUEST_CAMERA);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, so a cancelled crop leads to no upload.
		if (resultCode != Activity.RESULT_OK)
			return;
		switch (requestCode) {
		case 2:
			cropImage(data.getData());
			break;
		case REQUEST_CAMERA:
			cropImage(cameraImageUri);
			break;
		case REQUEST_CROP:
			uploadAvatar();
			break;
		}
	}
	
	private void cropImage(Uri uri) {
		// Asks for a square crop (aspect 1:1) scaled to 200 by 200 pixels and written to the file
		// chosen by createCropOutputUri. That URI is null when storage is not mounted.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, createCropOutputUri(uri));
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		startActivityForResult(intent, REQUEST_CROP);
	}
	
	private Uri createCropOutputUri(Uri uri) {
		Uri outputUri = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File f = new File(IMAGE_DIR);
			if (!f.exists()) {
				f.mkdirs();
			}
			String fileName = new SimpleDateFormat("yyyyMMddHHmmss")
					.format(new Date());
			// The source extension is kept for the output. A picked "photo.png" yields "zxw_crop_"
			// plus the timestamp plus ".png"; when no extension is found the file ends in ".jpg".
			String path = FileUtil.getPath(uri);
			if (FileUtil.isEmpty(path)) { // 无法直接取得路径时改用 Context 解析
				path = FileUtil.getPathFromUri(this, uri);
			}
			String format = FileUtil.getExtension(path);
			if (FileUtil.isEmpty(format)) {
				format = "jpg";
			}
			String name = "zxw_crop_" + fileName + "." + format;
			cropImagePath = IMAGE_DIR + name;
			cropImageFile = new File(cropImagePath);
			cropImageUri = Uri.fromFile(cropImageFile);
			outputUri = cropImageUri;
		} else {
			ToastUtil.showToast(getApplicationContext(), "无法保存上传的头像，请检查SD卡是否存在");
		}
		return outputUri;
	}
	
	private void uploadAvatar(){
		// The dialog is shown before the file check, so the failure branch must hide it again.
		showProgress("正在上传头像...");
		textParams.put("uid", userId);
		// The path and file are assigned together, so a non-empty path means cropImageFile is set.
		// A missing file also drops any "files" entry left over from an earlier upload.
		if(FileUtil.isEmpty(cropImagePath) || !cropImageFile.exists()){
			ToastUtil.showToast(getApplicationContext(), "图像不存在，上传失败");
			avatarBitmap = null;
			fileParams.remove("files");
		}else{
			// Decoding a bitmap sampled near 180 by 180 also checks that the crop output is a
			// readable image; a null result skips the upload.
			avatarBitmap = BitmapUtil2.decodeSampledBitmap(cropImagePath, 180, 180);
			fileParams.put("files", cropImageFile);
		}
		if(avatarBitmap != null){
			new Thread(new UploadAvatarTask(this)).start();
		}else{
			hideProgress();
		}
	}

	private void submitUserInfo(){
		email = emailEdit.getText().toString();
		name = nameEdit.getText().toString();
		address = addressEdit.getText().toString();
		phone = phoneEdit.getText().toString();
		birthday = birthdayText.getText().toString();
			
		// Checks run in the order name, address, phone and stop at the first failure. Email and
		// birthday are read but not checked.
		if(name.trim().equals("")){
			ToastUtil.showToast(getApplicationContext(), "请输入姓名");
			return;
		}else if(address.trim().equals("")){
	    	ToastUtil.showToast(getApplicationContext(), "请输入邮政地址");
	    	return;
		}else if(!ToastUtil.isMobileNumber(phone)){
			ToastUtil.showToast(getApplicationContext(), "请输入正确的联系手机");
	    	return;
		}
		
		showProgress("提交中...");
		
		new Thread(new SubmitUserInfoTask(this)).start();
	}
	
	void showProgress(String text){
		// A new dialog replaces the reference each time. hideProgress dismisses only the latest
		// one and then nulls it, so repeated calls do nothing.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(text);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
	
	void hideProgress(){
		if(progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	/**
	 * Created when the activity is constructed, with a reference to it, so these objects already
	 * exist before onCreate runs.
	 */
	Runnable loadUserInfoTask = new LoadUserInfoTask(this);
	
	Handler handler = new ResultHandler(this);
	
	Runnable refreshTask = new RefreshTask(this);
	
}
