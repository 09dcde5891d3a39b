/*
 * Routes a tap on a news list row to a detail, list, live, video or web screen. onItemClick takes
 * the row's NewsItem from the adapter and tests rules in a fixed order: first the listType/subType
 * codes, then a nonzero jumpType with its target and value, then the owning fragment's type
 * together with item.viewType, and finally item.link. The first branch that handles the item
 * returns, so earlier rules win over later ones, and some branches return without opening
 * anything. The fragment supplies the Intent context and the startActivity call for every launch.
 */
package app.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.NewsItem;

import com.jl.shop.DetailActivity;
import com.jl.shop.DetailActivity2;
import com.jl.shop.HelpWebActivity;
import com.jl.shop.SubjectDetailActivity;
import com.jl.sh1.asked.AskDetailActivity;
import com.app.circle.CircleActivity;
import com.app.circle.CircleDetailActivity;
import com.app.circle.VideoOpenActivity2;
import com.jl.sh1.geye.GeyeActionActivity;
import com.jl.sh1.geye.GeyeClassifyListActivity;
import com.jl.sh1.geye.ImageActivity;
import com.jl.sh1.geye.Local_NewShopActivity;
import com.jl.sh1.geye.WebActivity;
import com.jl.sh1.news.ImagesActivity;
import com.jl.sh1.news.LiveActivity;
import com.jl.sh1.news.NewsDetailActivity;
import com.jl.sh1.paige.LiveDetailActivity;
import com.jl.sh1.paige.LiveListActivity;
import com.jl.sh1.zhanting.ZTPigeonsActivity;

