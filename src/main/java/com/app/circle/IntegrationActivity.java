/*
 * Shows a user's points from the extras of the intent that started this screen, and handles taps
 * here: the title's left area closes it, the rule text opens a help web page, and the two score
 * texts open the points detail page. The intent must carry the scores, allScores and usid extras,
 * plus content for the rule tap. userId is captured once in bindData and read later by onClick.
 */
package com.app.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.CommonUtils;
import com.jl.shop.HelpWebActivity;
import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;
import prefs.EncryptedPreferences;

public class IntegrationActivity extends Activity implements OnClickListener {

	private LinearLayout titleLeftLayout;
	private ImageView topImage;
	private TextView titleMiddleText;
	private TextView scoresText;
	private TextView allScoresText;
	private TextView ruleText;
	private String userId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integration);
		// initViews must run first, because bindData and bindListeners read the view fields it
		// fills.
		this.initViews();
		this.bindData();
		this.bindListeners();
	}
	
	private void initViews() {
		this.titleLeftLayout = (LinearLayout) this.findViewById(R.id.common_title_left);
		this.topImage = (ImageView) this.findViewById(R.id.top_img);
		this.titleMiddleText = (TextView) this.findViewById(R.id.common_title_middle);
		this.scoresText = (TextView) this.findViewById(R.id.circle_mine_integration);
		this.allScoresText = (TextView) this.findViewById(R.id.circle_mine_all);
		this.ruleText = (TextView) this.findViewById(R.id.circle_mine_integrationrule);
	}
	
	private void bindData() {
		this.topImage.setBackgroundResource(R.drawable.back2);
		this.titleMiddleText.setText("");
		this.scoresText.setText(this.getIntent().getExtras().getString("scores"));
		// Shown after the score as a denominator; for example, an allScores of 500 becomes "/
		// 500".
		this.allScoresText.setText("/ "+this.getIntent().getExtras().getString("allScores")+"");
		this.userId = this.getIntent().getExtras().getString("usid");
	}
	
	private void bindListeners() {
		this.titleLeftLayout.setOnClickListener(this);
		this.ruleText.setOnClickListener(this);
		// These ids are the same views held in scoresText and allScoresText, and onClick treats
		// taps on either alike.
		this.findViewById(R.id.circle_mine_integration).setOnClickListener(this);
		this.findViewById(R.id.circle_mine_all).setOnClickListener(this);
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
		case R.id.common_title_left:
			this.finish();
			break;
		case R.id.circle_mine_integrationrule:
			Intent i = new Intent(this.getApplicationContext(), HelpWebActivity.class);
			i.putExtra("title", "");
			// The rule page text comes from the content extra of the starting intent, not from a
			// field.
			i.putExtra("str", this.getIntent().getExtras().getString("content"));
			startActivity(i);
			break;
		case R.id.circle_mine_integration:
		case R.id.circle_mine_all:
			// only the owner of these points may open the detail page
			if (userId.equals(new EncryptedPreferences(getApplicationContext()).getString("USERID", ""))) {
				// Opens the points page through CommonUtils, with this screen's userId appended as
				// the usid query value.
				CommonUtils.openHelpWeb(this.getApplicationContext(), "http://news.pigeon-news.example/gyq/circle/circle_mypoints.asp?usid="+userId,"");
			}
			break;
		default:
			break;
		}
	}

}
