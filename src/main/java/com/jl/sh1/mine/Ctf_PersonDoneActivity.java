/*
 * Final step of personal verification: shows the front and back ID-card images and submits them
 * with the details from the previous screen. The intent supplies the name, ID number, phone,
 * action type and two remote image paths, and non-empty remote paths are loaded into the two image
 * views. Picking a new picture through SeclectPicActivity stores its local path and clears that
 * side's remote path. On submit, each side is therefore either already remote or needs uploading.
 * onClick picks one of four background tasks from that state after opening a blocking progress
 * dialog.
 */
package com.jl.sh1.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.jl.shop.SeclectPicActivity;
import com.jl.sh1.util.BitmapUtil;
import com.jl.sh1.util.FileUtil;
import app.api.ToastUtil;
import image.ImageLoader;
import model.ApiResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 *	完成个人实名认证页面, 上传证件照片即可完成
 */
public class Ctf_PersonDoneActivity extends Activity implements View.OnClickListener{

	public static final String EXTRA_NAME = "RZ_NAME";
	public static final String EXTRA_IDNO = "RZ_IDNO";
	/**
	 * Carries the action type received from Ctf_PersonActivity.
	 */
	public static final String EXTRA_ACT = "RZ_ACT";		//添加或修改的标志
	public static final String EXTRA_PHONE = "RZ_PHONE";
	/**
	 * This key and EXTRA_PIDPIC2 hold the front and back image paths that initData reads into
	 * remotePath1 and remotePath2.
	 */
	public static final String EXTRA_PIDPIC = "RZ_PIDPIC";
	public static final String EXTRA_PIDPIC2 = "RZ_PIDPIC2";
	
	/**
	 * onActivityResult uses these codes to tell which card the picker result belongs to.
	 */
	public static final int REQUEST_CARD1 = 103;
	public static final int REQUEST_CARD2 = 104;
	private static final String TAG = "Ctf_PersonDoneActivity";
	
	String name, idNo, phone;
	private String nameUnused, idNoUnused, phoneUnused;
	private int typeUnused;
	
	private ProgressDialog progressDialog;
	
	
	private TextView titleText;
	private LinearLayout backButton;
	private ImageView topImage;
	
	File frontFile, backFile;
	private ImageView card1Image, card2Image;

	/**
	 * A non-empty value means this side needs no upload; onActivityResult empties it when the user
	 * picks a new local picture.
	 */
	private String remotePath1;	//远程图片地址
	private String remotePath2;
	/**
	 * Starts empty so onClick treats a side as unpicked until onActivityResult fills it.
	 */
	private String localPath1 = "";	//手机上的本地图片路径
	private String localPath2 = "";
	
	String act;

	ApiResult submitResult = null;
	
	List<NameValuePair> params = new ArrayList<NameValuePair>();

	public static Intent createIntent(Context context, String name,
	String idNo, String phone, String signaturePic, String signature2,
	String act) {
		return new Intent(context, Ctf_PersonDoneActivity.class)
		.putExtra(EXTRA_NAME, name)
		.putExtra(EXTRA_IDNO, idNo)
		.putExtra(EXTRA_PHONE, phone)
		.putExtra(EXTRA_PIDPIC, signaturePic)
		.putExtra(EXTRA_PIDPIC2, signature2)
		.putExtra(EXTRA_ACT, act)
		;
	}
	
