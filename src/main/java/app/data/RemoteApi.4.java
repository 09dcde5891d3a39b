package app.data;

import android.content.Context;

import app.net.CacheManager;
import app.net.HttpUtil;
import entity.ComplaintDetail;
import entity.ComplaintReply;
import entity.OrderDispute;
import entity.OutMoneyDetail;
import entity.ShopInfo;
import news.NewsDetail;
import news.NewsImage;
import bean.AreaItem;
import bean.NewsItem;
import java.util.ArrayList;
import java.util.List;

import model.Detail;
import model.Record;
import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteApi {
    public static final int MODE_CACHED = 0;
    public static final int MODE_REFRESH = 1;
    public static final int MODE_NETWORK = 2;

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static String APP_ID = "YOUR_APP_ID";
    public static String DEFAULT_KEYWORD = "电话";
    public static String encodedLabel = "%E7%94%B5%E8%AF%9D";

    public static Record getPushMessages(List<NameValuePair> pairs, Context context, int cacheMode, boolean isInternalModel) {

        CacheManager cacheManager = CacheManager.getInstance(context);
        String json = null;

        if (cacheMode == MODE_CACHED && cacheManager.get("getPushNewsList") != null) {
            json = cacheManager.get("getPushNewsList");
        } else if (cacheMode == MODE_REFRESH && cacheManager.get("getPushNewsList") != null) {
            json = HttpUtil.request("http://push.service.example:8080/zxwsjinterface/pushmessage?", pairs);
            if (json != null) {
                cacheManager.remove("getPushNewsList");
                cacheManager.put("getPushNewsList", json);
            } else {
                json = cacheManager.get("getPushNewsList");
            }
        } else {
            json = HttpUtil.request("http://push.service.example:8080/zxwsjinterface/pushmessage?", pairs);
            if (json != null) {
                cacheManager.remove("getPushNewsList");
                cacheManager.put("getPushNewsList", json);
            }
        }

        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                int errorCode = jsonObject.getInt("ErrorCode");
                String reason = jsonObject.getString("Reason");
                int allAmount = jsonObject.getInt("AllAmount");
                int pageSize = jsonObject.getInt("PageSize");
                if (errorCode == 0) {
                    JSONArray jsonArray = jsonObject.getJSONArray("Result");
                    if(jsonArray.length() > 0) {
                        Record record;
                        List<Detail> records = new ArrayList<Detail>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject pushInfo = jsonArray.getJSONObject(i);
                            String id = pushInfo.getString("id");
                            String title = pushInfo.getString("title");
                            String message = pushInfo.getString("message");
                            String oid = pushInfo.getString("oid");
                            String cid = pushInfo.getString("cid");
                            String adminName = pushInfo.getString("admin_name");
                            String tp = pushInfo.getString("tp");
                            String tpid = pushInfo.getString("tpid");
                            String oPatameters = "0";
                            if(!pushInfo.isNull("o_parameters")){
                                oPatameters = pushInfo.getString("o_parameters");
                            }
                            String sendTime = pushInfo.getString("sendtime");

                            if (!isInternalModel) {
                                sendTime = sendTime.substring(0,10);
                            }else {
                                sendTime = sendTime.replace(".0","");
                            }
                            records.add(new Detail(id, title, message, sendTime,oPatameters, oid, cid, adminName, tp, tpid));
                        }
                        record = new Record(errorCode, allAmount, pageSize, reason, records);
                        return record;
                    }else{
                        return new Record(errorCode, allAmount, pageSize, reason);
                    }
                }else{
                    return new Record(errorCode, allAmount, pageSize, reason);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    public static Detail getPushDetail(String pushId) {
        String json = HttpUtil.request("http://push.service.example:8080/zxwsjinterface/pushdetail?id=" + pushId, "");
        try {
            if (json != null) {
                // 解析数据
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("Result");
                if (jsonArray.length() > 0) {
                    JSONObject pushInfo = jsonArray.getJSONObject(0);
                    String title = pushInfo.getString("title");
                    String message = pushInfo.getString("message");
                    String oid = pushInfo.getString("oid");
                    String cid = pushInfo.getString("cid");
                    String adminName = pushInfo.getString("admin_name");
                    String tp = pushInfo.getString("tp");
                    String tpid = pushInfo.getString("tpid");
                    String oPatameters = "0";
                    if(!pushInfo.isNull("o_parameters")){
                        oPatameters = pushInfo.getString("o_parameters");
                    }
                    String sendTime = pushInfo.getString("sendtime");
                    sendTime = sendTime.substring(0,10);
                    Detail record = new Detail(pushId, title, message, sendTime,oPatameters, oid, cid, adminName, tp, tpid);
                    return record;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isImRegistered(List<NameValuePair> pairs) {
        boolean isRegistered = false;
        String json = HttpUtil.request("http://push.service.example:8080/im/Register?", pairs);
        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (!jsonObject.has("error") && jsonObject.has("entities")) {
                    // 已注册
                    isRegistered = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return isRegistered;
    }

    /**
     * 判断是否存在用户信息
     */
    public static boolean hasUserInfo(String userName) {
        boolean isInfoOk = false;
        String json = HttpUtil.request("http://push.service.example:8080/zxwsjinterface/userinfoper?ty=0&usid=" + userName);
        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject jsonObj = jsonObject
                        .getJSONObject("openim_users_get_response");
                JSONObject jsonObject2 = jsonObj.getJSONObject("userinfos");
                if (jsonObject2.has("userinfos")) {
                    isInfoOk = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isInfoOk;
    }

    /**
     *  更新头像信息
     */
    public static void updateUserIcon(String userName , String iconInfo) {
        HttpUtil.request("http://push.service.example:8080/zxwsjinterface/userinfoper?ty=2&usid="+userName+"&icon="+iconInfo);
    }

    /**
     * 获取交易纠纷详情
     */
    public static OrderDispute getOrderDispute(List<NameValuePair> pairs) {
        OrderDispute orderDispute = null;
        String json = HttpUtil.request("http://m.service.example/androidapk/admin/order_disact.asp?", pairs);

        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if(jsonObject.has("nid")) {
                    String nId = jsonObject.getString("nid");
                    String tId = jsonObject.getString("tid");
                    String isGot = jsonObject.getString("isgot");
                    String buyUname = jsonObject.getString("buy_uname");
                    String sellUname = jsonObject.getString("sell_uname");
                    String disReason = jsonObject.getString("dis_reason");
                    String disDiscount = jsonObject.getString("dis_discount");
                    String disMemo = jsonObject.getString("dis_memo");
                    String disBuyresult = jsonObject.getString("dis_buyresult");
                    String flag = jsonObject.getString("flag");
                    String disBuytime = jsonObject.getString("dis_buytime");
                    String sTp = jsonObject.getString("s_tp");
                    String oFlag = jsonObject.getString("o_flag");
                    String disBuyadd = jsonObject.getString("dis_buyadd");
                    String disTime = jsonObject.getString("dis_time");
                    String disAgreetime = jsonObject.getString("dis_agreetime");
                    String disRefuse = jsonObject.getString("dis_refuse");

                    orderDispute = new OrderDispute(nId, tId, isGot, buyUname, sellUname, disReason, disDiscount, disMemo, disBuyresult,
                            flag, disBuytime, sTp, oFlag, disBuyadd, disTime, disAgreetime, disRefuse);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return orderDispute;
    }

    /**
     * 获取订单提现详情
     */
    public static OutMoneyDetail getOutMoneyDetail(List<NameValuePair> pairs) {
        OutMoneyDetail outMoneyDetail = null;
        String json = HttpUtil.request("http://m.service.example/androidapk/admin/pgw_OutMoneyShow.asp?", pairs);
        try {
            if(json != null) {
                JSONObject jsonObject = new JSONObject(json);
                if(jsonObject.has("id")) {
                    String id = jsonObject.getString("id");
                    String orderId = jsonObject.getString("order_id");
                    String moneyOld = jsonObject.getString("moneyold");
                    String buyName = jsonObject.getString("buyname");
                    String buyPrice = jsonObject.getString("buyprice");
                    String st = jsonObject.getString("st");
                    String buyDate = jsonObject.getString("buydate");
                    String buyDes = jsonObject.getString("buydes");
                    String result = jsonObject.getString("result");
                    String sellName = jsonObject.getString("sellname");
                    String refuseReason = jsonObject.getString("refusereason");
                    String sellDate = jsonObject.getString("selldate");
                    String sellPrice = jsonObject.getString("sellprice");
                    String sellDes= jsonObject.getString("selldes");
                    String moneyNow = jsonObject.getString("moneynow");
                    String caneTime = jsonObject.getString("cancetime");
                    String caneReason = jsonObject.getString("cancereason");

                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    List<ComplaintReply> complaintReplies = new ArrayList<ComplaintReply>();
                    for(int i = 0; i < jsonArray.length(); i++){
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        String pId = jsonObject2.getString("id");
                        String uname = jsonObject2.getString("uname");
                        String wq = jsonObject2.getString("wq");
                        String usy = jsonObject2.getString("usy");
                        String qpic = jsonObject2.getString("qpic");
                        ComplaintReply reply = new ComplaintReply(pId, uname, wq, usy, qpic);
                        complaintReplies.add(reply);
                    }

                    outMoneyDetail  = new OutMoneyDetail(id, orderId, moneyOld, buyName, buyPrice,
                            st, buyDate, buyDes, result, sellName, refuseReason, sellDate, sellPrice, sellDes,
                            moneyNow, caneTime, caneReason, complaintReplies);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return outMoneyDetail;
    }

    /**
     * 获取维权详情
     */
    public static ComplaintDetail getRightsDetail(int id, List<NameValuePair> pairs) {
        ComplaintDetail complaintDetail = null;
        String json = null;
        if(id == 0) {
            json = HttpUtil.request("http://m.service.example/androidapk/admin/pm_rights_view.asp?", pairs);
        }else{
            json = HttpUtil.request("http://m.service.example/androidapk/admin/rights_view.asp?", pairs);
        }
        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if(jsonObject.has("nid")) {
                    String nId = jsonObject.getString("nid");
                    String wId = jsonObject.getString("wid");
                    String rNum = jsonObject.getString("rnum");
                    String rtype = jsonObject.getString("rtype");
                    String rrequire = jsonObject.getString("rrequire");
                    String rdes = jsonObject.getString("rdes");
                    String addTime = jsonObject.getString("add_time");
                    String sy = jsonObject.getString("sy");
                    String admDes = jsonObject.getString("admdes");
                    String admTime = jsonObject.getString("admtime");
                    String wqFlag = jsonObject.getString("wqflag");
                    String rt = jsonObject.getString("rt");
                    String cancelTime = jsonObject.getString("cancel_time");

                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    List<ComplaintReply> complaintReplies = new ArrayList<>();
                    for(int i = 0; i < jsonArray.length(); i++){
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        String pId = jsonObject2.getString("id");
                        String uname = jsonObject2.getString("uname");
                        String wq = jsonObject2.getString("wq");
                        String usy = jsonObject2.getString("usy");
                        String qpic = jsonObject2.getString("qpic");
                        ComplaintReply reply = new ComplaintReply(pId, uname, wq, usy, qpic);
                        complaintReplies.add(reply);
                    }

                    complaintDetail = new ComplaintDetail(nId, wId, rNum, rtype, rrequire, rdes, addTime,
                            sy, admDes, admTime, wqFlag, cancelTime, rt, complaintReplies);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return complaintDetail;
    }

    /**
     * 获取新闻详情
     */
    public static NewsDetail getNewsDetail(Context context, String newsId, int cacheMode, List<NameValuePair> pairs) {
        CacheManager cacheManager = CacheManager.getInstance(context);
        List<NewsImage> newsImages = null;
        List<NewsItem> newsItems = null;

        String json = null;
        if( cacheManager.get("getNewsDetail" + newsId) != null && cacheMode == MODE_CACHED) {
            json = cacheManager.get("getNewsDetail" + newsId);
        }else if(cacheManager.get("getNewsDetail" + newsId) != null && cacheMode == MODE_REFRESH) {
            json = HttpUtil.request("http://m.service.example/androidapk/newsview_v1.asp?id=0&newsid=" + newsId);
            if(json != null && !json.equals(cacheManager.get("getNewsDetail" + newsId))) {
                cacheManager.remove("getNewsDetail" + newsId);
                cacheManager.put("getNewsDetail" + newsId, json);
            }
        }else{
            json = HttpUtil.request("http://m.service.example/androidapk/newsview_v1.asp?id=0&newsid=" + newsId);
            if(json != null) {
                cacheManager.put("getNewsDetail" + newsId, json);
            }
        }

        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                int errorCode = jsonObject.getInt("error_code");
                if(errorCode == 0) {
                    JSONObject newsInfo = jsonObject.getJSONObject("news_main");
                    if(newsInfo != null) {
                        String id = newsInfo.getString("id");
                        String title = newsInfo.getString("title");
                        String author = newsInfo.getString("author");
                        String dtime = newsInfo.getString("dtime");
                        String content = newsInfo.getString("content");
                        int f = newsInfo.getInt("f");
                        int plnum = newsInfo.getInt("plnum");
                        int dsAudit = newsInfo.getInt("ds_audit");
                        String dsCount = newsInfo.getString("ds_count");
                        String tp = newsInfo.getString("tp");
                        String vAbout = newsInfo.getString("vAbout");

                        JSONArray newsOther = jsonObject.getJSONArray("news_other");
                        if(newsOther.length() > 0) {
                            newsImages = new ArrayList<>();
                            for(int i = 0; i < newsOther.length(); i++) {
                                JSONObject newsImg = newsOther.getJSONObject(i);
                                String imageId = newsImg.getString("id");
                                String img_title = newsImg.getString("img_title");
                                String img = newsImg.getString("img");
                                String mov = newsImg.getString("mov");
                                NewsImage newsImage = new NewsImage(imageId, img_title, img, mov);
                                newsImages.add(newsImage);
                            }
                        }

                        /**
                         * 相关新闻列表
                         */
                        JSONArray newsRecommond = jsonObject.getJSONArray("news_recommond");
                        if(newsRecommond.length() > 0) {
                            newsItems = new ArrayList<>();
                            for(int i = 0; i < newsRecommond.length(); i++) {
                                JSONObject newsItem = newsRecommond.getJSONObject(i);
                                String itemId = newsItem.getString("id");
                                String itemTitle = newsItem.getString("title");
                                String itemImg = newsItem.getString("img");
                                String itemAuthor = newsItem.getString("author");
                                String itemTime = newsItem.getString("dtime");
                                String itemFlag = newsItem.getString("f");
                                int itemAppFlag = newsItem.getInt("app_flag");

                                NewsItem item = new NewsItem("", itemTitle, itemId, itemImg, itemAuthor, itemTime,
                                        itemFlag, "", "", 0, 0, itemAppFlag, 0, null, "0", "", "", "", 0);
                                newsItems.add(item);
                            }
                        }

                        NewsDetail newsDetail = new NewsDetail(id, title, author, dtime, content, tp, vAbout,
                                f, plnum, dsAudit, dsCount, newsImages, newsItems);
                        return newsDetail;
                    }else {
                        cacheManager.remove("getNewsDetail" + newsId);
                        return null;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 提现
     */
    public static int requestWithdraw(List<NameValuePair> pairs) {
        int errorCode = -1;
        String json = HttpUtil.request("http://m.service.example/androidapk/admin/user_tx.asp?", pairs);
        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                errorCode = Integer.parseInt(jsonObject.getString("error_code"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return errorCode;
    }

    /**
     * 获取省份地市信息
     */
    public static List<AreaItem> getProvinces(String id) {
        String json = null;
        if(id.equals("")) {
            json = HttpUtil.request("http://m.service.example/androidapk/admin/zhanting/provinces.asp?");
        }else{
            json = HttpUtil.request("http://m.service.example/androidapk/admin/zhanting/provinces.asp?id=" + id);
        }

        // 解析出错时返回已解析的部分
        List<AreaItem> areaItems = null;
        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String errorCode = jsonObject.getString("error_code");
                if(errorCode.equals("0")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    areaItems = new ArrayList<>();
                    for(int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonItem = jsonArray.getJSONObject(i);
                        String cityId = jsonItem.getString("city_id");
                        String cityName = jsonItem.getString("city_name");
                        AreaItem areaItem = new AreaItem(cityName, cityId);
                        areaItems.add(areaItem);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return areaItems;
    }

    /**
     * 判断展厅是否已开通
     */
    public static int isShopOpening(List<NameValuePair> pairs) {
        int errorCode = -1;
        String json = HttpUtil.request("http://m.service.example/androidapk/admin/zhanting/zt_isopening.asp?", pairs);
        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if(jsonObject.has("error_code")) {
                    errorCode = Integer.parseInt(jsonObject.getString("error_code"));
                }
                if(jsonObject.has("expire_date")) {
                    errorCode = 2;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return errorCode;
    }

    /**
     * 获取展厅信息
     */
    public static List<ShopInfo> getShopInfo(String usName) {
        List<ShopInfo> shopInfos = null;
        String json = HttpUtil.request("http://m.service.example/androidapk/admin/zhanting/zt_info.asp?usname=" + usName);

        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String comName = jsonObject.getString("com_name");
                String onMoney = jsonObject.getString("onmoney");

                JSONArray result = jsonObject.getJSONArray("result");
                shopInfos = new ArrayList<>();
                for(int i = 0; i < result.length(); i++) {
                    JSONObject shopInfoJsonObject = result.getJSONObject(i);
                    String name = shopInfoJsonObject.getString("name");
                    String price = shopInfoJsonObject.getString("price");
                    String type = shopInfoJsonObject.getString("type");
                    ShopInfo shopInfo = new ShopInfo(comName, onMoney, name, price, type);
                    shopInfos.add(shopInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return shopInfos;
    }

    public static int applyShop(List<NameValuePair> pairs) {
        int errorCode = -1;
        String json = HttpUtil.request("http://m.service.example/androidapk/admin/zhanting/ztshop_apply.asp?", pairs);
        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if(jsonObject.has("error_code")) {
                    errorCode = Integer.parseInt(jsonObject.getString("error_code"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return errorCode;
    }

    /**
     * 判断是否已开通
     */
    public static int checkGeyeOpening(List<NameValuePair> list) {
        int errorCode = -1;
        String json = HttpUtil.request("http://m.service.example/androidapk/admin/geye/gy_isopening.asp?", list);
        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if(jsonObject.has("error_code")) {
                    errorCode = Integer.parseInt(jsonObject.getString("error_code"));
                    if(errorCode == 1) {
                        if(jsonObject.has("isopening")) {
                            if(jsonObject.getString("isopening").equals("0")) {
                                errorCode = 2;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return errorCode;
    }

    public static String getGeyeShopId(List<NameValuePair> list) {
        String isOpening = "";
        String json = HttpUtil.request("http://m.service.example/androidapk/admin/geye/gy_isopening.asp?", list);
        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if(jsonObject.has("error_code")) {
                    if(Integer.parseInt(jsonObject.getString("error_code")) == 1) {
                        if(jsonObject.has("isopening")) {
                            if(jsonObject.getString("isopening").equals("1")) {
                                isOpening = jsonObject.getString("shopid");
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isOpening;
    }

    /**
     * 获取公司的类型
     */
    public static List<AreaItem> getComTypes() {
        String json = HttpUtil.request("http://m.service.example/androidapk/admin/geye/gy_comtype.asp?");

        // 解析出错时返回已解析的部分
        List<AreaItem> areaItems = null;
        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String errorCode = jsonObject.getString("error_code");
                if(errorCode.equals("0")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    areaItems = new ArrayList<>();
                    for(int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonItem = jsonArray.getJSONObject(i);
                        String cityId = jsonItem.getString("id");
                        String cityName = jsonItem.getString("sortname");
                        AreaItem areaItem = new AreaItem(cityName, cityId);
                        areaItems.add(areaItem);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return areaItems;
    }

    /**
     * 获取公司信息详情
     */
    public static List<ShopInfo> getComTypeInfo(String usname) {
        List<ShopInfo> shopInfos = null;
        String json = HttpUtil.request("http://m.service.example/androidapk/admin/geye/gy_typeinfo.asp?usname=" + usname);

        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String comName = jsonObject.getString("com_name");
                String onMoney = jsonObject.getString("onmoney");
                String mobile = jsonObject.getString("mobile");

                JSONArray result = jsonObject.getJSONArray("result");
                shopInfos = new ArrayList<>();
                for(int i = 0; i < result.length(); i++) {
                    JSONObject shopInfoJsonObject = result.getJSONObject(i);
                    String name = shopInfoJsonObject.getString("name");
                    String price = shopInfoJsonObject.getString("price");
                    String type = shopInfoJsonObject.getString("type");
                    ShopInfo shopInfo = new ShopInfo(comName, onMoney, name, price, type, mobile);
                    shopInfos.add(shopInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return shopInfos;
    }

    public static int addCompany(List<NameValuePair> pairs) {
        int errorCode = -1;
        String json = HttpUtil.request("http://m.service.example/androidapk/admin/geye/gy_addcom.asp?", pairs);
        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if(jsonObject.has("error_code")) {
                    errorCode = Integer.parseInt(jsonObject.getString("error_code"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return errorCode;
    }

    public static int applyCompany(List<NameValuePair> pairs) {
        int errorCode = -1;
        String json = HttpUtil.request("http://m.service.example/androidapk/admin/geye/gy_applaycom.asp?", pairs);
        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if(jsonObject.has("error_code")) {
                    errorCode = Integer.parseInt(jsonObject.getString("error_code"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return errorCode;
    }

}
