/*
 * Builds and shows a share panel over an activity and holds the content that the four platform
 * listeners read. The constructors store the title, description, url and an optional thumbnail.
 * show inflates R.layout.share_view into a focusable PopupWindow, dims the activity, and attaches
 * listeners to the wechat, circle, qq, qzone and cancel items. The listeners read the
 * package-private fields and popupWindow directly, so show must run with a non-null view before
 * any of their callbacks can fire.
 */
package app.data;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.api.ToastUtil;
import com.jl.shop.R;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;

/**
 * 分享弹出框功能
 */
public class SharePopup {

	/**
	 * Package-private so that the listener classes in this package can read it.
	 */
	Activity activity;
	String title;
	String description;
	String url;
	/**
	 * Stays null when thumb is empty; the web shares then leave out the thumbnail.
	 */
	UMImage thumbImage = null;
	private UMVideo video = null;
	boolean isVideo = false;
	/**
	 * One listener is shared by every platform click, so every outcome is reported through the
	 * same toasts.
	 */
	UMShareListener shareListener = new ShareResultListener(this);
	PopupWindow popupWindow;
	private View contentView;
	public SharePopup(Activity activity, String title, String description,
			String url, String thumb) {
		this.activity = activity;
		this.title = title;
		this.description = description;
		this.url = url;
		// thumb must not be null; an empty string means no thumbnail.
		if (!thumb.equals("")) {
			thumbImage = new UMImage(activity, thumb);
		}
	}
	public SharePopup(Activity activity, String title, String description,
			String url, String thumb, boolean isVideo) {
		this.activity = activity;
		this.title = title;
		this.description = description;
		this.url = url;
		this.isVideo = isVideo;
		// Only the video constructor can set isVideo, which switches the listeners to building a
		// UMVideo.
		if (isVideo) {
			video = new UMVideo(url);
		}
		if (!thumb.equals("")) {
			thumbImage = new UMImage(activity, thumb);
		}
	}
	public void show(View view) {
		contentView = activity
				.getLayoutInflater().inflate(R.layout.share_view, null);
		// The window starts at full screen size, then its width is reduced by 50dp and its height
		// wraps the content. For example, on a 1080-pixel-wide screen where 50dp is 150 pixels,
		// the popup is 930 pixels wide.
		popupWindow = new PopupWindow(contentView,
				ToastUtil.getScreenWidth(activity), ToastUtil.getScreenHeight(activity));
		popupWindow
				.setWidth(ToastUtil.getScreenWidth(activity) - ToastUtil.dip2px(activity,50));
		popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		// A background drawable, together with setting the window focusable and outside-touchable,
		// lets a touch outside the popup dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.anim.activity_translate_in);
		popupWindow.setContentView(contentView);

		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

		// With a null view the popup is built but never shown, and no listeners are attached.
		if (view != null) {
			popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
			// The dimming to 0.3 is undone to 1.0 by the cancel listener, each share listener and
			// PopupDismissListener.
			ToastUtil.setBackgroundAlpha(activity, 0.3f);
			popupWindow.setOnDismissListener(new PopupDismissListener(this));
			LinearLayout wechat = (LinearLayout) contentView
					.findViewById(R.id.share_wechat);
			LinearLayout circle = (LinearLayout) contentView
					.findViewById(R.id.share_circle);
			LinearLayout qq = (LinearLayout) contentView
					.findViewById(R.id.share_qq);
			LinearLayout qzone = (LinearLayout) contentView
					.findViewById(R.id.share_qzone);
			TextView cancel = (TextView) contentView
					.findViewById(R.id.share_cancel);
			wechat.setOnClickListener(new WeixinShareClickListener(this));
			circle.setOnClickListener(new WeixinCircleShareClickListener(this));
			qq.setOnClickListener(new QqShareClickListener(this));
			qzone.setOnClickListener(new QzoneShareClickListener(this));
			cancel.setOnClickListener(new CancelClickListener(this));
		}
	}	
}
