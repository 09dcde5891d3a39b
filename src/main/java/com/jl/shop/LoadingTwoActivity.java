/*
 * Full-screen ad splash that shows an image from the "image_url" extra next to a countdown, then
 * runs LoadJumpTask after 4000 ms. Taps on the skip area and on the image go to listener classes
 * built with this activity, and a static instance field points at it until onDestroy.
 */
package com.jl.shop;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jl.sh1.view.LoadTimeDownView;
import com.umeng.analytics.MobclickAgent;

import image.ImageLoader;

public class LoadingTwoActivity extends Activity {
	public static LoadingTwoActivity instance = null;
	private LoadTimeDownView countdownView;
	private LinearLayout skipLayout;
	private ImageView adImage;
	Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 不显示标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏显示
		setContentView(R.layout.activity_load2);
		instance = this;
		
		skipLayout = (LinearLayout)this.findViewById(R.id.jump);
		adImage = (ImageView)this.findViewById(R.id.load);
		
		
		skipLayout.setOnClickListener(new LoadSkipClickListener(this));
		adImage.setOnClickListener(new LoadImageClickListener(this));
		//计时器
		countdownView = (LoadTimeDownView) findViewById(R.id.timedownview);
		//图片
		ImageLoader.with(this).load(getIntent().getExtras().getString("image_url")).placeholder(R.color.grey_bg).error(R.drawable.geye_loadfailed).into(adImage);
		//初始化数值
		int[] times = new int[4];
		// Only slot 3 is set, to 5; the other three slots stay 0.
		times[3] = 5;
		this.countdownView.setTimes(times);		
		// Starts the countdown only if it is not already running.
		if(!this.countdownView.isRunning()){
			this.countdownView.run();
		}
		// The jump is posted on the main-thread handler and fires after 4000 ms, independent of
		// the countdown view.
		handler.postDelayed(jumpTask, 4000);
	}
	Runnable jumpTask = new LoadJumpTask(this);

	@Override
	protected void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {   
	    MobclickAgent.onPause(this);
	    super.onPause();
	}
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // Cleared without checking which instance it holds.
	    instance = null;
	}
}
