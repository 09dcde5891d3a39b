/*
 * Lets a logged-in user add a physical shop, or edit one when the starting intent carries extras
 * with an "id", through a form of text fields, an identity choice and three pictures. onCreate
 * binds views, sets titles, registers listeners and starts one Baidu location request, whose
 * LocationReceiver fills the location field and coordinates. In edit mode loadShop runs a
 * BalanceHandler on a new thread, and fillForm copies shopInfo into the form. Pictures return from
 * SeclectPicActivity and the map position from MapActivity through onActivityResult. Submitting
 * runs checkInput, shows a progress dialog, then either posts a remote first picture to
 * uploadHandler or starts uploadShop(1).
 */
package com.jl.sh1.geye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.location.Poi;
import com.jl.shop.MapActivity;
import com.jl.shop.R;
import com.jl.shop.SeclectPicActivity;
import com.jl.sh1.util.BitmapUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import model.ApiResult;
import app.data.CommonUtils;
import image.ImageLoader;
import app.shop.model.ProductDetail;
import prefs.EncryptedPreferences;
import app.api.ToastUtil;

@SuppressLint("NewApi")
public class Local_NewShopActivity extends Activity implements View.OnClickListener {
	private FrameLayout titleLayout;
	private ImageView topImage;
	private LinearLayout titleLeft, titleRight;
	private TextView titleMiddle, rightText;
	private EditText shopNameEdit, locationEdit, addressEdit, ownerNameEdit,
			phoneEdit, introEdit;
	private RadioGroup identityGroup;
	private ImageView picView1, picView2, picView3, locationIcon;
	/**
	 * Snapshot of the text fields, taken by checkInput on each submit; address is read there but
	 * is not validated.
	 */
	String shopName, location, address, ownerName, phone, intro;
	String username;
	/**
	 * 0 means no identity is chosen, and checkInput then refuses to submit; fillForm sets it from
	 * the loaded shop's addFlag.
	 */
	int identity = 0;
	/**
	 * Request parameters reused across submits; checkInput clears them once the form passes, so
	 * each submission starts from an empty list.
	 */
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	private ProgressDialog progressDialog;
	public LocationClient locationClient = null;
	/**
	 * Created with the field, before onCreate, so startLocation can register it with the client it
	 * builds.
	 */
	public BDLocationListener locationListener = new LocationReceiver();
	/**
	 * Request codes for the three picture slots; the map picker uses 100, distinct from these, so
	 * onActivityResult can tell the four results apart.
	 */
	public static final int REQUEST_PIC_ONE = 3;// 选择图片
	public static final int REQUEST_PIC_TWO = 4;
	public static final int REQUEST_PIC_THREE = 5;
	/**
	 * Each picture path is "" until set, then holds either a local file path from the picker or,
	 * after fillForm, the stored image string of the shop being edited; a picPath1 starting with
	 * "http" is sent as uploadPicUrl instead of being uploaded.
	 */
	String picPath1 = "", picPath2 = "", picPath3 = "", uploadPicUrl = "";
	String remotePicUrl2 = "", remotePicUrl3 = "";
	ApiResult submitResult = null;
	/**
	 * Empty for a new shop; set from the "id" extra when the activity opens to edit an existing
	 * one.
	 */
	String shopId = "";
	/**
	 * Null for a new shop; LocationReceiver tests it before writing the coordinates and the
	 * location field.
	 */
	ProductDetail shopInfo = null;
	@SuppressLint("HandlerLeak")
	Handler handler = new SubmitResultHandler(this);
	Runnable submitRunnable = new ShopInfoRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addlocal);
		bindViews();
		setupViews();
		bindListeners();
		startLocation();
	}

	/**
	 * Asks for one high-accuracy fix in bd09ll coordinates that includes address, location
	 * description and POI list, and starts it; onDestroy stops this client.
	 */
	private void startLocation() {
		this.locationClient = new LocationClient(this.getApplicationContext());
		this.locationClient.registerLocationListener(this.locationListener);
		LocationClientOption option = new LocationClientOption();
		// 设置定位模式
		option.setLocationMode(LocationMode.Hight_Accuracy);
		// 返回的定位结果是百度经纬度
		option.setCoorType("bd09ll");

		// A scan span of 0 requests a single location instead of periodic updates, so the listener
		// normally fires once per start().
		option.setScanSpan(0);
		// 返回的定位结果包含地址信息
		option.setIsNeedAddress(true);

		option.setOpenGps(true);

		option.setLocationNotify(true);
		option.setIsNeedLocationDescribe(true);
		option.setIsNeedLocationPoiList(true);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);
		this.locationClient.setLocOption(option);
		this.locationClient.start();
	}

	private void bindViews() {
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleMiddle = (TextView) findViewById(R.id.common_title_middle);
		titleRight = (LinearLayout) findViewById(R.id.common_title_right);
		rightText = (TextView) findViewById(R.id.top_right_txt);
		shopNameEdit = (EditText) findViewById(R.id.addlocal_dpmc);
		locationEdit = (EditText) findViewById(R.id.addlocal_dpwz);
		locationIcon = (ImageView) findViewById(R.id.addlocal_location);
		addressEdit = (EditText) findViewById(R.id.addlocal_dpxxdz);
		ownerNameEdit = (EditText) findViewById(R.id.addlocal_dzxm);
		phoneEdit = (EditText) findViewById(R.id.addlocal_dpdh);
		introEdit = (EditText) findViewById(R.id.addlocal_dpjj);
		identityGroup = (RadioGroup) findViewById(R.id.addlocal_xzsf);
		picView1 = (ImageView) findViewById(R.id.adlocal_iv1);
		picView2 = (ImageView) findViewById(R.id.adlocal_iv2);
		picView3 = (ImageView) findViewById(R.id.adlocal_iv3);

	}

	/**
	 * Sets the title-bar texts and colours and reads the stored username. Any extras at all switch
	 * the screen to edit mode, so a caller opening it for a new shop must pass none.
	 */
	private void setupViews() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddle.setText("添加实体店");
		rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		rightText.setText("提交");
		rightText.setTextColor(getResources().getColor(R.color.green2));
		titleLayout.setBackgroundResource(R.color.white);
		EncryptedPreferences cfg = new EncryptedPreferences(
				getApplicationContext());
		username = cfg.getString("USERNAME", "");
		if (getIntent().getExtras() != null) {
			shopId = getIntent().getExtras().getString("id");
			titleMiddle.setText("修改实体店");
			loadShop(1);
		}
	}

	private void bindListeners() {
		titleLeft.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		locationIcon.setOnClickListener(this);
		picView1.setOnClickListener(this);
		picView2.setOnClickListener(this);
		picView3.setOnClickListener(this);
		identityGroup.setOnCheckedChangeListener(new DialogConfirmListener(
				this));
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
	protected void onDestroy() {
		super.onDestroy();
		// Stops the client that onCreate always starts, so no further fixes reach this destroyed
		// activity.
		locationClient.stop();
	}

	/**
	 * Takes the device fix, stores its coordinates, and builds fullAddress as province + city +
	 * district + street, plus the street number when present; for example "P" + "C" + "D" + "S" +
	 * "12" gives "PCDS12".
	 */
	public class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// a shop being edited keeps its stored place once loadShop has filled the form
			if (shopInfo == null) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
			}
			StringBuffer sb = new StringBuffer(256);
			sb.append("time : ");
			sb.append(location.getTime());
			sb.append("\nerror code : ");
			sb.append(location.getLocType());
			sb.append("\nlatitude : ");
			sb.append(location.getLatitude());
			sb.append("\nlontitude : ");
			sb.append(location.getLongitude());
			sb.append("\nradius : ");
			sb.append(location.getRadius());
			if (location.getLocType() == BDLocation.TypeGpsLocation) {
				sb.append("\nspeed : ");
				sb.append(location.getSpeed());
				sb.append("\nsatellite : ");
				sb.append(location.getSatelliteNumber());
				sb.append("\nheight : ");
				sb.append(location.getAltitude());
				sb.append("\ndirection : ");
				sb.append(location.getDirection());
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
				sb.append("\ndescribe : ");
				sb.append("gps定位成功");

			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
				// 运营商信息
				sb.append("\noperationers : ");
				sb.append(location.getOperators());
				sb.append("\ndescribe : ");
				sb.append("网络定位成功");
			} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
				sb.append("\ndescribe : ");
				sb.append("离线定位成功，离线定位结果也是有效的");
			} else if (location.getLocType() == BDLocation.TypeServerError) {
				sb.append("\ndescribe : ");
				sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
			} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
				sb.append("\ndescribe : ");
				sb.append("网络不同导致定位失败，请检查网络是否通畅");
			} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
				sb.append("\ndescribe : ");
				sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
			}
			// A null city marks a fix without address data, so fullAddress is reset to "" rather
			// than built from null parts.
			if (location.getCity() == null) {
				fullAddress = "";
			} else {
				province = location.getProvince();
				city = location.getCity();
				fullAddress = province + city + location.getDistrict()
						+ location.getStreet();
				if (location.getStreetNumber() != null) {
					fullAddress += location.getStreetNumber();
				}
			}
			// Before an edited shop is filled in, this overwrites any address the user typed or
			// picked on the map.
			if (shopInfo == null) {
				locationEdit.setText(fullAddress);
			}
			sb.append("\nlocationdescribe : ");
			sb.append(location.getLocationDescribe());// 位置语义化信息
			List<Poi> list = location.getPoiList();// POI数据
			if (list != null) {
				sb.append("\npoilist size = : ");
				sb.append(list.size());
				for (Poi p : list) {
					sb.append("\npoi= : ");
					sb.append(p.getId() + " " + p.getName() + " "
							+ p.getRank());
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		// Submitting first requires login. After that, checkInput must pass before the progress
		// dialog appears, and the dialog stays up until dismissProgress is called.
		case R.id.common_title_right:
			if (!CommonUtils.isLoggedIn(getApplicationContext())) {
				CommonUtils.openLogin(getApplicationContext());
				break;
			}
			if (checkInput()) {
				showProgress();
				// A first picture that already starts with "http", as fillForm can set when
				// editing, skips the upload: its URL goes straight to uploadHandler as message 1.
				// A local path goes to uploadShop(1) instead.
				if (picPath1.startsWith("http")) {
					uploadPicUrl = picPath1;
					uploadHandler.sendEmptyMessage(1);
				} else
					uploadShop(1);
			}

			break;
		case R.id.addlocal_location:
			// fullAddress stays "" until LocationReceiver gets a fix with a city. Until then the
			// map cannot open, even while editing a shop with stored coordinates.
			if (fullAddress.equals("")) {
				ToastUtil.showToast(getApplicationContext(),"正在获取位置信息中...");
				return;
			}
			Intent intent = new Intent(getApplicationContext(),
					MapActivity.class);
			// MapActivity opens with flag 3 and the current coordinates; its result comes back
			// under request code 100 with the keys "addr", "lat" and "lng".
			intent.putExtra("flag", 3);
			intent.putExtra("lat", latitude);
			intent.putExtra("lon", longitude);
			startActivityForResult(intent, 100);
			break;

		case R.id.adlocal_iv1:
			intent = new Intent(Local_NewShopActivity.this,
					SeclectPicActivity.class);
			startActivityForResult(intent, REQUEST_PIC_ONE);
			break;
		case R.id.adlocal_iv2:
			intent = new Intent(Local_NewShopActivity.this,
					SeclectPicActivity.class);
			startActivityForResult(intent, REQUEST_PIC_TWO);
			break;
		case R.id.adlocal_iv3:
			intent = new Intent(Local_NewShopActivity.this,
					SeclectPicActivity.class);
			startActivityForResult(intent, REQUEST_PIC_THREE);
			break;

		default:
			break;
		}
	}

	/**
	 * Shows an AlertDialog and then replaces its window content with local_newshop_notify. The
	 * replacement must follow show(), because showing installs the AlertDialog's own layout. The
	 * three text views get a CopyPhoneListener, a LaterClickListener and an OpenNowClickListener;
	 * the last two are also given the dialog.
	 */
	final void showNotifyDialog() {

		AlertDialog dialog = new AlertDialog.Builder(
				Local_NewShopActivity.this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.local_newshop_notify);
		TextView txtPhone = (TextView) window
				.findViewById(R.id.local_nitify_phone);
		TextView txtZshl = (TextView) window
				.findViewById(R.id.local_nitify_zshl);
		TextView txtLjkt = (TextView) window
				.findViewById(R.id.local_nitify_ljkt);
		txtPhone.setOnClickListener(new CopyPhoneListener(this, txtPhone));
		txtZshl.setOnClickListener(new LaterClickListener(this, dialog));
		txtLjkt.setOnClickListener(new OpenNowClickListener(this, dialog));
	}

	/**
	 * Runs a BalanceHandler for this activity and mode on a new thread; setupViews calls it with
	 * mode 1.
	 */
	void loadShop(int mode) {
		new Thread(new BalanceHandler(this, mode)).start();
	}

	/**
	 * Requires shopInfo and its images list to be non-null. Fills up to three picture slots from
	 * images in order and skips empty entries. For example, images ["a","","c"] sets picPath1 and
	 * picPath3 but leaves picPath2 as "", so checkInput will still demand a second picture.
	 */
	final void fillForm() {
		List<String> images = shopInfo.images;
		int imgSize = images.size();
		if (imgSize > 0) {
			if (!images.get(0).equals("")) {
				picPath1 = images.get(0);
				ImageLoader.with(this)
						.load(picPath1).placeholder(R.color.grey_bg)
						.error(R.color.grey_bg).into(picView1);
			}
			if (imgSize > 1 && !images.get(1).equals("")) {
				picPath2 = images.get(1);
				ImageLoader.with(this)
						.load(picPath2).placeholder(R.color.grey_bg)
						.error(R.color.grey_bg).into(picView2);
			}
			if (imgSize > 2 && !images.get(2).equals("")) {
				picPath3 = images.get(2);
				ImageLoader.with(this)
						.load(picPath3).placeholder(R.color.grey_bg)
						.error(R.color.grey_bg).into(picView3);
			}
		}

		// The local detail's fields map as follows: address and its coordinates fill the location, username the owner
		// name, mobile the phone, intro the intro and addFlag the identity.
		shopNameEdit.setText(shopInfo.name);
		locationEdit.setText(shopInfo.address);
		// Replaces the coordinates only when a stored latitude is present, overriding any device
		// fix taken before shopInfo was set.
		if (shopInfo.latitude != null && !shopInfo.latitude.equals("")) {
			latitude = Double.parseDouble(shopInfo.latitude);
			longitude = Double.parseDouble(shopInfo.longitude);
		}
		ownerNameEdit.setText(shopInfo.username);
		phoneEdit.setText(shopInfo.mobile);
		introEdit.setText(shopInfo.intro);
		identity = shopInfo.addFlag;
		// addFlag 2 checks addlocal_rbt_gyou. Every other value, including 0, checks
		// addlocal_rbt_dzhu, but identity itself keeps the loaded value.
		if (identity == 2) {
			identityGroup.check(R.id.addlocal_rbt_gyou);
		} else {
			identityGroup.check(R.id.addlocal_rbt_dzhu);
		}

	}

	@SuppressLint("HandlerLeak")
	Handler uploadHandler = new PicUploadHandler(this);

	/**
	 * Starts a SubmitShopTask for this activity and the given picture number on a new thread;
	 * onClick begins with picture 1.
	 */
	final void uploadShop(int picNumber) {
		new Thread(new SubmitShopTask(this, picNumber)).start();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_PIC_ONE:
				picPath1 = data.getStringExtra("image/*");

				picView1.setImageBitmap(loadBitmap(picPath1));
				break;
			case REQUEST_PIC_TWO:
				picPath2 = data.getStringExtra("image/*");

				picView2.setImageBitmap(loadBitmap(picPath2));
				break;
			case REQUEST_PIC_THREE:
				picPath3 = data.getStringExtra("image/*");

				picView3.setImageBitmap(loadBitmap(picPath3));
				break;
			// The map's chosen address and coordinates overwrite the location field, latitude and
			// longitude.
			case 100:
				Bundle bundle = data.getExtras();
				String returnAddr = bundle.getString("addr");
				locationEdit.setText(returnAddr);
				latitude = bundle.getDouble("lat");
				longitude = bundle.getDouble("lng");
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Reads all six fields, then tests them in a fixed order and toasts only the first failure:
	 * name, location, identity, owner name, mobile number, all three pictures, intro. Returns true
	 * only when every test passes.
	 */
	private boolean checkInput() {
		boolean valid = false;
		shopName = shopNameEdit.getText().toString();
		location = locationEdit.getText().toString();
		address = addressEdit.getText().toString();
		ownerName = ownerNameEdit.getText().toString();
		phone = phoneEdit.getText().toString();
		intro = introEdit.getText().toString();
		if (shopName.trim().equals("")) {
			ToastUtil.showToast(Local_NewShopActivity.this,"请输入店铺名称！");
		} else if (location.trim().equals("")) {
			ToastUtil.showToast(Local_NewShopActivity.this,"位置信息获取失败！");
		} else if (identity == 0) {
			ToastUtil.showToast(Local_NewShopActivity.this,"请选择您的身份！");
		} else if (ownerName.trim().equals("")) {
			ToastUtil.showToast(Local_NewShopActivity.this,"请输入店主姓名！");
		} else if (!ToastUtil.isMobileNumber(phone)) {
			ToastUtil.showToast(Local_NewShopActivity.this,
					"手机号码长度为11位数字，请检查手机号的输入！");
		} else if (picPath1.equals("") || picPath2.equals("")
				|| picPath3.equals("")) {
			ToastUtil.showToast(Local_NewShopActivity.this, "请上传店铺相关图片！");
		} else if (intro.trim().equals("")) {
			ToastUtil.showToast(Local_NewShopActivity.this,"请输入店铺简介！");
		} else {
			valid = true;
			if (params.size() > 0)
				params.clear();
		}
		return valid;
	}

	/**
	 * Decodes the file only if it exists and otherwise passes null on. The result goes to
	 * BitmapUtil.rotateBitmap together with the degree that readPictureDegree reports for the same
	 * path.
	 */
	private Bitmap loadBitmap(String strPath) {
		Bitmap bit = null;
		File file = new File(strPath);
		if (file.exists()) {
			bit = BitmapFactory.decodeFile(strPath);
		}
		Bitmap bitNew = BitmapUtil.rotateBitmap(BitmapUtil.readPictureDegree(strPath), bit);
		return bitNew;
	}

	void showProgress() {
		// Not cancelable, so the user cannot dismiss it during a submit; each call creates a new
		// dialog.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在提交...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Clearing the field makes a repeated call do nothing.
			progressDialog = null;
		}
	}

	/**
	 * Current shop coordinates in bd09ll, set by the device fix while shopInfo is null, by
	 * fillForm from the stored shop, and by the map result.
	 */
	double latitude, longitude;
	/**
	 * Address built from the last device fix; "" means there is no usable fix yet.
	 */
	private String fullAddress = "";
	String province = "", city = "";
}
