/*
 * Static client for the app's JSON HTTP endpoints. Each method builds a URL from ApiUrls constants
 * and its arguments, fetches or posts it through HttpUtil, and copies the reply's keys onto model
 * objects. Cached reads go through load, which chooses between CacheManager and the network by
 * mode and stores each successful reply under a key chosen by the caller. Failure is signalled,
 * per method, by null, "", "404" or an empty list, both for a failed request and for a
 * JSONException, which is printed. Keys read with opt methods become "" or 0 when missing, while
 * keys read with get methods are required, and one missing key fails the whole parse.
 */
package app.api;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.live.FocusNews;
import com.jl.sh1.application.AppContext;
import app.model.EshopOrder;
import app.model.GoodsInfo;
import app.model.PigeonPageResult;
import app.model.ProductListResult;
import app.net.ApiUrls;
import app.net.CacheManager;
import app.net.HttpUtil;
import app.pics.model.PicItem;
import app.shop.model.ShopInfo;
import bean.AuctionOrder;
import bean.GradeItem;
import bean.SearchItem;
import bean.ShopDetail;
import bean.ShopItem;
import model.ApiResult;
import model.CartItem;
import model.CartResponse;
import model.Category;
import model.CertificationInfo;
import model.Comment;
import model.CommentPage;
import model.ForumItem;
import model.GpDetail;
import model.NewsItem;
import model.PostPage;
import model.ShareInfo;
import model.SubjectItem;
import model.UserInfo2;

/**
 * 商城接口
 */
public class ShopApi {

	// 缓存读取方式，同 RemoteApi
	public final static int MODE_CACHED = 0;
	/**
	 * Modes as load tests them: 0 reads the cache first, 1 tries the network first and falls back
	 * to the cache, and 2 or any other value uses the network only.
	 */
	public final static int MODE_REFRESH = 1;
	public final static int MODE_NETWORK = 2;

