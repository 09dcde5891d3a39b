/*
 * Edits one piece of text for a caller that starts this screen for a result. createIntent packs a
 * position and the text, and initData prefills the EditText with that text. 完成 returns the trimmed
 * text together with the same position under RESULT_OK, so the caller knows which item to replace.
 * The back button finishes without setting a result, which the caller receives as RESULT_CANCELED.
 */
package com.jl.sh1.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

public class EditActivity extends Activity implements View.OnClickListener {

	/**
	 * This key is used both for the incoming position and for echoing it back in the result.
	 */
	public static final String EXTRA_POSITION = "POSITION";
	public static final String EXTRA_CONTENT = "CONTENT";
	public static final String EXTRA_RESULT_CONTENT = "RESULT_CONTENT";

	private TextView titleText, rightText;
	private LinearLayout backButton, rightButton;
	private ImageView topImage;
	private EditText editText;

	/**
	 * Not used on this screen except to be returned unchanged with the edited text.
	 */
	private int position;
	private String content;

	public static Intent createIntent(Context context, int position,
			String content) {

		return new Intent(context, EditActivity.class)
				.putExtra(EXTRA_POSITION, position).putExtra(EXTRA_CONTENT,
						content);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);
		initViews();
		initData();
		initListeners();
	}
	
	private void initViews(){
		titleText = (TextView) findViewById(R.id.common_title_middle);
		rightText = (TextView) findViewById(R.id.top_right_txt);
		backButton = (LinearLayout) findViewById(R.id.common_title_left);
		rightButton = (LinearLayout) findViewById(R.id.common_title_right);
		topImage = (ImageView) findViewById(R.id.top_img);
		editText = (EditText) findViewById(R.id.editText_edit);
	}

	private void initListeners() {
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	private void initData() {
		titleText.setText("编辑文字");
		rightText.setText("完成");
		topImage.setBackgroundResource(R.drawable.back2);
		
		position = getIntent().getExtras().getInt(EXTRA_POSITION);
		content = getIntent().getExtras().getString(EXTRA_CONTENT);
		
		editText.setText(content);
		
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
	public void onClick(View v) {
		switch (v.getId()) {
		// No setResult here, so the caller receives RESULT_CANCELED with no data.
		case R.id.common_title_left:
			finish();

			break;
		
		// The text is trimmed before returning, so "  abc " comes back as "abc", and blank input
		// comes back as an empty string.
		case R.id.common_title_right:
			//返回提交的编辑内容
			setResult(
					RESULT_OK,
					new Intent()
					.putExtra(EXTRA_RESULT_CONTENT, editText.getText().toString().trim())
					.putExtra(EXTRA_POSITION, position));
			
			finish();
			break;
		default:
			break;
		}

	}

}
