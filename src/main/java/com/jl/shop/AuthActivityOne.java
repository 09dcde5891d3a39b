/*
 * An Android screen that gathers a user's certification details (real name, gender, consignee,
 * landline, mobile, zip code, street address, and a province and city taken from the two static
 * tables) and submits them. onCreate inflates the layout, binds views, attaches listeners, then
 * shows a loading panel and starts the load task on a new background thread. The load, submit,
 * handler, dialog, scroll and gender-listener objects are all built with a reference to this
 * activity, so they share its fields such as userInfo, provinceIndex and cityIndex. On submit,
 * onClick reads and strips the inputs and checks them. It then either asks for confirmation in a
 * dialog or starts the submit task on another thread. Focus changes on the edit fields post
 * delayed scroll tasks, and onResume/onPause report the page to the analytics SDK.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import model.CertificationInfo;
import app.api.ToastUtil;

/**
 * Implements both listener interfaces so that one instance handles clicks for the back and submit
 * controls and focus changes for all six edit fields, with each callback dispatching on the view
 * id.
 */
public class AuthActivityOne extends Activity implements View.OnClickListener,View.OnFocusChangeListener
{

	

	/* 省份 */
	public static String provinceNames[] = new String[] { "安徽", "北京", "重庆",
			"福建", "甘肃", "广东", "广西", "贵州", "海南", "河北", "黑龙江", "河南",
			"香港", "湖北", "湖南", "江苏", "江西", "吉林", "辽宁", "澳门", "内蒙古",
			"宁夏", "青海", "山东", "上海", "山西", "陕西", "四川", "台湾", "天津",
			"新疆", "西藏", "云南", "浙江","国外"};