/**
 * Click handler for a NewsFragment list; it holds no state besides the fragment, whose type field
 * steers the later branches.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Source of the Intent context, of the launch call and of the type code read in the fallback
	 * branches.
	 */
	final NewsFragment fragment;

	ItemClickListener(final NewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// The adapter's row at the tapped position; a null row makes the tap do nothing.
		final NewsItem item = (NewsItem) parent.getAdapter().getItem(position);
		if (item != null) {

			// A null, empty or "0" listType skips this block and goes on to the jumpType check;
			// listType "1" with an unmatched subType, or any listType other than "1" and "2", also
			// falls through.
			if (item.listType != null && !item.listType.equals("") && !item.listType.equals("0")) {
				// These subType codes mirror the jumpType targets below, but take their payload
				// from item.param instead of value.
				if (item.listType.equals("1")) {
					if (item.subType.equals("1001")) {
						final Intent intent = new Intent(fragment.getActivity(), GeyeClassifyListActivity.class);
						intent.putExtra("isfrom", "ClassfyFragment");
						intent.putExtra("title", "");
						intent.putExtra("api", item.param);
						fragment.startActivity(intent);
						return;
					} else if (item.subType.equals("2001")) {
						final Intent intent = new Intent(fragment.getActivity(), SubjectDetailActivity.class);
						intent.putExtra("id", item.param);
						fragment.startActivity(intent);
						return;
					} else if (item.subType.equals("2002")) {
						final Intent intent = new Intent(fragment.getActivity(), LiveListActivity.class);
						intent.putExtra("id", item.param);
						fragment.startActivity(intent);
						return;
					} else if (item.subType.equals("2003")) {
						final Intent intent = new Intent(fragment.getActivity(), LiveDetailActivity.class);
						intent.putExtra("id", item.param);
						intent.putExtra("flag", 1);
						fragment.startActivity(intent);
						return;
					} else if (item.subType.equals("3001")) {
						final Intent intent = new Intent(fragment.getActivity(), LiveActivity.class);
						intent.putExtra("id", item.param);
						fragment.startActivity(intent);
						return;
					} else if (item.subType.equals("4001")) {
						final Intent intent = new Intent(fragment.getActivity(), VideoOpenActivity2.class);
						// param packs several fields joined by commas, so "12,clip.mp4,2" gives
						// newsid "12", video_url "clip.mp4" and media_tp 2; it needs at least
						// three parts, and the third must be numeric.
						final String[] parts = item.param.split(",");
						intent.putExtra("newsid", parts[0]);
						intent.putExtra("video_url", parts[1]);
						intent.putExtra("media_tp", Integer.parseInt(parts[2]));
						fragment.startActivity(intent);
						return;
					} else if (item.subType.equals("4002")) {
						final Intent intent = new Intent(fragment.getActivity(), CircleDetailActivity.class);
						// Only the first comma-separated field is used here.
						final String[] parts = item.param.split(",");
						intent.putExtra("newsid", parts[0]);
						fragment.startActivity(intent);
						return;
					} else if (item.subType.equals("4003")) {
						final Intent intent = new Intent(fragment.getActivity(), AskDetailActivity.class);
						final String[] parts = item.param.split(",");
						// The id is put as a long extra here, not as a string as in the 4002
						// branch.
						intent.putExtra("newsid", Long.parseLong(parts[0]));
						fragment.startActivity(intent);
						return;
					}
				} else if (item.listType.equals("2")) {
					// listType "2" opens a web page built from subType and returns, whatever
					// subType holds.
					final Intent myIntent = new Intent(fragment.activity, HelpWebActivity.class);
					myIntent.putExtra("str", item.subType);
					myIntent.putExtra("title", "");
					fragment.startActivity(myIntent);
					return;
				}
			}

			final int jumpType = item.jumpType;
			// Any nonzero jumpType ends the handler after the switch, even when no case or target
			// matches, so the viewType and link rules never run for such items.
			if (jumpType != 0) {
				final String value = item.value;
				final String target = item.target;
				Intent myIntent = null;
				switch (jumpType) {
					case 1: // 跳转到应用内部
						// target picks the in-app screen and value carries its id or API string;
						// an unknown target leaves myIntent null, so nothing opens.
						if (target.equals("1001")) // 分类
						{
							myIntent = new Intent(fragment.getActivity(), GeyeClassifyListActivity.class);
							myIntent.putExtra("isfrom", "ClassfyFragment");
							myIntent.putExtra("title", "");
							myIntent.putExtra("api", value);
						} else if (target.equals("1002"))
						{
							myIntent = new Intent(fragment.getActivity(), GeyeActionActivity.class);
							myIntent.putExtra("isfromzt", false);
							myIntent.putExtra("id", value);
							myIntent.putExtra("url", item.detailUrl);
						} else if (target.equals("1201")) {
							myIntent = new Intent(fragment.getActivity(), ZTPigeonsActivity.class);
							myIntent.putExtra("title", item.title);
							myIntent.putExtra("api", value);
							// && binds tighter than ||, so flag 3 is set when value contains
							// "price_pigeon.asp?", or contains "on_sale.asp?" or "flash_sale.asp?"
							// without containing "son_sale.asp?"; because "son_sale.asp?" itself
							// contains "on_sale.asp?", that last test keeps such values at flag 0.
							if (value.indexOf("price_pigeon.asp?") != -1 || (value.indexOf("on_sale.asp?") != -1 || value.indexOf("flash_sale.asp?") != -1) && value.indexOf("son_sale.asp?") == -1) {
								myIntent.putExtra("flag", 3);
							} else {
								myIntent.putExtra("flag", 0);
							}
						} else if (target.equals("1202")) {
							myIntent = new Intent(fragment.getActivity(), GeyeActionActivity.class);
							myIntent.putExtra("isfromzt", true);
							myIntent.putExtra("id", value);
							myIntent.putExtra("url", item.detailUrl);
						} else if (target.equals("1203")) {
							// This screen gets no extras; value and detailUrl are not passed.
							myIntent = new Intent(fragment.getActivity(), Local_NewShopActivity.class);
						} else if (target.equals("2001")) {
							myIntent = new Intent(fragment.getActivity(), SubjectDetailActivity.class);
							myIntent.putExtra("id", value);
						} else if (target.equals("2002")) {
							myIntent = new Intent(fragment.getActivity(), LiveListActivity.class);
							myIntent.putExtra("id", value);
						} else if (target.equals("3001")) {
							// 直播
							myIntent = new Intent(fragment.getActivity(), LiveActivity.class);
							myIntent.putExtra("id", value);
						} else if (target.equals("4001")) {
							myIntent = new Intent(fragment.getActivity(), CircleActivity.class);
							myIntent.putExtra("isfromnews", true);
						}
						if (myIntent != null) {
							fragment.startActivity(myIntent);
						}
						break;
					case 2: // 跳转到应用内部简介
						// Cases 2 to 4 all pass target as "str"; they differ only in the screen
						// opened and the title.
						myIntent = new Intent(fragment.getActivity(), HelpWebActivity.class);
						myIntent.putExtra("title", "活动简介");
						myIntent.putExtra("str", target);
						fragment.startActivity(myIntent);
						break;
					case 3: // 图文
						myIntent = new Intent(fragment.getActivity(), ImageActivity.class);
						myIntent.putExtra("title", "活动简介");
						myIntent.putExtra("str", target);
						fragment.startActivity(myIntent);
						break;
					case 4: // 跳转到网页
						myIntent = new Intent(fragment.getActivity(), WebActivity.class);
						myIntent.putExtra("title", "");
						myIntent.putExtra("str", target);
						fragment.startActivity(myIntent);
						break;
				}
				return;
			}
			// Only fragment type 0 uses viewType; a viewType other than 1 to 4 still returns here
			// without opening anything.
			if (fragment.type == 0 && item.viewType != 0) {
				final int viewType = item.viewType;
				switch (viewType) {
					case 1:
					case 2:
					case 3: // 跳转到资讯详情页
						final Intent newsIntent = new Intent(fragment.activity, NewsDetailActivity.class);
						newsIntent.putExtra("id", item.id);
						fragment.startActivity(newsIntent);
						break;
					case 4: // 图文资讯
						final Intent imagesIntent = new Intent(fragment.getActivity(), ImagesActivity.class);
						imagesIntent.putExtra("id", item.id);
						fragment.startActivity(imagesIntent);
						break;
				}
				return;
			}
			if (fragment.type == 6) { // 直播
				// Live items are keyed by newsId, not by id.
				fragment.startActivity(new Intent(fragment.getActivity(), LiveActivity.class).putExtra("id", item.newsId));
				return;
			}
			// Types 8 and 9 pass item.link as "f", where the later DetailActivity branches pass
			// item.flag.
			if (fragment.type == 8 || fragment.type == 9) {
				final Intent myIntent = new Intent(fragment.activity, DetailActivity2.class);
				myIntent.putExtra("link", item.id);
				myIntent.putExtra("cId", fragment.type);
				myIntent.putExtra("f", item.link);
				myIntent.putExtra("nid", item.newsId);
				myIntent.putExtra("gs_f", item.gsFrom);
				myIntent.putExtra("bk_f", item.bkFrom);
				fragment.startActivity(myIntent);
				return;
			}
			// With no link, item.id holds the detail address; type 4 sends it to DetailActivity2
			// and the remaining types to DetailActivity.
			if (item.link.equals("")) {
				String url = item.id;
				Intent myIntent = new Intent(fragment.activity, DetailActivity.class);
				if (fragment.type == 4) {
					myIntent = new Intent(fragment.activity, DetailActivity2.class);
				}
				// Unescapes ampersands, so "a.asp?x=1&amp;y=2" becomes "a.asp?x=1&y=2".
				url = url.replace("&amp;", "&");
				myIntent.putExtra("link", url);
				myIntent.putExtra("cId", fragment.type);
				myIntent.putExtra("f", item.flag);
				myIntent.putExtra("nid", item.newsId);
				myIntent.putExtra("gs_f", item.gsFrom);
				myIntent.putExtra("bk_f", item.bkFrom);
				fragment.startActivity(myIntent);
			} else if (item.link.endsWith("txt")) {
				final Intent myIntent = new Intent(fragment.activity, DetailActivity.class);
				myIntent.putExtra("link", item.link);
				myIntent.putExtra("txtid", item.id);
				myIntent.putExtra("cId", fragment.type);
				myIntent.putExtra("f", item.flag);
				myIntent.putExtra("nid", item.newsId);
				myIntent.putExtra("gs_f", item.gsFrom);
				myIntent.putExtra("bk_f", item.bkFrom);
				fragment.startActivity(myIntent);
			} else {
				final Intent myIntent = new Intent(fragment.getActivity(), HelpWebActivity.class);
				myIntent.putExtra("str", item.link);
				myIntent.putExtra("title", item.title);
				fragment.startActivity(myIntent);
			}
		}
	}
}
