package app.data;

import android.content.Context;
import android.text.Html;

import app.baike.ClassifyDetail;
import app.baike.ClassifyInfo;
import app.data2.HostingItem;
import app.data2.ProjectDetail;
import app.data2.Tag;
import app.data2.WithDrawDetail;
import app.data2.WithDrawItem;
import app.entity.NewsItem;
import app.entity.ShareInfo;
import app.entity.UserInfo;
import app.model.FavoriteItem;
import app.net.CacheManager;
import app.net.HttpUtil;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteApi {
    //if use net
    public static final int MODE_CACHED = 0;// force loaded from cached
    public static final int MODE_REFRESH = 1;// refresh the caches and load from server
    public static final int MODE_NETWORK = 2;// loaded from server
    public static String APP_ID = "YOUR_APP_ID";
    public static String defaultUserId = "0";
    public static String DEFAULT_KEYWORD = "电话";
    public static String encodedLabel = "%E7%94%B5%E8%AF%9D";
    /**
      分享接口
     */
    public static ShareInfo getShareInfo(int shareType, String itemName, String productId) {
        String url = "";
        if (shareType == 0) {
            url = "http://m.portal.example/androidapk/share_shop_v1.asp?id=" + itemName + "&tid=" + productId;
        } else if (shareType == 2) {
            url = "http://news.portal.example/gyq/circle/circle_share.asp?newsid=" + itemName + "&v_no=1";
        } else {
            url = "http://m.portal.example/androidapk/share_pgw_v1.asp?id=" + itemName + "&tid=" + productId;
        }
        String jsonData = HttpUtil.fetchText(url);
        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (Integer.parseInt(jsonObject.getString("error_code")) == 0) {
                    JSONObject resultInfo = jsonObject.getJSONObject("result");
                    String title = resultInfo.getString("title");
                    String pic = resultInfo.getString("pic");
                    String dec = resultInfo.getString("dec");
                    String link = resultInfo.getString("link");

                    return new ShareInfo(title, link, dec, pic);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     分享接口
     */
    public static ShareInfo getAskShareInfo(long topicId) {
        String url = "http://ask.portal.example/app/share_ask.asp?id=" + topicId;
        String jsonData = HttpUtil.fetchText(url);
        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (Integer.parseInt(jsonObject.getString("error_code")) == 200) {
                    JSONObject resultInfo = jsonObject.getJSONObject("data");
                    String title = resultInfo.getString("title");
                    String pic = resultInfo.getString("pic");
                    String dec = resultInfo.getString("content");
                    String link = resultInfo.getString("link");

                    return new ShareInfo(title, link, dec, pic);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     获取我的收藏列表
     */
    public static List<FavoriteItem> getFavorites(List<NameValuePair> params) {
        String url = "http://m.portal.example/androidapk/admin/favorite.asp?";
        String jsonData = HttpUtil.postForm(url, params);

        List<FavoriteItem> FavoriteItems = null;

        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (Integer.parseInt(jsonObject.getString("error_code")) == 0) {
                    String cpage = jsonObject.getString("cpage");
                    String rscount = jsonObject.getString("rscount");
                    String pgcount = jsonObject.getString("pgcount");
                    JSONArray resultInfo = jsonObject.getJSONArray("reason");

                    FavoriteItems = new ArrayList<FavoriteItem>();
                    for (int i = 0; i < resultInfo.length(); i++) {
                        JSONObject tempInfo = resultInfo.getJSONObject(i);
                        String id = tempInfo.getString("id");
                        String p_id = tempInfo.getString("p_id");
                        String s_id = tempInfo.getString("s_id");
                        String tid = tempInfo.getString("tid");
                        String cid = tempInfo.getString("cid");
                        String title = tempInfo.getString("title");
                        String img = tempInfo.getString("img");
                        String addtime = tempInfo.getString("addtime");
                        String hits = tempInfo.getString("hits");
                        String price = tempInfo.getString("price");
                        String buy = tempInfo.getString("buy");
                        String buyflag = tempInfo.getString("buyflag");

                        FavoriteItem resultItem = new FavoriteItem(id, p_id, s_id, tid, cid, title, img, addtime, hits, price, buy, buyflag, cpage, rscount, pgcount);
                        FavoriteItems.add(resultItem);
                    }

                    return FavoriteItems;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return FavoriteItems;
    }

    public static UserInfo login(List<NameValuePair> params) {
        String url = "http://m.portal.example/androidapk/admin/login_1.asp?";
        String jsonData = HttpUtil.postForm(url, params);
        UserInfo userInfo = null;
        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                String errorCode = jsonObject.getString("error_code");
                String reason = jsonObject.getString("reason");
                String userName = "";
                String userId = "";
                String onMoney = "";
                String longTime = "";
                String icon = "";

                if (errorCode.equals("0")) {
                    JSONObject resultInfo = jsonObject.getJSONObject("result");
                    userName = resultInfo.getString("username");
                    userId = resultInfo.getString("us_id");
                    onMoney = resultInfo.getString("onmoney");
                    longTime = resultInfo.getString("logintime");
                    icon = resultInfo.getString("icon");
                }

                userInfo = new UserInfo(userName, userId, onMoney, errorCode, reason, longTime, icon);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return userInfo;
    }

    /**
     第三方用户登录
     */
    public static UserInfo loginThird(List<NameValuePair> params) {
        String url = "http://m.portal.example/androidapk/admin/login_third.asp?";
        String jsonData = HttpUtil.postForm(url, params);
        UserInfo userInfo = null;
        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                String errorCode = jsonObject.getString("error_code");
                String reason = jsonObject.getString("reason");
                String userName = "";
                String userId = "";
                String onMoney = "";
                String longTime = "";
                String icon = "";

                if (errorCode.equals("0")) {
                    JSONObject resultInfo = jsonObject.getJSONObject("result");
                    userName = resultInfo.getString("username");
                    userId = resultInfo.getString("us_id");
                    onMoney = resultInfo.getString("onmoney");
                    longTime = resultInfo.getString("logintime");
                    icon = resultInfo.getString("icon");
                }

                userInfo = new UserInfo(userName, userId, onMoney, errorCode, reason, longTime, icon);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return userInfo;
    }

    /**
     获取百科分类数据
     */
    public static ClassifyDetail getBaikeClassify(Context context, int type, int classifyId) {
        String url = "http://m.portal.example/androidapk/bk_fl.asp?fid=" + classifyId;
        String jsonData = "";
        CacheManager cacheManager = CacheManager.getInstance(context);
        if (cacheManager.get("getBaikeClassifyInfo_" + classifyId) != null && type == MODE_CACHED) {
            jsonData = cacheManager.get("getBaikeClassifyInfo_" + classifyId);
        } else if (cacheManager.get("getBaikeClassifyInfo_" + classifyId) != null && type == MODE_REFRESH) {
            jsonData = HttpUtil.fetchText(url);
            if (jsonData != null && !jsonData.equals(cacheManager.get("getBaikeClassifyInfo_" + classifyId))) {
                cacheManager.remove("getBaikeClassifyInfo_" + classifyId);
                cacheManager.put("getBaikeClassifyInfo_" + classifyId, jsonData);
            } else {
                jsonData = cacheManager.get("getBaikeClassifyInfo_" + classifyId);
            }
        } else {
            jsonData = HttpUtil.fetchText(url);
            if (jsonData != null) {
                cacheManager.put("getBaikeClassifyInfo_" + classifyId, jsonData);
            }
        }

        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                String errorCode = jsonObject.getString("error_code");

                if (errorCode.equals("0")) {
                    JSONArray resultJsonArray = jsonObject.getJSONArray("result");
                    List<ClassifyInfo> classifyInfos = new ArrayList<ClassifyInfo>();

                    for (int i = 0; i < resultJsonArray.length(); i++) {
                        JSONObject tempObject = resultJsonArray.getJSONObject(i);
                        String cName = tempObject.getString("c_name");
                        String fid = tempObject.getString("fid");
                        String id = tempObject.getString("id");

                        classifyInfos.add(new ClassifyInfo(cName, fid, id));
                    }
                    return new ClassifyDetail(errorCode, "", classifyInfos);
                } else {
                    return new ClassifyDetail(errorCode, "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     获取百科列表info
     */
    public static List<NewsItem> getBaikeList(Context context, int type, String fid, String sid, int page) {
        String url = "http://m.portal.example/androidapk/bk_list.asp?fid=" + fid + "&sid=" + sid + "&cpage=" + page;
        String jsonData = "";
        CacheManager cacheManager = CacheManager.getInstance(context);

        if (cacheManager.get("getBaikeClassifyInfo_" + fid + "_" + sid) != null && type == MODE_CACHED) {
            jsonData = cacheManager.get("getBaikeClassifyInfo_" + fid + "_" + sid);
        } else if (cacheManager.get("getBaikeClassifyInfo_" + fid + "_" + sid) != null && type == MODE_REFRESH) {
            jsonData = HttpUtil.fetchText(url);
            if (jsonData != null && !jsonData.equals(cacheManager.get("getBaikeClassifyInfo_" + fid + "_" + sid))) {
                cacheManager.remove("getBaikeClassifyInfo_" + fid + "_" + sid);
                cacheManager.put("getBaikeClassifyInfo_" + fid + "_" + sid, jsonData);
            } else {
                jsonData = cacheManager.get("getBaikeClassifyInfo_" + fid + "_" + sid);
            }
        } else {
            jsonData = HttpUtil.fetchText(url);
            if (jsonData != null) {
                cacheManager.put("getBaikeClassifyInfo_" + fid + "_" + sid, jsonData);
            }
        }

        List<NewsItem> newsItemList = null;
        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                String rscount = jsonObject.getString("rscount");
                JSONArray resultArray = jsonObject.getJSONArray("result");

                if (resultArray.length() > 0) {
                    newsItemList = new ArrayList<NewsItem>();
                    for (int i = 0; i < resultArray.length(); i++) {
                        JSONObject newsTempJsonObject = resultArray.getJSONObject(i);
                        String title = newsTempJsonObject.getString("title");
                        String newsId = newsTempJsonObject.getString("newsid");
                        String img = newsTempJsonObject.getString("img");
                        String author = newsTempJsonObject.getString("author");
                        String dtime = newsTempJsonObject.getString("dtime");
                        String f = newsTempJsonObject.getString("f");
                        String url1 = newsTempJsonObject.getString("url");
                        String nId = newsTempJsonObject.getString("nid");
                        int gsF = newsTempJsonObject.getInt("gs_f");
                        int bkF = newsTempJsonObject.getInt("bk_f");

                        newsItemList.add(new NewsItem(rscount, title, newsId, img, author, dtime, f, url1, nId,gsF,bkF,0));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return newsItemList;
    }

    /**
     获取百科列表信息图片
     */
    public static List<String> getBaikeImages(String id) {
        String url = "http://m.portal.example/androidapk/bk_imglist.asp?id=" + id;
        String jsonData = HttpUtil.fetchText(url);
        List<String> urlLists = null;
        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONArray resultArray = jsonObject.getJSONArray("result");

                if (resultArray.length() > 0) {
                    urlLists = new ArrayList<String>();
                    for (int i = 0; i < resultArray.length(); i++) {
                        JSONObject urlJsonObject = resultArray.getJSONObject(i);
                        String p_url = urlJsonObject.getString("p_url");
                        urlLists.add(p_url);
                    }

                    return urlLists;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return urlLists;
    }

    /**
      获取项目详情
     */
    public static ProjectDetail getProjectInfo(List<NameValuePair> params) {
        String url = "http://m.portal.example/androidapk/pg_info1.asp?";
        String jsonData = HttpUtil.postForm(url, params);
        ProjectDetail projectDetail = null;

        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                int errorCode = jsonObject.getInt("error_code");
                String reason = jsonObject.getString("reason");
                if (errorCode == 0) {
                    String ztid = jsonObject.getString("ztid");
                    String shopId = jsonObject.getString("shopid");
                    String tp = jsonObject.getString("tp");
                    String shopUserId = jsonObject.getString("shop_userid");
                    projectDetail = new ProjectDetail(errorCode, reason, ztid, shopId, tp, shopUserId);
                } else {
                    projectDetail = new ProjectDetail(errorCode, reason);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return projectDetail;
    }

    /**
     获取银行列表数据
     */
    public static List<Tag> getBankList() {
        String url = "http://m.portal.example/androidapk/admin/userTf.asp?act=bank";
        String jsonData = HttpUtil.fetchText(url);
        List<Tag> tags = null;

        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);

                if (jsonObject.getString("error_code").equals("0")) {

                    JSONArray results = jsonObject.getJSONArray("result");
                    tags = new ArrayList<Tag>();
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject result = results.getJSONObject(i);
                        String bank_id = result.getString("bank_id");
                        String bank_name = result.getString("bank_name");

                        Tag tag = new Tag(bank_id, bank_name);
                        tags.add(tag);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return tags;
    }

    public static WithDrawDetail getWithdrawAccount(List<NameValuePair> params) {
        String url = "http://m.portal.example/androidapk/admin/userTf.asp?";
        String jsonData = HttpUtil.postForm(url, params);
        WithDrawDetail withDrawDetail = null;
        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getString("error_code").equals("0")) {
                    JSONObject result = jsonObject.getJSONObject("resut");
                    String us_id = result.getString("us_id");
                    String us_name = result.getString("us_name");
                    String true_name = result.getString("true_name");
                    String tel = result.getString("tel");
                    String bank = result.getString("bank");
                    String bank_name = result.getString("bank_name");
                    String maccounts = result.getString("maccounts");
                    String movtel = result.getString("movtel");
                    String maudit = result.getString("maudit");
                    String falt = result.getString("falt");
                    String falt2 = result.getString("falt2");
                    withDrawDetail = new WithDrawDetail(us_id, us_name, true_name, tel, bank, bank_name, maccounts, movtel, maudit, falt, falt2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return withDrawDetail;
    }

    /**
      获取提现列表数据
     */
    public static List<WithDrawItem> getWithdrawList(List<NameValuePair> params, Context context, int type) {
        String url = "http://m.portal.example/androidapk/admin/userTf.asp?";
        String jsonData = "";
        CacheManager manager = CacheManager.getInstance(context);
        if (type == MODE_CACHED && manager.get("getWithDrawList") != null) {
            jsonData = manager.get("getWithDrawList");
        } else if (type == MODE_REFRESH && manager.get("getWithDrawList") != null) {
            jsonData = HttpUtil.postForm(url, params);
            if (jsonData != null) {
                manager.remove("getWithDrawList");
                manager.put("getWithDrawList", jsonData);
            } else {
                jsonData = manager.get("getWithDrawList");
            }
        } else {
            jsonData = HttpUtil.postForm(url, params);
            if (jsonData != null) {
                manager.remove("getWithDrawList");
                manager.put("getWithDrawList", jsonData);
            }
        }

        List<WithDrawItem> resultItemList = null;

        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getString("error_code").equals("0")) {
                    JSONArray results = jsonObject.getJSONArray("result");
                    resultItemList = new ArrayList<WithDrawItem>();

                    for (int i = 0; i < results.length(); i++) {
                        JSONObject result = results.getJSONObject(i);
                        String id = result.getString("id");
                        String add_date = result.getString("adddate");
                        String bank_uname = result.getString("bank_uname");
                        String bank_remark = result.getString("bank_remark");
                        String fgod = Html.fromHtml(result.getString("fgod")).toString();
                        WithDrawItem withDrawItem = new WithDrawItem(id, add_date, bank_uname, bank_remark, fgod);
                        resultItemList.add(withDrawItem);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return resultItemList;
    }

    public static WithDrawDetail getWithdrawDetail(List<NameValuePair> params) {
        String url = "http://m.portal.example/androidapk/admin/userTf.asp?";
        String jsonData = HttpUtil.postForm(url, params);
        WithDrawDetail withDrawDetail = null;
        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getString("error_code").equals("0")) {
                    JSONObject result = jsonObject.getJSONObject("result");
                    String us_id = result.getString("us_id");
                    String us_name = result.getString("us_name");
                    String true_name = result.getString("truename");
                    String tel = result.getString("telephone");
                    String bank = result.getString("bank");
                    String bank_uname = result.getString("bank_uname");
                    String bank_name = result.getString("bank_name");
                    String adddate = result.getString("adddate");
                    String bank_accounts = result.getString("bank_accounts");
                    String motel = result.getString("motelehpone");
                    String okdate = result.getString("okdate");
                    String other = result.getString("other");
                    String tktype = result.getString("tktype");
                    String tktype1 = result.getString("tktype1");
                    withDrawDetail = new WithDrawDetail(us_id, us_name, true_name, tel, bank, bank_uname, bank_name, bank_accounts, motel, okdate, other, tktype, tktype1, adddate);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return withDrawDetail;
    }

    /**
      获取代拍记录
     */
    public static List<HostingItem> getHostingList(List<NameValuePair> params, Context context, int type) {
        String url = "http://m.portal.example/androidapk/admin/atactinglist.asp?";
        String jsonData = "";
        CacheManager manager = CacheManager.getInstance(context);
        if (type == MODE_CACHED && manager.get("getHostingList") != null) {
            jsonData = manager.get("getHostingList");
        } else if (type == MODE_REFRESH && manager.get("getHostingList") != null) {
            jsonData = HttpUtil.postForm(url, params);
            if (jsonData != null) {
                manager.remove("getHostingList");
                manager.put("getHostingList", jsonData);
            } else {
                jsonData = manager.get("getHostingList");
            }
        } else {
            jsonData = HttpUtil.postForm(url, params);
            if (jsonData != null) {
                manager.remove("getHostingList");
                manager.put("getHostingList", jsonData);
            }
        }

        List<HostingItem> resultItemList = null;

        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getString("error_code").equals("0")) {
                    JSONArray results = jsonObject.getJSONArray("result");
                    resultItemList = new ArrayList<HostingItem>();

                    for (int i = 0; i < results.length(); i++) {
                        JSONObject result = results.getJSONObject(i);
                        String l_id = result.getString("l_id");
                        String i_id = result.getString("i_id");
                        String l_maxmoney = result.getString("l_maxmoney");
                        String l_date = result.getString("l_date");
                        String l_eachPr = result.getString("l_eachPr");
                        String l_des = result.getString("l_des");
                        String l_update = result.getString("l_update");
                        String pus_id = result.getString("pus_id");

                        String us_name = result.getString("us_name");
                        String i_tit = result.getString("i_tit");
                        String usip = result.getString("usip");
                        String end_date = result.getString("end_date");

                        HostingItem item = new HostingItem(l_id, i_id, l_maxmoney, l_date, l_eachPr, l_des, l_update, pus_id, us_name, i_tit, usip, end_date);
                        resultItemList.add(item);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return resultItemList;
    }

    public static HostingItem getHostingDetail(List<NameValuePair> params, String l_id, Context context, int type) {
        String url = "http://m.portal.example/androidapk/admin/atactinglist.asp?";
        String jsonData = "";
        CacheManager manager = CacheManager.getInstance(context);
        if (type == MODE_CACHED && manager.get("getHostingDetail" + l_id) != null) {
            jsonData = manager.get("getHostingDetail" + l_id);
        } else if (type == MODE_REFRESH && manager.get("getHostingDetail" + l_id) != null) {
            jsonData = HttpUtil.postForm(url, params);
            if (jsonData != null) {
                manager.remove("getHostingDetail" + l_id);
                manager.put("getHostingDetail" + l_id, jsonData);
            } else {
                jsonData = manager.get("getHostingDetail" + l_id);
            }
        } else {
            jsonData = HttpUtil.postForm(url, params);
            if (jsonData != null) {
                manager.remove("getHostingDetail" + l_id);
                manager.put("getHostingDetail" + l_id, jsonData);
            }
        }

        HostingItem hostingItem = null;

        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getString("error_code").equals("0")) {
                    JSONArray results = jsonObject.getJSONArray("result");


                    for (int i = 0; i < results.length(); i++) {
                        JSONObject result = results.getJSONObject(i);
                        String l_id1 = result.getString("l_id");
                        String i_id = result.getString("i_id");
                        String l_maxmoney = result.getString("l_maxmoney");
                        String l_date = result.getString("l_date");
                        String l_eachPr = result.getString("l_eachPr");
                        String l_des = result.getString("l_des");
                        String l_update = result.getString("l_update");
                        String pus_id = result.getString("pus_id");

                        String us_name = result.getString("us_name");
                        String i_tit = result.getString("i_tit");
                        String usip = result.getString("usip");
                        String end_date = result.getString("end_date");
                        String heightPrice = result.getString("heightPrice");
                        String oeachPrice = result.getString("oeachPr");

                        hostingItem = new HostingItem(l_id1, i_id, l_maxmoney, l_date, l_eachPr, l_des, l_update, pus_id, us_name, i_tit, usip, end_date, heightPrice, oeachPrice);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return hostingItem;
    }
}
