package app.data;

import android.content.Context;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.Banner;
import model.FootprintItem;
import model.ProductItem;
import model.ProductListResult;
import model.RecommendItem;
import app.shop.model.Coupon;
import bean.City;
import app.net.CacheManager;
import app.net.HttpUtil;

public class RemoteApi {
    public static final int MODE_CACHED = 0;
    public static String DEFAULT_KEYWORD = "电话";
    public static String encodedLabel = "%E7%94%B5%E8%AF%9D";
    public static String APP_ID = "YOUR_APP_ID";

    // 获取商品列表通用方法
    // mode 0：有缓存时直接用缓存；mode 1：重新请求，内容变化时更新缓存；其他情况请求后写入缓存
    public static ProductListResult loadProducts(List<NameValuePair> params, int type, int mode,
                                                 Context ctx, String extraKey1, String extraKey2,
                                                 String searchWord, String carrier) throws FileNotFoundException {
        CacheManager cm = CacheManager.getInstance(ctx);
        String rawJson = null;

        if (type == 0 || type == 6) {
            String endpoint = "http://m.shopapp.example/androidapk/gy_splist.asp?";
            if (!carrier.trim().equals("")) {
                endpoint = "http://m.shopapp.example/androidapk/" + carrier;
            }
            if (searchWord.equals("")) {
                if (mode == MODE_CACHED && cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier) != null) {
                    rawJson = cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier);
                } else if (mode == 1 && cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier) != null) {
                    rawJson = HttpUtil.postForm(endpoint, params);
                    if (rawJson != null && !rawJson.equals(cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier))) {
                        cm.remove("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier);
                        cm.put("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier, rawJson);
                    } else {
                        rawJson = cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier);
                    }
                } else {
                    rawJson = HttpUtil.postForm(endpoint, params);
                    if (rawJson != null) {
                        cm.put("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier, rawJson);
                    }
                }
            } else {
                rawJson = HttpUtil.postForm("http://m.shopapp.example/androidapk/gy_splist.asp?", params);
            }
        } else if (type == 1) {
            String endpoint = "http://m.shopapp.example/androidapk/gy_rexiao.asp?";
            if (!carrier.trim().equals("")) {
                endpoint = "http://m.shopapp.example/androidapk/" + carrier;
            }
            if (mode == MODE_CACHED && cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier) != null) {
                rawJson = cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier);
            } else if (mode == 1 && cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier) != null) {
                rawJson = HttpUtil.postForm(endpoint, params);
                if (rawJson != null && !rawJson.equals(cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier))) {
                    cm.remove("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier);
                    cm.put("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier, rawJson);
                } else {
                    rawJson = cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier);
                }
            } else {
                rawJson = HttpUtil.postForm(endpoint, params);
                if (rawJson != null) {
                    cm.put("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier, rawJson);
                }
            }
        } else if (type == 2) {
            String endpoint = "http://m.shopapp.example/androidapk/gy_qianggou.asp?";
            if (!carrier.trim().equals("")) {
                endpoint = "http://m.shopapp.example/androidapk/" + carrier;
            }
            if (mode == MODE_CACHED && cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier) != null) {
                rawJson = cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier);
            } else if (mode == 1 && cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier) != null) {
                rawJson = HttpUtil.postForm(endpoint, params);
                if (rawJson != null && !rawJson.equals(cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier))) {
                    cm.remove("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier);
                    cm.put("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier, rawJson);
                } else {
                    rawJson = cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier);
                }
            } else {
                rawJson = HttpUtil.postForm(endpoint, params);
                if (rawJson != null) {
                    cm.put("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier, rawJson);
                }
            }
        } else if (type == 3) {
            String endpoint = "http://m.shopapp.example/androidapk/gy_youhui.asp?";
            if (!carrier.trim().equals("")) {
                endpoint = "http://m.shopapp.example/androidapk/" + carrier;
            }
            if (mode == MODE_CACHED && cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier) != null) {
                rawJson = cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier);
            } else if (mode == 1 && cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier) != null) {
                rawJson = HttpUtil.postForm(endpoint, params);
                if (rawJson != null && !rawJson.equals(cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier))) {
                    cm.remove("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier);
                    cm.put("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier, rawJson);
                } else {
                    rawJson = cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier);
                }
            } else {
                rawJson = HttpUtil.postForm(endpoint, params);
                if (rawJson != null) {
                    cm.put("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier, rawJson);
                }
            }
        } else if (type == 4) {
            String endpoint = "http://m.shopapp.example/androidapk/gy_splist.asp?";
            if (!carrier.trim().equals("")) {
                endpoint = "http://m.shopapp.example/androidapk/" + carrier;
            }
            if (mode == MODE_CACHED && cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier) != null) {
                rawJson = cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier);
            } else if (mode == 1 && cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier) != null) {
                rawJson = HttpUtil.postForm(endpoint, params);
                if (rawJson != null && !rawJson.equals(cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier))) {
                    cm.remove("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier);
                    cm.put("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier, rawJson);
                } else {
                    rawJson = cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier);
                }
            } else {
                rawJson = HttpUtil.postForm(endpoint, params);
                if (rawJson != null) {
                    cm.put("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier, rawJson);
                }
            }
        } else if (type == 5) {
            String endpoint = "http://m.shopapp.example/androidapk/gy_shangjia.asp?";
            if (!carrier.trim().equals("")) {
                endpoint = "http://m.shopapp.example/androidapk/" + carrier;
            }
            if (searchWord.equals("")) {
                if (mode == MODE_CACHED && cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier) != null) {
                    rawJson = cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier);
                } else if (mode == 1 && cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier) != null) {
                    rawJson = HttpUtil.postForm(endpoint, params);
                    if (rawJson != null && !rawJson.equals(cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier))) {
                        cm.remove("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier);
                        cm.put("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier, rawJson);
                    } else {
                        rawJson = cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier);
                    }
                } else {
                    rawJson = HttpUtil.postForm(endpoint, params);
                    if (rawJson != null) {
                        cm.put("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier, rawJson);
                    }
                }
            } else {
                rawJson = HttpUtil.postForm(endpoint, params);
            }
        }

        if (rawJson != null) {
            try {
                JSONObject top = new JSONObject(rawJson);
                String errCode = top.getString("errorcode");
                String errMsg = top.getString("reason");
                if (errCode.equals("0")) {
                    String rs0 = top.getString("rsnum");
                    JSONArray resultArr = top.getJSONArray("result");
                    List<ProductItem> itemList = new ArrayList<>();
                    for (int j = 0; j < resultArr.length(); j++) {
                        JSONObject entry = resultArr.getJSONObject(j);
                        switch (type) {
                            case 0:
                            case 6: {
                                String prodName = entry.getString("sp_name");
                                String prodImg = entry.getString("sp_img");
                                String storeName = entry.getString("sj_name");
                                String phonePrice = entry.getString("sp_hyj");
                                String marketPrice = entry.getString("sp_scj");
                                String prodId = entry.getString("sp_id");
                                String buyCount = entry.getString("buy");
                                String buyStatus = entry.getString("buyflag");
                                String storeId = entry.getString("sj_id");
                                String soldCount = entry.getString("tradevol");
                                itemList.add(new ProductItem(prodId, prodName, prodImg, phonePrice, marketPrice, buyStatus, buyCount, storeId, storeName, soldCount));
                                break;
                            }
                            case 1: {
                                String prodImg = entry.getString("img");
                                String prodName = entry.getString("vProductName");
                                String prodId = entry.getString("nProductID");
                                String prodPrice = entry.getString("product_price");
                                String storeId = entry.getString("nShopID");
                                String storeName = entry.getString("vshopname");
                                String onSale = entry.getString("status");
                                String buyCount = entry.getString("buy");
                                String buyStatus = entry.getString("buyflag");
                                String soldCount = entry.getString("tradevol");
                                itemList.add(new ProductItem(prodId, prodName, prodImg, prodPrice, onSale, buyStatus, buyCount, storeId, storeName, soldCount));
                                break;
                            }
                            case 2: {
                                String prodId = entry.getString("i_id");
                                String prodName = entry.getString("i_title");
                                String prodImg = entry.getString("i_pic");
                                String marketPrice = entry.getString("i_price");
                                String salePrice = entry.getString("i_sprice");
                                String beginTime = entry.getString("cx_msstart");
                                String endTime = entry.getString("cx_msend");
                                String buyStatus = entry.getString("buyflag");
                                String buyCount = entry.getString("buy");
                                String storeId = entry.getString("company_id");
                                String storeName = entry.getString("company_name");
                                String soldCount = entry.getString("tradevol");
                                itemList.add(new ProductItem(prodId, prodName, prodImg, marketPrice, salePrice, beginTime, endTime, buyStatus, buyCount, storeId, storeName, soldCount));
                                break;
                            }
                            case 3: {
                                String prodId = entry.getString("i_id");
                                String prodName = entry.getString("i_title");
                                String prodImg = entry.getString("i_pic");
                                String marketPrice = entry.getString("i_price");
                                String salePrice = entry.getString("i_sprice");
                                String buyStatus = entry.getString("buyflag");
                                String buyCount = entry.getString("buy");
                                String storeId = entry.getString("company_id");
                                String storeName = entry.getString("company_name");
                                String soldCount = entry.getString("tradevol");
                                itemList.add(new ProductItem(prodId, prodName, prodImg, marketPrice, salePrice, buyStatus, buyCount, storeId, storeName, soldCount));
                                break;
                            }
                            case 4: {
                                String prodName = entry.getString("sp_name");
                                String prodImg = entry.getString("sp_img");
                                String storeName = entry.getString("sj_name");
                                String phonePrice = entry.getString("sp_hyj");
                                String marketPrice = entry.getString("sp_scj");
                                String prodId = entry.getString("sp_id");
                                String buyCount = entry.getString("buy");
                                String buyStatus = entry.getString("buyflag");
                                String storeId = entry.getString("sj_id");
                                String soldCount = entry.getString("tradevol");
                                itemList.add(new ProductItem(prodId, prodName, prodImg, phonePrice, marketPrice, buyStatus, buyCount, storeId, storeName, soldCount));
                                break;
                            }
                            case 5: {
                                String storeId = entry.getString("id");
                                String storeName = entry.getString("company_name");
                                String storeLogo = entry.getString("photo");
                                String soldCount = entry.getString("credit_count");
                                String rating = entry.getString("creditsell");
                                String phoneNum = entry.getString("tel");
                                String cityName = entry.getString("city");
                                List<String> manjiangStrs = null;
                                List<Coupon> couponList = null;
                                if (entry.has("mjs")) {
                                    JSONArray couponArr = entry.getJSONArray("mjs");
                                    if (couponArr.length() > 0) {
                                        manjiangStrs = new ArrayList<>();
                                        for (int mi = 0; mi < couponArr.length(); mi++) {
                                            JSONObject couponObj = couponArr.getJSONObject(mi);
                                            String mjs = couponObj.getString("mjs");
                                            manjiangStrs.add(mjs);
                                        }
                                    }
                                }
                                if (entry.has("yhq")) {
                                    JSONArray couponArr = entry.getJSONArray("yhq");
                                    if (couponArr.length() > 0) {
                                        couponList = new ArrayList<>();
                                        for (int mi = 0; mi < couponArr.length(); mi++) {
                                            JSONObject couponObj = couponArr.getJSONObject(mi);
                                            String qValue = couponObj.getString("q_value");
                                            String qUse = couponObj.getString("q_usevalue");
                                            couponList.add(new Coupon(qValue, qUse));
                                        }
                                    }
                                }
                                itemList.add(new ProductItem(storeLogo, phoneNum, cityName, rating, soldCount, storeId, storeName, manjiangStrs, couponList));
                                break;
                            }
                        }
                    }
                    return new ProductListResult(errCode, errMsg, itemList, rs0);
                } else {
                    return new ProductListResult(errCode, errMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // 城市列表
    public static List<City> getCities(Context ctx, int mode) {
        CacheManager cm = CacheManager.getInstance(ctx);
        List<City> cityList = null;
        String rawJson = null;
        if (cm.get("getProductCityInfo") != null && mode == MODE_CACHED) {
            rawJson = cm.get("getProductCityInfo");
        } else if (cm.get("getProductCityInfo") != null && mode == 1) {
            rawJson = HttpUtil.fetchText("http://m.shopapp.example/androidapk/gy_city.asp?");
            if (rawJson != null && !rawJson.equals(cm.get("getProductCityInfo"))) {
                cm.remove("getProductCityInfo");
                cm.put("getProductCityInfo", rawJson);
            }
        } else {
            rawJson = HttpUtil.fetchText("http://m.shopapp.example/androidapk/gy_city.asp?");
            if (rawJson != null) {
                cm.put("getProductCityInfo", rawJson);
            }
        }
        if (rawJson != null) {
            try {
                JSONObject top = new JSONObject(rawJson);
                String errCode = top.getString("errorcode");
                String errMsg = top.getString("reason");
                cityList = new ArrayList<>();
                if (errCode.equals("0")) {
                    JSONArray listArr = top.getJSONArray("result");
                    for (int g = 0; g < listArr.length(); g++) {
                        JSONObject entry = listArr.getJSONObject(g);
                        String cityId = entry.getString("id");
                        String cityName = entry.getString("city");
                        cityList.add(new City(cityName, cityId));
                    }
                } else {
                    cityList.add(new City(errCode, errMsg));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return cityList;
    }

    // 商品推荐
    public static List<RecommendItem> getRecommendations(Context ctx, int home, List<NameValuePair> params) {
        List<RecommendItem> recList = null;
        String rawJson = HttpUtil.postForm("http://m.shopapp.example/androidapk/gy_def_tj.asp?", params);
        if (rawJson != null) {
            try {
                JSONObject top = new JSONObject(rawJson);
                String errCode = top.getString("error_code");
                String trackData = top.getString("rscout");
                if (errCode.equals("0")) {
                    recList = new ArrayList<>();
                    JSONArray resultArr = top.getJSONArray("tuijian");
                    int startIndex = 0;
                    if (home == 1) {
                        startIndex = 2;
                    }
                    for (int gq = startIndex; gq < resultArr.length(); gq++) {
                        JSONObject entry = resultArr.getJSONObject(gq);
                        String recImg = entry.getString("img");
                        String recName = entry.getString("title");
                        String recId = entry.getString("id");
                        String recPrice = entry.getString("i_price");
                        String recBuy = entry.getString("buy");
                        String recBuyFlag = entry.getString("buyflag");
                        String recStoreId = entry.getString("company_id");
                        recList.add(new RecommendItem(recImg, recName, recId, recPrice, recBuy, recBuyFlag, recStoreId, trackData, ""));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return recList;
    }

    // 订单计数
    public static List<String> getOrderCounts(List<NameValuePair> params) {
        String rawJson = HttpUtil.postForm("http://m.shopapp.example/androidapk/admin/gyorder_num.asp?", params);
        if (rawJson != null) {
            List<String> counts = null;
            try {
                JSONObject top = new JSONObject(rawJson);
                String errCode = top.getString("error_code");
                if (errCode.equals("0")) {
                    counts = new ArrayList<>();
                    String num1 = top.getString("num1");
                    String num2 = top.getString("num2");
                    counts.add("0");
                    counts.add(num1);
                    counts.add("0");
                    counts.add(num2);
                    counts.add("0");
                    return counts;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return counts;
            }
        }
        return null;
    }

    // 广告图片
    public static Banner getAdImage() {
        String rawJson = HttpUtil.fetchTextQuick("http://m.shopapp.example/androidapk/appwelcome_AdImage.asp?");
        if (rawJson != null) {
            try {
                JSONObject top = new JSONObject(rawJson);
                String imgUrl = top.getString("result");
                String intentFlag = top.getString("intent_flag");
                String intentId = top.getString("id");
                String jumpUrl = top.getString("geyeurl");
                String webUrl = top.getString("weblink");
                return new Banner(imgUrl, intentFlag, intentId, jumpUrl, webUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // 活动列表
    public static List<Banner> getActivities() {
        List<Banner> actList = null;
        String rawJson = HttpUtil.fetchText("http://m.shopapp.example/androidapk/pgw_v2.asp?");
        if (rawJson != null) {
            try {
                JSONObject top = new JSONObject(rawJson);
                JSONArray resultArr = top.getJSONArray("huodong");
                actList = new ArrayList<>();
                for (int hd = 0; hd < resultArr.length(); hd++) {
                    JSONObject entry = resultArr.getJSONObject(hd);
                    String hdImg = entry.getString("img");
                    String hdLink = entry.getString("link");
                    String hdOpentype = entry.getString("opentp");
                    String hdOpenpage = entry.getString("openpage");
                    if (!hdImg.equals("") && !hdLink.equals("")) {
                        actList.add(new Banner(hdImg, hdLink, hdOpentype, hdOpenpage));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return actList;
    }

    // 广告列表
    public static List<Banner> getAds(int adType) {
        List<Banner> adList = null;
        String rawJson = HttpUtil.fetchText("http://m.shopapp.example/androidapk/gxj_adinfo.asp?tp=" + adType);
        if (rawJson != null) {
            try {
                JSONObject top = new JSONObject(rawJson);
                JSONArray resultArr = top.getJSONArray("huodong");
                adList = new ArrayList<>();
                for (int gg = 0; gg < resultArr.length(); gg++) {
                    JSONObject entry = resultArr.getJSONObject(gg);
                    String ggImg = entry.getString("img");
                    String ggLink = entry.getString("link");
                    String ggOpentype = entry.getString("opentp");
                    String ggOpenpage = entry.getString("openpage");
                    if (!ggImg.equals("")) {
                        adList.add(new Banner(ggImg, ggLink, ggOpentype, ggOpenpage));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return adList;
    }

    // 商品详情
    public static FootprintItem getProductDetail(String prodId) {
        String rawJson = HttpUtil.fetchText("http://m.shopapp.example/androidapk/gy_productinfo.asp?id=" + prodId);
        if (rawJson != null) {
            try {
                JSONObject top = new JSONObject(rawJson);
                String errCode = top.getString("error_code");
                String errMsg = top.getString("result");
                if (errCode.equals("0")) {
                    String prodName = top.getString("i_title");
                    String prodImg = top.getString("img");
                    String storeName = top.getString("company_name");
                    String marketPrice = top.getString("i_price");
                    String salePrice = top.getString("i_sprice");
                    String groupPrice = top.getString("qg_price");
                    String creditPrice = top.getString("jfg_price");
                    String prodDesc = top.getString("i_guige");
                    String category = top.getString("c_name");
                    String flashSale = top.getString("msflag");
                    String credits = top.getString("jifen");
                    String buyCount = top.getString("buy");
                    String storeId = top.getString("company_id");
                    String buyStatus = top.getString("buyflag");
                    return new FootprintItem(errCode, errMsg, prodName, prodImg, storeName, marketPrice, salePrice, groupPrice, creditPrice, prodDesc, category, flashSale, credits, buyCount, storeId, buyStatus);
                } else {
                    return new FootprintItem(errCode, errMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
