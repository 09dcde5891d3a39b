package app.data;

import android.content.Context;

import app.net.CacheManager;
import app.net.HttpUtil;
import app.model.HomeData;
import app.model.ChannelItem;
import app.model.PigeonItem;
import app.model.ProductPromo;
import ask.AskInfo;
import model.ApiResult;
import common.Banner;
import common.CaptchaConfig;
import bean.NewsItem;
import bean.UserInfo;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteApi {
	// 读取模式
	public static final int MODE_CACHE = 0;
	public static final int MODE_NETWORK = 1;
	public static final int MODE_NONE = 2;

	// app id
	public static String APP_ID = "YOUR_APP_ID";

	// 默认用户id
	public static String defaultUserId = "0";

	// 默认搜索keyword
	public static String DEFAULT_KEYWORD = "电话";

	// 默认搜索keyword(URL编码)
	public static String DEFAULT_KEYWORD_ENCODED = "%E7%94%B5%E8%AF%9D";

	public static List<NewsItem> getAdBanners() {
		List<NewsItem> adBanners = null;

		String json = HttpUtil
				.fetchText("http://m.appserver.example/androidapk/app_ad.asp?");
		if (!json.equals("")) {
			try {
				JSONObject j = new JSONObject(json);
				JSONArray arr = j.getJSONArray("result");

				if (arr.length() > 0) {
					adBanners = new ArrayList<NewsItem>();

					for (int i = 0; i < arr.length(); i++) {
						JSONObject jo = arr.getJSONObject(i);

						String title = jo.getString("title");
						String pic = jo.getString("pic");
						int openFlag = Integer.parseInt(jo
								.getString("openFlag"));
						String api = jo.getString("api");
						String apiParam = jo.getString("api_pram");

						List<String> additionPicArr = new ArrayList<String>();
						int picCount = Integer.parseInt(jo
								.getString("pic_num"));
						if (picCount == 3) {
							String[] pictures = pic.split("\\;");
							for (int j2 = 0; j2 < pictures.length; j2++) {
								additionPicArr.add(pictures[j2]);
							}
						}

						NewsItem item = new NewsItem(title, pic, api, apiParam,
								picCount == 3 ? 4 : 3, openFlag,
								additionPicArr);
						adBanners.add(item);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return adBanners;
	}

	public static HomeData getGalleryInfo(Context context, int fetchMode) {
		List<PigeonItem> newUpdate = null;
		List<PigeonItem> allDiscount = null;
		List<PigeonItem> recommendBrands = null;

		CacheManager helper = CacheManager.getInstance(context);
		String cachedText = helper.getCache("getGalleryInfo_v1");
		if (fetchMode != 0) {
			if (fetchMode == 1) {
				String text = HttpUtil
						.postForm(
								"http://m.appserver.example/androidapk/zt/zt_v1.asp?",
								(List<NameValuePair>) null);
				if (text != null) {
					helper.removeCache("getGalleryInfo_v1");
					helper.putCache("getGalleryInfo_v1", text);

					cachedText = text;
				} else {
					// 请求失败时保留缓存
					if (text == null && cachedText != null) {

					} else {
						cachedText = text;
					}
				}
			} else {
				cachedText = null;
			}
		}

		if (cachedText != null) {
			try {
				JSONObject j = new JSONObject(cachedText);

				int pageSize = j.getInt("pgsize");
				int totalRecordCount = j.getInt("rscount");

				// 取活动
				JSONArray productArr = j.getJSONArray("huodong");
				List<Banner> bannerArr = new ArrayList<Banner>();
				for (int i = 0; i < productArr.length(); i++) {
					JSONObject jo = productArr.getJSONObject(i);

					String img = jo.getString("img");
					String api = jo.getString("link");
					String opentp = jo.getString("opentp");

					String targetId = "";
					if (api.indexOf("?id=") != -1) {
						targetId = api.substring(api.indexOf("?id="));
						targetId = targetId.replace("?id=", "");
					}

					if (!img.equals("") && !api.equals("")) {
						bannerArr.add(new Banner(img, api, opentp, targetId));
					}
				}

				// 取分类图标
				JSONArray channelArr = j.getJSONArray("class_1");
				List<ChannelItem> channels = null;
				if (channelArr.length() > 0) {
					channels = new ArrayList<ChannelItem>();
					for (int i = 0; i < channelArr.length(); i++) {
						JSONObject jo = channelArr.getJSONObject(i);

						String img = jo.getString("img");
						String title = jo.getString("title");
						String tag = jo.getString("tag");
						String api = jo.getString("api");
						int openPage = jo.getInt("openpage");

						channels.add(new ChannelItem(img, tag, title, api,
								openPage));
					}
				}

				// 取第二组分类图标
				JSONArray channel2Arr = j.getJSONArray("class_2");
				List<ChannelItem> channels2 = null;
				if (channel2Arr.length() > 0) {
					channels2 = new ArrayList<ChannelItem>();
					for (int i = 0; i < channel2Arr.length(); i++) {
						JSONObject jo = channel2Arr.getJSONObject(i);

						String img = jo.getString("img");
						String title = jo.getString("title");
						String api = jo.getString("api");
						int page = jo.getInt("page");

						channels2.add(new ChannelItem(img, title, api, page));
					}
				}

				// 自带商品
				JSONObject jsonProductPromo = j.getJSONObject("zidai");
				ProductPromo productPromo = null;
				if (jsonProductPromo != null) {
					String pdName = jsonProductPromo.getString("pd_name");
					String shopName = jsonProductPromo.getString("shop_name");

					String price = jsonProductPromo.getString("price");
					String fname = jsonProductPromo.getString("f_name");
					String fImg = jsonProductPromo.getString("f_img");
					String mName = jsonProductPromo.getString("m_name");
					String mImg = jsonProductPromo.getString("m_img");
					String api = jsonProductPromo.getString("api");
					productPromo = new ProductPromo(pdName, shopName, price,
							fname, fImg, mName, mImg, api);
				}

				// 配对商品
				JSONObject jsonPairsPromo = j.getJSONObject("peidui");
				ProductPromo pairsPromo = null;
				if (jsonPairsPromo != null) {
					String pdName = jsonPairsPromo.getString("pd_name");
					String shopName = jsonPairsPromo.getString("shop_name");

					String price = jsonPairsPromo.getString("price");
					String fname = jsonPairsPromo.getString("f_name");
					String fImg = jsonPairsPromo.getString("f_img");
					String mName = jsonPairsPromo.getString("m_name");
					String mImg = jsonPairsPromo.getString("m_img");
					String api = jsonPairsPromo.getString("api");
					pairsPromo = new ProductPromo(pdName, shopName, price,
							fname, fImg, mName, mImg, api);
				}

				// 优惠
				JSONObject jsonFirstItem = j.getJSONObject("youhui");
				PigeonItem couponItems = null;
				if (jsonFirstItem != null) {
					String image = jsonFirstItem.getString("img");
					String title = jsonFirstItem.getString("title");
					String tag = jsonFirstItem.getString("tag");
					String api = jsonFirstItem.getString("api");
					String img1 = jsonFirstItem.getString("img1");
					String img2 = jsonFirstItem.getString("img2");
					couponItems = new PigeonItem(image, title, tag, api, img1,
							img2);
				}

				// 抢购
				JSONObject jsonPromoItem = j.getJSONObject("qianggou");
				PigeonItem promoItem = null;
				if (jsonPromoItem != null) {
					String image = jsonPromoItem.getString("img");
					String title = jsonPromoItem.getString("title");

					String api = jsonPromoItem.getString("api");
					String endTime = jsonPromoItem.getString("endtime");
					promoItem = new PigeonItem(image, title, api, endTime);
				}

				// jdxw
				JSONObject jsonJdxwItem = j.getJSONObject("jdxw");
				PigeonItem jdxwItem = null;
				if (jsonJdxwItem != null) {
					String image = jsonJdxwItem.getString("img");
					String title = jsonJdxwItem.getString("title");

					String shopId = jsonJdxwItem.getString("shopid");
					String shopName = jsonJdxwItem.getString("shop_name");
					jdxwItem = new PigeonItem(image, title, shopId, shopName,
							"");
				}

				// 推荐
				JSONArray jsonRecommendItems = j.getJSONArray("tuijan");
				PigeonItem recommendItem = null;
				if (jsonRecommendItems.length() > 0) {
					String title = "";
					String api = "";
					String tag = "";

					List<String> images = new ArrayList<String>();
					for (int i = 0; i < jsonRecommendItems.length(); i++) {
						JSONObject jo = jsonRecommendItems.getJSONObject(i);

						String img = jo.getString("img");
						title = jo.getString("title");
						api = jo.getString("api");
						tag = jo.getString("tag");

						images.add(img);
					}

					recommendItem = new PigeonItem(images, title, api, tag);
				}

				// 取最新上线
				JSONArray productArrNewU = j.getJSONArray("newupdate");
				if (productArrNewU.length() > 0) {
					newUpdate = new ArrayList<PigeonItem>();
					for (int i = 0; i < productArrNewU.length(); i++) {
						JSONObject jo = productArrNewU.getJSONObject(i);

						String image = jo.getString("img");
						String title = jo.getString("title");
						String price = jo.getString("price");
						String shopName = jo.getString("shop_name");

						String id = jo.getString("id");
						String shopId = jo.getString("shop_id");
						int buyFlag = jo.getInt("buyflag");
						newUpdate.add(new PigeonItem(image, title, price,
								shopName, id, shopId, buyFlag, pageSize,
								totalRecordCount));
					}
				}

				// djg
				JSONArray productArrATF = j.getJSONArray("djg");
				if (productArrATF.length() > 0) {
					allDiscount = new ArrayList<PigeonItem>();
					for (int i = 0; i < productArrATF.length(); i++) {
						JSONObject jo = productArrATF.getJSONObject(i);

						String image = jo.getString("img");
						String title = jo.getString("title");
						String price = jo.getString("price");
						String shopName = jo.getString("shop_name");

						String id = jo.getString("id");
						String shopId = jo.getString("shop_id");
						int buyFlag = jo.getInt("buyflag");
						allDiscount.add(new PigeonItem(image, title, price,
								shopName, id, shopId, buyFlag, pageSize,
								totalRecordCount));
					}
				}

				// 取推荐
				JSONArray productArrRBd = j.getJSONArray("recommend");
				if (productArrRBd.length() > 0) {
					recommendBrands = new ArrayList<PigeonItem>();
					for (int i = 0; i < productArrRBd.length(); i++) {
						JSONObject jo = productArrRBd.getJSONObject(i);

						String image = jo.getString("img");
						String title = jo.getString("title");
						String price = jo.getString("price");
						String shopName = jo.getString("shop_name");
						String id = jo.getString("id");
						String shopId = jo.getString("shop_id");
						int buyFlag = jo.getInt("buyflag");
						recommendBrands.add(new PigeonItem(image, title, price,
								shopName, id, shopId, buyFlag, pageSize,
								totalRecordCount));
					}
				}

				return new HomeData(bannerArr, channels, channels2,
						productPromo, pairsPromo, couponItems, promoItem,
						jdxwItem, recommendItem, newUpdate, allDiscount,
						recommendBrands);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public static List<PigeonItem> getGalleryProducts(String api,
			Context context, int fetchMode, int page) {
		String result = null;

		String url = "";
		if (api.endsWith("?")) {
			url = "http://m.appserver.example/androidapk/zt/" + api + "cpage="
					+ page;
		} else {
			url = "http://m.appserver.example/androidapk/zt/" + api + "&cpage="
					+ page;
		}

		// 只有第一页走缓存
		if (page > 1) {
			result = HttpUtil.fetchText(url);
		} else {
			CacheManager helper = CacheManager.getInstance(context);
			String cacheKey = "getGalleryInfoList" + api + page;
			result = helper.getCache(cacheKey);

			if (fetchMode != 0) {
				if (fetchMode == 1) {
					String text = HttpUtil.fetchText(url);
					if (text != null) {
						helper.removeCache(cacheKey);
						helper.putCache(cacheKey, text);

						result = text;
					} else {
						if (text == null && result != null) {

						} else {
							result = text;
						}
					}
				} else {
					result = null;
				}
			}
		}

		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				int pageSize = json.getInt("pgsize");
				int totalRecordCount = json.getInt("rscount");
				JSONArray arr = json.getJSONArray("result");

				if (arr.length() > 0) {
					List<PigeonItem> products = new ArrayList<PigeonItem>();

					for (int i = 0; i < arr.length(); i++) {
						JSONObject jo = arr.getJSONObject(i);

						String image = jo.getString("img");
						String title = jo.getString("title");
						String price = jo.getString("price");

						String shopName = jo.getString("shop_name");

						String id = jo.getString("id");
						String shopId = jo.getString("shop_id");
						int buyFlag = jo.getInt("buyflag");

						int hits = jo.getInt("hits");
						int origPrice = jo.getInt("orig_price");

						products.add(new PigeonItem(image, title, price,
								shopName, id, shopId, hits, origPrice, buyFlag,
								pageSize, totalRecordCount));
					}

					return products;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public static List<PigeonItem> getGalleryProductsV2(String api,
			Context context, int fetchMode, int page) {
		String result = null;

		String url = "";
		if (api.endsWith("?")) {
			url = "http://m.appserver.example/androidapk/zt/" + api + "cpage="
					+ page;
		} else {
			url = "http://m.appserver.example/androidapk/zt/" + api + "&cpage="
					+ page;
		}

		if (page > 1) {
			result = HttpUtil.fetchText(url);
		} else {
			CacheManager helper = CacheManager.getInstance(context);
			String cacheKey = "getGalleryInfoList2" + api + page;
			result = helper.getCache(cacheKey);

			if (fetchMode != 0) {
				if (fetchMode == 1) {
					String text = HttpUtil.fetchText(url);
					if (text != null) {
						helper.removeCache(cacheKey);
						helper.putCache(cacheKey, text);

						result = text;
					} else {
						if (text == null && result != null) {

						} else {
							result = text;
						}
					}
				} else {
					result = null;
				}
			}
		}

		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				int pageSize = json.getInt("pgsize");
				int totalRecordCount = json.getInt("rscount");
				JSONArray arr = json.getJSONArray("result");

				if (arr.length() > 0) {
					List<PigeonItem> products = new ArrayList<PigeonItem>();

					for (int i = 0; i < arr.length(); i++) {
						JSONObject jo = arr.getJSONObject(i);

						String id = jo.getString("id");

						String pdName = jo.getString("pd_name");

						String shopName = jo.getString("shop_name");

						String allPrice = jo.getString("allprice");
						String price = jo.getString("price");
						String fname = jo.getString("f_name");
						String fImg = jo.getString("f_img");
						String mName = jo.getString("m_name");
						String mImg = jo.getString("m_img");

						String startTime = jo.getString("starttime");
						String endTime = jo.getString("end_sendtime");

						int buyFlag = jo.getInt("buyflag");

						int saleType = jo.getInt("sale_type");

						products.add(new PigeonItem(id, pdName, shopName,
								allPrice, price, fname, fImg, mName, mImg,
								startTime, endTime, buyFlag, saleType,
								pageSize, totalRecordCount));
					}

					return products;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public static ApiResult getUserInfo(String url, List<NameValuePair> params) {
		String result = HttpUtil.postForm(url, params);
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				int errorCode = Integer.parseInt(json.getString("error_code"));
				String reason = json.getString("reason");
				if (json.getJSONObject("us_info") != null) {
					JSONObject jo = json.getJSONObject("us_info");
					String id = jo.getString("id");
					String name = jo.getString("name");
					String province = jo.getString("province");
					String city = jo.getString("city");
					String userPortrait = jo.getString("user_portrait");

					UserInfo userInfo = new UserInfo(id, name, province, city,
							userPortrait);

					return new ApiResult(errorCode, reason, userInfo);
				} else {
					return new ApiResult(errorCode, reason);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public static ApiResult getUserFlags(String url, List<NameValuePair> params) {
		String result = HttpUtil.postForm(url, params);

		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				int errorCode = json.getInt("error_code");
				String reason = json.getString("reason");

				if (json.has("date")) {
					JSONObject jo = json.getJSONObject("date");

					int bflagTel = jo.getInt("bflag_tel");
					int bindTelFlag = jo.getInt("bind_telflag");
					int trueFlag = jo.getInt("true_flag");
					int admBFlag = jo.getInt("admbflag");
					int bflagNo = jo.getInt("bflag_no");
					String wxOpenId = jo.getString("wx_openid");
					String qqUnionId = jo.getString("qq_unionid");
					String bflag = jo.getString("bflag");

					UserInfo userInfo = new UserInfo(bflagTel, bindTelFlag,
							trueFlag, bflagNo, admBFlag, wxOpenId, qqUnionId,
							bflag);

					return new ApiResult(errorCode, reason, userInfo);
				} else {
					return new ApiResult(errorCode, reason);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public static ApiResult getVerificationCode(String url,
			List<NameValuePair> params) {
		String result = HttpUtil.postForm(url, params);

		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);

				int errorCode = json.getInt("error_code");

				String reason = "";
				if (json.has("yzm")) {
					reason = json.getString("yzm");
				} else {
					reason = json.getString("reason");
				}

				return new ApiResult(errorCode, reason);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public static ApiResult getUserProfile(String url, List<NameValuePair> params) {
		String result = HttpUtil.postForm(url, params);

		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);

				int errorCode = json.getInt("error_code");
				String reason = json.getString("reason");
				if (json.has("date")) {
					JSONObject jo = json.getJSONObject("date");

					String email = jo.getString("email");
					String name = jo.getString("name");
					String sex = jo.getString("sex");
					String birthday = jo.getString("birthday");
					String address = jo.getString("address");
					String mobilephone = jo.getString("mobilephone");
					String userPortrait = jo.getString("user_portrait");

					UserInfo userInfo = new UserInfo(email, name, sex,
							birthday, address, mobilephone, userPortrait, true);

					return new ApiResult(errorCode, reason, userInfo);
				} else {
					return new ApiResult(errorCode, reason);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static List<UserInfo> getFriendList(String url, String userId) {
		String result = HttpUtil.fetchText(url + userId);

		if (result != null) {
			// 解析出错时返回已解析的部分
			List<UserInfo> list = null;
			try {
				JSONObject json = new JSONObject(result);

				JSONArray arr = json.getJSONArray("result");
				if (arr != null && arr.length() > 0) {
					list = new ArrayList<UserInfo>();

					for (int i = 0; i < arr.length(); i++) {
						JSONObject jo = arr.getJSONObject(i);

						String friendId = jo.getString("friend_uid");
						String friendName = jo.getString("friend_uname");
						String avator = jo.getString("avator");

						UserInfo userInfo = new UserInfo(friendId, friendName,
								avator);
						list.add(userInfo);
					}

					return list;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return list;
		}
		return null;
	}

	public static CaptchaConfig getLoginFlags() {
		String result = HttpUtil
				.fetchText("http://m.appserver.example/androidapk/admin/login_flag.asp");

		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);

				JSONObject jo = json.getJSONObject("data");

				int flagUs = jo.getInt("flag_us");
				int flagTel = jo.getInt("flag_tel");
				int yzmUs = jo.getInt("yzm_us");
				int yzmTel = jo.getInt("yzm_tel");

				return new CaptchaConfig(flagUs, flagTel, yzmUs, yzmTel);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public static String getLoginCode() {
		String result = HttpUtil
				.fetchText("http://m.appserver.example/androidapk/admin/get_loginyzm.asp");

		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);

				String verificationCode = "";
				if (json.has("data")) {
					verificationCode = json.getString("data");
				}

				return verificationCode;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return "";
	}

	public static ApiResult requestStatus(String url, List<NameValuePair> params) {
		String result = HttpUtil.postForm(url, params);
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);

				int errorCode = Integer.parseInt(json.getString("error_code"));
				String reason = json.getString("reason");

				return new ApiResult(errorCode, reason);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public static AskInfo getMessageCounts(String url,
			List<NameValuePair> params) {
		String result = HttpUtil.postForm(url, params);

		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				int errorCode = json.getInt("error_code");
				if (errorCode == 200) {
					int count1 = json.getInt("count1");
					int count2 = json.getInt("count2");
					int unreadAnswer = json.getInt("unread_answer");
					int undreadAccept = json.getInt("unread_accpet");
					int unreadAsk = json.getInt("unread_ask");

					AskInfo askInfo = new AskInfo(count1, count2, unreadAsk,
							unreadAnswer, undreadAccept);
					return askInfo;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public static ApiResult requestResult(String url, List<NameValuePair> params) {
		String result = HttpUtil.postForm(url, params);

		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				int errorCode = Integer.parseInt(json.getString("error_code"));
				String reason = json.getString("result");

				return new ApiResult(errorCode, reason);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return null;
	}
}