	/* 城市 */
	public static String cityNames[][] = new String[][] {
			{ "合肥", "安庆", "蚌埠", "亳州", "巢湖", "滁州", "阜阳", "贵池", "淮北",
					"淮化", "淮南", "黄山", "九华山", "六安", "马鞍山", "宿州", "铜陵",
					"屯溪", "芜湖", "池州", "宣城" },

			{ "北京" }, { "重庆" },

			{ "福州", "福安", "龙岩", "南平", "宁德", "莆田", "泉州", "三明", "邵武",
					"石狮", "永安", "武夷山", "厦门", "漳州" },

			{ "兰州", "白银", "定西", "敦煌", "甘南", "金昌", "酒泉", "临夏", "平凉",
					"天水", "武都", "西峰", "嘉峪关", "武威", "庆阳", "陇南", "临夏回族",
					"甘南藏族", "张掖" },

			{ "广州", "潮阳", "潮州", "澄海", "东莞", "佛山", "河源", "惠州", "江门",
					"揭阳", "开平", "茂名", "梅州", "清远", "汕头", "汕尾", "韶关",
					"深圳", "顺德", "阳江", "英德", "云浮", "增城", "湛江", "肇庆",
					"中山", "珠海" },

			{ "南宁", "百色", "北海", "桂林", "防城港", "河池", "柳州", "钦州", "梧州", "贺州",
					"贵港", "来宾", "崇左", "玉林" },

			{ "贵阳", "安顺", "毕节", "都匀", "凯里", "六盘水", "铜仁", "兴义", "玉屏",
					"黔西", "黔东", "黔南", "遵义" },

			{ "海口", "儋县", "陵水", "琼海", "三亚", "通什", "五指山", "儋州", "文昌",
					"东方", "万宁" },

			{ "石家庄", "保定", "北戴河", "沧州", "承德", "丰润", "邯郸", "衡水", "廊坊",
					"南戴河", "秦皇岛", "唐山", "新城", "邢台", "张家口" },

			{ "哈尔滨", "大庆", "大兴安岭", "鹤岗", "黑河", "佳木斯", "鸡西", "牡丹江",
					"齐齐哈尔", "七台河", "双鸭山", "绥化", "伊春" },

			{ "郑州", "安阳", "鹤壁", "潢川", "焦作", "开封", "漯河", "洛阳", "南阳",
					"平顶山", "濮阳", "三门峡", "商丘", "新乡", "信阳", "许昌", "周口",
					"济源", "驻马店" },

			{ "香港", "九龙" },

			{ "武汉", "恩施", "鄂州", "黄岗", "黄石", "荆门", "荆州", "潜江", "十堰",
					"随州", "武穴", "仙桃", "咸宁", "襄阳", "孝感", "天门", "恩施土家族",
					"神农架林区", "宜昌" },

			{ "长沙", "常德", "郴州", "衡阳", "怀化", "吉首", "娄底", "邵阳", "湘潭",
					"益阳", "岳阳", "永州", "张家界", "湘西土家族", "株洲" },

			{ "南京", "常熟", "常州", "海门", "淮安", "江都", "江阴", "昆山", "连云港",
					"南通", "启东", "沭阳", "苏州", "太仓", "泰州", "同里", "无锡", "徐州",
					"盐城", "扬州", "宜兴", "仪征", "张家港", "镇江", "宿迁", "周庄" },

			{ "南昌", "抚州", "赣州", "吉安", "景德镇", "井冈山", "九江", "庐山", "萍乡",
					"上饶", "新余", "宜春", "鹰潭" },

			{ "长春", "白城", "白山", "辽源", "梅河", "吉林", "四平", "松原", "通化",
					"延边朝鲜族" },

			{ "沈阳", "鞍山", "本溪", "朝阳", "大连", "丹东", "抚顺", "阜新", "葫芦岛",
					"锦州", "辽阳", "盘锦", "铁岭", "营口" },

			{ "澳门" },

			{ "呼和浩特", "阿拉善盟", "包头", "赤峰", "兴安盟", "通辽", "乌海", "乌兰浩特",
					"鄂尔多斯", "呼伦贝尔", "巴彦淖尔", "乌兰察布", "锡林郭勒" },

			{ "银川", "固源", "中卫", "石嘴山", "吴忠" },

			{ "西宁", "德令哈", "格尔木", "果洛", "海东", "海北", "海西", "黄南", "海晏",
					"玛沁", "同仁", "玉树" },

			{ "济南", "滨州", "兖州", "德州", "东营", "菏泽", "济宁", "莱芜", "聊城",
					"临沂", "蓬莱", "青岛", "曲阜", "日照", "泰安", "潍坊", "威海", "烟台",
					"枣庄", "淄博" },

			{ "上海", "崇明", "朱家角" },

			{ "太原", "长治", "大同", "候马", "晋城", "晋中", "吕梁市", "临汾", "宁武",
					"朔州", "忻州", "阳泉", "榆次", "运城" },

			{ "西安", "安康", "宝鸡", "汉中", "渭南", "商洛", "绥德", "铜川", "咸阳",
					"延安", "榆林" },

			{ "成都", "巴中", "达州", "德阳", "都江堰", "眉山", "涪陵", "广安", "广元",
					"九寨沟", "康定", "乐山", "泸州", "马尔康", "绵阳", "南充", "内江", "攀枝花",
					"遂宁", "汶川", "西昌", "雅安", "宜宾", "资阳", "阿坝", "甘孜", "凉山",
					"自贡" },

			{ "台北", "基隆", "台南", "高雄", "嘉义", "新竹", "台中" },

			{ "天津" },

			{ "乌鲁木齐", "阿克苏", "阿勒泰", "阿图什", "博乐", "昌吉", "哈密", "和田",
					"喀什", "克拉玛依", "库尔勒", "奎屯", "石河子", "塔城", "吐鲁番", "阿拉尔",
					"图木舒克", "五家渠", "阜康", "米泉", "乌苏", "伊宁" },

			{ "拉萨", "阿里", "昌都", "林芝", "那曲", "日喀则", "山南" },

			{ "昆明", "大理", "保山", "楚雄", "大理", "东川", "个旧", "景洪", "开远",
					"临沧", "丽江", "六库", "潞西", "曲靖", "思茅", "文山", "西双版纳", "玉溪",
					"中甸", "红河", "德宏", "怒江", "迪庆", "昭通" },

			{ "杭州", "安吉", "慈溪", "定海", "奉化", "海盐", "黄岩", "湖州", "嘉兴",
					"金华", "临安", "临海", "丽水", "宁波", "瓯海", "平湖", "千岛湖", "衢州",
					"瑞安", "绍兴", "嵊州", "台州", "温岭", "舟山", "温州" },

			{ "其它","英国","美国","德国","法国","荷兰","新加坡","新西兰","比利时","意大利"} };


	
	private ImageView topImage;// 头部图片
	private LinearLayout backButton;//回退按钮
	private TextView titleText;//头部标题
	ScrollView scrollView;// 滚动视图
	LinearLayout progressLayout;
	TextView progressText;
	LinearLayout nameLayout;
	Button submitButton;
	EditText realNameEdit, consigneeEdit, telEdit, zipEdit, addressEdit, mobileEdit;//真实姓名,收货人,固定号码,邮政编码,详细地址,手机号码
	TextView nameText;// 名字
	RadioButton maleButton, femaleButton;// 男，女单选按钮
	private RadioGroup genderGroup;
	CertificationInfo userInfo;// 用户资料信息
	String provinceName, cityName; // 省，市名字
	String zipCode; // 邮政编码
	String address;//详细地址
	String realName, consigneeName, telephone, mobile; // 真实姓名，收货人，固定号码，手机号码
	Spinner provinceSpinner = null; // 省份下拉框
	Spinner citySpinner = null; // 市
	ArrayAdapter<String> provinceAdapter = null; // 省份下拉框适配器
	ArrayAdapter<String> cityAdapter = null; // 市
	/**
	 * provinceNames and cityNames are parallel by position: each has 35 entries, so row i of
	 * cityNames lists the cities of provinceNames[i] (row 5 is 广东's cities). cityIndex must stay
	 * within the row chosen by provinceIndex, or reading cityNames at submit throws
	 * ArrayIndexOutOfBoundsException.
	 */
	int provinceIndex = 0;// 省位置
	int cityIndex = 0;// 市位置
	String authType = "1";

