/*
 * Starts the full MainActivity and drives its NewsFragment pages through the tab strip. The tests
 * cover the live tab's section layout, the association tab's banner header and where its tap
 * leads, and the headline list's inserted app ad. They also cover how jump_tp and target choose
 * the activity a row opens, and that loading more after an empty first page adds nothing. Pages
 * are found in the fragment manager by their type field, and activity launches are read from the
 * application shadow.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.circle.CircleActivity;
import com.jl.sh1.gongpeng.XhHomeActivity;
import com.jl.sh1.news.NewsDetailActivity;
import com.jl.shop.AppTestCase;
import com.jl.shop.HelpWebActivity;
import com.jl.shop.MainActivity;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NewsFragmentTest extends AppTestCase {

	/** The home screen's headline page (type 0). */
	private static NewsFragment openHeadline() {
		// Launches MainActivity with an explicit intent and runs it through setup so its pages are
		// created.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
		NewsFragment headline = null;
		// If several pages match, the last one is kept; null is returned if none has type 0.
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof NewsFragment && ((NewsFragment) f).type == 0) {
				headline = (NewsFragment) f;
			}
		}
		return headline;
	}

	/**
	 * One live entry with id 1 and st 1; only the title differs between calls.
	 */
	private static String live(String title) {
		return "{\"id\":\"1\",\"title\":\"" + title + "\",\"img\":\"z.png\",\"dtime\":\"2026-04-01\",\"st\":1}";
	}

	@Test
	public void liveTabShowsTheLiveSectionsInsteadOfAList() throws Exception {
		server.answer("m.appsite.example/androidapk/getnews_v1.asp",
				"{\"focus\":[" + live("决赛直播") + "," + live("预赛直播") + "],\"hot\":[" + live("精彩回放一") + ","
						+ live("精彩回放二") + "],\"recent\":[" + live("推荐直播") + "]}");
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
		LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.mRadioGroup_content);
		// Child 6 of the tab strip is the live tab.
		tabs.getChildAt(6).performClick(); // 直播
		// Runs the page switch posted by the click before waiting for the load.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(waitUntil(() -> visibleText(activity).contains("精彩回放二")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("决赛直播") && text.contains("推荐直播") && text.contains("直播中"));
		// The live tab asks with id=6 and tp=focus.
		assertTrue(requestsTo("getnews_v1.asp?id=6&tp=focus").size() > 0);
	}

	@Test
	public void liveTabShowsASingleLiveAndASingleReplay() throws Exception {
		server.answer("m.appsite.example/androidapk/getnews_v1.asp",
				"{\"focus\":[" + live("决赛直播") + "],\"hot\":[" + live("精彩回放一") + "],\"recent\":[]}");
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
		LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.mRadioGroup_content);
		tabs.getChildAt(6).performClick(); // 直播
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(waitUntil(() -> visibleText(activity).contains("精彩回放一")));
		assertTrue(visibleText(activity).contains("决赛直播"));
	}

	@Test
	public void associationTabShowsTheBannerOfTheAnswerAndOpensItsHome() throws Exception {
		server.answer("m.shopapp.example/androidapk/gxj_adinfo.asp", "{\"huodong\":["
				+ "{\"img\":\"http://m.shopapp.example/images/ad.png\",\"link\":\"\",\"opentp\":\"2\",\"openpage\":\"27\"}]}");
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
		LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.mRadioGroup_content);
		// Child 2 of the tab strip is the association tab.
		tabs.getChildAt(2).performClick(); // 协会
		shadowOf(Looper.getMainLooper()).idle();
		NewsFragment page = null;
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof NewsFragment && ((NewsFragment) f).type == 2) {
				page = (NewsFragment) f;
			}
		}
		final NewsFragment fragment = page;
		// Two headers mean the banner was added once, even if the banner loads again.
		assertTrue(waitUntil(() -> fragment.listView.getHeaderViewsCount() == 2));
		assertTrue(requestsTo("gxj_adinfo.asp?tp=2").size() > 0);
		assertTrue(waitUntil(() -> requestsTo("/images/ad.png").size() > 0));

		// the banner that the list shows (a repeated banner load adds no second one)
		View banner = ((HeaderViewListAdapter) fragment.listView.getAdapter()).getView(1, null, fragment.listView);
		banner.findViewById(R.id.background_img).performClick();
		Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(XhHomeActivity.class.getName(), home.getComponent().getClassName());
		// opentp "2" opens XhHomeActivity, and openpage "27" is passed as its id extra.
		assertEquals("27", home.getStringExtra("id"));
	}

	@Test
	public void headlineListDrawsTheAppAdInTheFourthRowFromItsPictureWhateverTheArticlesAppFlag() throws Exception {
		server.answer("m.appsite.example/androidapk/getnews_v1.asp", "{\"rscount\":\"3\",\"result\":["
				+ "{\"title\":\"华东区秋季特比环赛规程\",\"id\":\"9101\",\"app_f\":1,\"view_tp\":1},"
				+ "{\"title\":\"鸽友圈开张\",\"ad\":1,\"app_f\":3,\"jump_tp\":1,\"target\":\"4001\"},"
				+ "{\"title\":\"春季专题拍卖\",\"ad\":1,\"app_f\":3,\"jump_tp\":1,\"target\":\"2001\",\"value\":\"7788\"},"
				+ "{\"title\":\"活动简介页\",\"ad\":1,\"app_f\":3,\"jump_tp\":2,\"target\":\"<p>本周活动</p>\"}]}");
		server.answer("m.appserver.example/androidapk/app_ad.asp", "{\"result\":[{\"title\":\"春季赛鸽用品特卖\","
				+ "\"pic\":\"http://m.shopapp.example/images/ad.png\",\"openFlag\":\"0\",\"api\":\"\",\"api_pram\":\"\",\"pic_num\":\"1\"}]}");
		final NewsFragment fragment = openHeadline();
		assertTrue(waitUntil(() -> fragment.newsItems.size() == 5));
		assertEquals("活动简介页", fragment.newsItems.get(4).title);

		// lay the list out tall enough that every row is drawn
		ListView list = fragment.listView;
		// A fixed 1080 by 6000 layout gives every row room to be laid out, so the ad row exists as
		// a child view.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 6000);
		int first = list.getHeaderViewsCount();
		// A ListView's children are only the shown rows, so the adapter position is adjusted by
		// the first visible position to find the right child.
		View ad = list.getChildAt(first + 3 - list.getFirstVisiblePosition());
		assertEquals("春季赛鸽用品特卖", ((TextView) ad.findViewById(R.id.news_title)).getText().toString());
		assertTrue(waitUntil(() -> requestsTo("/images/ad.png").size() > 0));

		// Clears launches made during setup so the next one read comes from this click.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// The first row, with id 9101 and no ad flag, opens NewsDetailActivity with that id.
		list.performItemClick(null, first, 0);
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("9101", detail.getStringExtra("id"));
		// Index 4 has jump_tp 2, which opens HelpWebActivity with the target text as its str
		// extra.
		list.performItemClick(null, first + 4, 0);
		Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(HelpWebActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("<p>本周活动</p>", page.getStringExtra("str"));
	}

	@Test
	public void headlineAdRowWithJumpTypeOneAndTarget4001OpensTheCircle() throws Exception {
		server.answer("m.appsite.example/androidapk/getnews_v1.asp", "{\"rscount\":\"1\",\"result\":[{\"title\":\"鸽友圈\","
				+ "\"id\":\"9\",\"img\":\"http://m.shopapp.example/images/ad.png\",\"ad\":1,\"app_f\":3,"
				+ "\"jump_tp\":1,\"target\":\"4001\",\"value\":\"\"}]}");
		final NewsFragment fragment = openHeadline();
		assertTrue(waitUntil(() -> fragment.newsItems.size() > 0 && "鸽友圈".equals(fragment.newsItems.get(0).title)));
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// A row with jump_tp 1 and target 4001 opens CircleActivity.
		fragment.listView.performItemClick(null, fragment.listView.getHeaderViewsCount(), 0);
		Intent circle = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(CircleActivity.class.getName(), circle.getComponent().getClassName());
	}

	@Test
	public void loadMoreAfterAnEmptyFirstPageAsksForNoMore() throws Exception {
		// An answer with rscount "0" and no results.
		server.answer("m.appsite.example/androidapk/getnews_v1.asp", "{\"rscount\":\"0\",\"result\":[]}");
		final NewsFragment fragment = openHeadline();
		assertTrue(waitUntil(() -> requestsTo("getnews_v1.asp").size() > 0));
		// Called directly, after the first page has been requested.
		fragment.onLoadMore();
		// The list is still empty, so no further page added anything.
		assertTrue(fragment.newsItems.isEmpty());
	}
}
