package app.data;

import android.annotation.SuppressLint;
import android.content.Context;
import app.api.SignUtil;
import app.model.OrderItem;
import app.net.CacheManager;
import app.net.HttpUtil;
import app.shop.model.CategoryNode;
import app.shop.model.Coupon;
import app.shop.model.LocalShopInfo;
import app.shop.model.ProductDetail;
import ask.AskUserInfo;
import ask.ExpertDetail;
import content.Article;
import content.BusinessAuth;
import live.ChatMessage;
import live.LiveDetail;
import item.AreaItem;
import item.GradeItem;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Remote API lookups that fetch chat history, grades, ask classes and users, guestbooks,
// expert details, and shop, live, article, express and business authorisation data over
// HTTP, with a local cache.
public class RemoteApi {
    public static String APP_ID = "YOUR_APP_ID";

    public static String encodedLabel = "%E7%94%B5%E8%AF%9D";

    public static String defaultUserId = "0";

    public static final int MODE_CACHED = 0;

    @SuppressLint("SimpleDateFormat")
    public static List<ChatMessage> getChatHistory(String topic, int page) {
        String apiPath = "http://api.dms.aodianyun.com/v2/historys";
        String auth = "dms YOUR_DMS_SECRET_KEY";
        String pageSize = "30";

        List<ChatMessage> chatMessageList = null;

        String url = apiPath + "?num=" + pageSize + "&topic=" + topic
                + "&skip=" + (page - 1) * 30;

        String result = HttpUtil.fetchText(url, auth);
        if (result != null) {
            try {
                // 解析JSON数据
                JSONArray jsonArray = new JSONArray(result);

                if (jsonArray.length() > 0) {
                    chatMessageList = new ArrayList<ChatMessage>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = (JSONObject) jsonArray.get(i);
                        String msg = item.getString("msg");
                        JSONObject channelContent = new JSONObject(msg);

                        // 得到消息中的昵称，并解码
                        String who = URLDecoder.decode(channelContent
                                .getString("nick"), "UTF-8");
                        // 解析msg，得到其中的头像地址
                        String face = channelContent.getString("ava");
                        // 从消息时间戳中，得到完善的时间
                        SimpleDateFormat sdf = new SimpleDateFormat(
                                "yyyy-MM-dd HH:mm");
                        String date = sdf.format(new Date(item.getLong("time") * 1000));
                        // 解码消息内容
                        String content = URLDecoder.decode(channelContent.getString("content"),
                                "UTF-8");

                        ChatMessage chatMessageItem = new ChatMessage(
                                who, face, date, content);
                        chatMessageList.add(chatMessageItem);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return chatMessageList;
    }

    public static List<GradeItem> getGradeList(String userId, String userName,
            int page, String category, int flag) {
        List<GradeItem> gradeItemList = null;
        // 拼接接口地址
        String apiPath = "http://m.appserver.example/androidapk/admin/mygrade_list.asp?";
        String usid = userId;
        String pageNum = String.valueOf(page);
        String usname = userName;
        String checkSign = "&zxw_sign=" + SignUtil.sign(userId + "YOUR_SIGN_SALT");

        String url = apiPath + "us_id=" + usid + checkSign + "&cpage="
                + pageNum + "&us_name=" + usname + "&category=" + category
                + "&flag=" + flag;

        // 解析数据
        String result = HttpUtil.fetchText(url);
        if (result != null) {
            try {
                JSONObject root = new JSONObject(result);
                JSONArray jsonArray = root.getJSONArray("result");

                int rsNum = root.getInt("rsnum");

                if (jsonArray.length() > 0) {
                    gradeItemList = new ArrayList<GradeItem>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = (JSONObject) jsonArray.get(i);
                        String id = item.getString("pg_id");
                        String content = item.getString("pg_des");
                        String from = item.getString("pg_name");
                        String real_name = item.getString("pg_replayname");
                        String order_id = item.getString("order_id");
                        String date = item.getString("pg_date");
                        int count = item.getInt("pg_count");
                        int isupdate = item.getInt("is_update");

                        GradeItem gradeItemItem = new GradeItem(rsNum, count,
                                isupdate, from, content, real_name, date, order_id, "", id);
                        gradeItemList.add(gradeItemItem);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return gradeItemList;
    }

    // 获取专家提问分类列表
    public static List<AreaItem> getAskClasses(int groupId, int classId) {
        List<AreaItem> areaItemList = null;

        String url = "http://ask.appserver.example/app/class.asp?tp="
                + groupId + "&id=" + classId;
        String result = HttpUtil.fetchText(url);
        if (result != null) {
            try {
                JSONObject root = new JSONObject(result);
                int code = root.getInt("error_code");
                JSONArray data = root.getJSONArray("data");

                if (code == 200 && data.length() > 0) {
                    areaItemList = new ArrayList<AreaItem>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        String areaName = item.getString("class_name");
                        String area_id = item.getString("class_id");
                        AreaItem areaItem = new AreaItem(areaName, area_id);
                        areaItemList.add(areaItem);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return areaItemList;
    }

    // 获取留言板列表
    public static List<OrderItem> getGuestbooks(int page, String shop_id) {
        List<OrderItem> guestbookList = null;

        String url;
        url = "http://m.appserver.example/androidapk/zt/guestbook_list.asp?shop_id="
                + shop_id + "&cpage=" + page;

        String result = HttpUtil.fetchText(url);
        if (result != null) {
            try {
                JSONObject root = new JSONObject(result);
                int code = root.getInt("error_code");
                JSONObject data = root.getJSONObject("data");

                int pgSize = data.getInt("pgsize");
                int rsCount = data.getInt("rscount");

                JSONArray messageArray = data.getJSONArray("list");

                if (code == 200 && messageArray.length() > 0) {
                    guestbookList = new ArrayList<OrderItem>();

                    for (int i = 0; i < messageArray.length(); i++) {
                        JSONObject messageItem = messageArray.getJSONObject(i);
                        long id = messageItem.getLong("id");
                        long shopId = messageItem.getLong("shop_id");
                        String name = messageItem.getString("name");
                        String come = messageItem.getString("come");
                        String thedate = messageItem.getString("thedate");
                        String words = messageItem.getString("words");
                        List<OrderItem> replyList = null;
                        if (messageItem.has("reply")) {
                            JSONArray replyArray = messageItem
                                    .getJSONArray("reply");
                            if (replyArray.length() > 0) {
                                replyList = new ArrayList<OrderItem>();
                                for (int j = 0; j < replyArray.length(); j++) {
                                    JSONObject replyItem = replyArray
                                            .getJSONObject(j);
                                    String reply_date = replyItem
                                            .getString("thedate");
                                    String reply_words = replyItem
                                            .getString("words");
                                    OrderItem reply = new OrderItem(reply_date,
                                            reply_words);
                                    replyList.add(reply);
                                }
                            }
                        }
                        OrderItem guestbookItem = new OrderItem(id, shopId, name, come,
                                thedate, words, pgSize, rsCount, replyList);
                        guestbookList.add(guestbookItem);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return guestbookList;
    }

    // 获取专家提问个人信息
    public static AskUserInfo getAskUserInfo(String us_id) {
        AskUserInfo userInfo = null;

        String url = "http://ask.appserver.example/app/ask_mine.asp?us_id="
                + us_id;
        String result = HttpUtil.fetchText(url);
        if (result != null) {
            try {
                JSONObject root = new JSONObject(result);
                int code = root.getInt("error_code");
                JSONObject data = root.getJSONObject("data");
                if (code == 200 && data != null) {
                    long money = data.getLong("point");
                    String web_name = data.getString("url");
                    String us_name = data.getString("webname");
                    String face = data.getString("face");
                    String grade = data.getString("grade");
                    int isexpert = data.getInt("isexpert");
                    String user_money = data.getString("user_money");
                    long expert_id = 0;
                    if(data.has("expert_id"))
                    	expert_id = data.getLong("expert_id");
                              
                    userInfo = new AskUserInfo(money, us_name, face, web_name, grade, user_money, isexpert, expert_id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return userInfo;
    }

    // 获取专家详细信息
    public static ExpertDetail getExpertDetail(long id) {
        ExpertDetail expertItem = null;
        String url = "http://ask.appserver.example/app/expert/expert_detail.asp?id="
                + id;
        String result = HttpUtil.fetchText(url);
        if (result != null) {
            try {
                JSONObject root = new JSONObject(result);
                int code = root.getInt("error_code");
                JSONObject data = root.getJSONObject("data");

                if (code == 200 && data != null) {
                    long expert_id = data.getLong("expert_id");
                    long member_id = data.getLong("member_id");

                    int price = data.getInt("expert_price");
                    String name = data.getString("expert_name");
                    String introduce = data.getString("expert_introduce");
                    String email = data.getString("expert_Email");
                    String photo = data.getString("expert_photo");

                    expertItem = new ExpertDetail(expert_id, member_id, price,
                            name, introduce, email, photo);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return expertItem;
    }

    // 获取本地GPS列表
    public static List<LocalShopInfo> getLocalShopList(int mode,
            Context context, int page, double lat, double lng,
            String pid, String cid, String usname) {
        List<LocalShopInfo> localShopInfoList = null;

        CacheManager cacheManager = CacheManager.getInstance(context);

        String key = "getLocalShopList" + page + lat + lng + pid + cid
                + usname;

        String url;
        String result = cacheManager.get(key);

        switch (mode) {
            case MODE_CACHED:
                break;
            case 1:
                url = "http://m.appserver.example/androidapk/admin/geye/local/local_list.asp?cpage="
                        + page
                        + "&lat="
                        + lat
                        + "&lng="
                        + lng
                        + "&pid="
                        + pid
                        + "&cid=" + cid + "&us_name=" + usname;
                // 取得该参数下数据
                result = HttpUtil.fetchText(url);
                break;
            default:
                result = null;
                break;
        }

        if (result != null) {
            try {
                JSONObject root = new JSONObject(result);

                if (root.has("error_code")) {
                    JSONArray dataArray = root.getJSONArray("data");
                    // 信息总数目
                    int rsNum = root.getInt("rsnum");
                    int pgSize = root.getInt("pgsize");

                    if (dataArray.length() > 0) {
                        cacheManager.remove(key);
                        cacheManager.put(key, result);

                        localShopInfoList = new ArrayList<LocalShopInfo>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject item = dataArray.getJSONObject(i);

                            String shopId = item.getString("id");
                            String shopName = item.getString("company_name");
                            String photo = item.getString("photo");
                            String city = item.getString("city");
                            String range = item.getString("range");
                            String date = item.getString("createdate");
                            String shReason = item.getString("gd_sh_reason");
                            int shopClass = item.getInt("sort_type");
                            int flag = item.getInt("flag");
                            int sort_addflag = item.getInt("sort_addflag");
                            LocalShopInfo localShopInfoItem = new LocalShopInfo(
                                    shopId, shopName, photo, city, range, date,
                                    shReason, flag, shopClass, sort_addflag,
                                    pgSize, rsNum);
                            localShopInfoList.add(localShopInfoItem);
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return localShopInfoList;
    }

    // 获取本地GPS详细信息
    public static ProductDetail getLocalDetail(Context context, String id,
            double lat, double lng, int mode, String us_id) {
        ProductDetail guideItem = null;
        List<String> gdLocalPhotoList = new ArrayList<String>();

        List<LocalShopInfo> nearShopList = null;

        CacheManager cacheManager = CacheManager.getInstance(context);

        String key = "getLocalDetail" + id;

        String url;
        String result = cacheManager.get(key);

        switch (mode) {
            case MODE_CACHED:
                break;
            case 1:
                url = "http://m.appserver.example/androidapk/admin/geye/local/local_detail.asp?id="
                        + id + "&lat=" + lat + "&lng=" + lng + "&us_id=" + us_id;
                result = HttpUtil.fetchText(url);
                break;
            default:
                result = null;
                break;
        }

        if (result != null) {
            try {
                // 解析JSON数据
                JSONObject root = new JSONObject(result);
                JSONObject data = root.getJSONObject("data");

                if (data.has("id")) {

                    // 在加载前删除原有数据，然后再加入；
                    cacheManager.remove(key);
                    cacheManager.put(key, result);

                    long shopId = data.getLong("id");
                    String companyName = data.getString("company_name");
                    boolean isGzExist = false;
                    if (data.has("iscollect"))
                        isGzExist = true;

                    String addr = data.getString("addr");
                    String lat1 = data.getString("earth_lat");
                    String lng1 = data.getString("earth_lng");
                    String detail = data.getString("detail");
                    String mobile = data.getString("mobile");
                    int addFlag = data.getInt("sort_addflag");
                    String usname = data.getString("username");

                    gdLocalPhotoList.add(data.getString("i_pic1"));
                    if (!data.getString("i_pic2").equals(""))
                        gdLocalPhotoList.add(data.getString("i_pic2"));
                    if (!data.getString("i_pic3").equals(""))
                        gdLocalPhotoList.add(data.getString("i_pic3"));
                    if (!data.getString("i_pic4").equals(""))
                        gdLocalPhotoList.add(data.getString("i_pic4"));
                    if (!data.getString("i_pic5").equals(""))
                        gdLocalPhotoList.add(data.getString("i_pic5"));

                    JSONArray shopArray = data.getJSONArray("near_shop");

                    if (shopArray.length() > 0) {
                        nearShopList = new ArrayList<LocalShopInfo>();
                        for (int i = 0; i < shopArray.length(); i++) {
                            JSONObject item = shopArray.getJSONObject(i);

                            String id1 = item.getString("id");
                            String companyName1 = item.getString("company_name");
                            String photo = item.getString("photo");
                            String city = item.getString("city");

                            LocalShopInfo shop = new LocalShopInfo(id1,
                                    companyName1, photo, city, "");
                            nearShopList.add(shop);
                        }
                    }

                    guideItem = new ProductDetail(shopId, companyName, addr,
                            detail, mobile, lat1, lng1, gdLocalPhotoList,
                            nearShopList, isGzExist, addFlag, usname);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return guideItem;
    }

    // 获取直播详细信息
    public static LiveDetail getLiveDetail(Context context, String id, int mode) {
        LiveDetail liveDetailItem = null;

        CacheManager cacheManager = CacheManager.getInstance(context);

        String key = "getLiveDetail" + id;

        String url;
        String result = cacheManager.get(key);

        switch (mode) {
            case MODE_CACHED:
                break;
            case 1:
                url = "http://m.appserver.example/androidapk/zb_detail.asp?id="
                        + id;
                result = HttpUtil.fetchText(url);
                break;
            default:
                result = null;
                break;
        }

        if (result != null) {
            try {
                JSONObject root = new JSONObject(result);
                JSONObject data = root.getJSONObject("data");
                if (data.has("id")) {

                    // 在加载前删除原有数据，然后再加入；
                    cacheManager.remove(key);
                    cacheManager.put(key, result);

                    long _id = data.getLong("id");
                    long zb_uid = data.getLong("zb_uid");
                    long zb_dscount = data.getLong("zb_dscount");
                    long zb_likenum = data.getLong("zb_likenum");
                    long zb_pmuid = data.getLong("zb_pmuid");

                    int zb_type = data.getInt("zb_type");
                    int zb_status = data.getInt("zb_status");
                    int zb_tp = data.getInt("zb_tp");
                    int zb_dsaudit = data.getInt("zb_dsaudit");
                    int zb_remark = data.getInt("zb_remark");

                    String zb_title = data.getString("zb_title");
                    String zb_memo = data.getString("zb_memo");
                    String zb_video = data.getString("zb_video");
                    String zb_oname = data.getString("zb_oname");
                    String zb_clicknum = data.getString("zb_clicknum");
                    String img = data.getString("img");

                    liveDetailItem = new LiveDetail(_id, zb_uid, zb_dscount,
                            zb_likenum, zb_pmuid, zb_type, zb_status, zb_tp,
                            zb_dsaudit, zb_remark, zb_title, zb_memo, zb_video,
                            zb_oname, zb_clicknum, img);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return liveDetailItem;
    }

    // 获取资讯列表
    public static Article getArticleList(Context context, String usname,
            int page, String from, int mode) {
        Article articleItem = null;

        CacheManager cacheManager = CacheManager.getInstance(context);

        String key = "getArticleList" + usname + page + from;

        String url;
        String result = cacheManager.get(key);

        switch (mode) {
            case MODE_CACHED:
                break;
            case 1:
                if (from == "gs")
                    url = "http://gdgs.appserver.example/app/articleList.asp?usname="
                            + usname + "&cpage=" + page;
                else
                    url = "http://news.appserver.example/mobile/articleList.asp?usname="
                            + usname + "&cpage=" + page + "&from=" + from;
                result = HttpUtil.fetchText(url);
                break;
            default:
                result = null;
                break;
        }

        if (result != null) {
            try {
                JSONObject root = new JSONObject(result);
                int code = root.getInt("error_code");
                String reason = root.getString("reason");

                if (!root.has("data"))
                    articleItem = new Article(code, reason);
                else {
                    JSONArray data = root.getJSONArray("data");
                    int pgSize = root.getInt("pgsize");
                    int rsnum = root.getInt("rsnum");
                    List<Article> articleList = null;
                    if (data != null && data.length() != 0) {
                        cacheManager.remove(key);
                        cacheManager.put(key, result);

                        articleList = new ArrayList<Article>();

                        for (int i = 0; i < data.length(); i++) {
                            JSONObject item = data.getJSONObject(i);

                            long id = item.getLong("id");
                            String title = item.getString("title");
                            String datetime = item.getString("datetime");
                            int flag = item.getInt("flag");
                            int add_flag = item.getInt("add_flag");
                            Article listItem = new Article(id, title, datetime,
                                    flag, add_flag, pgSize, rsnum);
                            articleList.add(listItem);
                        }
                    }
                    articleItem = new Article(code, reason, articleList);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return articleItem;
    }

    // 获取物流数据
    public static CategoryNode getExpressTrack(String com, String nu) {
        CategoryNode categoryNodeItem = null;
        String url = "http://m.appserver.example/androidapk/admin/wuliu_api.asp?com="
                + com + "&nu=" + nu;

        String result = HttpUtil.fetchText(url);
        try {
            if (result != null) {
                JSONObject root = new JSONObject(result);

                int error_code = root.getInt("showapi_res_code");
                if (error_code == 0) {
                    JSONObject data = root.getJSONObject("showapi_res_body");
                    int state = data.getInt("status");
                    String expTextName = data.getString("expTextName");
                    String updateStr = data.getString("updateStr");
                    String mobile = "暂无数据";
                    if(data.has("tel"))
                    	mobile = data.getString("tel");
                    int pgSize = data.getInt("dataSize");
                    List<CategoryNode> nodelist = null;
                    if (pgSize > 0) {
                        nodelist = new ArrayList<CategoryNode>();
                        JSONArray dataArray = data.getJSONArray("data");

                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject item = dataArray.getJSONObject(i);

                            String time = item.getString("time");
                            String context = item.getString("context");
                            CategoryNode node = new CategoryNode(time, context);
                            nodelist.add(node);
                        }
                    }
                    categoryNodeItem = new CategoryNode(state, expTextName, updateStr,
                            mobile, nodelist);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return categoryNodeItem;
    }

    // 获取商家认证信息
    public static BusinessAuth getBusinessAuthInfo(int sid, String usid) {
        BusinessAuth businessAuthItem = null;
        String url = "http://m.appserver.example/androidapk/admin/mine/ba_get.asp?sid="
                + sid
                + "&us_id="
                + usid
                + "&zxw_sign="
                + SignUtil.sign(usid + "YOUR_SIGN_SALT");
        String result = HttpUtil.fetchText(url);
        if (result != null) {
            try {
                JSONObject root = new JSONObject(result);
                int code = root.getInt("error_code");

                if (code == 200) {
                    JSONObject data = root.getJSONObject("data");

                    long id = data.getLong("id");
                    String personid = data.getString("personid");
                    String lxr = data.getString("lxr");
                    String addr = data.getString("addr");
                    String tel = data.getString("tel");
                    String pidpic = data.getString("pidpic");
                    String admdes = data.getString("admdes");
                    String oname = data.getString("oname");
                    String pidpic2 = data.getString("pidpic2");
                    String pidpic3 = data.getString("pidpic3");
                    String zjdq = data.getString("zjdq");
                    String gshangid = data.getString("gshangid");
                    String gidpic = data.getString("gidpic");
                    String legalrep = data.getString("legalrep");
                    String gcompany = data.getString("gcompany");
                    String addtime = data.getString("addtime");
                    int ty = data.getInt("ty");
                    int oid = data.getInt("oid");
                    int bflag = data.getInt("bflag");
                    int dqty = data.getInt("dqty");

                    businessAuthItem = new BusinessAuth(id, personid, lxr, addr,
                            tel, pidpic, admdes, oname, pidpic2, pidpic3, zjdq,
                            ty, sid, oid, bflag, dqty, gshangid, gidpic,
                            legalrep, gcompany, addtime);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return businessAuthItem;
    }

    // 获取红包列表
    public static List<Coupon> getRedList(List<NameValuePair> nameValuePairs) {
        List<Coupon> couponList = null;

        String url = "http://m.appserver.example/androidapk/admin/geye/gy_redlist.asp?";
        String result = HttpUtil.postForm(url, nameValuePairs);
        if (result != null) {
            try {
                JSONObject root = new JSONObject(result);

                if (root.has("result")) {
                    JSONArray dataArray = root.getJSONArray("result");
                    if (dataArray.length() > 0) {
                        couponList = new ArrayList<Coupon>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject item = dataArray.getJSONObject(i);
                            int q_cls = item.getInt("q_cls");
                            String id = item.getString("id");
                            String q_value = item.getString("q_value");
                            String q_usevalue = item.getString("q_usevalue");
                            String q_usebegin = item.getString("q_usebegin");
                            String q_useend = item.getString("q_useend");

                            Coupon couponItem = new Coupon(q_cls, id, q_value,
                                    q_usevalue, q_usebegin, q_useend);
                            couponList.add(couponItem);
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return couponList;
    }

}
