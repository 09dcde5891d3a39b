/*
 * Opens SharePopup on a bare activity and taps its WeChat entry. It then checks that one
 * ShareAction went out with the WEIXIN platform and the popup's title and link. It also checks
 * that the result listener showed a success toast and that the popup closed.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SharePopupTest extends AppTestCase {
	@Test
	public void wechatShareReachesListener() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// ShareAction.shares is static and outlives a single test, so it is cleared first to make
		// the count refer only to this tap.
		ShareAction.shares.clear();
		SharePopup popup = new SharePopup(activity, "标题", "描述", "http://m.appsite.example/a.asp?id=1", "");
		popup.show(activity.getWindow().getDecorView());
		// The button is found inside the popup's own content view, which exists only after show.
		popup.popupWindow.getContentView().findViewById(R.id.share_wechat).performClick();
		// Runs posted main-thread work so the share callback and its toast happen before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShareAction.shares.size());
		assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.shares.get(0).getPlatform());
		assertEquals("http://m.appsite.example/a.asp?id=1", ShareAction.shares.get(0).getMedia().toUrl());
		assertEquals("标题", ShareAction.shares.get(0).getMedia().getTitle());
		// The toast text starts with the platform's enum name followed by the success message.
		assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
		assertFalse(popup.popupWindow.isShowing());
	}
}
