/*
 * Shows one help image in a focusable PopupWindow over an activity, either centred or at the
 * bottom. Each show call inflates a fresh ImageView, sizes the window to the screen width minus
 * 50dp with wrap-content height, and dims the activity to alpha 0.3. The click and dismiss
 * listeners reach back into the package-private popupWindow and activity fields to close the
 * window and restore alpha 1.
 */
package app.data;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.api.ToastUtil;
import com.jl.shop.R;

public class HelpPopup {
	
	/**
	 * Package-private so the listener classes in this package can reach it; every show call
	 * replaces it.
	 */
	PopupWindow popupWindow;
	Activity activity;
	private int helpResId;
	private ImageView iv;

	public HelpPopup(Activity activity, int resId) {
		this.activity = activity;
		helpResId = resId;
	}

	public void showCenter(View parent){
		iv = (ImageView) activity.getLayoutInflater().inflate(R.layout.help_view, null);
		iv.setImageResource(helpResId);
		popupWindow = new PopupWindow(iv, ToastUtil.getScreenWidth(activity), ToastUtil.getScreenHeight(activity));
		// Overrides the screen-sized width passed to the constructor; on a 1080px screen where
		// dip2px returns 150 for 50dp, the width becomes 930.
		popupWindow.setWidth(ToastUtil.getScreenWidth(activity) - ToastUtil.dip2px(activity, 50.0F));
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true); // 设置可允许点击PopupWindow之外关闭了PopupWindow

		// 设置动画
		popupWindow.setAnimationStyle(R.anim.activity_translate_in);
		popupWindow.setContentView(iv);
		
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// With a null parent, nothing is shown, no alpha dim is applied and no listeners are
		// attached, though the window is still built and FLAG_DIM_BEHIND is still added.
		if (parent != null) {
			popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
			ToastUtil.setBackgroundAlpha(activity, 0.3f);
			popupWindow.setOnDismissListener(new CenterDismissListener(this));
			iv.setOnClickListener(new CenterClickListener(this));
		}
	}
	
	/**
	 * Works like showCenter except that it anchors at Gravity.BOTTOM and attaches the Bottom
	 * listener pair.
	 */
	public void showBottom(View parent){
		iv = (ImageView) activity.getLayoutInflater().inflate(R.layout.help_view, null);
		iv.setImageResource(helpResId);
		popupWindow = new PopupWindow(iv, ToastUtil.getScreenWidth(activity), ToastUtil.getScreenHeight(activity));
		popupWindow.setWidth(ToastUtil.getScreenWidth(activity) - ToastUtil.dip2px(activity, 50.0F));
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true); // 设置可允许点击PopupWindow之外关闭了PopupWindow

		// 设置动画
		popupWindow.setAnimationStyle(R.anim.activity_translate_in);
		popupWindow.setContentView(iv);
		
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		if (parent != null) {
			popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			ToastUtil.setBackgroundAlpha(activity, 0.3f);
			popupWindow.setOnDismissListener(new BottomDismissListener(this));
			iv.setOnClickListener(new BottomClickListener(this));
		}
	}
}
