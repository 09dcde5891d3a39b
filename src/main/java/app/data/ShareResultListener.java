/*
 * Reports share outcomes from the Umeng library as short toasts on the owner's activity, with the
 * platform's string form placed before the message; onStart does nothing.
 */
package app.data;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享回调监听
 */
class ShareResultListener implements UMShareListener {
	 /**
	  * The activity is read from the owner when each callback fires, not when the listener is
	  * created.
	  */
	 final SharePopup owner;
	 
	ShareResultListener(SharePopup owner)
	{
		this.owner = owner;
	}
	@Override
	public void onResult(SHARE_MEDIA platform) {
        Toast.makeText(this.owner.activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onError(SHARE_MEDIA platform, Throwable t) {
		Toast.makeText(this.owner.activity,platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onCancel(SHARE_MEDIA platform) {
		Toast.makeText(this.owner.activity,platform + " 分享取消了", Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onStart(SHARE_MEDIA platform) {
		
	}
}
