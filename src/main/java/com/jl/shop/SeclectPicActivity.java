/*
 * Presents a dialog-style chooser that returns one image file path to its caller, taken either
 * from a new camera shot or from the gallery. A photo is written to a fixed temp file;
 * handleResult then loads it, saves a copy under a timestamp name and reports that path. A picked
 * image has its uri resolved to a path. The path goes back through setResult under the key
 * IMAGE_TYPE only if it has a png, jpg or jpeg extension.
 */
package com.jl.shop;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jl.sh1.util.BitmapUtil;
import com.jl.sh1.util.ImageStorage;
import com.umeng.analytics.MobclickAgent;
import app.api.ToastUtil;

import java.io.File;

/**
 * 选择图片对话框
 */
public class SeclectPicActivity extends Activity implements View.OnClickListener {

	/**
	 * Request codes passed to startActivityForResult and matched again in handleResult.
	 */
	public static final int REQUEST_TAKE_PHOTO = 1;
	public static final int REQUEST_PICK_PHOTO = 2;
	public static final String IMAGE_TYPE = "image/*";

	private LinearLayout dialogLayout;
	private Button takePhotoButton;
	private Button pickPhotoButton;
	private Button cancelButton;

	private Uri photoUri;// 选择图片的uri
	private String imagePath;// 图片路径

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seclect);
		initViews();
		bindListeners();
	}

	/**
	 * 绑定监听器
	 * 
	 */
	private void bindListeners() {
		dialogLayout.setOnClickListener(this);
		takePhotoButton.setOnClickListener(this);
		pickPhotoButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * 初始化组件
	 * 
	 */
	private void initViews() {
		dialogLayout = (LinearLayout) findViewById(R.id.dialog_layout);
		takePhotoButton = (Button) findViewById(R.id.btn_take_photo);
		pickPhotoButton = (Button) findViewById(R.id.btn_pick_photo);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_layout:
			finish();
			break;
		case R.id.btn_take_photo:// 拍照
			takePhoto();
			break;
		case R.id.btn_pick_photo:// 相册选择
			pickPhoto();
			break;
		case R.id.btn_cancel:// 取消
			finish();
			break;
		}
	}
	/**
	 * 拍照
	 * 
	 */
	private void takePhoto() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {// 判断外部存储是否可用
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera is told to write to the shared temp file, so handleResult reads the shot
			// back from that same path.
			photoUri = Uri.fromFile(new File(getTempImagePath()));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intent, REQUEST_TAKE_PHOTO);
		} else {
			ToastUtil.showToast(this, "内存卡不存在");
		}
	}
	/**
	 * 选择图片
	 * 
	 */
	private void pickPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		// 如果限制上传到服务器的图片类型时可以直接写如："image/jpeg 、 image/png等的类型"
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				IMAGE_TYPE);
		startActivityForResult(intent, REQUEST_PICK_PHOTO);
	}
	/**
	 * Any touch that reaches the activity itself, not handled by a child view, closes the dialog.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return super.onTouchEvent(event);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results skip handleResult, so no result is set and the dialog stays open.
		if (resultCode == RESULT_OK) {
			handleResult(requestCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	private void handleResult(int requestCode, Intent data) {
		// 选择相册图片时
		if (requestCode == REQUEST_PICK_PHOTO) {
			if (data == null) {
				ToastUtil.showToast(this, "选择图片文件出错1");
				return;
			}

			photoUri = data.getData();
			if (photoUri == null) {
				ToastUtil.showToast(this, "选择图片文件出错2");
				return;
			}
			// A uri with an authority is treated as a content uri and its DATA column is queried.
			// One without an authority, such as a file uri, uses its path directly.
			String scheme = photoUri.getAuthority();
			if (!TextUtils.isEmpty(scheme)) {// 以"content:"开头
				String[] pojo = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(photoUri, pojo,
						null, null, null);
				if (cursor != null) {
					try {
						int columnIndex = cursor.getColumnIndex(pojo[0]);
						// Guards against a missing DATA column or an empty cursor. In either case
						// imagePath keeps its previous value.
						if (columnIndex >= 0 && cursor.moveToFirst()) {
							imagePath = cursor.getString(columnIndex);
						}
					} finally {
						cursor.close();
					}
				}
			} else {// 以"file:"开头
				imagePath = photoUri.getPath();
			}
		}
		if (requestCode == REQUEST_TAKE_PHOTO) {
			// Each saved copy is named after the current time in milliseconds plus ".JPG", so
			// repeated shots get separate files.
			String imageName = String.valueOf(System.currentTimeMillis());
			Bitmap bitmap = BitmapUtil.load(getTempImagePath());
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {// 判断外部存储是否可用
				ImageStorage.save(bitmap,imageName);
			} 
			// The path is built whether or not the save above ran.
			imagePath = ImageStorage.directory + imageName + ".JPG";
		}
		// Only these six extension spellings pass. A path ending in ".Jpg" or ".gif" gets the
		// error toast instead, and the dialog stays open.
		if (imagePath != null
				&& (imagePath.endsWith(".png") || imagePath.endsWith(".PNG")
						|| imagePath.endsWith(".jpg")
						|| imagePath.endsWith(".JPG")
						|| imagePath.endsWith(".jpeg") || imagePath
						.endsWith(".JPEG"))) {

			Intent intent = new Intent();
			// The MIME string doubles as the extra key, so callers must read the path with
			// IMAGE_TYPE.
			intent.putExtra(IMAGE_TYPE, imagePath);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			ToastUtil.showToast(this, "选择图片文件不正确");
		}
	}

	private String getTempImagePath() {
		String path = ImageStorage.directory;
		File dir = new File(path);
		// mkdirs creates the directory when it is missing, so the camera can write there. Every
		// call returns the same image.jpg path.
		dir.mkdirs();
		return path + "image.jpg";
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
