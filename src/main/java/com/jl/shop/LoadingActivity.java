/*
 * Splash screen that, on a background thread, asks ShopApi for real-name info keyed by the device
 * id, then reads launch flags from preferences on the main thread and routes onward. InitThread
 * sends a message to loadHandler, which calls readPrefs. readPrefs starts a zero-length animation
 * whose end callback runs navigateNext. A first launch goes to GuideActivity. Otherwise the stored
 * single-number flag is flipped each time: when it is set, it is cleared and SingleNumberTask
 * starts; when it is clear, it is set again and the main screen opens. Update checks, download
 * progress and APK install are split across CheckUpdateThread, DownloadThread, DownloadHandler and
 * InstallTask.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

import app.api.ShopApi;
import app.api.ToastUtil;
import model.Banner;
import model.VersionInfo;
import app.data.CommonUtils;

import java.io.File;

/**
 * 启动页
 */
@SuppressLint("HandlerLeak")
public class LoadingActivity extends Activity
{
    private static final String PREF_NAME = "first_pref";
    private View rootView;
	private AlphaAnimation fadeAnimation;
	SharedPreferences prefs;
	View placeholderView;
	ProgressDialog downloadDialog;
	public static boolean started = false;
    private InitThread initThread;
    /**
     * 程序是第一次启动么？那就显示引导界面
     */
    boolean firstLaunch = false;
    /**
     * 单号模式标志
     */
    boolean singleNumberMode = false;
    /**
     * 初始化线程的请求结果
     */
    int loadResult = -1;
    /**
     * 远程更新信息
     */
    Banner configInfo = null;
    VersionInfo versionInfo = null;

	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 不显示标题栏
        rootView = View.inflate(this, R.layout.activity_load, null);
        setContentView(rootView);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏显示
    	// 开始后台任务
        startInitThread();
    }


    /**
     * 加载读取初始化数据的线程
     */
    class InitThread extends Thread
    {
        @Override
        public void run()
        {
            // Gives this worker thread a Looper, so code run from it can create Handlers.
            Looper.prepare();
            // Gives 1 when the real-name info comes back non-null and 0 otherwise. It is stored
            // before the message is sent, so it is already set when the handler runs.
            loadResult = ShopApi.getRealNameInfo(ToastUtil.getDeviceId(getApplicationContext())) != null ? 1 : 0;
            
            // 通知主线程初始化完成
            loadHandler.sendEmptyMessage(0);
        }
    }
    /**
     * 开始初始化数据的线程
     */
    private void startInitThread()
    {
        initThread = new InitThread();
        initThread.start();
    }
    /**
     * 跳转到下一页面的任务
     */
    Runnable delayTask = new Runnable() {
        public void run() {
        	navigateNext();
        }
    };
    void readPrefs(){
    	prefs = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);//私有数据
    	// Both flags default to true, so a fresh install counts as a first launch in single-number
    	// mode.
    	firstLaunch = prefs.getBoolean("isFirstIn", true);
    	singleNumberMode = prefs.getBoolean("isSingleNumber", true);//用于切换单号模式
    	//初始一个渐变动画
		fadeAnimation = new AlphaAnimation(1f, 1f);
		fadeAnimation.setDuration(0); 
		rootView.startAnimation(fadeAnimation);
		fadeAnimation.setAnimationListener(new AnimationListener(){
			public void onAnimationEnd(Animation animation) {
				//延时任务
				delayTask.run();
			}
			public void onAnimationRepeat(Animation animation) {}
			
			public void onAnimationStart(Animation animation) {}
		});
    }
    /**
     * 完成任务后的处理器
     */
    @SuppressLint("HandlerLeak")
	Handler loadHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
        	// loadHandler is created on the main thread, so the preference read and the animation
        	// run there once the background check is done.
        	readPrefs();
        }
    };
    final void navigateNext(){
    	if (!firstLaunch)
        {
    		//如果开启的是单号模式
    		if(singleNumberMode){
    			// The flag is committed as cleared before the task starts, so the next launch
    			// takes the other branch.
    			prefs.edit().putBoolean("isSingleNumber", false).commit();
    			new Thread(new SingleNumberTask(this)).start();
    		}else{//如果开启不是单号模式
    			prefs.edit().putBoolean("isSingleNumber", true).commit();//重置为单号模式
        		CommonUtils.openMain(getApplicationContext());//进入首页
        		finish();
    		}    		
        }
        else
        {
            // On a first launch the guide screen opens instead; the isFirstIn flag is not changed
            // in this class.
            startActivity(new Intent(getApplicationContext(),GuideActivity.class));
            finish();
        } 	   	
    }
    @Override
    protected void onResume() {
		JPushInterface.onResume(this);
    	MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
    	MobclickAgent.onPause(this);
		super.onPause();
	}
	final void checkUpdate(){
		// The update check runs on its own thread, outside the main thread.
		new CheckUpdateThread(this).start();
	}
	void showDownloadDialog(String url){
			// The dialog is shown at progress 0 before DownloadThread starts, so the thread has a
			// dialog to update.
			downloadDialog = new ProgressDialog(this);		
	        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); // 设置ProgressDialog 的进度条风格
	        downloadDialog.setTitle("正在下载");
	        downloadDialog.setMessage("请稍候...");
	        downloadDialog.setProgress(0);
	        downloadDialog.show();   	
			
			new DownloadThread(this,url).start();
	}
	void installOnMainThread(){
		// Posts InstallTask to downloadHandler, so it runs on that handler's thread rather than on
		// the caller's.
		downloadHandler.post(new InstallTask(this));
	}
	Handler downloadHandler = new DownloadHandler(this);
	
	void installApk(){
        Intent intent = new Intent(Intent.ACTION_VIEW);  
        // Expects the file at the root of external storage, named "zxw_" plus the version code
        // (code 12 gives zxw_12.apk); versionInfo must already be set.
        File file = new File(Environment.getExternalStorageDirectory(), "zxw_" + this.versionInfo.getVersionCode() + ".apk");
        Uri apkUri = Uri.fromFile(file);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");       
        startActivity(intent);
	}
}
