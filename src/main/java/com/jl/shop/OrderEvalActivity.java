/*
 * Lets the user evaluate an order with three star bars, a three-way satisfaction radio group and a
 * message, then submits from a background thread. onCreate looks up views, fills them from the
 * launching intent's extras and only then attaches listeners, so the prefilled radio choice is set
 * before its listener is in place. The integer "flag" extra chooses the form: 3 or 4 hides the
 * price and prefills an earlier evaluation, and any value but 1 hides the star bars. The rating
 * callback keeps the three scores current, and OrderEvalSubmitTask is handed the activity itself.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import model.ApiResult;

public class OrderEvalActivity extends Activity implements View.OnClickListener,RatingBar.OnRatingBarChangeListener{
	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleMiddle;
	EditText evalMessage;
	private TextView nameText;
	private TextView priceText;
	private TextView noText;
	private RadioGroup evalGroup;
	private RatingBar ratingBarOne;
	private RatingBar ratingBarTwo;
	private RatingBar ratingBarThree;
	private TextView ratingTextOne;
	private TextView ratingTextTwo;
	private TextView ratingTextThree;
	private Button sendButton;
	private LinearLayout starsLayout;

	/**
	 * Each star score starts at 5 and follows its bar; a bar dropped to 0 is pushed back to 1.
	 */
	int scoreOne = 5;
	int scoreTwo = 5;
	int scoreThree = 5;

	/**
	 * Values 1, 0 and -1 select the first, second and third radio button; any other value falls
	 * back to the first.
	 */
	int satisfaction = 1;
	String evalText;
	ApiResult evalResult = null;

	ScrollView scrollView;

	int orderType = 0;
	private String productName;
	private String price;

	String orderNumber;
	String extraCode;

	Handler handler = new Handler();
	@SuppressLint("HandlerLeak") Handler uiHandler = new OrderEvalHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ordereval);
		initViews();
		loadIntentData();
		setListeners();


	}
	private void initViews(){
		topImage = (ImageView)findViewById(R.id.top_img);
		titleLeft = (LinearLayout)findViewById(R.id.common_title_left);
		titleMiddle = (TextView)findViewById(R.id.common_title_middle);
		evalMessage = (EditText)findViewById(R.id.eval_msg);
		nameText = (TextView)findViewById(R.id.eval_name);
		priceText = (TextView)findViewById(R.id.eval_price);
		noText = (TextView)findViewById(R.id.eval_no);
		evalGroup = (RadioGroup)findViewById(R.id.eval_group);
		ratingBarOne = (RatingBar)findViewById(R.id.room_ratingbar1);
		ratingBarTwo = (RatingBar)findViewById(R.id.room_ratingbar2);
		ratingBarThree = (RatingBar)findViewById(R.id.room_ratingbar3);
		ratingTextOne = (TextView)findViewById(R.id.textView1);
		ratingTextTwo = (TextView)findViewById(R.id.textView2);
		ratingTextThree = (TextView)findViewById(R.id.textView3);
		sendButton = (Button)findViewById(R.id.send);
		starsLayout = (LinearLayout)findViewById(R.id.eval_stars);

		scrollView = (ScrollView)findViewById(R.id.ordereval_view);


	}
	private void loadIntentData(){
		// getExtras() must be non-null, since every read here goes through it unchecked.
		orderNumber = getIntent().getExtras().getString("");

		productName = getIntent().getExtras().getString("name");

		orderType = getIntent().getExtras().getInt("flag");

		// Types 3 and 4 carry an earlier evaluation, whose satisfaction value and text are put
		// back into the form.
		if(orderType == 3 || orderType ==4){
			priceText.setVisibility(View.GONE);
			satisfaction = getIntent().getExtras().getInt("pg_count");
			evalText = getIntent().getExtras().getString("pg_des");
			extraCode = getIntent().getExtras().getString("");
			evalMessage.setText(evalText);
			titleMiddle.setText("");
			sendButton.setText("");
		}else{
			price = getIntent().getExtras().getString("price");
			priceText.setText(""+price+"");
			titleMiddle.setText("");
		}

		// Only type 1 shows the three star bars.
		if(orderType != 1){
			starsLayout.setVisibility(View.GONE);
		}

		topImage.setBackgroundResource(R.drawable.back2);
		nameText.setText(""+productName);
		noText.setText(""+orderNumber);
		// e.g. a prefilled pg_count of 0 checks rbutton2, and 5 falls to the default rbutton1.
		switch (satisfaction) {
		case 0:
			evalGroup.check(R.id.rbutton2);
			break;
		case 1:
			evalGroup.check(R.id.rbutton1);
			break;
		case -1:
			evalGroup.check(R.id.rbutton3);
			break;

		default:
			evalGroup.check(R.id.rbutton1);
			break;
		}

	}
	private void setListeners(){
		titleLeft.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		ratingBarOne.setOnRatingBarChangeListener(this);
		ratingBarTwo.setOnRatingBarChangeListener(this);
		ratingBarThree.setOnRatingBarChangeListener(this);
		evalMessage.setOnTouchListener(new OrderEvalTouchListener(this));

		evalMessage.setOnFocusChangeListener(new OrderEvalFocusListener(this));

		evalGroup.setOnCheckedChangeListener(new OrderEvalRatingListener(this));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.send:
			evalText = evalMessage.getText().toString().trim();
			// Removes every space, not only the ends, e.g. "very  good" becomes "verygood".
			evalText = evalText.replace(" ", "");

			if(evalText.equals("")){
				//设置评价文字
				switch (satisfaction) {
				case 0:
					evalText = "";
					break;
				case 1:
					evalText = "";
					break;
				case -1:
					evalText = "";
					break;
				default:
					break;
				}
			}

			// Submission runs on a new thread, constructed with this activity.
			new Thread(new OrderEvalSubmitTask(this)).start();
			break;
		default:
			break;
		}
	}
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		switch (ratingBar.getId()) {
		case R.id.room_ratingbar1:
			// Float rating is truncated, e.g. 3.5 stars stores 3.
			scoreOne = (int)rating;
			switch ((int)rating) {
			// Zero is not accepted: setting the bar to 1 fires this callback again, which then
			// records 1.
			case 0:
				ratingBarOne.setRating(1f);
				break;
			case 1:
				ratingTextOne.setText("");
				break;
			case 2:
				ratingTextOne.setText("");
				break;
			case 3:
				ratingTextOne.setText("");
				break;
			case 4:
				ratingTextOne.setText("");
				break;
			case 5:
				ratingTextOne.setText("");
				break;

			default:
				break;
			}
			break;
		case R.id.room_ratingbar2:
			scoreTwo = (int)rating;
			switch ((int)rating) {
			case 0:
				ratingBarTwo.setRating(1f);
				break;
			case 1:
				ratingTextTwo.setText("");
				break;
			case 2:
				ratingTextTwo.setText("");
				break;
			case 3:
				ratingTextTwo.setText("");
				break;
			case 4:
				ratingTextTwo.setText("");
				break;
			case 5:
				ratingTextTwo.setText("");
				break;

			default:
				break;
			}
			break;
		case R.id.room_ratingbar3:
			scoreThree = (int)rating;
			switch ((int)rating) {
			case 0:
				ratingBarThree.setRating(1f);
				break;
			case 1:
				ratingTextThree.setText("");
				break;
			case 2:
				ratingTextThree.setText("");
				break;
			case 3:
				ratingTextThree.setText("");
				break;
			case 4:
				ratingTextThree.setText("");
				break;
			case 5:
				ratingTextThree.setText("");
				break;

			default:
				break;
			}
			break;
		}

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
