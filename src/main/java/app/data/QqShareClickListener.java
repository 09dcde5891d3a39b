/*
 * Shares the popup's content to SHARE_MEDIA.QQ through the Umeng ShareAction. It first closes the
 * popup and restores window opacity. It then builds a UMVideo when the owner's isVideo is set, or
 * a UMWeb otherwise, from the owner's url, title, description and thumbnail. The owner's
 * ShareResultListener reports the outcome.
 */
package app.data;

import android.view.View;

import app.api.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

/**
 * qq分享击事件监听
 */
class QqShareClickListener implements View.OnClickListener {

	final SharePopup owner;
	QqShareClickListener(SharePopup owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		this.owner.popupWindow.dismiss();
		ToastUtil.setBackgroundAlpha(this.owner.activity, 1.0f);
		// In the video branch the thumbnail is set even when it is null; the web branch sets it
		// only when one exists.
		if(this.owner.isVideo){
			UMVideo video = new UMVideo(this.owner.url);
			video.setTitle(this.owner.title);
			video.setThumb(this.owner.thumbImage);
			video.setDescription(this.owner.description);
			new ShareAction(this.owner.activity).setPlatform(SHARE_MEDIA.QQ).setCallback(this.owner.shareListener)
			.withMedia(video).share();
		}else{
			UMWeb web = new UMWeb(this.owner.url);
			web.setTitle(this.owner.title);
			if (this.owner.thumbImage != null) {
				web.setThumb(this.owner.thumbImage);
			}
			web.setDescription(this.owner.description);
			new ShareAction(this.owner.activity).setPlatform(SHARE_MEDIA.QQ)
			.setCallback(this.owner.shareListener).withMedia(web).share();
		}
	}
}