	public Activity getActivity(){
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ctf_person_done);
		initViews();
		initData();
		initListeners();
	}
	
	public void initViews(){
		
		titleText = (TextView) findViewById(R.id.common_title_middle);
		backButton = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		
		card1Image = (ImageView) findViewById(R.id.card1_add);
		card2Image = (ImageView) findViewById(R.id.card2_add);
	}
	
	public void initData(){
		
		titleText.setText("实名认证");
		topImage.setBackgroundResource(R.drawable.back2);
		
		act = getIntent().getExtras().getString(EXTRA_ACT);
		idNo = getIntent().getExtras().getString(EXTRA_IDNO);
		name = getIntent().getExtras().getString(EXTRA_NAME);
		phone = getIntent().getExtras().getString(EXTRA_PHONE);
		
		remotePath1 = getIntent().getExtras().getString(EXTRA_PIDPIC);
		remotePath2 = getIntent().getExtras().getString(EXTRA_PIDPIC2);
		
		// Only a path that is non-empty after FileUtil.safeString is loaded; grey_bg shows while
		// loading and on error.
		if(!FileUtil.safeString(remotePath1).equals("")){
			ImageLoader.with(this).load(FileUtil.safeString(remotePath1))
			.placeholder(R.color.grey_bg)
			.error(R.color.grey_bg)
			.into(card1Image);

		}
		if(!FileUtil.safeString(remotePath2).equals("")){
			ImageLoader.with(this).load(FileUtil.safeString(remotePath2))
			.placeholder(R.color.grey_bg)
			.error(R.color.grey_bg)
			.into(card2Image);

		}
		
		
	}

	
	public void initListeners(){
		backButton.setOnClickListener(this);
		findViewById(R.id.ctf_person_done_card1).setOnClickListener(this);
		findViewById(R.id.ctf_person_done_card2).setOnClickListener(this);
		findViewById(R.id.ctf_person_done_submit).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;

		// 跳转去选图页
		case R.id.ctf_person_done_card1:
			startActivityForResult(new Intent(this, SeclectPicActivity.class), REQUEST_CARD1);
			break;

		case R.id.ctf_person_done_card2:
			startActivityForResult(new Intent(this, SeclectPicActivity.class), REQUEST_CARD2);
			break;

		// Submit branches on which remote paths are empty. Both set: submitTask sends them as they
		// are. Only the front empty: the front needs a picked local file, and
		// UploadFrontImageRetryTask runs with uploadPath2 set to the back. Only the back empty:
		// UploadSecondImageTask runs with uploadPath1 set. Both empty: both local paths are
		// required and uploadBothTask runs. Any side that has neither a remote nor a local path
		// shows a toast instead.
		case R.id.ctf_person_done_submit:
			//提交	
			
			if (!FileUtil.safeString(remotePath1).equals("") && !FileUtil.safeString(remotePath2).equals("")) {
				showProgress();
				// The tasks read uploadPath1 and uploadPath2, so both are copied from the remote
				// paths before the thread starts.
				uploadPath1 = remotePath1;
				uploadPath2 = remotePath2;
				new Thread(submitTask).start();
			}
			else if(   FileUtil.safeString(remotePath1).equals("") && !FileUtil.safeString(remotePath2).equals("")) {
				if (!localPath1.equals("")) {
					showProgress();
					uploadPath2 = remotePath2;
					// The back is already remote, so only the front file still needs uploading.
					new Thread(new UploadFrontImageRetryTask(this)).start();
				}
				else {
					ToastUtil.showToast(getApplicationContext(), "图片不能为空,请完善图片");
				}
			}
			else if( !FileUtil.safeString(remotePath1).equals("") &&  FileUtil.safeString(remotePath2).equals("")) {
				if (!localPath2.equals("")) {
					showProgress();
					uploadPath1 = remotePath1;
					// The front is already remote, so only the back file still needs uploading.
					new Thread(new UploadSecondImageTask(this)).start();
				}
				else {
					ToastUtil.showToast(getApplicationContext(), "图片不能为空,请完善图片");
				}
			}
			else {
				if (!localPath1.equals("") && !localPath2.equals("")) {
					showProgress();
					new Thread(uploadBothTask).start();
				}
				else {
					ToastUtil.showToast(getApplicationContext(), "图片不能为空,请完善图片");
				}
			}
		break;
		
		default:
			break;
		}
		
	}

	/** 添加图片后展示 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A cancelled picker keeps the previous paths and image.
		if(resultCode == RESULT_OK){
			
			switch (requestCode) {
			
			case REQUEST_CARD1:
				if (data != null) {
					localPath1 = data.getStringExtra("image/*");
					frontFile = new File(localPath1);
					// Emptying the remote path makes the next submit upload this side from the
					// local file.
					remotePath1 = "";
					card1Image.setImageBitmap(loadBitmap(localPath1));
				}
				break;
				
				
			case REQUEST_CARD2:
				
				if (data != null) {
					localPath2 = data.getStringExtra("image/*");
					backFile = new File(localPath2);
					remotePath2 = "";
					card2Image.setImageBitmap(loadBitmap(localPath2));
				}
				break;
				
			default:
				break;
			}
		}		
		
	}

	/**
	 * Decodes the file at full size only if it exists, otherwise img stays null. It then rotates
	 * the result by the angle BitmapUtil.readPictureDegree reads from the same path.
	 */
	private Bitmap loadBitmap(String path) {
		Bitmap img = null;

		File file = new File(path);

		if (file.exists()) {
			img = BitmapFactory.decodeFile(path);
		}

		return BitmapUtil.rotateBitmap(BitmapUtil.readPictureDegree(path), img);
	}
	
	/** 创建图片上传任务回调 */
	Runnable uploadBothTask = new UploadFrontImageTask(this);
	
	
	/**
	 * Written by onClick just before a task thread starts; a side that is being uploaded leaves
	 * its field unchanged here.
	 */
	String uploadPath1, uploadPath2;
	/** 提交个人信息任务回调 */
	Runnable submitTask = new SubmitPersonDataTask(this);
	
	@SuppressLint("HandlerLeak")
	Handler handler = new PersonDoneHandler(this);
	
	/**
	 * Builds a new dialog on each call; setCancelable(false) keeps it on screen until
	 * dismissProgress runs.
	 */
	void showProgress() {
		// 打开进度条
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在提交...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	/**
	 * The null check and reset make a second call do nothing.
	 */
	void dismissProgress() {
		// 释放进度条
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
