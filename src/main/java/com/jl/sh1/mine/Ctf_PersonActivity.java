/*
 * Collects a person's name, ID number and phone for real-name verification and passes them, with
 * two ID-card image paths and an action type, to Ctf_PersonDoneActivity. initData reads an integer
 * flag from the launching intent to pick the action type. In the editing cases it starts
 * LoadPersonInfoTask on a background thread and leaves the progress layout showing. The static
 * instance points at the live screen and serves as the Context for toasts and the next intent.
 * Next only proceeds once validateInput accepts all three fields.
 */
package com.jl.sh1.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.jl.sh1.util.FileUtil;
import app.api.ToastUtil;
import entity.BusinessAuth;

/**
 *	个人实名认证页
 */
public class Ctf_PersonActivity extends Activity implements View.OnClickListener{

	/**
	 * Key under which createIntent stores the flag; initData reads it back with getInt.
	 */
	public static final String EXTRA_BFLAG = "BFLAG";	
	
	private TextView titleText;
	private LinearLayout backButton;
	private ImageView topImage;
	
	EditText nameEdit, idNoEdit, phoneEdit;
	
	private String name, idNo, phone;
	String idCardFrontPath, idCardBackPath;
	
	/**
	 * Set in initData and cleared in onDestroy; onClick and validateInput use it as their Context.
	 */
	public static Ctf_PersonActivity instance = null;
	
	/**
	 * Holds "add", "edit" or "edit2"; onClick checks it against "add" and forwards it unchanged to
	 * the next screen.
	 */
	private String actType;//添加或修改
	private int mode;
	
	LinearLayout progressLayout;

	BusinessAuth request = null;

	public static Intent createIntent(Context context, int bflag) {
		return new Intent(context, Ctf_PersonActivity.class).putExtra(EXTRA_BFLAG, bflag);
	}
	public Activity getActivity(){
		return this;
	}	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ctf_person);
		initViews();
		initData();
		initListeners();
	}
	
	public void initViews(){
		
		titleText = (TextView) findViewById(R.id.common_title_middle);
		backButton = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		progressLayout = (LinearLayout) findViewById(R.id.pro);
		
		nameEdit = (EditText) findViewById(R.id.ctf_person_name);
		idNoEdit = (EditText) findViewById(R.id.ctf_person_no);
		phoneEdit = (EditText) findViewById(R.id.ctf_person_phone);
		
	}
	
	public void initData(){
		
		titleText.setText("实名认证");
		topImage.setBackgroundResource(R.drawable.back2);
		
		instance = this;
		
		// getInt returns 0 when the key is absent, which falls into the add branch below.
		mode = getIntent().getExtras().getInt(EXTRA_BFLAG);
		
		actType = "add";
		
		// Flag 1 gives "edit2", and 2 or 4 give "edit". Any other value, for example 3 or 0, keeps
		// "add" and hides the progress layout at once.
		if(mode == 2 || mode == 4 
				|| mode == 1 ){
			if (mode == 1) {
				actType = "edit2";
			}
			else{
				actType = "edit";
			}
			
			// Runs off the UI thread; the progress layout stays visible here because only the else
			// branch hides it.
			new Thread(new LoadPersonInfoTask(this)).start();
		}
		else{
			progressLayout.setVisibility(View.GONE);
		}
		
	}

	
	public void initListeners(){
		backButton.setOnClickListener(this);
		findViewById(R.id.ctf_person_next).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Clears the static only if it still refers to this object, so a newer screen's reference
		// survives an older one being destroyed.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.ctf_person_next:
			// In edit modes Next does nothing while request is still null, so the user cannot move on
			// before it is set.
			if(null == request && !"add".equals(actType)) return;
			if(!validateInput()) return;
			startActivity(Ctf_PersonDoneActivity.createIntent(
					instance, name, idNo, phone, idCardFrontPath, idCardBackPath, actType));
			break;
		
		default:
			break;
		}
		
	}
	
	/**
	 * Reads each field through FileUtil.safeString into the name, idNo and phone fields that
	 * onClick then forwards. It checks emptiness in the order name, ID number, phone, then the
	 * phone format via ToastUtil.isMobileNumber. The first failure shows a toast, focuses that
	 * field and returns false. The ID number is checked only for emptiness.
	 */
	private boolean validateInput(){
		
		name = FileUtil.safeString(nameEdit.getText().toString());
		idNo = FileUtil.safeString(idNoEdit.getText().toString());
		phone = FileUtil.safeString(phoneEdit.getText().toString());
		
		if(name.equals("")){
			ToastUtil.showToast(instance, "认证姓名不能为空！");
			nameEdit.requestFocus();
			return false;
		}
		if(idNo.equals("")){
			ToastUtil.showToast(instance, "身份证号不能为空！");
			idNoEdit.requestFocus();
			return false;
		}
		if(phone.equals("")){
			ToastUtil.showToast(instance, "手机号码不能为空！");
			phoneEdit.requestFocus();
			
			return false;
		}
		
		if(!ToastUtil.isMobileNumber(phone)){
			ToastUtil.showToast(instance, "手机号码格式错误！");
			phoneEdit.requestFocus();
			return false;
		}
		
		return true;
	}
	
	/**
	 * Created during construction, before onCreate runs, and given this activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new PersonInfoHandler(this);
}
