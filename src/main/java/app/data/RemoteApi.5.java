package app.data;

import android.content.Context;

import app.api.SignUtil;
import app.auction.AuctionItem;
import model.ApiResult;
import app.data2.AuctionDetail;
import app.data2.AuctionImage;
import app.data2.ItemDetail;
import app.data2.Option;
import app.net.CacheManager;
import app.net.HttpUtil;
import app.shop.model.Coupon;
import app.shop.model.GeyeDetail;
import app.shop.model.GeyePic;
import app.shop.model.PriceTier;
import app.shop.model.RecommendInfo;
import app.shop.model.TimestampedRecord;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Loaders for auction, live auction and Geye shop details and coupons,
// plus the calls that send messages and submit user actions.
public class RemoteApi {

    public static String APP_ID = "YOUR_APP_ID";
    public static String defaultUserId = "0";
    public static final int MODE_CACHED = 0;
    public static String DEFAULT_KEYWORD = "电话";

    public static AuctionDetail loadAuctionDetail(List<NameValuePair> params, String auctionId, Context context, int mode) {
        CacheManager cm;
        String body = "";
        List<AuctionItem> items;
        List<AuctionImage> images;
        List<AuctionDetail> recommendList;

        items = null;
        images = null;
        recommendList = null;
        cm = CacheManager.getInstance(context);

        if (mode == MODE_CACHED && cm.get("getAuctionDetail" + auctionId) != null) {
            // 有缓存，并且不需要刷新
            body = cm.get("getAuctionDetail" + auctionId);
        } else if (mode == 1 && cm.get("getAuctionDetail" + auctionId) != null) {
            // 有缓存，并且需要刷新
            body = HttpUtil.get("http://m.auctionhub.example/androidapk/auctionDetail.asp?", params);
            if (body != null) {
                cm.remove("getAuctionDetail" + auctionId);
                cm.put("getAuctionDetail" + auctionId, body);
            } else {
                // 更新失败
                body = cm.get("getAuctionDetail" + auctionId);
            }
        } else {
            // 无缓存
            body = HttpUtil.get("http://m.auctionhub.example/androidapk/auctionDetail.asp?", params);
            if (body != null) {
                cm.remove("getAuctionDetail" + auctionId);
                cm.put("getAuctionDetail" + auctionId, body);
            }
        }

        if (body != null) {
            try {
                JSONObject jo = new JSONObject(body);
                String error_code = jo.getString("error_code");
                if (error_code.equals("0")) {

                    String trim = jo.getString("result").trim();
                    if (trim.equals("")) {
                        return null;
                    }

                    JSONObject obj;
                    obj = jo.getJSONObject("result");
                    String dvId = obj.getString("id");
                    String imagesUrl = obj.getString("ImagesUrl");

                    String remainingTime = obj.getString("remainingTime");
                    String remainingTimesecondes = obj.getString("remainingTimesecondes");
                    String priceExtent = obj.getString("priceExtent");
                    String shopname = obj.getString("shop_name");

                    String title = obj.getString("title");
                    String addDate = obj.getString("addDate");
                    String CloseDate = obj.getString("CloseDate");
                    String StartPrice = obj.getString("StartPrice");
                    String heightPrice = obj.getString("heightPrice");
                    String Description = obj.getString("Description");
                    String buyNum = obj.getString("buyNum");

                    String ys_ds = obj.getString("ys_ds");
                    String shopleave = obj.getString("shopleave");

                    String shopcredit = obj.getString("shopcredit");
                    String shop_pro = obj.getString("shop_pro");

                    String shop_city = obj.getString("shop_city");
                    String p_sex = obj.getString("p_sex");
                    String p_ycolor = obj.getString("p_ycolor");
                    String p_seye = obj.getString("p_seye");

                    String ztid = obj.getString("ztid");
                    String shop_userid = obj.getString("shop_userid");
                    String shopid = obj.getString("shopid");

                    String type = obj.getString("type");
                    String preCjStatus = obj.getString("pre_cj_status");
                    int isRemind = obj.getInt("is_remind");

                    // 出价记录
                    JSONArray allBidJsonArray = jo.getJSONArray("allbid");
                    if (allBidJsonArray != null && allBidJsonArray.length() > 0) {
                        items = new ArrayList<AuctionItem>();
                        for (int i = 0; i < allBidJsonArray.length(); i++) {
                            JSONObject e = allBidJsonArray.getJSONObject(i);
                            String price = e.getString("payPrice");
                            String time = e.getString("adddate");
                            String username = e.getString("webname");
                            String ranking;
                            if (i == 0) {
                                ranking = "领先";
                            } else {
                                ranking = "出局";
                            }
                            items.add(new AuctionItem(username, price, time,
                                    ranking));
                        }
                    }

                    // 商品图片
                    if (!obj.getString("photoNum").trim().equals("")
                            && !obj.getString("photoNum").trim().equals("0")) {
                        JSONArray pictutesJsonArray = jo
                                .getJSONArray("pictutes");
                        images = new ArrayList<AuctionImage>();
                        for (int i = 0; i < pictutesJsonArray.length(); i++) {
                            JSONObject e = pictutesJsonArray.getJSONObject(i);

                            String pictutesDetailurl = e.getString("url");
                            String pictutesDetailid = e.getString("id");
                            images.add(new AuctionImage(pictutesDetailid,
                                    pictutesDetailurl));
                        }
                    }

                    String descUrl = "";

                    if (obj.has("ImgXuet")) {
                        descUrl = obj.getString("ImgXuet");
                    }

                    // 相关推荐
                    if (!obj.getString("buyedNum").trim().equals("")
                            && !obj.getString("buyedNum").trim().equals("0")) {
                        JSONArray recommendsJsonArray = jo
                                .getJSONArray("recommendes");
                        recommendList = new ArrayList<AuctionDetail>();
                        for (int i = 0; i < recommendsJsonArray.length(); i++) {
                            JSONObject e = recommendsJsonArray.getJSONObject(i);
                            String id = e.getString("id");
                            String ImagesUrl = e.getString("ImagesUrl");
                            String remainingTime2 = e.getString("remainingTime");
                            String title2 = e.getString("title");
                            String shop_name = e.getString("shop_name");
                            String heightPrice2 = e.getString("heightPrice");
                            String buyNum2 = e.getString("buyNum");

                            recommendList.add(new AuctionDetail(id, ImagesUrl,
                                    remainingTime2, shop_name, title2,
                                    heightPrice2, buyNum2));
                        }
                    }
                    return new AuctionDetail(isRemind, dvId, imagesUrl,
                            remainingTime, remainingTimesecondes, priceExtent,
                            shopname, title, addDate, CloseDate, StartPrice,
                            heightPrice, Description, buyNum, ys_ds, shopleave,
                            shopcredit, ztid, shop_userid, shopid, type,
                            shop_pro, shop_city, p_sex, p_ycolor, p_seye,
                            preCjStatus, descUrl, items, images, recommendList);
                } else { // 无数据
                    return null;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static ItemDetail loadLiveAuctionDetail(List<NameValuePair> params,
                                                   String id, Context context, int mode) {
        CacheManager cm;
        String body;
        List<Option> options;
        cm = CacheManager.getInstance(context);
        body = cm.get("getLiveAuctionDetail" + id);
        options = null;
        if (mode == MODE_CACHED && body != null) {
            // 有缓存，并且不需要刷新

        } else if (mode == 1 && body != null) {
            // 有缓存，并且需要刷新
            body = HttpUtil.get("http://m.auctionhub.example/androidapk/auctionDetail_live.asp?",
                    params);
            if (body != null) {
                cm.remove("getLiveAuctionDetail" + id);
                cm.put("getLiveAuctionDetail" + id, body);
            } else {
                // 更新失败
                body = cm.get("getLiveAuctionDetail" + id);
            }
        } else {
            // 无缓存
            body = HttpUtil
                    .get("http://m.auctionhub.example/androidapk/auctionDetail_live.asp?",
                            params);
            if (body != null) {
                cm.remove("getLiveAuctionDetail" + id);
                cm.put("getLiveAuctionDetail" + id, body);
            }
        }

        if (body != null) {
            try {
                JSONObject jo = new JSONObject(body);
                String error_code = jo.getString("error_code");
                if (error_code.equals("0")) {
                    String trim = jo.getString("result").trim();
                    if (trim.equals("")) {
                        return null;
                    }
                    JSONObject obj = jo.getJSONObject("result");
                    String ImagesUrl = obj.getString("ImagesUrl");

                    String title = obj.getString("title");
                    String mov = obj.getString("mov");
                    String StartPrice = obj.getString("StartPrice");
                    String heightPrice = obj.getString("heightPrice");
                    String ing_id = obj.getString("ing_id");
                    String nextid = obj.getString("nextid");

                    String priceExtent = obj.getString("priceExtent");
                    String shopName = obj.getString("shopname");
                    String zb_id2 = obj.getString("zb_id2");

                    int pm_jtbzj = obj.getInt("pm_jtbzj");
                    int pre_cj_status = obj.getInt("pre_cj_status");
                    int pre_cj_status2 = 0;
                    if (obj.has("pre_cj_status2")) {
                        pre_cj_status2 = obj.getInt("pre_cj_status2");
                    }

                    String fguser = obj.getString("fguser");
                    int end_flag = obj.getInt("end_flag");

                    // 出价记录
                    JSONArray allBidJsonArray = jo.getJSONArray("allbid");
                    if (allBidJsonArray != null && allBidJsonArray.length() > 0) {
                        options = new ArrayList<Option>();
                        for (int i = 0; i < allBidJsonArray.length(); i++) {
                            JSONObject e = allBidJsonArray.getJSONObject(i);
                            String payPrice = e.getString("payPrice");
                            String webname = e.getString("webname");
                            options.add(new Option(payPrice, webname));
                        }
                    }

                    return new ItemDetail(ImagesUrl, title, mov, StartPrice,
                            heightPrice, nextid, ing_id, priceExtent,
                            shopName, zb_id2, pm_jtbzj, pre_cj_status,
                            pre_cj_status2, end_flag, fguser, options);

                } else { // 无数据

                    return null;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static GeyeDetail loadGeyeDetail(String id, Context context, int mode) {
        String body;
        CacheManager cm;
        List<GeyePic> geyePics;
        List<Coupon> coupons;
        List<RecommendInfo> recommendInfos;
        List<TimestampedRecord> timestampedRecords;
        List<PriceTier> priceTiers;

        geyePics = null;
        coupons = null;
        timestampedRecords = null;
        priceTiers = null;
        recommendInfos = null;
        cm = CacheManager.getInstance(context);

        if (mode == MODE_CACHED && cm.get("getGeyeDetail" + id) != null) {
            // 有缓存，并且不需要刷新
            body = cm.get("getGeyeDetail" + id);
        } else if (mode == 1 && cm.get("getGeyeDetail" + id) != null) {
            // 有缓存，并且需要刷新
            body = HttpUtil.get("http://m.auctionhub.example/androidapk/geyeDetail.asp?id=" + id, null);

            if (body != null) {
                cm.remove("getGeyeDetail" + id);
                cm.put("getGeyeDetail" + id, body);
            } else {
                // 更新失败
                body = cm.get("getGeyeDetail" + id);
            }
        } else {
            // 无缓存
            body = HttpUtil.get("http://m.auctionhub.example/androidapk/geyeDetail.asp?id=" + id, null);

            if (body != null) {
                cm.remove("getGeyeDetail" + id);
                cm.put("getGeyeDetail" + id, body);
            }
        }

        if (body != null) {
            try {
                JSONObject jo = new JSONObject(body);
                int error_code = jo.getInt("error_code");
                if (error_code == 0) {
                    String trim = jo.getString("result").trim();
                    if (trim.equals("")) {
                        return null;
                    }
                    JSONObject obj = jo.getJSONObject("result");
                    String i_id = obj.getString("i_id");
                    String i_pic = obj.getString("i_pic");
                    String i_pic_small = obj.getString("i_pic_small");
                    String i_price = obj.getString("i_price");
                    String i_sprice = obj.getString("i_sprice");
                    String tradevol = obj.getString("tradevol");
                    String company_name = obj.getString("company_name");
                    String company_id = obj.getString("company_id");
                    String i_title = obj.getString("i_title");
                    String i_guige = obj.getString("i_guige");
                    String c_name = obj.getString("c_name");
                    String i_dec = obj.getString("i_dec");
                    String city = obj.getString("city");
                    String tel = obj.getString("tel");
                    String qq = obj.getString("nb_qq");
                    String commentNum = obj.getString("commentNum");
                    String creditCount = obj.getString("credit_count");
                    String free_b = obj.getString("free_b");
                    int cx_ms = obj.getInt("cx_ms");
                    long endtime = obj.getLong("endtime");
                    long starttime = obj.getLong("starttime");
                    long i_hit=obj.getLong("i_hit");
                    int buy=0;
                    int buyflag=0;
                    if(obj.has("buy")){
                        buy = obj.getInt("buy");
                        buyflag = obj.getInt("buyflag");
                    }
                    String pg_des = "";
                    String pg_name = "";
                    if(obj.has("pg_des")){
                        pg_des = obj.getString("pg_des");
                        pg_name = obj.getString("pg_name");
                    }
                    String mjs = "";
                    if(obj.has("mjs")){
                        mjs = obj.getString("mjs");
                    }

                    //////////商品规格列表///////////////////
                    JSONArray geyeGuigeList = obj.getJSONArray("i_guige_list");
                    if (geyeGuigeList != null && geyeGuigeList.length() > 0) {
                        timestampedRecords = new ArrayList<TimestampedRecord>();
                        for (int i = 0; i < geyeGuigeList.length(); i++) {
                            JSONObject e = geyeGuigeList.getJSONObject(i);
                            long id2 = e.getLong("id");
                            int buy2 = e.getInt("buy");
                            String i_guige2 = e.getString("i_guige");
                            String i_sprice2 = e.getString("i_sprice");
                            String i_price2 = e.getString("i_price");
                            timestampedRecords.add(new TimestampedRecord(id2,
                                    buy2, i_guige2, i_sprice2, i_price2));
                        }
                    }
                    ////////////////////////////////////
                    int pifa_flag = obj.getInt("pifa_flag");
                    String unit = obj.getString("i_danwei");
                    if (obj.has("i_pifa_list") && pifa_flag == 1) {
                        JSONArray pifaList = obj.getJSONArray("i_pifa_list");
                        priceTiers = new ArrayList<PriceTier>();
                        for (int i = 0; i < pifaList.length(); i++) {
                            JSONObject e = pifaList.getJSONObject(i);
                            long id2 = e.getLong("id");
                            long i_buy_num = e.getLong("i_buy_num");
                            long i_gzid = e.getLong("i_gzid");
                            String i_sprice2 = e.getString("i_sprice");
                            String i_price2 = e.getString("i_price");
                            priceTiers.add(new PriceTier(id2, i_gzid,
                                    i_buy_num, i_sprice2, i_price2));
                        }
                    }

                    JSONArray picsJsonArray = jo.getJSONArray("pictures");
                    if (picsJsonArray != null && picsJsonArray.length() > 0) {
                        geyePics = new ArrayList<GeyePic>();
                        for (int i = 0; i < picsJsonArray.length(); i++) {
                            JSONObject e = picsJsonArray.getJSONObject(i);
                            String id2 = e.getString("id");
                            String title = e.getString("title");
                            String url = e.getString("url");
                            geyePics.add(new GeyePic(id2, title, url));
                        }
                    }

                    JSONArray couponsJsonArray = jo.getJSONArray("coupons");
                    if (couponsJsonArray != null
                            && couponsJsonArray.length() > 0) {
                        coupons = new ArrayList<Coupon>();
                        for (int i = 0; i < couponsJsonArray.length(); i++) {
                            JSONObject e = couponsJsonArray.getJSONObject(i);
                            String id2 = e.getString("id");
                            String q_value = e.getString("q_value");
                            String q_usevalue = e.getString("q_usevalue");
                            String q_usebegin = e.getString("q_usebegin");
                            String q_useend = e.getString("q_useend");
                            coupons.add(new Coupon(0, id2, q_value, q_usevalue,
                                    q_usebegin, q_useend));
                        }
                    }

                    // 相关推荐
                    JSONArray recommendsJsonArray = jo
                            .getJSONArray("recommendes");
                    if (recommendsJsonArray != null
                            && recommendsJsonArray.length() > 0) {
                        recommendInfos = new ArrayList<RecommendInfo>();
                        for (int i = 0; i < recommendsJsonArray.length(); i++) {
                            JSONObject e = recommendsJsonArray.getJSONObject(i);
                            String i_id2 = e.getString("i_id");
                            String i_title2 = e.getString("i_title");
                            String i_pic2 = e.getString("i_pic");
                            String company_id2 = e.getString("company_id");
                            String i_price2 = e.getString("i_price");
                            String i_hit2 = e.getString("i_hit");
                            String i_sprice2 = e.getString("i_sprice");
                            String buy2 = e.getString("buy");
                            String buyflag2 = e.getString("buyflag");
                            recommendInfos.add(new RecommendInfo(i_pic2, i_title2,
                                    i_id2, i_price2, buy2, buyflag2, company_id2,
                                    i_sprice2, i_hit2));
                        }
                    }

                    return new GeyeDetail(error_code, cx_ms, endtime,
                            starttime,i_hit, i_id, i_pic, i_pic_small, i_price, i_sprice,
                            tradevol, company_name, company_id, i_title,
                            i_guige, c_name, i_dec, city, commentNum,
                            creditCount, mjs, pg_des, pg_name, unit, free_b, tel, qq,
                            buy, buyflag, pifa_flag, geyePics, coupons,
                            recommendInfos, timestampedRecords, priceTiers);
                } else {
                    String reason = jo.getString("reason");
                    return new GeyeDetail(error_code, reason);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static List<Coupon> loadGeyeCoupons(String us_id, String sy) {
        String body;
        List<Coupon> coupons = null;
        body = HttpUtil.getUrl("http://m.auctionhub.example/androidapk/admin/geye/gy_coupon.asp?us_id=" + us_id + "&sy=" + sy);
        if (body != null) {
            try {

                JSONObject jo = new JSONObject(body);
                JSONArray couponsJsonArray = jo.getJSONArray("result");
                if (couponsJsonArray != null
                        && couponsJsonArray.length() > 0) {
                    coupons = new ArrayList<Coupon>();
                    for (int i = 0; i < couponsJsonArray.length(); i++) {
                        JSONObject e = couponsJsonArray.getJSONObject(i);
                        String id2 = e.getString("id");
                        String q_value = e.getString("q_value");
                        String q_usevalue = e.getString("q_usevalue");
                        String q_usebegin = e.getString("q_usebegin");
                        String q_useend = e.getString("q_useend");
                        String q_oname = e.getString("q_oname");
                        String q_isused = e.getString("q_isused");
                        String q_isusedtxt = e.getString("q_isusedtxt");
                        coupons.add(new Coupon(id2, q_value, q_usevalue,
                                q_usebegin, q_useend, q_oname, q_isused, q_isusedtxt));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return coupons;
    }

    public static ApiResult useCoupon(List<NameValuePair> params) {
        String body;
        body = HttpUtil.get("http://m.auctionhub.example/androidapk/admin/geye/gy_yhqservice.asp?", params);
        if (body != null) {
            try {
                JSONObject jo = new JSONObject(body);
                if (jo.has("code")) {
                    int code = Integer.parseInt(jo.getString("code"));
                    String reason = jo.getString("reason");
                    return new ApiResult(code, reason);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static ApiResult submitJtAction(List<NameValuePair> params) {
        String body;
        body = HttpUtil.post("http://m.auctionhub.example/androidapk/admin/pgw_jtaction.asp?", params);
        if (body != null) {
            try {
                JSONObject jo = new JSONObject(body);
                if (jo.has("error_code")) {
                    int code = Integer.parseInt(jo.getString("error_code"));
                    String reason = jo.getString("reason");
                    return new ApiResult(code, reason);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static ApiResult checkThirdLogin(List<NameValuePair> params) {
        String body;
        body = HttpUtil.get("http://m.auctionhub.example/androidapk/admin/getpassword/isthird_login.asp?", params);
        if (body != null) {
            try {
                JSONObject jo = new JSONObject(body);
                if (jo.has("error_code")) {
                    int code = jo.getInt("error_code");
                    String reason = jo.getString("reason");
                    if (jo.has("pwd_flag")) {
                        String pwd_flag = jo.getString("pwd_flag");
                        return new ApiResult(code, reason, pwd_flag);
                    } else {
                        return new ApiResult(code, reason);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void sendGyt(List<NameValuePair> params) {
        HttpUtil.get("admin/send_gyt.asp?", params);

    }

    public static void sendMessage(String us_id, String receiver_id,
                                   String message) {

        // Only text messages ("txt:\"...\"") are sent; the other kinds are ignored.
        if (message.substring(0, 5).equals("txt:\"")) {
            message = message.substring(5, message.length() - 1);

            try {
                String req = "http://m.auctionhub.example/androidapk/admin/send_gyt.asp?us_id=" + us_id + "&receiver_id=" + receiver_id + "&message=" + URLEncoder.encode(message, "UTF-8") + "&zxw_sign=" + SignUtil.sign(new StringBuilder(String.valueOf(us_id)).append("YOUR_SIGN_KEY").toString());
                HttpUtil.getUrl(req);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else if (message.substring(0, 5).equals("image")) {

        } else if (message.subSequence(0, 5).equals("voice")) {

        } else if (message.subSequence(0, 8).equals("location")) {

        }
    }

    public static ApiResult submitJtUserAction(List<NameValuePair> params) {
        String body;
        body = HttpUtil.post("http://m.auctionhub.example/androidapk/admin/pgw_JTuserTFaction.asp?", params);
        if (body != null) {
            try {
                JSONObject jo = new JSONObject(body);
                if (jo.has("error_code")) {
                    int code = Integer.parseInt(jo.getString("error_code"));
                    String reason = jo.getString("reason");
                    return new ApiResult(code, reason);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