	/**
	 * Created during construction on the main thread, so runnables posted through it run on the UI
	 * thread and may touch views.
	 */
	private Handler uiHandler = new Handler();// UI线程处理对象

	/**
	 * Each start creates a new Thread that runs this same Runnable instance, so a repeated start
	 * shares any state the task keeps.
	 */
	Runnable loadRunnable = new AuthLoadTask(this);//加载任务对象
	Runnable submitRunnable = new AuthSubmitTask(this);// 提交任务对象
	@SuppressLint("HandlerLeak")
	Handler handler = new AuthHandler(this);// 消息处理对象

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth1);
		// Views must be bound before bindListeners and startLoading, because both dereference the
		// view fields; the other order would throw NullPointerException.
		bindViews();
		bindListeners();
		startLoading();
	}

	/**
	 * findViewById returns null for an id missing from activity_auth1, which would surface later
	 * as a NullPointerException rather than here.
	 */
	private void bindViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		backButton = (LinearLayout) findViewById(R.id.common_title_left);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		provinceSpinner = (Spinner) this.findViewById(R.id.spin_province);
		citySpinner = (Spinner) this.findViewById(R.id.spin_city);
		nameLayout = (LinearLayout) this.findViewById(R.id.auth1_layout1_name);
		realNameEdit = (EditText) this.findViewById(R.id.auth1_edt);
		nameText = (TextView) this.findViewById(R.id.auth1_name);
		consigneeEdit = (EditText) findViewById(R.id.auth1_edt_consigneeName);
		telEdit = (EditText) findViewById(R.id.auth1_edt_tel);
		mobileEdit = (EditText) findViewById(R.id.auth1_edt_phone);
		zipEdit = (EditText) findViewById(R.id.auth1_edt_zip);
		addressEdit = (EditText) findViewById(R.id.auth1_edt_addr2);
		submitButton = (Button) findViewById(R.id.auth1_submit);
		genderGroup = (RadioGroup) findViewById(R.id.radioGroup);
		maleButton = (RadioButton) findViewById(R.id.man_rb);
		femaleButton = (RadioButton) findViewById(R.id.woman_rb);
		progressLayout = (LinearLayout) findViewById(R.id.auth1_pro);
		progressText = (TextView) findViewById(R.id.pro_text);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
	}

	private void startLoading() {
		topImage.setBackgroundResource(R.drawable.back_0321);
		titleText.setText(R.string.auth1);
		// The panel is made visible before the thread starts, so it is already showing while
		// loading runs.
		progressLayout.setVisibility(View.VISIBLE);
		progressText.setText("加载中...");
		new Thread(loadRunnable).start();
	}

	private void bindListeners() {

		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		realNameEdit.setOnFocusChangeListener(this);
		consigneeEdit.setOnFocusChangeListener(this);
		telEdit.setOnFocusChangeListener(this);
		mobileEdit.setOnFocusChangeListener(this);
		zipEdit.setOnFocusChangeListener(this);
		addressEdit.setOnFocusChangeListener(this);
		genderGroup
				.setOnCheckedChangeListener(new AuthAccountTypeCheckListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.auth1_submit:
			// 提交个人认证
			if (userInfo != null) {
				// An empty stored real name means the user must type one; otherwise the stored
				// name wins and the edit box is ignored.
				if (userInfo.realName.equals("")) {
					// trim drops leading and trailing whitespace, and replace then removes every
					// inner ASCII space, so " 张 三 " becomes "张三".
					realName = realNameEdit.getText().toString().trim()
							.replace(" ", "");
				} else {
					realName = userInfo.realName;
				}
				consigneeName = consigneeEdit.getText().toString().trim()
						.replace(" ", "");
				telephone = telEdit.getText().toString().trim()
						.replace(" ", "");
				mobile = mobileEdit.getText().toString().trim()
						.replace(" ", "");
				// Province and city come from the tracked indices, not from the spinners directly;
				// with provinceIndex 5 and cityIndex 17 this yields 广东 and 深圳.
				provinceName = provinceNames[provinceIndex];
				cityName = cityNames[provinceIndex][cityIndex];
				// The zip code is collected but takes part in none of the completeness checks
				// below, so it may be empty.
				zipCode = zipEdit.getText().toString().trim().replace(" ", "");
				address = addressEdit.getText().toString().trim()
						.replace(" ", "");
				// The launching intent must carry a "FLAG" string extra, or this line throws
				// NullPointerException. Only "0" takes the first-time branch; every other value
				// falls to the else branch.
				if (getIntent().getExtras().getString("FLAG").equals("0")) {
					// 尚未填写真实姓名
					if (userInfo.realName.equals("")) {
						// Five fields are required here: real name, consignee, landline, mobile
						// and address.
						if (realName.equals("") || consigneeName.equals("")
								|| telephone.equals("") || mobile.equals("")
								|| address.equals("")) {
							ToastUtil.showToast(getApplicationContext(),
									"请完善您的认证资料!");
						} else {
							boolean isValid = ToastUtil.isMobileNumber(mobile);
							if (isValid) {
								// Submission is not started directly on this path; it waits for
								// the user's choice in the dialog handled by the two listener
								// classes.
								AlertDialog.Builder builder = new AlertDialog.Builder(
										this);
								builder
										.setMessage("真实姓名涉及账户资金的安全进出，提交成功后不能再修改，您确认真实姓名填写无误？");
								// Not cancelable, so the back key cannot dismiss it and the user
								// must press one of the two buttons.
								builder.setCancelable(false);
								// The positive slot carries the 取消 label and the close listener,
								// while the negative slot carries 确定 and the retry listener.
								builder.setPositiveButton("取消",
										new AuthCloseDialogListener(this))
										.setNegativeButton("确定",
												new AuthRetryDialogListener(
														this));

								builder.create();
								builder.show();

							} else {
								// The bad mobile number is cleared so that the user re-enters it
								// from scratch.
								mobileEdit.setText("");
								ToastUtil.showToast(getApplicationContext(),
										"手机号格式错误!");
							}
						}
					} else {
						// 已有真实姓名
						if (userInfo != null) {
							// With a name already on file, it is reused and only the four contact
							// fields are checked. There is no confirmation dialog in this case.
							realName = userInfo.realName;
							if (!consigneeName.equals("")
									&& !telephone.equals("")
									&& !mobile.equals("") && !address.equals("")) {
								boolean isValid = ToastUtil
										.isMobileNumber(mobile);
								if (isValid) {
									// The progress panel is shown before the submit thread starts.
									progressLayout.setVisibility(View.VISIBLE);
									progressText.setText("提交中...");

									new Thread(submitRunnable).start();

								} else {
									mobileEdit.setText("");
									ToastUtil.showToast(getApplicationContext(),
											"手机号格式错误!");
								}
							} else {
								ToastUtil.showToast(getApplicationContext(),
										"请完善您的认证资料!");
							}
						}
					}
				} else {
					// Apart from the FLAG test, this branch applies the same checks and the same
					// direct submit as the already-named case above.
					if (userInfo != null) {
						realName = userInfo.realName;
						if (!consigneeName.equals("") && !telephone.equals("")
								&& !mobile.equals("") && !address.equals("")) {
							boolean isValid = ToastUtil.isMobileNumber(mobile);
							if (isValid) {
								progressLayout.setVisibility(View.VISIBLE);
								progressText.setText("提交中...");

								new Thread(submitRunnable).start();

							} else {
								mobileEdit.setText("");
								ToastUtil.showToast(getApplicationContext(),
										"手机号格式错误!");
							}
						} else {
							ToastUtil.showToast(getApplicationContext(),
									"请完善您的认证资料!");
						}
					}

				}

			}

			break;
		}
	}

	/**
	 * 该函数的功能是：获得用户省份下拉选项的索引
	 */
	final int findProvinceIndex(String name) {
		for (int i = 0; i < provinceNames.length; i++) {
			if (provinceNames[i].equals(name)) {
				provinceIndex = i;
			}
		}
		return provinceIndex;
	}

	/**
	 * 该函数的功能是：获得用户城市下拉选项的索引
	 */
	final int findCityIndex(int provinceId, String name) {
		for (int i = 0; i < cityNames[provinceId].length; i++) {
			if (cityNames[provinceId][i].equals(name)) {
				cityIndex = i;
			}
		}
		return cityIndex;
	}

	@SuppressLint("NewApi")
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Each scroll task is posted 200 ms later on the UI thread, so it runs after the current
		// focus event has finished. Every case posts on both gaining and losing focus except the
		// zip field, which posts only when focus leaves it.
		switch (v.getId()) {
		case R.id.auth1_edt_consigneeName:
			uiHandler.postDelayed(new AuthScrollThirdTask(this), 200);  //控制滚动
			break;
		case R.id.auth1_edt_tel:
			uiHandler.postDelayed(new AuthScrollFourthTask(this), 200);  //控制滚动
			break;
		case R.id.auth1_edt_phone:
			uiHandler.postDelayed(new AuthScrollFifthTask(this), 200);  //控制滚动
			break;
		case R.id.auth1_edt_zip:
			// Only losing focus on the zip field schedules a scroll; gaining focus there schedules
			// none.
			if (!hasFocus) {
				uiHandler.postDelayed(new AuthScrollFirstTask(this), 200); // 控制滚动
			}
			break;
		case R.id.auth1_edt_addr2:
			uiHandler.postDelayed(new AuthScrollSecondTask(this), 200);  // 控制滚动
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		// Pairs with the call in onPause so the analytics SDK can track when this page is shown
		// and hidden.
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		
		// Must mirror the onResume call, or the analytics session for this page is never closed.
		MobclickAgent.onPause(this);
	}
}