	/** 实名认证资料；请求失败时返回 null */
	public static CertificationInfo getRealNameInfo(String usId) {
		// Not cached. Every field uses optString, so a reply missing keys gives empty strings
		// rather than null.
		String json = HttpUtil.fetchText("http://m.appsite.example/androidapk/admin/pmrz1.asp?act=0&us_id=" + usId);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			CertificationInfo info = new CertificationInfo();
			info.realName = root.optString("realname");
			info.gender = root.optString("sex");
			info.mobile = root.optString("mobile");
			info.telephone = root.optString("tel");
			info.province = root.optString("province");
			info.city = root.optString("city");
			info.address = root.optString("addr");
			info.zipCode = root.optString("zipcode");
			info.consignee = root.optString("consignee");
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 按缓存方式取接口文本：MODE_CACHED 有缓存时读缓存；MODE_REFRESH 有缓存时请求，失败再读缓存；
	 * 其余请求网络。请求成功的文本存入缓存。页面还未挂上界面时（context 为 null）用应用的 context。
	 */
	private static String load(Context context, String key, String url, int mode) {
		CacheManager cache = CacheManager.getInstance(context != null ? context : AppContext.getAppContext());
		String res;
		// MODE_CACHED returns the cached text without sending any request. When nothing is cached,
		// both this mode and MODE_REFRESH fall through to the plain network branch at the end.
		if (mode == MODE_CACHED && cache.get(key) != null) {
			res = cache.get(key);
		} else if (mode == MODE_REFRESH && cache.get(key) != null) {
			// Refresh runs only when something is cached. A successful fetch replaces the entry,
			// and a failed one returns the old text. Example: offline with page 1 cached, page 1
			// still shows.
			res = HttpUtil.fetchText(url);
			if (res != null) {
				cache.remove(key);
				cache.put(key, res);
			} else {
				res = cache.get(key);
			}
		} else {
			// With no cache or in network mode the result can be null. Nothing is written then, so
			// an earlier cached value is kept.
			res = HttpUtil.fetchText(url);
			if (res != null) {
				cache.remove(key);
				cache.put(key, res);
			}
		}
		return res;
	}

	/** 首页资讯栏目：编号即 NewsFragment 的 type */
	public static ArrayList<Category> getCategories() {
		// Built new on every call, so callers may change it. There is no id 7, so ids are not list
		// positions: index 7 holds id 8 and index 8 holds id 9.
		ArrayList<Category> categories = new ArrayList<Category>();
		categories.add(new Category(0, "头条"));
		categories.add(new Category(1, "公棚"));
		categories.add(new Category(2, "协会"));
		categories.add(new Category(3, "俱乐部"));
		categories.add(new Category(4, "鸽舍"));
		categories.add(new Category(5, "百科"));
		categories.add(new Category(6, "直播"));
		categories.add(new Category(8, "资料"));
		categories.add(new Category(9, "软件"));
		return categories;
	}

	/** 资讯列表；type 为栏目，tp 为栏目下的分类 */
	public static List<NewsItem> getNewsList(int mode, Context context, int type, int page, String keyword, String tp) {
		String url = ApiUrls.newsDetailUrl + type + ApiUrls.pageParam + page + ApiUrls.keywordParam6 + keyword
				+ ApiUrls.typeParam8 + tp;
		// 无关键词、分类时沿用 NewsFragment 读取的缓存键 getNewsList_<type>_<page>
		String key = "getNewsList_" + type + "_" + page;
		// Example: type 2, page 1, keyword "a", tp "" gives getNewsList_2_1_a_. A null keyword or
		// tp does not equal "", so the text "null" is added both to the key and to the URL.
		if (!"".equals(keyword) || !"".equals(tp))
			key += "_" + keyword + "_" + tp;
		return parseNewsList(load(context, key, url, mode));
	}

	/** 协会、俱乐部的赛事规程（按栏目与类型的资讯列表） */
	public static List<NewsItem> getNewsByType(int mode, Context context, int from, int page, int type) {
		String url = ApiUrls.newsDetailUrl + from + ApiUrls.pageParam + page + ApiUrls.typeParam8 + type;
		// The key is "getxhRules" followed directly by from and page. Example: from 1 and page 2
		// give getxhRules12.
		return parseNewsList(load(context, "getxhRules" + from + page, url, mode));
	}

	/**
	 * Shared by both news requests. rscount, result and each item's title are required, and any of
	 * them missing returns null for the whole page. All other item keys fall back to "" or 0.
	 */
	static List<NewsItem> parseNewsList(String json) {
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			String rscount = root.getString("rscount");
			JSONArray array = root.getJSONArray("result");
			List<NewsItem> items = new ArrayList<NewsItem>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				List<String> images = new ArrayList<String>();
				JSONArray imgs = o.optJSONArray("imgs");
				// imgs is optional. A missing array leaves an empty image list, never null.
				for (int j = 0; imgs != null && j < imgs.length(); j++) {
					images.add(imgs.getString(j));
				}
				NewsItem item = new NewsItem(rscount, o.getString("title"), o.optString("id"), o.optString("img"),
						o.optString("author"), o.optString("dtime"), o.optString("f"), o.optString("url"),
						o.optString("newsid"), o.optInt("gs_f"), o.optInt("bk_f"), o.optInt("app_f"),
						o.optInt("plnum"), images, o.optString("classify"), o.optString("list_tp"),
						o.optString("sub_tp"), o.optString("param"), o.optInt("view_tp"));
				// The page's rscount goes into every item, both through the constructor and as
				// cursor.
				item.cursor = rscount;
				item.code = o.optString("code");
				item.recommend = o.optInt("tj");
				item.ad = o.optInt("ad");
				item.detailUrl = o.optString("detail_url");
				item.jumpType = o.optInt("jump_tp");
				item.target = o.optString("target");
				item.value = o.optString("value");
				items.add(item);
			}
			return items;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 资讯的评论：一页评论与总数 */
	public static CommentPage getComments(String newsId, int type, int page) {
		// Not cached. rscount and result are required; the floor, author, content and time of each
		// comment default to "".
		String json = HttpUtil.fetchText(ApiUrls.weiboCommentListUrl + newsId + ApiUrls.typeParam8 + type
				+ ApiUrls.pageParam + page);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			CommentPage info = new CommentPage();
			info.total = root.getString("rscount");
			info.comments = new ArrayList<Comment>();
			JSONArray array = root.getJSONArray("result");
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				Comment comment = new Comment();
				comment.floor = o.optString("floor");
				comment.author = o.optString("author");
				comment.content = o.optString("content");
				comment.time = o.optString("dtime");
				info.comments.add(comment);
			}
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 我的拍鸽订单（按状态分页） */
	public static List<AuctionOrder> getComments(String usId, int page, String status) {
		// Same name as the comment request but a different parameter list; this one returns
		// auction orders for a status and page. The reply's rscount is copied into cursor and
		// total of every order.
		String json = HttpUtil.fetchText(ApiUrls.orderListUrl + usId + ApiUrls.statusParam + status
				+ ApiUrls.pageParam + page);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			String total = root.getString("rscount");
			JSONArray array = root.getJSONArray("result");
			List<AuctionOrder> items = new ArrayList<AuctionOrder>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				AuctionOrder order = new AuctionOrder();
				order.orderId = o.optString("id");
				order.orderNo = o.optString("orderno");
				order.title = o.optString("title");
				order.price = o.optString("price");
				order.seller = o.optString("seller");
				order.time = o.optString("dtime");
				order.status = o.optString("st");
				order.reviewState = o.optString("pj");
				order.dpj = o.optString("dpj");
				order.cursor = total;
				order.total = total;
				items.add(order);
			}
			return items;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 资讯的分享内容 */
	public static ShareInfo getNewsShare(int type, String newsId) {
		// type 0 picks the mobile share URL and any other type the normal one, and type is
		// appended after either. title is required; url, content and img default to "".
		String json = HttpUtil.fetchText((type == 0 ? ApiUrls.shareNewsMobileUrl : ApiUrls.shareNewsUrl) + type
				+ ApiUrls.newsIdParam + newsId);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			return new ShareInfo(root.getString("title"), root.optString("url"), root.optString("content"),
					root.optString("img"));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 直播栏目：焦点、最近与热门直播 */
	public static FocusNews getFocusNews() {
		// Column 6 with type focus. The root object itself becomes the returned item, and its
		// focus, recent and hot arrays become its three lists.
		String json = HttpUtil.fetchText(ApiUrls.newsDetailUrl + 6 + ApiUrls.typeParam8 + "focus");
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			FocusNews news = parseFocusNews(root);
			news.subjects = parseFocusList(root.optJSONArray("focus"));
			news.recentSubjects = parseFocusList(root.optJSONArray("recent"));
			news.hotSubjects = parseFocusList(root.optJSONArray("hot"));
			return news;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * A null array gives an empty list, so a reply without one of the three arrays still parses.
	 */
	private static List<FocusNews> parseFocusList(JSONArray array) throws JSONException {
		List<FocusNews> list = new ArrayList<FocusNews>();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(parseFocusNews(array.getJSONObject(i)));
		}
		return list;
	}

	/**
	 * Uses opt readers only, so it never throws. A missing st gives liveState 0.
	 */
	private static FocusNews parseFocusNews(JSONObject o) {
		FocusNews news = new FocusNews();
		news.id = o.optString("id");
		news.title = o.optString("title");
		news.imageUrl = o.optString("img");
		news.time = o.optString("dtime");
		news.liveState = o.optInt("st");
		return news;
	}

	/** 公棚列表（按地区分页） */
	public static ApiResult getGpTentList(String area, int page, Context context, int mode) {
		// The three place lists differ only in base URL and key prefix. Each key holds area and
		// page. Example: area "5", page 2 gives getGpTentList_5_2.
		return parseTentList(load(context, "getGpTentList_" + area + "_" + page,
				ApiUrls.groupListUrl + area + ApiUrls.pageParam + page, mode));
	}

	/** 协会列表（按地区分页） */
	public static ApiResult getXhTentList(String area, int page, Context context, int mode) {
		return parseTentList(load(context, "getXhTentList_" + area + "_" + page,
				ApiUrls.xhListUrl + area + ApiUrls.pageParam + page, mode));
	}

	/** 俱乐部列表（按地区分页） */
	public static ApiResult getJlbTentList(String area, int page, Context context, int mode) {
		return parseTentList(load(context, "getJlbTentList_" + area + "_" + page,
				ApiUrls.jlbListUrl + area + ApiUrls.pageParam + page, mode));
	}

	/**
	 * Also parses the follow list and the name search. error_code is required; reason and rscount
	 * default to "". A missing result gives an empty item list, so callers can tell no results
	 * (empty list) from failure (null).
	 */
	static ApiResult parseTentList(String json) {
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			ApiResult result = new ApiResult();
			result.code = root.getString("error_code");
			result.message = root.optString("reason");
			result.total = root.optString("rscount");
			List<GpDetail> items = new ArrayList<GpDetail>();
			JSONArray array = root.optJSONArray("result");
			for (int i = 0; array != null && i < array.length(); i++) {
				items.add(parseGpDetail(array.getJSONObject(i)));
			}
			result.items = items;
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * gpName starts equal to name; getShopInfo later replaces it with gpname for detail pages.
	 * Only opt readers are used, so it cannot throw.
	 */
	private static GpDetail parseGpDetail(JSONObject o) {
		GpDetail item = new GpDetail();
		item.id = o.optString("id");
		item.name = o.optString("name");
		item.gpName = item.name;
		item.type = o.optString("tp");
		item.followId = o.optString("fid");
		item.iconUrl = o.optString("img");
		item.phone = o.optString("tel");
		item.url = o.optString("url");
		return item;
	}

	/** 协会、俱乐部的拍卖专题 */
	public static List<SubjectItem> getSubjectList(int type, int page, Context context, int mode) {
		// The key is getXHSubject followed by the type. Example: type 3 gives getXHSubject3.
		return parseSubjects(load(context, "getXHSubject" + type,
				ApiUrls.postListUrl + page + ApiUrls.typeParam2 + type, mode));
	}

	/**
	 * Public and shared by the subject, attention, search and showroom-auction requests. result is
	 * required. rscount is read as an int and copied into every item, and a missing or non-numeric
	 * value becomes 0.
	 */
	public static List<SubjectItem> parseSubjects(String json) {
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			int total = root.optInt("rscount");
			JSONArray array = root.getJSONArray("result");
			List<SubjectItem> items = new ArrayList<SubjectItem>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				SubjectItem item = new SubjectItem(o.optString("id"), o.optString("title"), o.optString("shopname"),
						o.optString("st"), o.optString("num"), o.optString("endtime"), o.optString("tpson"), total,
						o.optInt("us_tp"), o.optString("zt_id"), o.optString("zt_title"), o.optString("buyflag"),
						o.optString("detail"), o.optInt("islive"), o.optLong("us_id"));
				item.imageUrl = o.optString("img");
				item.hall = o.optString("hall");
				item.price = o.optString("price");
				item.bidCount = o.optString("bids");
				items.add(item);
			}
			return items;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 请求一个操作接口，返回其状态码与提示；请求失败时返回 null */
	public static ApiResult fetchResult(String url) {
		// Generic action call: only error_code, which is required, and reason are read. The cart,
		// address, mail and race-order actions below, and the cart's count change, go through it.
		String json = HttpUtil.fetchText(url);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			ApiResult result = new ApiResult();
			result.code = root.getString("error_code");
			result.message = root.optString("reason");
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 关注的专题（tid 为专题类别） */
	public static List<SubjectItem> getAttentionList(String usId, String tid) {
		// Not cached. A failed request passes null through parseSubjects, which returns null.
		return parseSubjects(HttpUtil.fetchText(ApiUrls.attentionUrl + usId + ApiUrls.tidParam + tid));
	}

	/** 我关注的专题（tp 为类别） */
	public static List<SubjectItem> loadAttentionList(String usId, String tp) {
		return parseSubjects(HttpUtil.fetchText(ApiUrls.myAttentionUrl + usId + ApiUrls.typeParam + tp));
	}

	/** 鸽业商城订单（按状态与排序分页） */
	public static List<EshopOrder> getEshopOrderList(String usId, int page, String flag, String sortType,
			Context context, int mode) {
		// The key joins the user id and flag with no separator, then the sort type. Example: user
		// "12", flag "1", sort "0" gives getEshopOrder_121_0.
		String json = load(context, "getEshopOrder_" + usId + flag + "_" + sortType, ApiUrls.shopOrderListUrl + usId
				+ ApiUrls.flagParam2 + flag + ApiUrls.sortTypeParam + sortType + ApiUrls.pageParam + page, mode);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			String total = root.getString("rscount");
			JSONArray array = root.getJSONArray("result");
			List<EshopOrder> items = new ArrayList<EshopOrder>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				EshopOrder order = new EshopOrder();
				order.orderId = o.optString("id");
				order.orderNo = o.optString("orderno");
				order.title = o.optString("title");
				order.imageUrl = o.optString("img");
				order.price = o.optString("price");
				order.seller = o.optString("seller");
				order.time = o.optString("dtime");
				order.status = o.optString("st");
				order.reviewState = o.optString("pj");
				order.dpj = o.optString("dpj");
				order.expressName = o.optString("wl_name");
				order.expressNo = o.optString("wl_no");
				order.address = o.optString("addr");
				order.total = total;
				items.add(order);
			}
			return items;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 会员的图片（按分类与类别） */
	public static List<PicItem> getGoodsPics(String id, String keyword, String type, int classify) {
		// type "2" selects userXhPicsUrl, "3" selects userJlbPicsUrl, and any other value
		// userGpPicsUrl. type must not be null, since equals is called on it. result is required.
		String json = HttpUtil.fetchText((type.equals("2") ? ApiUrls.userXhPicsUrl : type.equals("3")
				? ApiUrls.userJlbPicsUrl : ApiUrls.userGpPicsUrl) + id + ApiUrls.classifyParam + classify
				+ ApiUrls.keywordParam6 + keyword);
		if (json == null) {
			return null;
		}
		try {
			JSONArray array = new JSONObject(json).getJSONArray("result");
			List<PicItem> items = new ArrayList<PicItem>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				items.add(new PicItem(o.optString("name"), o.optString("img"), o.optInt("id"), o.optInt("num")));
			}
			return items;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 论坛未读消息数；请求失败时为空串 */
	public static String getNotice(String forumId) {
		// Returns "" both for a failed request and for a reply without num, so the caller cannot
		// tell the two apart.
		String json = HttpUtil.fetchText(ApiUrls.forumNoticeUrl + forumId);
		if (json == null) {
			return "";
		}
		try {
			return new JSONObject(json).getString("num");
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}

	/** 大赛订单（按状态分页） */
	public static List<AuctionOrder> getRaceOrders(int usId, int page, String flag, Context context, int mode) {
		// The key is getJgOrder_ plus the numeric user id and flag. rscount and result are
		// required; each order gets the first seven order fields and the page's total.
		String json = load(context, "getJgOrder_" + usId + "_" + flag,
				ApiUrls.raceOrderListUrl + usId + ApiUrls.flagParam + flag + ApiUrls.pageParam + page, mode);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			String total = root.getString("rscount");
			JSONArray array = root.getJSONArray("result");
			List<AuctionOrder> items = new ArrayList<AuctionOrder>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				AuctionOrder order = new AuctionOrder();
				order.orderId = o.optString("id");
				order.orderNo = o.optString("orderno");
				order.title = o.optString("title");
				order.price = o.optString("price");
				order.seller = o.optString("seller");
				order.time = o.optString("dtime");
				order.status = o.optString("st");
				order.total = total;
				items.add(order);
			}
			return items;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 会员主页的列表（话题或展厅） */
	public static List<SearchItem> getSearchList(int tid, String id, String type, int page, String keyword,
			Context context, int mode) {
		// type "2" selects userGroupListUrl and any other value userTopicListUrl, and type is also
		// sent as a parameter. The key is getSearchList_<id>_<tid>_<type>.
		String json = load(context, "getSearchList_" + id + "_" + tid + "_" + type, (type.equals("2") ? ApiUrls.userGroupListUrl
				: ApiUrls.userTopicListUrl) + id + ApiUrls.tidParam2 + tid + ApiUrls.pageParam + page
				+ ApiUrls.keywordParam6 + keyword + ApiUrls.typeParam8 + type, mode);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			String total = root.getString("rscount");
			JSONArray array = root.getJSONArray("result");
			List<SearchItem> items = new ArrayList<SearchItem>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				SearchItem item = new SearchItem();
				item.id = o.optString("id");
				item.title = o.optString("title");
				item.link = o.optString("url");
				item.time = o.optString("dtime");
				item.shopName = o.optString("shopname");
				item.count = o.optString("num");
				// hits and tj are read as ints, 0 when missing. Every item carries the page's
				// rscount string as total.
				item.clickCount = o.optInt("hits");
				item.recommend = o.optInt("tj");
				item.total = total;
				items.add(item);
			}
			return items;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 商城购物车 */
	public static CartResponse getShopCart(String usId, Context context, int mode) {
		return parseCart(load(context, "getShopCart_" + usId, ApiUrls.b2cCartUrl + usId, mode));
	}

	/** 展厅购物车 */
	public static CartResponse getShopCartZt(String usId) {
		// The showroom cart skips the cache. The shop cart above goes through load under
		// getShopCart_ plus the user id.
		return parseCart(HttpUtil.fetchText(ApiUrls.b2czCartUrl + usId));
	}

	/**
	 * Shared by both carts. error_code is required and read with getInt, so it must be a number or
	 * a numeric string. A missing result gives an empty item list.
	 */
	static CartResponse parseCart(String json) {
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			CartResponse response = new CartResponse();
			response.code = root.getInt("error_code");
			response.message = root.optString("reason");
			response.items = new ArrayList<CartItem>();
			JSONArray array = root.optJSONArray("result");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				CartItem item = new CartItem();
				item.shopId = o.optString("shop_id");
				item.shopName = o.optString("shop_name");
				item.productId = o.optString("product_id");
				item.productName = o.optString("product_name");
				item.imageUrl = o.optString("img");
				item.price = o.optString("price");
				item.number = o.optString("buy_count");
				item.extraValue = o.optString("options");
				item.guigeId = o.optString("guige_id");
				item.couponFlag = o.optInt("yhq_flag");
				item.voucherFlag = o.optInt("hb_flag");
				// Missing stock means no limit, Integer.MAX_VALUE, so the cart row's plus button
				// is never refused.
				item.stock = o.optInt("stock", Integer.MAX_VALUE);
				try {
					// The subtotal is price times count in exact decimals. Example: "12.50" times
					// "3" gives 37.50. An empty or non-numeric price or count throws
					// NumberFormatException, which is caught, and the row is still added.
					item.subtotal = new java.math.BigDecimal(item.price).multiply(new java.math.BigDecimal(item.number));
				} catch (NumberFormatException e) {
					// no price or count: the subtotal stays 0
				}
				response.items.add(item);
			}
			return response;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 论坛会员资料 */
	public static UserInfo2 getUserInfo(String userName) {
		// ApiUrls.userParam is appended without its first character, right after the "?". forumid
		// is required; the other fields default to "".
		String json = HttpUtil.fetchText(ApiUrls.forumBaseUrl + "bbs_userinfo.asp?" + ApiUrls.userParam.substring(1)
				+ userName);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			UserInfo2 info = new UserInfo2();
			info.userId = root.optString("userid");
			info.forumId = root.getString("forumid");
			info.name = root.optString("username");
			info.avatar = root.optString("face");
			info.level = root.optString("level");
			info.points = root.optString("points");
			info.postCount = root.optString("postnum");
			info.regTime = root.optString("regtime");
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 论坛帖子列表（ty 为列表类别） */
	public static PostPage getZhanTingList(int page, int type, String keyword, String forumId, Context context,
			int mode) {
		// The key is getForum followed by the type, then _keyword and _forumId. rscount and result
		// are required.
		String json = load(context, "getForum" + type + "_" + keyword + "_" + forumId, ApiUrls.forumNewListUrl + page
				+ ApiUrls.typeParam7 + type + ApiUrls.keywordParam6 + keyword + ApiUrls.postUserIdParam3 + forumId, mode);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			PostPage info = new PostPage();
			info.total = root.getString("rscount");
			info.dataList = new ArrayList<ForumItem>();
			JSONArray array = root.getJSONArray("result");
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				ForumItem item = new ForumItem();
				item.id = o.optString("id");
				// The same id key fills both the string id and the int forumId; a non-numeric id
				// gives forumId 0.
				item.forumId = o.optInt("id");
				item.title = o.optString("title");
				item.content = o.optString("content");
				item.author = o.optString("author");
				item.avatar = o.optString("face");
				item.time = o.optString("dtime");
				item.childCount = o.optInt("child");
				item.essence = o.optInt("jh");
				item.source = o.optInt("source");
				item.haveCount = o.optString("have", "0");
				item.imagePaths = o.optString("pic");
				// pic is a comma-separated list. An empty string splits into a one-element array
				// holding "", so imageUrls is never empty.
				item.imageUrls = item.imagePaths.split(",");
				info.dataList.add(item);
			}
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 展厅首页的商品（tab 为分类） */
	public static PigeonPageResult loadZtHome(String ztId, String tab, int page, Context context, int mode) {
		// tab must be numeric: the key uses tab minus one while the URL sends tab itself. Example:
		// tab "2" gives getZtHome3_old_<ztId>_1. A non-numeric tab throws NumberFormatException
		// before any request is made.
		String json = load(context, "getZtHome3_old_" + ztId + "_" + (Integer.parseInt(tab) - 1), ApiUrls.userTopicUrl + ztId
				+ ApiUrls.typeParam8 + tab + ApiUrls.pageParam + page, mode);
		return parsePigeonPage(json);
	}

	/** 展厅或店铺首页一页商品的答复 */
	private static PigeonPageResult parsePigeonPage(String json) {
		// Shared by the showroom and shop home lists. rscount and result are required. Price comes
		// from i_price, not price.
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			PigeonPageResult result = new PigeonPageResult();
			result.total = root.getString("rscount");
			result.items = new ArrayList<GoodsInfo>();
			JSONArray array = root.getJSONArray("result");
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				GoodsInfo item = new GoodsInfo();
				item.productId = o.optString("id");
				item.title = o.optString("title");
				item.imageUrl = o.optString("img");
				item.price = o.optString("i_price");
				item.hits = o.optString("hits");
				item.buy = o.optString("buy");
				item.buyFlag = o.optString("buyflag");
				result.items.add(item);
			}
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 我的关注（公棚、协会、俱乐部；tid 为类别） */
	public static ApiResult myFriends(String usId, String tid, int page) {
		// Reuses the place-list parser and is not cached.
		return parseTentList(HttpUtil.fetchText(ApiUrls.myFriendsUrl + usId + ApiUrls.tidParam4 + tid
				+ ApiUrls.pageParam + page));
	}

	/** 按名称搜索公棚、协会、俱乐部 */
	public static ApiResult searchGoods(String type, String keyword, int page) {
		// Uses the same searchUrl as searchPaiGe but with type first, and parses places rather
		// than subjects.
		return parseTentList(HttpUtil.fetchText(ApiUrls.searchUrl + type + ApiUrls.keywordParam4 + keyword
				+ ApiUrls.pageParam + page));
	}

	/** 店铺的评价列表与好、中、差评数 */
	public static ProductListResult getGradeList(String productId, String shopId, String usId, int page, int flag,
			Context context, int mode) {
		// The key is getGradeList_ followed by shop id, flag and page. Example: shop "7", flag 1,
		// page 2 gives getGradeList_7_1_2.
		String json = load(context, "getGradeList_" + shopId + "_" + flag + "_" + page, ApiUrls.shopGradeListUrl
				+ shopId + ApiUrls.flagParam4 + flag + ApiUrls.productIdParam4 + productId + ApiUrls.userIdParam
				+ usId + ApiUrls.pageParam + page, mode);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			ProductListResult result = new ProductListResult();
			// error_code is required as an int. The counts default to "". Each GradeItem gets the
			// root's rscount as its first argument, 0 when missing.
			result.code = root.getInt("error_code");
			result.errorMsg = root.optString("reason");
			result.goodCount = root.optString("good");
			result.midCount = root.optString("mid");
			result.badCount = root.optString("bad");
			result.totalCount = root.optString("rscount");
			result.grades = new ArrayList<GradeItem>();
			JSONArray array = root.optJSONArray("result");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				result.grades.add(new GradeItem(root.optInt("rscount"), o.optInt("pg_count"), o.optInt("isupdate"),
						o.optString("buyer"), o.optString("content"), o.optString("name"), o.optString("dtime"),
						o.optString("orderid"), o.optString("title"), o.optString("pg_id")));
			}
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 店铺信誉：店名、会员、城市、电话、信用与好、中、差评数 */
	public static ShopInfo getShopReputation(String shopId, String usId, Context context, int mode) {
		// The key is getShopReputation_ plus the shop id. The ShopInfo constructor takes shopId,
		// shopname, img and an empty fourth value, and shopName is then set again from the same
		// key.
		String json = load(context, "getShopReputation_" + shopId, ApiUrls.shopGradeUrl + shopId
				+ ApiUrls.userIdParam + usId, mode);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			ShopInfo info = new ShopInfo(shopId, root.optString("shopname"), root.optString("img"), "");
			info.code = root.getInt("error_code");
			info.errorMsg = root.optString("reason");
			info.shopName = root.optString("shopname");
			info.memberName = root.optString("username");
			info.city = root.optString("city");
			info.tel = root.optString("tel");
			info.credit = root.optString("credit");
			info.goodRate = root.optString("goodrate");
			info.goodNum = root.optString("good");
			info.midNum = root.optString("mid");
			info.lowNum = root.optString("bad");
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	// account

	/** 手机验证码登录；请求失败时返回 null */
	public static model.UserInfo login(String tel, String code, Context context) {
		// Sends the phone and code together with the device model, the device id, and the OS
		// release joined to the app version name.
		String json = HttpUtil.fetchText(ApiUrls.loginByPhoneCodeUrl + tel + ApiUrls.verifyCodeParam + code
				+ ApiUrls.deviceNameParam + android.os.Build.MODEL + ApiUrls.browserParam + ToastUtil.getDeviceId(context)
				+ ApiUrls.osParam + android.os.Build.VERSION.RELEASE + "_" + ToastUtil.getVersionName(context));
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			String errorCode = root.getString("error_code");
			// result is read only when error_code is "0", and then it is required. Otherwise an
			// empty JSONObject is used, so the user fields become "" while the code and reason
			// carry the failure.
			JSONObject r = errorCode.equals("0") ? root.getJSONObject("result") : new JSONObject();
			return new model.UserInfo(r.optString("username"), r.optString("us_id"), r.optString("onmoney"), errorCode,
					root.optString("reason"), r.optString("logintime"), r.optString("icon"));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 校验手机号并发送短信验证码：status 0 可发送，2 已发送（value 为验证码），其他为错误（message） */
	public static ApiResult sendVerificationCode(String tel, String appId, String tel2) {
		// Not cached. Parsed by smsResult, like sendSmsCode.
		return smsResult(HttpUtil.fetchText(ApiUrls.sendVerifyCodeUrl + tel + ApiUrls.appIdParam2 + appId + ApiUrls.tel2Param + tel2));
	}

	/** 发送短信验证码：status 0 已发送（value 为验证码），其他为错误（value 为提示） */
	public static ApiResult sendSmsCode(String tel, String type, String appId) {
		return smsResult(HttpUtil.fetchText(ApiUrls.sendSmsCodeUrl + tel + ApiUrls.typeParam4 + type + ApiUrls.appIdParam + appId));
	}

	/**
	 * Shared by both SMS requests. status is required; yzm goes into value and reason into
	 * message, both "" when missing.
	 */
	private static ApiResult smsResult(String json) {
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			ApiResult result = new ApiResult();
			result.status = root.getString("status");
			result.value = root.optString("yzm");
			result.message = root.optString("reason");
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 注册开启状态：0 图形验证码，1 短信验证码，2 不验证，3 双重验证；请求失败时返回 "" */
	public static String getRegFlag(Context context) {
		// Returns "" when the request fails or reg_flag is missing, a value outside the 0 to 3
		// flags.
		String json = HttpUtil.fetchText(ApiUrls.regFlagUrl + ToastUtil.getDeviceId(context));
		if (json == null) {
			return "";
		}
		try {
			return new JSONObject(json).getString("reg_flag");
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}

	/** 注册；status 为 0 时成功，其他为错误码（message 为提示） */
	public static model.RegisterInfo register(String username, String password, String trueName, String mobile,
			String regFlag, String picCode, String smsCode) {
		// Only the password is URI-encoded before it is appended. error_code is required and is
		// stored in status as a string.
		String json = HttpUtil.fetchText(ApiUrls.registerStep1Url + username + ApiUrls.registerPasswordParam + android.net.Uri.encode(password)
				+ ApiUrls.mainNameParam + trueName + ApiUrls.mobileParam + mobile + ApiUrls.verifyCodeFlagParam + regFlag
				+ ApiUrls.tpVerifyCodeParam + picCode + ApiUrls.smsVerifyCodeParam + smsCode);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			model.RegisterInfo info = new model.RegisterInfo();
			info.status = root.getString("error_code");
			info.message = root.optString("reason");
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 同步注册论坛帐号 */
	public static String registerBbs(String username, String password) {
		// Returns the raw reply text, null on failure, without parsing it. The password is sent
		// twice, as the password and as its confirmation.
		return HttpUtil.fetchText(ApiUrls.forumRegisterUrl + username + ApiUrls.pswParam + password
				+ ApiUrls.pswConfirmParam + password + ApiUrls.defaultProfileParams);
	}

	/** “我的”页面的会员资料（余额、未读站内信、认证）；请求失败时返回 null */
	public static model.UserInfo getUserInfo(String usId, Context context, int mode) {
		// The key is getMineUserInfo_ plus the user id, and result is required. The constructor
		// gets the fixed code "0" and empty reason and login time. onmoney, znx_num and rz_level
		// default to "0"; p and rz_flag default to "".
		String json = load(context, "getMineUserInfo_" + usId, ApiUrls.homeUrl + usId, mode);
		if (json == null) {
			return null;
		}
		try {
			JSONObject r = new JSONObject(json).getJSONObject("result");
			model.UserInfo info = new model.UserInfo(r.optString("username"), usId, r.optString("onmoney", "0"), "0", "",
					"", r.optString("icon"));
			info.unreadCount = r.optString("znx_num", "0");
			info.balance = r.optString("p");
			info.authLevel = r.optString("rz_level", "0");
			info.certFlag = r.optString("rz_flag");
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 未读的反馈回复数；请求失败时返回 "" */
	public static String getFeedbackCount(String usId) {
		// Returns "" both for a failed request and for a reply without num.
		String json = HttpUtil.fetchText(ApiUrls.feedbackCountUrl + usId);
		if (json == null) {
			return "";
		}
		try {
			return new JSONObject(json).getString("num");
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}

	/** 找回密码第一步：会员名与手机号相符时发送验证码，value 为会员 ID；请求失败时返回 null */
	public static ApiResult getPassword(String username, String mobile) {
		// Step one of password recovery. Parsed by userResult; value holds the member id that the
		// later steps take as usId.
		return userResult(HttpUtil.fetchText(ApiUrls.getPasswordUrl + username + ApiUrls.mobileParam3 + mobile));
	}

	/** 找回密码第二步：校验手机验证码 */
	public static ApiResult checkPasswordCode(String usId, String mobile, String code) {
		return userResult(HttpUtil.fetchText(ApiUrls.editPasswordUrl + "check" + ApiUrls.userIdParam + usId
				+ ApiUrls.mobileParam4 + mobile + ApiUrls.verifyCodeParam2 + code));
	}

	/** 找回密码第三步：设置新密码 */
	public static ApiResult resetPassword(String usId, String password) {
		// The new password is URI-encoded; the user id is appended as given.
		return userResult(HttpUtil.fetchText(ApiUrls.editPasswordUrl + "save" + ApiUrls.userIdParam + usId
				+ ApiUrls.passwordParam3 + android.net.Uri.encode(password)));
	}

	/**
	 * Shared by the three password-recovery steps. error_code is required; us_id goes into value,
	 * "" when the reply has none.
	 */
	private static ApiResult userResult(String json) {
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			ApiResult result = new ApiResult();
			result.code = root.getString("error_code");
			result.message = root.optString("reason");
			result.value = root.optString("us_id");
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	// auction

	/** 拍卖认证状态与账户资金；请求失败时返回 null */
	public static model.AuthInfo getAccountInfo(String usId) {
		// The three rz flags, money and safemoney default to "0"; multiple, realname and idcard
		// default to "".
		String json = HttpUtil.fetchText(ApiUrls.certifyUrl + usId);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			model.AuthInfo info = new model.AuthInfo();
			info.profileAuth = root.optString("rz1", "0");
			info.depositAuth = root.optString("rz2", "0");
			info.vipAuth = root.optString("rz3", "0");
			info.balance = root.optString("money", "0");
			info.safeMoney = root.optString("safemoney", "0");
			info.multiple = root.optString("multiple");
			info.authName = root.optString("realname");
			info.authCode = root.optString("idcard");
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 提交个人资料认证（第一步），返回接口的状态码（"0" 为成功）；请求失败时返回 "404" */
	public static String submitRealName(String usId, String trueName, String shopName, String sex, String tel,
			String mobile, String email, String qq, String province, String city, String zip, String address,
			String flag) {
		// Returns the code string itself. "404" is produced locally both when there is no reply
		// and when the reply has no error_code.
		String json = HttpUtil.fetchText(ApiUrls.certifyStep1SubmitUrl + usId + ApiUrls.trueNameParam + trueName
				+ ApiUrls.shopNameParam + shopName + ApiUrls.sexParam + sex + ApiUrls.telParam2 + tel
				+ ApiUrls.mobileTelParam + mobile + ApiUrls.emailParam2 + email + ApiUrls.qqParam + qq
				+ ApiUrls.provParam + province + ApiUrls.cityParam2 + city + ApiUrls.zipParam + zip
				+ ApiUrls.addressParam2 + address + ApiUrls.certifyFlagParam + flag);
		if (json == null) {
			return "404";
		}
		try {
			return new JSONObject(json).getString("error_code");
		} catch (JSONException e) {
			e.printStackTrace();
			return "404";
		}
	}

	/** 拍卖中心的参拍数与关注数（tp 为类别） */
	public static model.ReputationInfo getPgwNum(String usId, String tp) {
		// error_code is required and read as an int; cp_num and gz_num default to "".
		String json = HttpUtil.fetchText(ApiUrls.pgwNumUrl + usId + ApiUrls.typeParam3 + tp);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			model.ReputationInfo info = new model.ReputationInfo();
			info.code = root.getInt("error_code");
			info.message = root.optString("reason");
			info.participateCount = root.optString("cp_num");
			info.focusCount = root.optString("gz_num");
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 拍卖订单详情：各字段取同名的键 */
	public static model.OrderDetail getOrderDetail(String orderId, String usId) {
		String json = HttpUtil.fetchText(ApiUrls.orderDetailUrl + orderId + ApiUrls.userIdParam + usId);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			model.OrderDetail order = new model.OrderDetail();
			// Fills every public field of OrderDetail from the key with the same name. String
			// fields use optString; any other field uses setInt with optInt, so it must be a
			// primitive an int widens to (int, long, float or double). A boolean or boxed field
			// makes setInt throw IllegalArgumentException, which is not caught here.
			for (java.lang.reflect.Field f : model.OrderDetail.class.getFields()) {
				if (f.getType() == String.class) {
					f.set(order, root.optString(f.getName()));
				} else {
					f.setInt(order, root.optInt(f.getName()));
				}
			}
			return order;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		} catch (IllegalAccessException e) {
			// A field that cannot be set, such as a final one, throws IllegalAccessException. That
			// becomes an unchecked IllegalStateException instead of a null result.
			throw new IllegalStateException(e);
		}
	}

	/** 公棚所在的省份（id 为空）或某省的城市 */
	public static List<model.AreaItem> getGpCities() {
		return parseCities(HttpUtil.fetchText(ApiUrls.groupCityUrl));
	}

	public static List<model.AreaItem> getGpCitiesById(String id) {
		return parseCities(HttpUtil.fetchText(ApiUrls.groupCityByIdUrl + id));
	}

	/**
	 * result is required, and each entry becomes AreaItem(city, id). Used for both the province
	 * list and a province's cities.
	 */
	static List<model.AreaItem> parseCities(String json) {
		if (json == null) {
			return null;
		}
		try {
			JSONArray array = new JSONObject(json).getJSONArray("result");
			List<model.AreaItem> items = new ArrayList<model.AreaItem>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				items.add(new model.AreaItem(o.optString("city"), o.optString("id")));
			}
			return items;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 交鸽时可选的羽色 */
	public static List<String> getYsNames() {
		// Never returns null. A failed request gives an empty list, and bad JSON gives whatever
		// names were read before the error, so the caller cannot tell failure from an empty colour
		// list.
		String json = HttpUtil.fetchText(ApiUrls.baseUrl + "ys.asp");
		List<String> names = new ArrayList<String>();
		if (json == null) {
			return names;
		}
		try {
			JSONArray array = new JSONObject(json).getJSONArray("result");
			for (int i = 0; i < array.length(); i++) {
				names.add(array.getJSONObject(i).optString("name"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return names;
	}

	/** 公棚比赛规程列表（年份、季节、地区、状态），缓存键与规程页读取的一致 */
	public static model.RuleListResult getRuleList(String year, String season, String area, int sort, int page,
			Context context, int mode) {
		String json = load(context, "getRuleList_" + year + "_" + season + "_" + area + "_" + sort,
				ApiUrls.groupRuleUrl + year + ApiUrls.seasonParam + season + ApiUrls.areaParam + area
						+ ApiUrls.statusParam2 + sort + ApiUrls.pageParam + page, mode);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			model.RuleListResult result = new model.RuleListResult();
			// error_code is required as an int. rscount defaults to "0", and a missing result
			// gives an empty rule list.
			result.code = root.getInt("error_code");
			result.total = root.optString("rscount", "0");
			result.rules = new ArrayList<model.MatchRuleItem>();
			JSONArray array = root.optJSONArray("result");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				model.MatchRuleItem item = new model.MatchRuleItem();
				item.id = o.optString("id");
				item.title = o.optString("title");
				item.totalPrize = o.optString("allprice");
				item.championPrize = o.optString("winprice");
				item.reserveFlag = o.optString("yuyue");
				item.time = o.optString("time");
				item.price = o.optString("price");
				item.type = o.optString("tp");
				item.link = o.optString("link");
				result.rules.add(item);
			}
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 比赛规程详情 */
	public static model.RaceDetail getRaceDetail(String id) {
		// Not cached. error_code is required as an int; every other field defaults to "".
		String json = HttpUtil.fetchText(ApiUrls.groupRuleShowUrl + id);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			model.RaceDetail detail = new model.RaceDetail();
			detail.code = root.getInt("error_code");
			detail.msg = root.optString("reason");
			detail.title = root.optString("title");
			detail.price = root.optString("price");
			detail.totalCount = root.optString("allcount");
			detail.totalPrize = root.optString("allmoney");
			detail.championPrize = root.optString("winprice");
			detail.signUpTime = root.optString("sgtime");
			detail.payTime = root.optString("jftime");
			detail.feedFee = root.optString("syprice");
			detail.deliveryAddress = root.optString("jgaddr");
			detail.deliveryPhone = root.optString("jgtel");
			detail.deliveryNote = root.optString("jgnote");
			detail.imageUrl = root.optString("img");
			detail.status = root.optString("st");
			detail.balance = root.optString("money");
			return detail;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 在线参赛列表（年份、季节、地区、状态、关键词、公棚），缓存键与在线参赛页读取的一致 */
	public static model.MatchInfo getOnlineList(String year, String season, String area, int sort, String keyword,
			String gpId, int page, Context context, int mode) {
		// rscount defaults to "0", and a missing result leaves the list empty.
		String json = load(context, "getOnlineList_" + year + "_" + season + "_" + area + "_" + sort,
				ApiUrls.raceListUrl + year + ApiUrls.seasonParam2 + season + ApiUrls.areaParam2 + area
						+ ApiUrls.statusParam3 + sort + ApiUrls.keywordParam5 + keyword + ApiUrls.gpIdParam2 + gpId
						+ ApiUrls.pageParam + page, mode);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			model.MatchInfo info = new model.MatchInfo();
			info.total = root.optString("rscount", "0");
			JSONArray array = root.optJSONArray("result");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				model.MatchItem item = new model.MatchItem();
				// gp_id becomes id, and the entry's own id becomes matchId.
				item.id = o.optString("gp_id");
				item.matchId = o.optString("id");
				item.name = o.optString("gpname");
				item.title = o.optString("title");
				item.price = o.optString("price");
				item.status = o.optString("st");
				item.remaining = o.optString("num");
				item.imageUrl = o.optString("img");
				// info.items is not created here, so MatchInfo has to provide a list when it is
				// built.
				info.items.add(item);
			}
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 拍鸽专题（tp 为分类），缓存键 getSubject_ 加分类 */
	public static List<SubjectItem> loadSubjectList(int page, String keyword, String tp, Context context, int mode) {
		return parseSubjects(load(context, "getSubject_" + tp, ApiUrls.postListUrl + page + ApiUrls.keywordParam3
				+ keyword + ApiUrls.typeParam2 + tp, mode));
	}

	/** 拍鸽列表（tid 为类别） */
	public static List<SubjectItem> loadPaiGeList(String category, int page, Context context, int mode) {
		// The key is getPaiGe_ plus the category; category goes into the URL before the page.
		return parseSubjects(load(context, "getPaiGe_" + category, ApiUrls.postUrl + category + ApiUrls.pageParam
				+ page, mode));
	}

	/** 搜索拍鸽 */
	public static List<SubjectItem> searchPaiGe(int page, String keyword, String type) {
		// Uses the same searchUrl as searchGoods, but with the page first and type last.
		return parseSubjects(HttpUtil.fetchText(ApiUrls.searchUrl + page + ApiUrls.keywordParam4 + keyword
				+ ApiUrls.typeParam3 + type));
	}

	// circle

	/** 圈子用户资料：昵称、头像、简介、认证、积分等级、关注粉丝动态数、与我的好友状态；缓存键 circleReg + 用户 + 我 */
	public static model.CircleUser getUserInfo(String userId, String myId, Context context, int mode) {
		String json = load(context, "circleReg" + userId + myId, ApiUrls.circleMyUrl + userId + ApiUrls.myIdParam + myId, mode);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			// error_code is required. A non-zero code returns null, the same as a failed request.
			if (root.getInt("error_code") != 0) {
				return null;
			}
			// The constructor takes the id, nickname, photo, about, auth ("0" when missing), two
			// empty strings, isfriend as an int and one more empty string. isfriend is also stored
			// as the string friendStatus.
			model.CircleUser user = new model.CircleUser(userId, root.optString("nickname"), root.optString("photo"),
					root.optString("about"), root.optString("auth", "0"), "", "", root.optInt("isfriend"), "");
			user.username = root.optString("username");
			user.scores = root.optString("scores");
			user.allScores = root.optString("allscores");
			user.levelContent = root.optString("levelcontent");
			user.level = root.optString("level", "0");
			user.friendStatus = root.optString("isfriend", "0");
			user.homeId = root.optString("homeid", "0");
			user.ruleUrl = root.optString("ruleurl");
			user.hideAddr = root.optInt("hideaddr");
			user.province = root.optString("province");
			user.city = root.optString("city");
			user.postsCount = root.optString("postsnum", "0");
			user.attentionCount = root.optString("attennum", "0");
			user.fansCount = root.optString("fansnum", "0");
			user.newFansCount = root.optInt("newfans");
			user.authNotice = root.optInt("authnotice");
			return user;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 我的意见反馈及回复；请求失败时返回 null */
	public static List<model.Feedback> getFeedbacks(String usId) {
		return parseFeedbacks(HttpUtil.fetchText(ApiUrls.feedbackUrl + usId));
	}

	/** 我给公棚的反馈及公棚回复；请求失败时返回 null */
	public static List<model.Feedback> getGpFeedbacks(String usId, String gpId) {
		// Not cached. Shares parseFeedbacks with the general feedback list.
		return parseFeedbacks(HttpUtil.fetchText(ApiUrls.userQuestionUrl + usId + ApiUrls.gpIdParam + gpId));
	}

	/**
	 * A missing result gives an empty list; null comes only from a failed request or unreadable
	 * JSON.
	 */
	private static List<model.Feedback> parseFeedbacks(String json) {
		if (json == null) {
			return null;
		}
		try {
			JSONArray array = new JSONObject(json).optJSONArray("result");
			List<model.Feedback> list = new ArrayList<model.Feedback>();
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				model.Feedback item = new model.Feedback();
				item.id = o.optString("id");
				item.title = o.optString("title");
				item.content = o.optString("content");
				item.username = o.optString("username");
				item.time = o.optString("addtime");
				item.reply = o.optString("reply");
				list.add(item);
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 提交表单，返回其状态码与提示；请求失败时返回 null */
	public static ApiResult postResult(String url, List<org.apache.http.NameValuePair> params) {
		// Same parsing as fetchResult, but the request is a form POST of params.
		String json = HttpUtil.postForm(url, params);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			ApiResult result = new ApiResult();
			result.code = root.getString("error_code");
			result.message = root.optString("reason");
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 修改密码前查询原密码状态（code 为 "1" 时没有原密码）；请求失败时返回 null */
	public static entity.ApiResult getPasswordState(List<org.apache.http.NameValuePair> params) {
		// Posts params to editPasswordUrl plus "state"; editPassword posts to the same URL plus
		// "edit".
		return checkResult(HttpUtil.postForm(ApiUrls.editPasswordUrl + "state", params));
	}

	/** 修改密码（code 为 "0" 时成功） */
	public static entity.ApiResult editPassword(List<org.apache.http.NameValuePair> params) {
		return checkResult(HttpUtil.postForm(ApiUrls.editPasswordUrl + "edit", params));
	}

	/**
	 * Reads the same two keys as fetchResult but builds an entity.ApiResult, a different class
	 * from the model.ApiResult returned elsewhere here.
	 */
	private static entity.ApiResult checkResult(String json) {
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			entity.ApiResult result = new entity.ApiResult();
			result.code = root.getString("error_code");
			result.message = root.optString("reason");
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	// media
	/** 提交一个表单，返回其状态码与提示（code、message）；请求失败时返回 null */
	public static ApiResult postForResult(String url, List<org.apache.http.NameValuePair> params) {
		// Same request and parsing as postResult.
		String json = HttpUtil.postForm(url, params);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			ApiResult result = new ApiResult();
			result.code = root.getString("error_code");
			result.message = root.optString("reason");
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	// forum

	/** 站内信未读数（count）；请求失败时返回 null */
	public static ApiResult unreadMailCount(String usId) {
		// count is required, and it is the only field set on the result.
		String json = HttpUtil.fetchText(ApiUrls.messageCountUrl + usId);
		if (json == null) {
			return null;
		}
		try {
			ApiResult result = new ApiResult();
			result.count = new JSONObject(json).getString("count");
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 收件箱（flag 1）或发件箱（flag 2）的一页站内信：标题、对方、时间、已读（"0" 未读），记录总数 */
	public static ApiResult mailList(String usId, int flag, int page) {
		// flag 2 picks the sent list; any other flag, not only 1, picks the inbox.
		String json = HttpUtil.fetchText((flag == 2 ? ApiUrls.sentMessageListUrl : ApiUrls.messageListUrl) + usId
				+ ApiUrls.pageParam + page);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			ApiResult result = new ApiResult();
			result.total = root.getString("rscount");
			List<NewsItem> items = new ArrayList<NewsItem>();
			JSONArray array = root.getJSONArray("result");
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				// Each mail becomes a NewsItem, with title, id, name, dtime and isread in fixed
				// argument positions and id passed twice. Every key is read with getString, so one
				// mail missing a key fails the whole page.
				items.add(new NewsItem(result.total, o.getString("title"), o.getString("id"), "", o.getString("name"),
						o.getString("dtime"), o.getString("isread"), "", o.getString("id"), 0, 0, 0));
			}
			result.items = items;
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 一封站内信的发件人、时间与内容 */
	public static bean.MailDetail mailDetail(String id, String usId) {
		// All four keys are required; a missing one returns null.
		String json = HttpUtil.fetchText(ApiUrls.messageViewUrl + id + ApiUrls.userIdParam + usId);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			bean.MailDetail mail = new bean.MailDetail();
			mail.sender = root.getString("sender");
			mail.senderId = root.getString("senderid");
			mail.time = root.getString("dtime");
			mail.content = root.getString("content");
			return mail;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 发站内信（收件人可多个）；返回状态码与提示 */
	public static ApiResult sendMail(String usId, String recipients, String title, String content) {
		// Title, recipients and content are URL-encoded as UTF-8. Java always supports UTF-8, so
		// the null in the catch is not reached in practice.
		try {
			return fetchResult(ApiUrls.sendMessageUrl + usId + ApiUrls.titleParam + java.net.URLEncoder.encode(title, "UTF-8")
					+ ApiUrls.friendParam + java.net.URLEncoder.encode(recipients, "UTF-8") + ApiUrls.contentParam
					+ java.net.URLEncoder.encode(content, "UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			return null;
		}
	}

	/** 手机号注册过的会员（编号、会员名）；请求失败时返回 null */
	public static List<common.AccountItem> bindAccount(String phone, String password) {
		// The password is URI-encoded. result and each account's us_id and username are required.
		String json = HttpUtil.fetchText(ApiUrls.bindPhoneUrl + phone + ApiUrls.passwordParam2 + android.net.Uri.encode(password));
		if (json == null) {
			return null;
		}
		try {
			List<common.AccountItem> accounts = new ArrayList<common.AccountItem>();
			JSONArray array = new JSONObject(json).getJSONArray("result");
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				accounts.add(new common.AccountItem(o.getString("us_id"), o.getString("username")));
			}
			return accounts;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 论坛会员的一项资料：0 论坛编号，1 会员名，2 禁言状态（"1" 为被禁言）；取不到时为 ""
	 */
	public static String getUserField(String userName, int field) {
		// Same request as the forum member lookup above. field indexes the three keys, so a value
		// outside 0 to 2 throws ArrayIndexOutOfBoundsException. Example: field 2 reads userlock.
		String json = HttpUtil.fetchText(ApiUrls.forumBaseUrl + "bbs_userinfo.asp?" + ApiUrls.userParam.substring(1)
				+ userName);
		if (json == null) {
			return "";
		}
		try {
			return new JSONObject(json).optString(new String[] { "forumid", "username", "userlock" }[field]);
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}

	/** 论坛版块（各带子版块）；请求失败时返回 null */
	public static List<model.ForumBoard> getBoards() {
		// result, boardid and boardtype are required at both levels; child is optional. Sub-boards
		// are added to board.subBoards, which ForumBoard has to create.
		String json = HttpUtil.fetchText(ApiUrls.forumBoardUrl);
		if (json == null) {
			return null;
		}
		try {
			List<model.ForumBoard> boards = new ArrayList<model.ForumBoard>();
			JSONArray array = new JSONObject(json).getJSONArray("result");
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				model.ForumBoard board = new model.ForumBoard();
				board.id = o.getInt("boardid");
				board.name = o.getString("boardtype");
				JSONArray subs = o.optJSONArray("child");
				for (int j = 0; subs != null && j < subs.length(); j++) {
					model.ForumBoard sub = new model.ForumBoard();
					sub.id = subs.getJSONObject(j).getInt("boardid");
					sub.name = subs.getJSONObject(j).getString("boardtype");
					board.subBoards.add(sub);
				}
				boards.add(board);
			}
			return boards;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 一个主题的一页楼层（authorId 非空时只看该作者）；请求失败时返回 null */
	public static List<model.ForumPost> getForumPosts(int topicId, int page, String authorId, String loginUserId) {
		// child, hits and rscount come from the root and are copied onto every post, and rscount
		// is required as an int. Each post also needs boardid, username, postuserid, dtime and
		// body.
		String json = HttpUtil.fetchText(ApiUrls.forumDetailUrl + topicId + ApiUrls.pageParam + page
				+ ApiUrls.postUserIdParam + authorId + ApiUrls.loginUserIdParam + loginUserId);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			List<model.ForumPost> posts = new ArrayList<model.ForumPost>();
			JSONArray array = root.getJSONArray("result");
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				model.ForumPost post = new model.ForumPost();
				post.newsId = String.valueOf(topicId);
				post.boardId = o.getString("boardid");
				post.title = o.optString("title");
				post.username = o.getString("username");
				post.authorId = o.getString("postuserid");
				post.avatar = o.optString("face");
				post.time = o.getString("dtime");
				post.content = o.getString("body");
				post.childCount = root.optString("child");
				post.hits = root.optString("hits");
				post.source = o.optInt("source");
				post.postStatus = o.optInt("locktopic");
				post.userStatus = o.optInt("lockuser");
				post.totalCount = root.getInt("rscount");
				posts.add(post);
			}
			return posts;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 发帖（mode 0：标题、版块）或回帖（mode 1：主题 topicId）；内容含上传图片的标记，
	 * hasFile 为 "1" 时带图片，source 为发帖端（2 手机客户端）。返回服务器的结果码，"1" 为成功，失败时为 ""
	 */
	public static String publishPost(int mode, String title, String boardId, String posterId, String content,
			String length, String device, String hasFile, int topicId, int source) {
		// The body goes as a POST form field; every other value is in the query string. Title and
		// device are URL-encoded as UTF-8. Mode 0 adds the new-topic action; any other mode adds
		// the reply action plus topicId.
		List<org.apache.http.NameValuePair> params = new ArrayList<org.apache.http.NameValuePair>();
		params.add(new org.apache.http.message.BasicNameValuePair("Body", content));
		String json;
		try {
			json = HttpUtil.postForm(ApiUrls.forumPostUrl + java.net.URLEncoder.encode(title, "UTF-8")
					+ ApiUrls.boardIdParam + boardId + ApiUrls.postUserIdParam2 + posterId + ApiUrls.lengthParam + length
					+ ApiUrls.ipParam + java.net.URLEncoder.encode(device, "UTF-8") + ApiUrls.isUploadParam + hasFile
					+ (mode == 0 ? ApiUrls.actTopicParam : ApiUrls.actHotParam + ApiUrls.topicIdParam2 + topicId)
					+ "&source=" + source, params);
		} catch (java.io.UnsupportedEncodingException e) {
			return "";
		}
		if (json == null) {
			return "";
		}
		try {
			// Returns the reply's result string. An encoding failure, a missing reply or a missing
			// key all give "".
			return new JSONObject(json).getString("result");
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}

	// cart

	/** 收货地址列表（每页 10 条）：items 为 model.Address，total 为总条数；请求失败时返回 null */
	public static ApiResult getAddressList(String usId, int page) {
		// error_code is required. total is read as an int and turned back into a string, so a
		// missing total becomes "0".
		String json = HttpUtil.fetchText(ApiUrls.addressListUrl + usId + ApiUrls.pageParam + page);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			ApiResult result = new ApiResult();
			result.code = root.getString("error_code");
			result.message = root.optString("reason");
			result.total = String.valueOf(root.optInt("total"));
			List<model.Address> addresses = new ArrayList<model.Address>();
			JSONArray array = root.optJSONArray("result");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				model.Address address = parseOrderAddress(o);
				// parseOrderAddress returns non-null for a non-null entry. default falls back to
				// "0", so a missing flag means not default.
				address.defaultFlag = o.optString("default", "0");
				addresses.add(address);
			}
			result.items = addresses;
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 设为默认收货地址 */
	public static ApiResult setDefaultAddress(String usId, String addressId) {
		// The request is signed with SignUtil over the user id joined to a fixed string;
		// deleteAddress signs the same way. The action name is appended to addressActionUrl,
		// default here and del for deletion.
		return fetchResult(ApiUrls.addressActionUrl + "default&us_id=" + usId + ApiUrls.addressIdParam + addressId
				+ "&zxw_sign=" + SignUtil.sign(usId + "YOUR_SIGN_SALT"));
	}

	/** 删除收货地址 */
	public static ApiResult deleteAddress(String usId, String addressId) {
		return fetchResult(ApiUrls.addressActionUrl + "del&us_id=" + usId + ApiUrls.addressIdParam + addressId
				+ "&zxw_sign=" + SignUtil.sign(usId + "YOUR_SIGN_SALT"));
	}

	/** 附近的公棚：编号、名称与坐标；请求失败时返回 null */
	public static List<model.MapPoint> getNearbyShops(double lat, double lng) {
		// A missing lat or lng becomes NaN through optDouble. A missing result gives an empty
		// list.
		String json = HttpUtil.fetchText(ApiUrls.nearbyGroupUrl + lat + ApiUrls.lngParam + lng);
		if (json == null) {
			return null;
		}
		try {
			JSONArray array = new JSONObject(json).optJSONArray("result");
			List<model.MapPoint> points = new ArrayList<model.MapPoint>();
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				points.add(new model.MapPoint(o.optDouble("lat"), o.optDouble("lng"), o.optString("name"),
						o.optString("id")));
			}
			return points;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	// zt
	/** 公棚、协会、俱乐部或鸽舍主页的资料（position 0 至 3）；请求失败时返回 null */
	public static GpDetail getShopInfo(String id, int position, Context context, int mode) {
		// position indexes four base URLs, so a value outside 0 to 3 throws
		// ArrayIndexOutOfBoundsException before any request. The key is
		// getShopInfo_<position>_<id>.
		String[] urls = { ApiUrls.userGpUrl, ApiUrls.userXhUrl, ApiUrls.userJlbUrl, ApiUrls.userGsUrl };
		String json = load(context, "getShopInfo_" + position + "_" + id, urls[position] + id, mode);
		if (json == null) {
			return null;
		}
		try {
			JSONObject o = new JSONObject(json);
			// The detail reply shares keys with list entries, so parseGpDetail fills the common
			// fields before the detail fields are added.
			GpDetail item = parseGpDetail(o);
			item.gpName = o.optString("gpname");
			// isGp is true only when gpname is non-empty, and hasNotice likewise only when notice
			// is non-empty.
			item.isGp = item.gpName.length() > 0;
			item.level = o.optString("level");
			item.bannerUrl = o.optString("banner");
			item.noticeText = o.optString("notice");
			item.noticeUrl = o.optString("noticeurl");
			item.hasNotice = item.noticeText.length() > 0;
			item.showBottom = o.optInt("bottom");
			return item;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 公棚、协会、俱乐部或鸽舍的简介（position 0 至 3）；请求失败时返回 null */
	public static String getIntro(String id, int position) {
		// Same position rule as getShopInfo, but not cached. A missing content gives "".
		String[] urls = { ApiUrls.userGpAboutUrl, ApiUrls.userXhAboutUrl, ApiUrls.userJlbAboutUrl, ApiUrls.userGsAboutUrl };
		String json = HttpUtil.fetchText(urls[position] + id);
		if (json == null) {
			return null;
		}
		try {
			return new JSONObject(json).optString("content");
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 展厅商家的资料（usId 为当前会员，用于是否已关注）；请求失败时返回 null */
	public static ShopDetail getZtHome(String ztId, String usId, Context context, int mode) {
		// The key joins ztId and usId with no separator. collect 1 means collected, and any other
		// value, missing included, gives false. auction defaults to "0".
		String json = load(context, "getZtHome_old_" + ztId + usId, ApiUrls.ztShopUrl + ztId + ApiUrls.userIdParam + usId, mode);
		if (json == null) {
			return null;
		}
		try {
			JSONObject o = new JSONObject(json);
			ShopDetail detail = new ShopDetail();
			detail.shopName = o.optString("shopname");
			detail.tel = o.optString("tel");
			detail.email = o.optString("email");
			detail.fax = o.optString("fax");
			detail.address = o.optString("address");
			detail.web = o.optString("web");
			detail.intro = o.optString("intro");
			detail.city = o.optString("city");
			detail.level = o.optString("level");
			detail.openYear = o.optString("year");
			detail.showNum = o.optString("num");
			detail.creditIcon = o.optString("credit_img");
			detail.hasAuction = o.optString("auction", "0");
			detail.isCollected = o.optInt("collect") == 1;
			return detail;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 展厅商家的拍卖专题（tp 为类别） */
	public static List<SubjectItem> loadPaiGeById(String ztId, String tp, int page) {
		return parseSubjects(HttpUtil.fetchText(ApiUrls.ztSubjectUrl + ztId + ApiUrls.typeParam8 + tp
				+ ApiUrls.pageParam + page));
	}

	/** 展厅商家列表（省、市编号为空时不限地区） */
	public static List<ShopItem> getZtShops(int page, String province, String city, Context context, int mode) {
		// The key is getZhanTing_2_ plus the page. result is required; rscount is read as an int
		// and copied into every item.
		String json = load(context, "getZhanTing_2_" + page, ApiUrls.ztShopListUrl + page + ApiUrls.provinceParam
				+ province + ApiUrls.cityParam + city, mode);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			int total = root.optInt("rscount");
			JSONArray array = root.getJSONArray("result");
			List<ShopItem> items = new ArrayList<ShopItem>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				ShopItem item = new ShopItem();
				item.ztId = o.optString("id");
				item.name = o.optString("shopname");
				item.title = o.optString("title");
				item.imageUrl = o.optString("img");
				item.city = o.optString("city");
				item.totalCount = total;
				items.add(item);
			}
			return items;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 实名认证信息（真实姓名与认证时间）；请求失败时返回 null */
	public static CertificationInfo getCertification(String usId) {
		// realname is required and certTime defaults to "", unlike getRealNameInfo, which defaults
		// every field.
		String json = HttpUtil.fetchText("http://m.appsite.example/androidapk/admin/truename.asp?act=0&us_id=" + usId);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			CertificationInfo info = new CertificationInfo();
			info.realName = root.getString("realname");
			info.certTime = root.optString("rztime");
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 我收到的评价（flag 为买家或卖家，grade 为 "" 全部、"1" 好评、"0" 中评、"-1" 差评）；请求失败时返回 null */
	public static List<GradeItem> getMyGrades(String usId, int flag, String grade, int page) {
		String json = HttpUtil.fetchText("http://m.appsite.example/androidapk/admin/my_pj.asp?us_id=" + usId + ApiUrls.flagParam4
				+ flag + "&pj=" + grade + ApiUrls.pageParam + page);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			List<GradeItem> list = new ArrayList<GradeItem>();
			JSONArray array = root.optJSONArray("result");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				// Each GradeItem gets the root's rscount as its first argument, 0 when missing. A
				// missing result gives an empty list.
				list.add(new GradeItem(root.optInt("rscount"), o.optInt("pg_count"), o.optInt("isupdate"), o.optString("buyer"),
						o.optString("content"), o.optString("name"), o.optString("dtime"), o.optString("orderid"),
						o.optString("title"), o.optString("pg_id")));
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 财务流水（每页 10 条），mode 为缓存方式；请求失败时返回 null */
	public static List<entity.TransactionItem> getWasteBookLogs(int usId, int page, Context context, int mode) {
		// The key is wastebook_<usId>_<page>. A missing result gives an empty list; each value is
		// kept as the reply's string.
		String json = load(context, "wastebook_" + usId + "_" + page, ApiUrls.wasteBook1Url + usId + ApiUrls.pageParam + page,
				mode);
		if (json == null) {
			return null;
		}
		try {
			JSONArray array = new JSONObject(json).optJSONArray("result");
			List<entity.TransactionItem> items = new ArrayList<entity.TransactionItem>();
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				entity.TransactionItem item = new entity.TransactionItem();
				item.time = o.optString("addtime");
				item.remark = o.optString("remark");
				item.amount = o.optString("money");
				item.balance = o.optString("balance");
				items.add(item);
			}
			return items;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 站内信通讯录添加好友：按会员名添加；请求失败时返回 null */
	public static ApiResult addFaction(String usId, String friendName) {
		// With UTF-8 the encoding call does not fail, so the name is always sent encoded.
		try {
			friendName = java.net.URLEncoder.encode(friendName, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return fetchResult(ApiUrls.addFriendUrl + usId + ApiUrls.friendNameParam + friendName);
	}

	/** 站内信通讯录删除好友 */
	public static ApiResult deleteFaction(String usId, String memberId) {
		return fetchResult(ApiUrls.deleteFriendUrl + usId + ApiUrls.idParam4 + memberId);
	}

	/** 站内信通讯录（每页 10 条）：每个好友的名称与编号，total 为总数；请求失败时返回 null */
	public static List<ApiResult> factionMailList(String usId, int page) {
		// Friends reuse ApiResult with name and memberId. Each one carries the page's total as a
		// string, "0" when missing.
		String json = HttpUtil.fetchText(ApiUrls.friendListUrl + usId + ApiUrls.pageParam + page);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			List<ApiResult> friends = new ArrayList<ApiResult>();
			JSONArray array = root.optJSONArray("result");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				ApiResult friend = new ApiResult();
				friend.name = o.optString("name");
				friend.memberId = o.optString("id");
				friend.total = String.valueOf(root.optInt("total"));
				friends.add(friend);
			}
			return friends;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 结算订单的支付信息：订单号、类别、金额、会员名与余额；请求失败时返回 null */
	public static model.PayInfo getPayInfo(String orderId, String usId) {
		// money and onmoney default to "0"; orderno, flag and uname default to "".
		String json = HttpUtil.fetchText(ApiUrls.b2cOrderUrl + orderId + ApiUrls.userIdParam + usId);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			model.PayInfo info = new model.PayInfo();
			info.orderNo = root.optString("orderno");
			info.kind = root.optString("flag");
			info.orderAmount = root.optString("money", "0");
			info.userName = root.optString("uname");
			info.balance = root.optString("onmoney", "0");
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 绿宝账户资金：余额、交易资金与拍卖资金，mode 为缓存方式；请求失败时返回 null */
	public static model.AccountInfo getBalance(String usId, Context context, int mode) {
		// The key is getBalance_ plus the user id. All three amounts default to "0".
		String json = load(context, "getBalance_" + usId, "http://m.appsite.example/androidapk/admin/usermoney.asp?us_id=" + usId,
				mode);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			model.AccountInfo info = new model.AccountInfo();
			info.balance = root.optString("money", "0");
			info.transactionAmount = root.optString("jy_money", "0");
			info.auctionAmount = root.optString("pm_money", "0");
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 商城订单详情（含商品与余额）；请求失败时返回 null */
	public static model.ShopOrderDetail getShopOrderDetail(String orderId, String usId) {
		// error_code is required. A missing result still returns the object with only resultCode
		// and message set, so callers check the code before reading other fields.
		String json = HttpUtil.fetchText("http://m.appsite.example/androidapk/admin/shop_orderdetail.asp?oid=" + orderId
				+ ApiUrls.userIdParam + usId);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			model.ShopOrderDetail d = new model.ShopOrderDetail();
			d.resultCode = root.getString("error_code");
			d.message = root.optString("reason");
			JSONObject r = root.optJSONObject("result");
			if (r == null) {
				return d;
			}
			d.orderNo = r.optString("orderno");
			d.status = r.optString("st");
			d.shopName = r.optString("shopname");
			d.shopType = r.optString("shop_tp", "0");
			d.shopId = r.optString("shop_id");
			d.serviceUserId = r.optString("kf_id");
			d.totalPrice = r.optString("allprice");
			d.amount = r.optString("money", "0");
			d.receiver = r.optString("uname");
			d.phone = r.optString("tel");
			d.address = r.optString("addr");
			d.payType = r.optString("paytype");
			d.delivery = r.optString("deliver");
			d.remark = r.optString("remark");
			d.createTime = r.optString("dtime");
			d.quantity = r.optString("count");
			d.payTime = r.optString("paytime");
			d.deliverTime = r.optString("sendtime");
			d.finishTime = r.optString("oktime");
			d.closeTime = r.optString("closetime");
			d.spec = r.optString("guige");
			d.specNote = r.optString("guige_des");
			d.logistics = r.optString("wl_name");
			d.tracking = r.optString("wl_no");
			d.storeName = r.optString("title");
			d.invoice = r.optString("invoice");
			d.balanceDesc = r.optString("onmoney_des");
			d.balance = r.optString("onmoney", "0");
			d.discountAmount = r.optString("yhq_money");
			// yhq_tp defaults to null, not "" like the fields around it.
			d.discountType = r.optString("yhq_tp", null);
			d.refundApplied = r.optString("tk_flag", "0");
			d.refundStatus = r.optString("tk_st", "0");
			d.complaintApplied = r.optString("ts_flag", "0");
			d.urgeDelivery = r.optString("cui", "0");
			JSONArray array = r.optJSONArray("products");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				model.ShopOrderProduct p = new model.ShopOrderProduct();
				p.id = o.optString("id");
				p.name = o.optString("title");
				p.spec = o.optString("guige");
				p.price = o.optString("price");
				p.count = o.optString("count");
				p.imageUrl = o.optString("img");
				d.products.add(p);
			}
			return d;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 展厅搜索：type "1" 为商品，"2" 为展厅商家（page 从 1 起） */
	public static List<ShopItem> searchZhanTing(String type, String page, String keyword) {
		String json = HttpUtil.fetchText(ApiUrls.topicSearchUrl + type + ApiUrls.keywordParam + keyword
				+ ApiUrls.pageParam + page);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			int total = root.optInt("rscount");
			JSONArray array = root.getJSONArray("result");
			List<ShopItem> items = new ArrayList<ShopItem>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				ShopItem item = new ShopItem();
				// For goods (type "1") id is the goods id and shop_id the showroom. For shops the
				// entry's own id is the showroom. type must not be null.
				if (type.equals("1")) {
					item.goodsId = o.optString("id");
					item.ztId = o.optString("shop_id");
				} else {
					item.ztId = o.optString("id");
				}
				item.title = o.optString("title");
				item.name = o.optString("shopname");
				item.price = o.optString("price");
				item.imageUrl = o.optString("img");
				item.city = o.optString("city");
				item.buyFlag = o.optInt("buyflag");
				item.totalCount = total;
				items.add(item);
			}
			return items;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 购物车商品数：flag 1 为展厅购物车，2 为商城购物车；请求失败时返回 null */
	public static CartResponse getBuyCount(String usId, int flag) {
		// flag 2 picks the shop-cart count and any other flag the showroom cart.
		String json = HttpUtil.fetchText((flag == 2 ? ApiUrls.b2cBuyCountUrl : ApiUrls.b2czBuyCountUrl) + usId);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			CartResponse result = new CartResponse();
			result.code = root.optInt("error_code");
			// buy_count is parsed as a BigDecimal. A non-numeric value throws
			// NumberFormatException, which is caught with the JSON errors, so the call returns
			// null.
			result.amount = new java.math.BigDecimal(root.optString("buy_count", "0"));
			return result;
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 交鸽订单详情（所交各羽在 list 中） */
	public static model.OrderDetail2 getRaceOrderDetail(String orderId, String usId) {
		String json = HttpUtil.fetchText(ApiUrls.baseUrl + "admin/race_ordershow.asp?id=" + orderId
				+ ApiUrls.userIdParam + usId);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			model.OrderDetail2 order = new model.OrderDetail2();
			order.orderNo = root.optString("orderno");
			order.status = root.optString("st");
			order.now = root.optString("now");
			order.gpId = root.optString("gp_id");
			order.shopName = root.optString("gpname");
			order.startTime = root.optString("starttime");
			order.endTime = root.optString("endtime");
			order.matchId = root.optString("race_id");
			order.matchRuleName = root.optString("race_title");
			order.productName = root.optString("title");
			order.quantity = root.optString("num");
			order.validStart = root.optString("yxstart");
			order.validEnd = root.optString("yxend");
			order.address = root.optString("addr");
			order.contact = root.optString("lxr");
			order.phone = root.optString("tel");
			order.price = root.optString("price");
			order.feather = root.optString("ys");
			order.payMethod = root.optString("paytype");
			order.points = root.optString("points");
			order.discount = root.optString("discount");
			order.amount = root.optString("amount");
			order.amountNote = root.optString("amountnote");
			order.remark = root.optString("remark");
			order.extraNote = root.optString("note");
			order.balance = root.optString("money");
			// The birds are added to order.items, which OrderDetail2 has to create. A missing list
			// leaves it empty.
			JSONArray array = root.optJSONArray("list");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				model.JgItem item = new model.JgItem();
				item.oid = o.optString("id");
				item.contact = o.optString("lxr");
				item.ringNumber = o.optString("zhh");
				item.color = o.optString("ys");
				item.status = o.optString("st");
				order.items.add(item);
			}
			return order;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 用账户余额支付交鸽订单 */
	public static ApiResult payRaceOrder(String orderId, String usId) {
		// Not cached; parsed by fetchResult like the cancel request below.
		return fetchResult(ApiUrls.racePayUrl + orderId + ApiUrls.userIdParam + usId);
	}

	/** 取消交鸽订单 */
	public static ApiResult cancelRaceOrder(String orderId, String usId) {
		return fetchResult(ApiUrls.baseUrl + "admin/race_orderqx.asp?orderid=" + orderId + ApiUrls.userIdParam + usId);
	}

	// shop2

	/** 鸽业店铺首页一个页签的商品（GeyeShopFragment 的 tabType），与展厅首页的 loadZtHome 同一结构 */
	public static PigeonPageResult loadGyHome(String shopId, String tab, int page, Context context, int mode) {
		// Unlike loadZtHome, the key uses tab as given, so tab does not need to be numeric.
		String json = load(context, "getGyHome3_old_" + shopId + "_" + tab, ApiUrls.userGroupUrl + shopId
				+ ApiUrls.typeParam8 + tab + ApiUrls.pageParam + page, mode);
		return parsePigeonPage(json);
	}

	// cart

	/** 立即购买的确认订单（flag 2 为商城商品，带所选规格与批发标志；其余为展厅商品）；请求失败时返回 null */
	public static model.GoodsDetail getGoodsReckon(int flag, String id, String usId, long specId, int wholesaleFlag,
			int count) {
		// flag 2 adds the spec id and the wholesale flag; any other flag sends only the id, the
		// user and the count.
		String url = flag == 2
				? ApiUrls.b2cReckonUrl + id + ApiUrls.userIdParam + usId + ApiUrls.specIdParam + specId
						+ ApiUrls.wholesaleFlagParam + wholesaleFlag + ApiUrls.buyCountParam + count
				: ApiUrls.b2czReckonUrl + id + ApiUrls.userIdParam + usId + ApiUrls.buyCountParam + count;
		String json = HttpUtil.fetchText(url);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			model.GoodsDetail d = new model.GoodsDetail();
			d.code = root.getString("error_code");
			d.message = root.optString("reason");
			JSONObject r = root.optJSONObject("result");
			// With no result object, only code and message are set.
			if (r == null) {
				return d;
			}
			d.name = r.optString("title");
			d.imageUrl = r.optString("img");
			d.price = r.optString("price", "0");
			d.specValue = r.optString("guige");
			d.numberFixed = r.optString("num_fixed", "0");
			d.sellerName = r.optString("shop_name");
			d.sendFee = r.optString("send_fee", "0");
			d.deliver = r.optString("deliver");
			d.subtotal = r.optString("xiaoji", "0");
			d.totalPrice = r.optString("all", "0");
			// The address list gets at most one entry, and none when the reply has no address.
			model.Address address = parseOrderAddress(r.optJSONObject("address"));
			if (address != null) {
				d.addresses.add(address);
			}
			d.coupons = parseOrderCoupons(r.optJSONArray("yhq"));
			d.promotion = parseMjs(r.optJSONObject("mjs"));
			return d;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 确认订单改数量后重算价格：小计、运费、合计、可用的优惠券与满减送活动；请求失败时返回 null */
	public static ApiResult getGoodsPrice(String id, String usId, long specId, int count) {
		// error_code is required. The money values default to "0"; the coupons and promotion are
		// parsed like getGoodsReckon's.
		String json = HttpUtil.fetchText(ApiUrls.priceUrl + id + ApiUrls.buyCountParam5 + count + ApiUrls.specIdParam
				+ specId + ApiUrls.userIdParam + usId);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			ApiResult result = new ApiResult();
			result.code = root.getString("error_code");
			result.message = root.optString("reason");
			result.subtotal = root.optString("xiaoji", "0");
			result.sendFee = root.optString("send_fee", "0");
			result.totalPrice = root.optString("all", "0");
			result.coupons = parseOrderCoupons(root.optJSONArray("yhq"));
			result.promotion = parseMjs(root.optJSONObject("mjs"));
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 购物车结算的确认订单（position 0 为展厅购物车，1 为商城购物车，带各商品所选的规格）；请求失败时返回 null
	 */
	public static model.CartPreview getCartPreview(int position, String usId, String productIds, String counts,
			String specIds, String shopId) {
		// position 0 uses the showroom cart URL and leaves out specIds; position 1 adds them. The
		// ids, counts and specs are sent as the strings given.
		String url = (position == 0 ? ApiUrls.cartTopicUrl : ApiUrls.cartUrl) + usId + ApiUrls.productIdParam3
				+ productIds + ApiUrls.buyCountParam6 + counts + ApiUrls.shopIdParam4 + shopId
				+ (position == 1 ? ApiUrls.specIdParam + specIds : "");
		String json = HttpUtil.fetchText(url);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			model.CartPreview p = new model.CartPreview();
			p.code = root.getString("error_code");
			p.message = root.optString("reason");
			JSONObject r = root.optJSONObject("result");
			if (r == null) {
				return p;
			}
			p.totalPrice = r.optString("all", "0");
			// all_nofee falls back to all, so freeShippingTotal equals totalPrice when the key is
			// missing.
			p.freeShippingTotal = r.optString("all_nofee", p.totalPrice);
			p.sendFee = r.optString("send_fee", "0");
			p.address = parseOrderAddress(r.optJSONObject("address"));
			p.shop.shopId = r.optString("shop_id");
			p.shop.shopName = r.optString("shop_name");
			JSONArray array = r.optJSONArray("products");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				model.CartProduct product = new model.CartProduct();
				product.count = o.optString("buy_count");
				product.price = o.optString("price");
				product.name = o.optString("title");
				product.imageUrl = o.optString("img");
				product.deliverId = o.optString("deliver");
				product.sendFee = o.optString("send_fee");
				product.subtotal = o.optString("xiaoji");
				product.specSubtotal = o.optString("gg_xiaoji");
				product.specName = o.optString("guige");
				product.skuId = o.optString("sku_id");
				p.products.add(product);
			}
			p.coupons = parseOrderCoupons(r.optJSONArray("yhq"));
			p.promotion = parseMjs(r.optJSONObject("mjs"));
			return p;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 一个收货地址（编号、收货人、电话、省市与详细地址）；没有时为 null */
	private static model.Address parseOrderAddress(JSONObject o) {
		// Uses opt readers only, so it never throws. A null object gives null, which callers
		// check.
		if (o == null) {
			return null;
		}
		model.Address address = new model.Address();
		address.id = o.optString("id");
		address.name = o.optString("name");
		address.phone = o.optString("phone");
		address.province = o.optString("province");
		address.city = o.optString("city");
		address.detailAddress = o.optString("address");
		return address;
	}

	/**
	 * A null array gives an empty list. q_usevalue defaults to "0"; the other coupon fields
	 * default to "".
	 */
	private static List<app.shop.model.Coupon> parseOrderCoupons(JSONArray array) throws JSONException {
		List<app.shop.model.Coupon> coupons = new ArrayList<app.shop.model.Coupon>();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			coupons.add(new app.shop.model.Coupon(o.optInt("q_tp"), o.optString("id"), o.optString("q_value"),
					o.optString("q_usevalue", "0"), o.optString("q_usebegin"), o.optString("q_useend")));
		}
		return coupons;
	}

	/**
	 * A missing promotion object gives null. flag and ok default to "0".
	 */
	private static promotion.MjsInfo parseMjs(JSONObject o) {
		if (o == null) {
			return null;
		}
		promotion.MjsInfo info = new promotion.MjsInfo();
		info.enabled = o.optString("flag", "0");
		info.satisfied = o.optString("ok", "0");
		info.type = o.optString("tp");
		info.freeShippingText = o.optString("by_des");
		info.offerText = o.optString("mj_des");
		return info;
	}

	// shop
	/** 结算前核对所选商品的库存：code 为 "200" 时都有货，否则 index 为缺货的一件（num），message 为提示 */
	public static ApiResult fetchResultWithNum(String url) {
		String json = HttpUtil.fetchText(url);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			ApiResult result = new ApiResult();
			result.code = root.getString("error_code");
			result.message = root.optString("reason");
			// error_code is required; num defaults to "0".
			result.index = root.optString("num", "0");
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	// auction

	/** 在线拍鸽：会员对此拍品的认证状态（rz，"0" 为未开通）、托管状态（tg，"0" 为未托管）与中标价格；请求失败时不变 */
	public static void getAuctionState(app.data2.AuctionDetail detail, String usId) {
		// Writes into the given detail instead of returning. rz and tg are required. If tg is
		// missing, authState has already been changed when the error is caught.
		String json = HttpUtil.fetchText(ApiUrls.auctionDetailUrl + detail.id + ApiUrls.myUidParam + usId);
		if (json == null) {
			return;
		}
		try {
			JSONObject root = new JSONObject(json);
			detail.authState = root.getString("rz");
			detail.hostingState = root.getString("tg");
			detail.bidPrice = root.optString("bidprice");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 在线拍鸽出价：bidPrice 为本次出价，highPrice 为托管的最高价（直接出价时与出价相同） */
	public static ApiResult saveAuctionBid(String aucId, String usId, String highPrice, String bidPrice) {
		// Not cached; the prices are appended as the strings given.
		return fetchResult(ApiUrls.auctionSaveUrl + aucId + ApiUrls.myUidParam + usId + ApiUrls.highPriceParam
				+ highPrice + ApiUrls.bidPriceParam + bidPrice);
	}
}
