/*
 * Static gateway between the app's screens and its HTTP backends. Each method builds a request
 * from a fixed address, an address with query values concatenated onto it, or a list of form
 * pairs, and sends it through HttpUtil. It then parses the JSON reply with org.json into the model
 * classes and returns them. Many loaders first look up CacheManager under a key made from the
 * call's arguments, and use an int mode to choose between the stored text, a fresh fetch that
 * replaces it or falls back to it, and a plain fetch. The parsers catch JSONException, print it,
 * and return null, a default, or whatever list they had built so far. Besides the public static
 * fields, the only state shared between calls is the cache entries the methods read and write.
 */
package app.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import app.api.SignUtil;
import app.data2.AuctionDetail;
import app.data2.AuctionImage;
import app.data2.HostingItem;
import app.data2.ItemDetail;
import app.data2.Option;
import app.data2.ProjectDetail;
import app.data2.Tag;
import app.data2.WithDrawDetail;
import app.data2.WithDrawItem;
import app.model.ChannelItem;
import app.model.GalleryDetail;
import app.model.GalleryPic;
import app.model.GalleryRecommend;
import app.model.HomeData;
import app.model.OrderItem;
import app.model.PigeonItem;
import app.model.ProductPromo;
import app.net.CacheManager;
import app.net.HttpUtil;
import app.shop.model.CategoryNode;
import app.shop.model.Coupon;
import app.shop.model.GeyeDetail;
import app.shop.model.GeyePic;
import app.shop.model.LocalShopInfo;
import app.shop.model.PriceTier;
import app.shop.model.ProductDetail;
import app.shop.model.RecommendInfo;
import app.shop.model.ShopInfo;
import app.shop.model.TimestampedRecord;
import ask.AskUserInfo;
import ask.model.AskInfo;
import ask.model.ExpertDetail;
import bean.City;
import bean.ClassifyItem;
import bean.FavoriteItem;
import bean.GradeItem;
import bean.ProductItem;
import circle.CircleCategory;
import common.CaptchaConfig;
import data.AuctionItem2;
import entity.BusinessAuth;
import entity.ChatMessage;
import entity.ClassifyDetail;
import entity.ClassifyInfo;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import live.LiveDetail;
import model.ApiResult;
import model.AreaItem;
import model.Article;
import model.AskItem;
import model.AuctionItem;
import model.Banner;
import model.CategoryItem;
import model.CategoryItem2;
import model.CircleComment;
import model.CircleMessage;
import model.CircleNews;
import model.CircleUser;
import model.ComplaintDetail;
import model.ComplaintReply;
import model.Detail;
import model.Expert;
import model.FootprintItem;
import model.HomeInfo;
import model.HotItem;
import model.NewsDetail;
import model.NewsImage;
import model.NewsItem;
import model.OrderDispute;
import model.OutMoneyDetail;
import model.ProductListResult;
import model.RecommendItem;
import model.Record;
import model.ShareInfo;
import model.SubCategoryItem;
import model.SubjectItem;
import model.UserInfo;
import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 远程Api调用
 */
public class RemoteApi {

    // Request modes for the cached lookups
    public final static int MODE_CACHED=0;
    /**
     * Mode 1. When a cached copy exists, the loaders fetch again. Some overwrite the copy every
     * time; others overwrite it only when the text changed. If the fetch yields null they read the
     * copy back. When nothing is cached, mode 1 falls through to the plain-fetch branch.
     */
    public final static int MODE_REFRESH=1;
    /**
     * Most loaders never compare against 2 by name: any value other than 0 and 1 lands in their
     * last branch. That branch differs by method. getHomeInfo and loadProducts fetch and cache,
     * getCircleNewsList fetches without caching, and the ask, local, live and article loaders
     * produce no data at all.
     */
    public final static int MODE_NETWORK=2;

    /**
     * Lower-case hexadecimal digit table indexed by nibble value. For example, index 11 yields 'b'
     * and index 15 yields 'f'.
     */
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static String APP_ID="YOUR_APP_ID";
    public static String defaultUserId="0";
    public static String DEFAULT_KEYWORD = "\u7535\u8bdd";
    public static String encodedLabel = "%E7%94%B5%E8%AF%9D";

    /**
     * Hands out the shared array itself, not a copy, so a caller that writes into it changes the
     * table for every other caller.
     */
    public static char[] getHexDigits() {
        return HEX_DIGITS;
    }

    /**
     * Loads the home page data.
     * @param mode
     * @return
     */
    public static HomeInfo getHomeInfo(Context context,int mode) {
        // The body has two phases: the three branches below only decide where the JSON text comes
        // from, and the second half parses it. If res is still null after the first phase, both
        // network and cache failed and the method returns null.
        String res=null;
        CacheManager cache= CacheManager.getInstance(context);
        // Mode 0 reads the cache only when it holds a copy. Mode 0 with nothing cached is not
        // served from the cache; it drops to the last branch and fetches.
        if (mode==MODE_CACHED&&cache.get("getGeyeHomeInfo_new")!=null) {
            res = cache.get("getGeyeHomeInfo_new");
        }else if (mode==MODE_REFRESH&&cache.get("getGeyeHomeInfo_new")!=null){//Local Refresh Mode
            // In refresh mode the stored copy is overwritten even when the new text is identical,
            // unlike getClassifyInfo, which compares first. A null fetch leaves the cache
            // untouched and serves the old copy instead.
            res = HttpUtil.fetchText("http://m.app.example/androidapk/gy_new_v1.asp?");
            if(res!=null){
                cache.remove("getGeyeHomeInfo_new");
                cache.put("getGeyeHomeInfo_new", res);
            }else{
                res = cache.get("getGeyeHomeInfo_new");
            }
        }else{
            // Any mode other than 0 or 1, or either of those with nothing cached, fetches
            // directly. A failed fetch leaves res null and writes nothing.
            res = HttpUtil.fetchText("http://m.app.example/androidapk/gy_new_v1.asp?");
            if(res!=null){
                cache.remove("getGeyeHomeInfo_new");
                cache.put("getGeyeHomeInfo_new", res);
            }
        }

        if(res!=null){
            JSONObject jsObject = null;
            try {
                jsObject = new JSONObject(res);

                // getString throws JSONException for a missing key, so a reply without error_code
                // or reason ends in the catch and returns null. reason is read even on success but
                // is only used by the error HomeInfo.
                String error_code = jsObject.getString("error_code");
                String rooturl = jsObject.getString("reason");
                // Only the exact string "0" counts as success. Any other code, including an empty
                // string, produces the two-argument HomeInfo with no lists.
                if(error_code.equals("0")){
                    JSONArray adJson = jsObject.getJSONArray("huodong");
                    List<Banner> adsList = new ArrayList<Banner>();
                    for(int i=0;i<adJson.length();i++){
                        JSONObject adObj = adJson.getJSONObject(i);
                        String img = adObj.getString("img");
                        String link = adObj.getString("link");
                        String opentp = adObj.getString("opentp");
                        // Banners whose link has no "?id=" marker keep an empty id.
                        String id="";
                        if(link.indexOf("?id=")!=-1){
                            // Keeps everything from the first "?id=" to the end of the link and
                            // then removes the marker. A link ending in "?id=42" gives "42", while
                            // one ending in "?id=42&x=1" gives "42&x=1", because later parameters
                            // are not cut off.
                            id = link.substring(link.indexOf("?id=")).replace("?id=", "");
                        }
                        // An entry with an empty image or an empty link is skipped. As a result,
                        // adsList can be shorter than the huodong array, or empty.
                        if(img.equals("")||link.equals("")){
                            continue;
                        }else{
                            adsList.add(new Banner(img, link, opentp, id));
                        }
                    }

                    // Only element 0 of the tejia, qianggou and xinpin arrays is ever read. An
                    // empty array makes getJSONObject(0) throw, and the whole home page then
                    // returns null rather than a HomeInfo without those sections.
                    String teJiaImg = jsObject.getJSONArray("tejia").getJSONObject(0).getString("img");
                    String sysj = jsObject.getJSONArray("qianggou").getJSONObject(0).getString("sysj");
                    String qiangGouImg = jsObject.getJSONArray("qianggou").getJSONObject(0).getString("img");
                    String xinPinImg = jsObject.getJSONArray("xinpin").getJSONObject(0).getString("img");


                    // Each tag pair belongs to one of the three promoted sections and is read
                    // again from element 0, so the same first-element rule applies.
                    String teTag1 = jsObject.getJSONArray("tejia").getJSONObject(0).getString("tag1");
                    String teTag2 = jsObject.getJSONArray("tejia").getJSONObject(0).getString("tag2");
                    String qiangTag1 = jsObject.getJSONArray("qianggou").getJSONObject(0).getString("tag1");
                    String qiangTag2 = jsObject.getJSONArray("qianggou").getJSONObject(0).getString("tag2");
                    String newTag1 = jsObject.getJSONArray("xinpin").getJSONObject(0).getString("tag1");
                    String newTag2 = jsObject.getJSONArray("xinpin").getJSONObject(0).getString("tag2");

                    // api and openpage come in pairs per section. They are passed on untouched as
                    // strings, and the screens decide what to open with them.
                    String teJiaApi = jsObject.getJSONArray("tejia").getJSONObject(0).getString("api");
                    String teJiaOpenPage = jsObject.getJSONArray("tejia").getJSONObject(0).getString("openpage");
                    String qiangGouApi = jsObject.getJSONArray("qianggou").getJSONObject(0).getString("api");
                    String qianggouOpenPage = jsObject.getJSONArray("qianggou").getJSONObject(0).getString("openpage");
                    String xinPinApi = jsObject.getJSONArray("xinpin").getJSONObject(0).getString("api");
                    String xinpinOpenPage = jsObject.getJSONArray("xinpin").getJSONObject(0).getString("openpage");

                    // Every hot entry must carry all seven keys. A single missing key throws out
                    // of the loop and aborts the whole home page parse, not just that item.
                    JSONArray rexiaoJson = jsObject.getJSONArray("rexiao");
                    List<HotItem> hotGoods = new ArrayList<HotItem>();
                    for(int i=0;i<rexiaoJson.length();i++){
                        JSONObject hotObj = rexiaoJson.getJSONObject(i);
                        String img = hotObj.getString("img");
                        String title = hotObj.getString("title");
                        String id = hotObj.getString("id");
                        String iprice = hotObj.getString("i_price");
                        String buy = hotObj.getString("buy");
                        String buyFlag = hotObj.getString("buyflag");
                        String companyId = hotObj.getString("company_id");
                        hotGoods.add(new HotItem(img, title, id, iprice, buy, buyFlag, companyId));
                    }

                    // The recommended list reuses the same seven keys as the hot list.
                    JSONArray tuijianJson = jsObject.getJSONArray("tuijian");
                    List<RecommendItem> regHll = new ArrayList<RecommendItem>();
                    for(int i=0;i<tuijianJson.length();i++){
                        JSONObject recommendObj = tuijianJson.getJSONObject(i);
                        String img = recommendObj.getString("img");
                        String title = recommendObj.getString("title");
                        String id = recommendObj.getString("id");
                        String iprice = recommendObj.getString("i_price");
                        String buy = recommendObj.getString("buy");
                        String buyFlag = recommendObj.getString("buyflag");
                        String companyId = recommendObj.getString("company_id");
                        // The last two RecommendItem slots stay empty for these entries. The tshh
                        // loop below fills the final slot with goodmemo instead.
                        regHll.add(new RecommendItem(img, title, id, iprice, buy, buyFlag, companyId,"",""));
                    }

                    // tshh entries have the recommended-item layout plus goodmemo, which goes into
                    // the ninth constructor argument.
                    JSONArray tshhJson = jsObject.getJSONArray("tshh");
                    List<RecommendItem> tshhGoods = new ArrayList<RecommendItem>();
                    for(int i=0;i<tshhJson.length();i++){
                        JSONObject tshhObj = tshhJson.getJSONObject(i);
                        String img = tshhObj.getString("img");
                        String title = tshhObj.getString("title");
                        String id = tshhObj.getString("id");
                        String iprice = tshhObj.getString("i_price");
                        String buy = tshhObj.getString("buy");
                        String buyFlag = tshhObj.getString("buyflag");
                        String companyId = tshhObj.getString("company_id");
                        String goodMemo = tshhObj.getString("goodmemo");
                        tshhGoods.add(new RecommendItem(img, title, id, iprice, buy, buyFlag, companyId,"",goodMemo));
                    }

                    // First-level categories carry image, tag, api and open page, all kept as
                    // strings.
                    JSONArray class1Json = jsObject.getJSONArray("class1");
                    List<CategoryItem2> class1Items = new ArrayList<CategoryItem2>();
                    for(int i=0;i<class1Json.length();i++){
                        JSONObject class1Obj = class1Json.getJSONObject(i);
                        String img = class1Obj.getString("img");
                        String tag = class1Obj.getString("tag");
                        String api = class1Obj.getString("api");
                        String openpage = class1Obj.getString("openpage");
                        class1Items.add(new CategoryItem2(img, tag, api, openpage));
                    }

                    // Second-level categories have two tags where the first level has one tag.
                    JSONArray class2Json = jsObject.getJSONArray("class2");
                    List<SubCategoryItem> class2Items = new ArrayList<SubCategoryItem>();
                    for(int i=0;i<class2Json.length();i++){
                        JSONObject class2Obj = class2Json.getJSONObject(i);
                        String tag1 = class2Obj.getString("tag1");
                        String tag2 = class2Obj.getString("tag2");
                        String img = class2Obj.getString("img");
                        String api = class2Obj.getString("api");
                        String openPage = class2Obj.getString("openpage");
                        class2Items.add(new SubCategoryItem(tag1, tag2, img, api, openPage));
                    }

                    // Shop entries use company_name and good_memo. Note the underscore in
                    // good_memo, unlike the goodmemo key used by tshh.
                    JSONArray ydtjJson = jsObject.getJSONArray("ydtj");
                    List<ShopInfo> ydtjs = new ArrayList<ShopInfo>();
                    for(int i=0;i<ydtjJson.length();i++){
                        JSONObject ydtjObj = ydtjJson.getJSONObject(i);
                        String id = ydtjObj.getString("id");
                        String companyName = ydtjObj.getString("company_name");
                        String photo = ydtjObj.getString("photo");
                        String goodMemo = ydtjObj.getString("good_memo");
                        ydtjs.add(new ShopInfo(id, companyName, photo, goodMemo));
                    }

                    // The constructor takes twenty-four arguments by position. Most of them are
                    // Strings, so swapping two would still compile. Keep the order exactly as
                    // HomeInfo declares it: tshhGoods comes after class2Items even though it is
                    // parsed earlier.
                    return new HomeInfo(error_code, teJiaImg, qiangGouImg, sysj, xinPinImg, teTag1, teTag2, qiangTag1, qiangTag2, newTag1, newTag2, teJiaApi, teJiaOpenPage, qiangGouApi,
                            qianggouOpenPage, xinPinApi, xinpinOpenPage, adsList, hotGoods, regHll, class1Items, class2Items,tshhGoods, ydtjs);

                }else{
                    // The error form carries only the code and the reason text, with every list
                    // left unset.
                    return new HomeInfo(error_code, rooturl);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached when no text could be obtained, or after a JSONException was printed.
        return null;
    }




    /**
     * No cache is involved; every call hits the network. The result is null when the fetch fails
     * or the result array is empty, and a fully read list otherwise.
     */
    public static List<RecommendItem> getRandomGoods(){
        List<RecommendItem> randomGoods = null;
        String res = HttpUtil.fetchText("http://m.app.example/androidapk/gy_tshh_random.asp?");
        if(res!=null){
            JSONObject jsObject = null;
            try {
                jsObject = new JSONObject(res);
                JSONArray randomJson = jsObject.getJSONArray("result");
                // An empty result array leaves randomGoods null rather than returning an empty
                // list, so callers have to null-check even on a successful reply.
                if(randomJson.length()>0){
                    randomGoods = new ArrayList<RecommendItem>();
                    for(int i=0;i<randomJson.length();i++){
                        JSONObject goodsObj = randomJson.getJSONObject(i);
                        String img = goodsObj.getString("img");
                        String title = goodsObj.getString("title");
                        String id = goodsObj.getString("id");
                        String iprice = goodsObj.getString("i_price");
                        String buy = goodsObj.getString("buy");
                        String buyFlag=goodsObj.getString("buyflag");
                        String companyId = goodsObj.getString("company_id");
                        String goodMemo = goodsObj.getString("goodmemo");
                        // The eighth slot is left empty and the ninth takes goodmemo, matching the
                        // tshh items built in getHomeInfo, so both can share a view.
                        randomGoods.add(new RecommendItem(img, title, id, iprice, buy, buyFlag, companyId,"",goodMemo));
                    }
                    return randomGoods;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // On a parse error the items read so far are returned
        return randomGoods;
    }

    /**
     * Shop counterpart of getRandomGoods with the same null rules. A failed fetch returns null at
     * the end instead of going through the parse path.
     */
    public static List<ShopInfo> getRandomRecommends(){
        String res = HttpUtil.fetchText("http://m.app.example/androidapk/gy_ydtj_random.asp?");
        if(res!=null){
            JSONObject jsObject = null;
            List<ShopInfo> ydtjs = null;
            try {
                jsObject = new JSONObject(res);
                JSONArray ydtjJson = jsObject.getJSONArray("result");
                // An empty array keeps ydtjs null, and the method returns null in that case as
                // well.
                if(ydtjJson.length()>0){
                    ydtjs = new ArrayList<ShopInfo>();
                    for(int i=0;i<ydtjJson.length();i++){
                        JSONObject ydtjObj = ydtjJson.getJSONObject(i);
                        String id = ydtjObj.getString("id");
                        String companyName = ydtjObj.getString("company_name");
                        String photo = ydtjObj.getString("photo");
                        String goodMemo = ydtjObj.getString("good_memo");
                        ydtjs.add(new ShopInfo(id, companyName, photo, goodMemo));
                    }
                    return ydtjs;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // On a parse error the items read so far are returned
            return ydtjs;
        }
        return null;
    }



    /**
     * Loads the goods category data.
     * @param mode
     * @return
     */
    public static CategoryItem getClassifyInfo(Context context, int mode) {
        // Same three-branch cache logic as getHomeInfo with one difference: in refresh mode the
        // cache is rewritten only when the fetched text differs from the stored copy.
        String res = null;
        CacheManager cache= CacheManager.getInstance(context);
        if (cache.get("getGeyeClassifyInfo")!=null&&mode==MODE_CACHED){
            res = cache.get("getGeyeClassifyInfo");
        }else if (cache.get("getGeyeClassifyInfo")!=null&&mode==MODE_REFRESH){
            res = HttpUtil.fetchText("http://m.app.example/androidapk/gy_spfl.asp?");
            if (res!=null&&!res.equals(cache.get("getGeyeClassifyInfo"))) {// changed: store the new data
                cache.remove("getGeyeClassifyInfo");
                cache.put("getGeyeClassifyInfo", res);
            }else{// unchanged or failed: use the cache
                res = cache.get("getGeyeClassifyInfo");
            }
        }else{
            // Fresh fetch without a prior remove. Because the first two branches require a cached
            // copy, the key is normally absent when this branch runs.
            res = HttpUtil.fetchText("http://m.app.example/androidapk/gy_spfl.asp?");
            if (res!=null) {
                cache.put("getGeyeClassifyInfo", res);
            }
        }


        if(res!=null){
            JSONObject jsObject = null;
            try {
                jsObject = new JSONObject(res);
                // This endpoint reports its status under "errorcode", without the underscore,
                // unlike most other loaders here.
                String error_code = jsObject.getString("errorcode");
                String rooturl = jsObject.getString("reason");
                if(error_code.equals("0")){
                    JSONArray bigClassJson = jsObject.getJSONArray("bigclass");
                    // smallclass must be present even if unused. A missing key throws and the
                    // whole category tree returns null.
                    JSONArray smallClassJson= jsObject.getJSONArray("smallclass");
                    List<ClassifyItem> classifyItems = new ArrayList<ClassifyItem>();

                    // bigclass and smallclass are paired by position, so entry i of smallclass
                    // supplies the sub-categories of big class i. smallclass needs at least as
                    // many entries as bigclass; otherwise getJSONObject(i) throws and nothing is
                    // returned.
                    for(int i=0;i<bigClassJson.length();i++){
                        JSONObject bigClassObj = bigClassJson.getJSONObject(i);
                        String title = bigClassObj.getString("title");
                        String fid = bigClassObj.getString("fid");
                        String id = bigClassObj.getString("id");
                        String spNum = bigClassObj.getString("sp_num");
                        List<ClassifyItem> smallItems = new ArrayList<ClassifyItem>();
                        // The smallclass entry is fetched by index, not by looking up a matching
                        // fid, so a reordering on the server would attach children to the wrong
                        // parent.
                        JSONObject smallObj = smallClassJson.getJSONObject(i);
                        String smallFid = smallObj.getString("fid");
                        JSONArray jsArray = smallObj.getJSONArray("smallclass");
                        for(int j=0;j<jsArray.length();j++){
                            JSONObject smallClassObj = jsArray.getJSONObject(j);
                            String sName = smallClassObj.getString("s_name");
                            String sid = smallClassObj.getString("sid");
                            String sNum = smallClassObj.getString("s_num");
                            // Each child takes its parent id from the smallclass entry's fid, not
                            // from the big class's own fid.
                            smallItems.add(new ClassifyItem(sName, smallFid, sid, sNum));
                        }
                        // The parent is built with its child list, even when that list is empty.
                        classifyItems.add(new ClassifyItem(title, fid, id, spNum, smallItems));

                    }
                    // reason is passed through on success as well.
                    return new CategoryItem(error_code, rooturl, classifyItems);

                }else{
                    return new CategoryItem(error_code, rooturl);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // 获取商品列表通用方法
    // mode 0：有缓存时直接用缓存；mode 1：重新请求，内容变化时更新缓存；其他情况请求后写入缓存
    public static ProductListResult loadProducts(List<NameValuePair> params, int type, int mode,
                                                 Context ctx, String extraKey1, String extraKey2,
                                                 String searchWord, String carrier) throws FileNotFoundException {
        // type chooses both the endpoint and the field names used to read each row. Values outside
        // 0 to 6 match no branch, leave rawJson null and return null.
        CacheManager cm = CacheManager.getInstance(ctx);
        String rawJson = null;

        // Types 0 and 6 share one endpoint and one row layout. They differ only in the cache key,
        // because type is part of it.
        if (type == 0 || type == 6) {
            String endpoint = "http://m.shopapp.example/androidapk/gy_splist.asp?";
            // A non-blank carrier replaces the default script with the carrier text under the same
            // base path. carrier must not be null, since trim() is called on it.
            if (!carrier.trim().equals("")) {
                endpoint = "http://m.shopapp.example/androidapk/" + carrier;
            }
            // Only a request with an empty search word touches the cache. Search results are
            // always fetched and never stored.
            if (searchWord.equals("")) {
                // The key concatenates prefix, type, both extra keys and carrier with no
                // separators. For example, type 0 with extraKey1 "12", extraKey2 "3" and carrier
                // "" gives getGeyeProduceInfo_0123, which is the same key as extraKey1 "1" with
                // extraKey2 "23".
                if (mode == MODE_CACHED && cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier) != null) {
                    rawJson = cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier);
                } else if (mode == 1 && cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier) != null) {
                    // Mode 1 is compared as a literal here rather than through MODE_REFRESH. Both
                    // have the value 1.
                    rawJson = HttpUtil.postForm(endpoint, params);
                    // Store only changed text. Equal text or a null fetch falls back to reading
                    // the cached copy.
                    if (rawJson != null && !rawJson.equals(cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier))) {
                        cm.remove("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier);
                        cm.put("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier, rawJson);
                    } else {
                        rawJson = cm.get("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier);
                    }
                } else {
                    // Plain fetch and store, used when nothing is cached or the mode is neither 0
                    // nor 1.
                    rawJson = HttpUtil.postForm(endpoint, params);
                    if (rawJson != null) {
                        cm.put("getGeyeProduceInfo_" + type + extraKey1 + extraKey2 + carrier, rawJson);
                    }
                }
            } else {
                // A type 0 or 6 search always posts to the default goods-list endpoint, whatever
                // carrier says. The type 5 search further down posts to the carrier-adjusted
                // endpoint instead.
                rawJson = HttpUtil.postForm("http://m.shopapp.example/androidapk/gy_splist.asp?", params);
            }
        } else if (type == 1) {
            // Type 1 uses its own default endpoint and has no search variant. searchWord is
            // ignored for it.
            String endpoint = "http://m.shopapp.example/androidapk/gy_rexiao.asp?";
            if (!carrier.trim().equals("")) {
                endpoint = "http://m.shopapp.example/androidapk/" + carrier;
            }
            // Same cache rules as types 0 and 6, under a key with type 1.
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
            // Type 2 has its own default endpoint. Its rows carry start and end times, read below.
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
            // Type 3 follows the type 2 row layout minus the two time fields.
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
            // Type 4 shares the default endpoint and row layout of type 0 but keeps a separate
            // cache entry because the key includes the type.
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
            // Type 5 lists shops. Like types 0 and 6 it bypasses the cache for a non-empty search
            // word.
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
                // Unlike the type 0 and 6 search, this one honours carrier because it uses the
                // computed endpoint.
                rawJson = HttpUtil.postForm(endpoint, params);
            }
        }

        // Parsing is shared by every type. errorcode and reason come first; rsnum and result are
        // read only on success, so an error reply needs only the first two keys.
        if (rawJson != null) {
            try {
                JSONObject top = new JSONObject(rawJson);
                String errCode = top.getString("errorcode");
                String errMsg = top.getString("reason");
                if (errCode.equals("0")) {
                    // rsnum is kept as text and becomes the list's total count.
                    String totalCount = top.getString("rsnum");
                    JSONArray resultArr = top.getJSONArray("result");
                    List<ProductItem> itemList = new ArrayList<>();
                    for (int j = 0; j < resultArr.length(); j++) {
                        JSONObject entry = resultArr.getJSONObject(j);
                        // The switch repeats the type decision per row because each endpoint names
                        // its fields differently. Cases 0, 4 and 6 read identical keys.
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
                                // Hot-list rows use a different, mixed-case set of field names.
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
                                // status is passed in the fifth position, where the other
                                // ten-argument calls put a market or sale price. The constructor
                                // only sees positions, so whatever ProductItem stores there
                                // receives the status text.
                                itemList.add(new ProductItem(prodId, prodName, prodImg, prodPrice, onSale, buyStatus, buyCount, storeId, storeName, soldCount));
                                break;
                            }
                            // Flash-sale rows are the only ones that use the twelve-argument
                            // constructor, adding begin and end times.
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
                                // Argument order is id, name, image, market price, sale price,
                                // begin, end, buy flag, buy count, store id, store name, sold
                                // count.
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
                            // Type 5 rows describe a shop, not a product, and are wrapped in
                            // ProductItem through its nine-argument constructor.
                            case 5: {
                                String storeId = entry.getString("id");
                                String storeName = entry.getString("company_name");
                                String storeLogo = entry.getString("photo");
                                String soldCount = entry.getString("credit_count");
                                String rating = entry.getString("creditsell");
                                String phoneNum = entry.getString("tel");
                                String cityName = entry.getString("city");
                                // Both promotional lists start as null and stay null unless their
                                // key is present with at least one element.
                                List<String> manjiangStrs = null;
                                List<Coupon> couponList = null;
                                // mjs is optional. A missing key or an empty array leaves
                                // manjiangStrs null rather than empty.
                                if (entry.has("mjs")) {
                                    JSONArray couponArr = entry.getJSONArray("mjs");
                                    if (couponArr.length() > 0) {
                                        manjiangStrs = new ArrayList<>();
                                        for (int i = 0; i < couponArr.length(); i++) {
                                            JSONObject couponObj = couponArr.getJSONObject(i);
                                            String mjs = couponObj.getString("mjs");
                                            manjiangStrs.add(mjs);
                                        }
                                    }
                                }
                                // yhq coupons are optional in the same way. Each coupon needs both
                                // q_value and q_usevalue.
                                if (entry.has("yhq")) {
                                    JSONArray couponArr = entry.getJSONArray("yhq");
                                    if (couponArr.length() > 0) {
                                        couponList = new ArrayList<>();
                                        for (int i = 0; i < couponArr.length(); i++) {
                                            JSONObject couponObj = couponArr.getJSONObject(i);
                                            String qValue = couponObj.getString("q_value");
                                            String qUse = couponObj.getString("q_usevalue");
                                            couponList.add(new Coupon(qValue, qUse));
                                        }
                                    }
                                }
                                // Argument order starts with the logo and phone, unlike the
                                // product constructors, which start with ids.
                                itemList.add(new ProductItem(storeLogo, phoneNum, cityName, rating, soldCount, storeId, storeName, manjiangStrs, couponList));
                                break;
                            }
                        }
                    }
                    // totalCount comes from rsnum and can differ from itemList.size() when the
                    // server pages its results.
                    return new ProductListResult(errCode, errMsg, itemList, totalCount);
                } else {
                    // An error reply gives a result with the code and message and no list.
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
        // cityList stays null unless text was obtained and parsed at least as far as the status
        // fields.
        CacheManager cm = CacheManager.getInstance(ctx);
        List<City> cityList = null;
        String rawJson = null;
        // Mode 0 with a cached copy skips the network entirely.
        if (cm.get("getProductCityInfo") != null && mode == MODE_CACHED) {
            rawJson = cm.get("getProductCityInfo");
        } else if (cm.get("getProductCityInfo") != null && mode == 1) {
            rawJson = HttpUtil.fetchText("http://m.shopapp.example/androidapk/gy_city.asp?");
            // Equal text is neither written nor read back: the fetched string is used as it is,
            // which has the same content as the copy.
            if (rawJson != null && !rawJson.equals(cm.get("getProductCityInfo"))) {
                cm.remove("getProductCityInfo");
                cm.put("getProductCityInfo", rawJson);
            } else if (rawJson == null) {
                rawJson = cm.get("getProductCityInfo");
            }
        } else {
            // Plain fetch and store, with no prior remove.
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
                // The list is created before the status check, so an error reply still returns a
                // non-null list.
                cityList = new ArrayList<>();
                if (errCode.equals("0")) {
                    JSONArray listArr = top.getJSONArray("result");
                    for (int i = 0; i < listArr.length(); i++) {
                        JSONObject entry = listArr.getJSONObject(i);
                        String cityId = entry.getString("id");
                        String cityName = entry.getString("city");
                        cityList.add(new City(cityName, cityId));
                    }
                } else {
                    // On a non-zero code, the list holds one City built from the code and the
                    // reason text instead of from a name and an id. Callers can tell it apart from
                    // real data only by inspecting it.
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
        // No cache is used; each call posts the caller's pairs.
        String rawJson = HttpUtil.postForm("http://m.shopapp.example/androidapk/gy_def_tj.asp?", params);
        if (rawJson != null) {
            try {
                JSONObject top = new JSONObject(rawJson);
                // Success is read from error_code as a string.
                String errCode = top.getString("error_code");
                // rscout is read once and copied into every item as its tracking value.
                String trackData = top.getString("rscout");
                if (errCode.equals("0")) {
                    recList = new ArrayList<>();
                    JSONArray resultArr = top.getJSONArray("tuijian");
                    // With home equal to 1, the first two entries are skipped; any other value
                    // keeps them all. For example, ten entries give eight items for home 1. With
                    // two or fewer entries the result is an empty list, not null.
                    int startIndex = 0;
                    if (home == 1) {
                        startIndex = 2;
                    }
                    for (int i = startIndex; i < resultArr.length(); i++) {
                        JSONObject entry = resultArr.getJSONObject(i);
                        String recImg = entry.getString("img");
                        String recName = entry.getString("title");
                        String recId = entry.getString("id");
                        String recPrice = entry.getString("i_price");
                        String recBuy = entry.getString("buy");
                        String recBuyFlag = entry.getString("buyflag");
                        String recStoreId = entry.getString("company_id");
                        // The ninth slot stays empty, unlike the tshh-style items that carry
                        // goodmemo there.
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
        // No cache; the pairs are posted as given.
        String rawJson = HttpUtil.postForm("http://m.shopapp.example/androidapk/admin/gyorder_num.asp?", params);
        if (rawJson != null) {
            List<String> counts = null;
            try {
                JSONObject top = new JSONObject(rawJson);
                // Any code other than "0" drops out of the try and returns null at the end.
                String errCode = top.getString("error_code");
                if (errCode.equals("0")) {
                    // The result always has exactly five strings in a fixed order: "0", num1, "0",
                    // num2, "0". Callers read counts by position, not by name.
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
                // The list is created before num1 and num2 are read. If either key is missing,
                // this returns an empty list. If error_code itself is missing, counts is still
                // null.
                return counts;
            }
        }
        // Reached on a failed fetch or a non-zero code.
        return null;
    }

    // 广告图片
    public static Banner getAdImage() {
        // Uses HttpUtil.fetchTextQuick instead of fetchText. No status code is checked: the
        // reply's top-level fields are read directly.
        String rawJson = HttpUtil.fetchTextQuick("http://m.shopapp.example/androidapk/appwelcome_AdImage.asp?");
        if (rawJson != null) {
            try {
                JSONObject top = new JSONObject(rawJson);
                // The image address is carried in the field named result.
                String imgUrl = top.getString("result");
                String intentFlag = top.getString("intent_flag");
                String intentId = top.getString("id");
                String jumpUrl = top.getString("geyeurl");
                String webUrl = top.getString("weblink");
                // All five keys are required. A missing one makes the method return null rather
                // than a partial Banner.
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
        // No status code is checked. A reply without huodong fails in getJSONArray and returns
        // null.
        String rawJson = HttpUtil.fetchText("http://m.shopapp.example/androidapk/pgw_v2.asp?");
        if (rawJson != null) {
            try {
                JSONObject top = new JSONObject(rawJson);
                JSONArray resultArr = top.getJSONArray("huodong");
                // The list is created before the loop, so an empty array, or one where every entry
                // is filtered out, gives an empty list. A failed fetch or parse gives null.
                actList = new ArrayList<>();
                for (int i = 0; i < resultArr.length(); i++) {
                    JSONObject entry = resultArr.getJSONObject(i);
                    String hdImg = entry.getString("img");
                    String hdLink = entry.getString("link");
                    String hdOpentype = entry.getString("opentp");
                    String hdOpenpage = entry.getString("openpage");
                    // Both image and link must be non-empty for an entry to be kept.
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
        // adType is appended to the query as a number.
        String rawJson = HttpUtil.fetchText("http://m.shopapp.example/androidapk/gxj_adinfo.asp?tp=" + adType);
        if (rawJson != null) {
            try {
                JSONObject top = new JSONObject(rawJson);
                // Same reply shape as getActivities.
                JSONArray resultArr = top.getJSONArray("huodong");
                adList = new ArrayList<>();
                for (int i = 0; i < resultArr.length(); i++) {
                    JSONObject entry = resultArr.getJSONObject(i);
                    String ggImg = entry.getString("img");
                    String ggLink = entry.getString("link");
                    String ggOpentype = entry.getString("opentp");
                    String ggOpenpage = entry.getString("openpage");
                    // Only an empty image drops an entry; an empty link is kept here, unlike
                    // getActivities.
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
        // prodId is appended to the query without encoding. The reply holds the product fields at
        // top level, next to error_code.
        String rawJson = HttpUtil.fetchText("http://m.shopapp.example/androidapk/gy_productinfo.asp?id=" + prodId);
        if (rawJson != null) {
            try {
                JSONObject top = new JSONObject(rawJson);
                String errCode = top.getString("error_code");
                // The message is read from the result field and is passed on in both the success
                // and error forms.
                String errMsg = top.getString("result");
                if (errCode.equals("0")) {
                    // All fourteen product fields are required on success. Any missing one sends
                    // the whole call to null.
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
                    // Sixteen positional String arguments. Their order must match FootprintItem
                    // exactly, because a swap would still compile.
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
    /**
      分享接口
     */
    public static ShareInfo getShareInfo(int shareType, String itemName, String productId) {
        // shareType chooses one of three endpoints. 0 and 2 have their own; every other value,
        // including 1, uses the third.
        String url = "";
        if (shareType == 0) {
            url = "http://m.portal.example/androidapk/share_shop_v1.asp?id=" + itemName + "&tid=" + productId;
        } else if (shareType == 2) {
            // For type 2, itemName is sent as the news id and productId is not sent at all.
            url = "http://news.portal.example/gyq/circle/circle_share.asp?newsid=" + itemName + "&v_no=1";
        } else {
            url = "http://m.portal.example/androidapk/share_pgw_v1.asp?id=" + itemName + "&tid=" + productId;
        }
        String jsonData = HttpUtil.fetchText(url);
        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                // error_code is read as text and converted with Integer.parseInt. A non-numeric
                // value throws NumberFormatException, which this JSONException handler does not
                // catch, so it reaches the caller.
                if (Integer.parseInt(jsonObject.getString("error_code")) == 0) {
                    JSONObject resultInfo = jsonObject.getJSONObject("result");
                    String title = resultInfo.getString("title");
                    String pic = resultInfo.getString("pic");
                    String dec = resultInfo.getString("dec");
                    String link = resultInfo.getString("link");

                    // The ShareInfo constructor takes title, link, description and picture, in a
                    // different order from the one in which the fields are read.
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
        // topicId is appended as a number. This endpoint signals success with 200, not 0.
        String url = "http://ask.portal.example/app/share_ask.asp?id=" + topicId;
        String jsonData = HttpUtil.fetchText(url);
        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                // Only a code of exactly 200 builds a ShareInfo; anything else returns null.
                if (Integer.parseInt(jsonObject.getString("error_code")) == 200) {
                    JSONObject resultInfo = jsonObject.getJSONObject("data");
                    String title = resultInfo.getString("title");
                    String pic = resultInfo.getString("pic");
                    // The description is taken from the content field here, where getShareInfo
                    // uses dec.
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
        // Posts the caller's pairs without caching.
        String url = "http://m.portal.example/androidapk/admin/favorite.asp?";
        String jsonData = HttpUtil.postForm(url, params);

        List<FavoriteItem> FavoriteItems = null;

        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (Integer.parseInt(jsonObject.getString("error_code")) == 0) {
                    // The three paging values are copied into every FavoriteItem rather than
                    // returned once, so an empty page carries no paging data at all.
                    String cpage = jsonObject.getString("cpage");
                    String rscount = jsonObject.getString("rscount");
                    String pgcount = jsonObject.getString("pgcount");
                    // The item list is read from the reason field.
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

                        // Fifteen positional String arguments, with the paging fields last.
                        FavoriteItem resultItem = new FavoriteItem(id, p_id, s_id, tid, cid, title, img, addtime, hits, price, buy, buyflag, cpage, rscount, pgcount);
                        FavoriteItems.add(resultItem);
                    }

                    return FavoriteItems;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Reached on a failed fetch, a non-zero code or a parse error. After a failure part-way
        // through the loop, the items already added are returned.
        return FavoriteItems;
    }

    /**
     * A UserInfo is returned whenever the reply parses, even for a failed login. The result is
     * null only when the fetch fails or a top-level key is missing.
     */
    public static UserInfo login(List<NameValuePair> params) {
        String url = "http://m.portal.example/androidapk/admin/login_1.asp?";
        String jsonData = HttpUtil.postForm(url, params);
        UserInfo userInfo = null;
        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                String errorCode = jsonObject.getString("error_code");
                String reason = jsonObject.getString("reason");
                // The user fields default to empty strings so that a failed login still yields a
                // full object.
                String userName = "";
                String userId = "";
                String onMoney = "";
                String longTime = "";
                String icon = "";

                // The result object is read only for code "0". For other codes, the empty defaults
                // stay in place.
                if (errorCode.equals("0")) {
                    JSONObject resultInfo = jsonObject.getJSONObject("result");
                    userName = resultInfo.getString("username");
                    userId = resultInfo.getString("us_id");
                    onMoney = resultInfo.getString("onmoney");
                    longTime = resultInfo.getString("logintime");
                    icon = resultInfo.getString("icon");
                }

                // errorCode and reason come in the fourth and fifth positions, between the money
                // and login-time fields.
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
        // Same parsing as login, against the third-party login endpoint.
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
        // The int named type acts as the cache mode here. classifyId is used both as the query
        // value and in the cache key.
        String url = "http://m.portal.example/androidapk/bk_fl.asp?fid=" + classifyId;
        // The initial empty string is always replaced by one of the branches below, so it never
        // reaches the parser.
        String jsonData = "";
        CacheManager cacheManager = CacheManager.getInstance(context);
        if (cacheManager.get("getBaikeClassifyInfo_" + classifyId) != null && type == MODE_CACHED) {
            jsonData = cacheManager.get("getBaikeClassifyInfo_" + classifyId);
        } else if (cacheManager.get("getBaikeClassifyInfo_" + classifyId) != null && type == MODE_REFRESH) {
            // Refresh writes the cache only for changed text. Equal text or a null fetch reads the
            // copy back.
            jsonData = HttpUtil.fetchText(url);
            if (jsonData != null && !jsonData.equals(cacheManager.get("getBaikeClassifyInfo_" + classifyId))) {
                cacheManager.remove("getBaikeClassifyInfo_" + classifyId);
                cacheManager.put("getBaikeClassifyInfo_" + classifyId, jsonData);
            } else {
                jsonData = cacheManager.get("getBaikeClassifyInfo_" + classifyId);
            }
        } else {
            // The fresh-fetch branch, for no cached copy or any mode other than 0 and 1.
            jsonData = HttpUtil.fetchText(url);
            if (jsonData != null) {
                cacheManager.put("getBaikeClassifyInfo_" + classifyId, jsonData);
            }
        }

        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                // Status is compared as the string "0".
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
                    // The reason slot is always passed as empty, because this reply's reason is
                    // never read.
                    return new ClassifyDetail(errorCode, "", classifyInfos);
                } else {
                    // An error reply gives the code and no list.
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
        // Query values are concatenated unencoded. page also decides the cache key below.
        String url = "http://m.portal.example/androidapk/bk_list.asp?fid=" + fid + "&sid=" + sid + "&cpage=" + page;
        String jsonData = "";
        CacheManager cacheManager = CacheManager.getInstance(context);
        // 第一页沿用 BaikeClassifyListActivity 读取的键 getBaikeClassifyInfo_<fid>_<sid>
        String key = "getBaikeClassifyInfo_" + fid + "_" + sid + (page > 1 ? "_" + page : "");

        // Worked key examples: fid "3" and sid "7" give getBaikeClassifyInfo_3_7 for page 1, and
        // getBaikeClassifyInfo_3_7_2 for page 2. Each page is cached separately.
        if (cacheManager.get(key) != null && type == MODE_CACHED) {
            jsonData = cacheManager.get(key);
        } else if (cacheManager.get(key) != null && type == MODE_REFRESH) {
            jsonData = HttpUtil.fetchText(url);
            // Refresh stores only changed text and otherwise serves the cached copy.
            if (jsonData != null && !jsonData.equals(cacheManager.get(key))) {
                cacheManager.remove(key);
                cacheManager.put(key, jsonData);
            } else {
                jsonData = cacheManager.get(key);
            }
        } else {
            // Fresh fetch and store, with no prior remove.
            jsonData = HttpUtil.fetchText(url);
            if (jsonData != null) {
                cacheManager.put(key, jsonData);
            }
        }

        List<NewsItem> newsItemList = null;
        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                // rscount is required even when the result array is empty, and is copied into
                // every item.
                String rscount = jsonObject.getString("rscount");
                JSONArray resultArray = jsonObject.getJSONArray("result");

                // An empty result array keeps newsItemList null rather than empty.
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
                        String newsUrl = newsTempJsonObject.getString("url");
                        String nId = newsTempJsonObject.getString("nid");
                        // gs_f and bk_f are read with getInt, so they must be numbers or numeric
                        // strings, or the parse fails.
                        int gsF = newsTempJsonObject.getInt("gs_f");
                        int bkF = newsTempJsonObject.getInt("bk_f");

                        // The twelfth argument is fixed at 0 for every item.
                        newsItemList.add(new NewsItem(rscount, title, newsId, img, author, dtime, f, newsUrl, nId,gsF,bkF,0));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // After a parse error mid-loop, the items already added are returned.
        return newsItemList;
    }

    /**
     获取百科列表信息图片
     */
    public static List<String> getBaikeImages(String id) {
        // id is appended to the query unencoded. No status code is checked.
        String url = "http://m.portal.example/androidapk/bk_imglist.asp?id=" + id;
        String jsonData = HttpUtil.fetchText(url);
        List<String> urlLists = null;
        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONArray resultArray = jsonObject.getJSONArray("result");

                // An empty array gives null, not an empty list.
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
        // Reached after a failed fetch, an empty array or a parse error. In the last case, any
        // addresses read so far are returned.
        return urlLists;
    }

    /**
      获取项目详情
     */
    public static ProjectDetail getProjectInfo(List<NameValuePair> params) {
        // Posts the caller's pairs with no cache.
        String url = "http://m.portal.example/androidapk/pg_info1.asp?";
        String jsonData = HttpUtil.postForm(url, params);
        ProjectDetail projectDetail = null;

        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                // error_code is read with getInt, so a numeric string is accepted as well.
                int errorCode = jsonObject.getInt("error_code");
                String reason = jsonObject.getString("reason");
                if (errorCode == 0) {
                    // The four project fields are read only on success. An error reply needs just
                    // the code and reason.
                    String ztid = jsonObject.getString("ztid");
                    String shopId = jsonObject.getString("shopid");
                    String tp = jsonObject.getString("tp");
                    String shopUserId = jsonObject.getString("shop_userid");
                    projectDetail = new ProjectDetail(errorCode, reason, ztid, shopId, tp, shopUserId);
                } else {
                    // The error form carries only the code and reason.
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
        // Fixed request with no parameters, so each call returns the full bank list.
        String url = "http://m.portal.example/androidapk/admin/userTf.asp?act=bank";
        String jsonData = HttpUtil.fetchText(url);
        List<Tag> tags = null;

        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);

                // tags stays null unless the code is "0".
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

        // After a parse error mid-loop, the banks already added are returned.
        return tags;
    }

    /**
     * The same address also serves getWithdrawList and getWithdrawDetail, so only the posted pairs
     * tell these requests apart.
     */
    public static WithDrawDetail getWithdrawAccount(List<NameValuePair> params) {
        String url = "http://m.portal.example/androidapk/admin/userTf.asp?";
        String jsonData = HttpUtil.postForm(url, params);
        WithDrawDetail withDrawDetail = null;
        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getString("error_code").equals("0")) {
                    // The account fields are read from an object named resut, whereas
                    // getWithdrawDetail reads result.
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
                    // Eleven positional String arguments, ending with the falt pair.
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
        // The cache key is the fixed string getWithDrawList. It does not depend on params, so
        // requests with different pairs share one stored reply.
        String url = "http://m.portal.example/androidapk/admin/userTf.asp?";
        String jsonData = "";
        CacheManager manager = CacheManager.getInstance(context);
        // The int named type is the cache mode.
        if (type == MODE_CACHED && manager.get("getWithDrawList") != null) {
            jsonData = manager.get("getWithDrawList");
        } else if (type == MODE_REFRESH && manager.get("getWithDrawList") != null) {
            // Refresh always overwrites the copy and falls back to it only when the fetch yields
            // null.
            jsonData = HttpUtil.postForm(url, params);
            if (jsonData != null) {
                manager.remove("getWithDrawList");
                manager.put("getWithDrawList", jsonData);
            } else {
                jsonData = manager.get("getWithDrawList");
            }
        } else {
            // Fresh fetch, removing any old entry before storing.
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
                // resultItemList stays null unless the code is "0".
                if (jsonObject.getString("error_code").equals("0")) {
                    JSONArray results = jsonObject.getJSONArray("result");
                    resultItemList = new ArrayList<WithDrawItem>();

                    for (int i = 0; i < results.length(); i++) {
                        JSONObject result = results.getJSONObject(i);
                        String id = result.getString("id");
                        String add_date = result.getString("adddate");
                        String bank_uname = result.getString("bank_uname");
                        String bank_remark = result.getString("bank_remark");
                        // Html.fromHtml parses fgod as HTML and toString() keeps only its text, so
                        // tags are dropped and entities are decoded before the value reaches
                        // WithDrawItem.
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

    /**
     * No cache; posts the pairs to the shared withdrawal endpoint.
     */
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
                    // Field names differ from getWithdrawAccount (truename and telephone here),
                    // even though both build a WithDrawDetail.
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
                    // This fourteen-argument form puts adddate last, although it is read earlier.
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
        // The cache key is the fixed string getHostingList, shared by every set of params.
        String url = "http://m.portal.example/androidapk/admin/atactinglist.asp?";
        String jsonData = "";
        CacheManager manager = CacheManager.getInstance(context);
        // type is the cache mode, with the same three branches as getWithdrawList.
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
                        // Every row must carry all twelve keys; one missing key ends the whole
                        // parse.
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

                        // This twelve-argument form omits the two price fields that
                        // getHostingDetail adds.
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

    /**
     * l_id is used only in the cache key. The request itself is defined by the posted pairs.
     */
    public static HostingItem getHostingDetail(List<NameValuePair> params, String l_id, Context context, int type) {
        String url = "http://m.portal.example/androidapk/admin/atactinglist.asp?";
        String jsonData = "";
        CacheManager manager = CacheManager.getInstance(context);
        // Each record has its own cache entry, for example getHostingDetail15 for l_id "15".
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


                    // Each entry overwrites hostingItem, so with several rows the last one wins,
                    // and an empty array leaves the result null.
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

                        // The fourteen-argument form adds heightPrice and oeachPr.
                        hostingItem = new HostingItem(l_id1, i_id, l_maxmoney, l_date, l_eachPr, l_des, l_update, pus_id, us_name, i_tit, usip, end_date, heightPrice, oeachPrice);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return hostingItem;
    }

    /**
     * Push messages are cached under the single key getPushNewsList, whatever pairs are posted.
     */
    public static Record getPushMessages(List<NameValuePair> pairs, Context context, int cacheMode, boolean isInternalModel) {

        CacheManager cacheManager = CacheManager.getInstance(context);
        String json = null;

        // Mode 0 with a copy skips the network.
        if (cacheMode == MODE_CACHED && cacheManager.get("getPushNewsList") != null) {
            json = cacheManager.get("getPushNewsList");
        } else if (cacheMode == MODE_REFRESH && cacheManager.get("getPushNewsList") != null) {
            // Refresh always overwrites the copy and reads it back only when the fetch returns
            // null.
            json = HttpUtil.postForm("http://push.service.example:8080/zxwsjinterface/pushmessage?", pairs);
            if (json != null) {
                cacheManager.remove("getPushNewsList");
                cacheManager.put("getPushNewsList", json);
            } else {
                json = cacheManager.get("getPushNewsList");
            }
        } else {
            json = HttpUtil.postForm("http://push.service.example:8080/zxwsjinterface/pushmessage?", pairs);
            if (json != null) {
                cacheManager.remove("getPushNewsList");
                cacheManager.put("getPushNewsList", json);
            }
        }

        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // The keys here are capitalised, unlike the other endpoints, and ErrorCode is read
                // with getInt.
                int errorCode = jsonObject.getInt("ErrorCode");
                String reason = jsonObject.getString("Reason");
                // AllAmount and PageSize are read before the status check, so an error reply
                // missing them ends in the catch and returns null instead of a Record.
                int allAmount = jsonObject.getInt("AllAmount");
                int pageSize = jsonObject.getInt("PageSize");
                if (errorCode == 0) {
                    JSONArray jsonArray = jsonObject.getJSONArray("Result");
                    // A successful reply with no rows still returns a Record, just without the
                    // detail list.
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
                            // o_parameters defaults to "0" when it is absent or JSON null. isNull
                            // is true in both cases.
                            String oPatameters = "0";
                            if(!pushInfo.isNull("o_parameters")){
                                oPatameters = pushInfo.getString("o_parameters");
                            }
                            String sendTime = pushInfo.getString("sendtime");

                            // Outside the internal model, the send time is cut to its first ten
                            // characters; a shorter value throws StringIndexOutOfBoundsException,
                            // which is not caught here. The internal model keeps the full text
                            // instead.
                            if (!isInternalModel) {
                                sendTime = sendTime.substring(0,10);
                            }else {
                                // replace removes every occurrence of ".0", not only a trailing
                                // one.
                                sendTime = sendTime.replace(".0","");
                            }
                            // Argument order puts sendTime fourth and oPatameters fifth, before
                            // the oid and cid fields.
                            records.add(new Detail(id, title, message, sendTime,oPatameters, oid, cid, adminName, tp, tpid));
                        }
                        record = new Record(errorCode, allAmount, pageSize, reason, records);
                        return record;
                    }else{
                        // Both the empty-result and the error paths return a Record with counts
                        // and reason but no list.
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
        // Uses HttpUtil.request with an empty second argument. pushId is appended to the query
        // unencoded.
        String json = HttpUtil.request("http://push.service.example:8080/zxwsjinterface/pushdetail?id=" + pushId, "");
        try {
            if (json != null) {
                // 解析数据
                JSONObject jsonObject = new JSONObject(json);
                // No status field is checked; the Result array must exist.
                JSONArray jsonArray = jsonObject.getJSONArray("Result");
                // Only the first element is used, and an empty array returns null.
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
                    // The time is always cut to ten characters here, and shorter text throws
                    // StringIndexOutOfBoundsException.
                    sendTime = sendTime.substring(0,10);
                    // The Detail gets the pushId passed in, not an id read from the reply.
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
        // The result defaults to false, so a failed fetch or parse reads as not registered.
        boolean isRegistered = false;
        String json = HttpUtil.postForm("http://push.service.example:8080/im/Register?", pairs);
        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Registered means the reply has no error key but does have entities. Both
                // conditions are needed.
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
        // The user name is sent in the query string with an empty form.
        String json = HttpUtil.postForm("http://push.service.example:8080/zxwsjinterface/userinfoper?ty=0&usid=" + userName);
        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // The two outer objects are required. When either is missing, getJSONObject throws
                // and the answer stays false.
                JSONObject jsonObj = jsonObject
                        .getJSONObject("openim_users_get_response");
                JSONObject userInfos = jsonObj.getJSONObject("userinfos");
                // The answer is true only when a userinfos key is nested inside the userinfos
                // object.
                if (userInfos.has("userinfos")) {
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
        // The reply is discarded, so the caller cannot tell whether the update succeeded.
        HttpUtil.postForm("http://push.service.example:8080/zxwsjinterface/userinfoper?ty=2&usid="+userName+"&icon="+iconInfo);
    }

    /**
     * 获取交易纠纷详情
     */
    public static OrderDispute getOrderDispute(List<NameValuePair> pairs) {
        OrderDispute orderDispute = null;
        // Posts the caller's pairs without caching.
        String json = HttpUtil.postForm("http://m.service.example/androidapk/admin/order_disact.asp?", pairs);

        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // The nid key marks a usable reply. Without it, the method returns null rather
                // than reading a status field.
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

                    // Seventeen positional String arguments. Their order must match OrderDispute,
                    // because all of them are Strings.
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
        // The parse is wrapped in one try, so a fetch that returns null simply skips it.
        String json = HttpUtil.postForm("http://m.service.example/androidapk/admin/pgw_OutMoneyShow.asp?", pairs);
        try {
            if(json != null) {
                JSONObject jsonObject = new JSONObject(json);
                // The presence of id marks a usable reply. Without it the result is null.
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

                    // The list array is required whenever id is present; it may be empty, which
                    // gives an empty reply list.
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    List<ComplaintReply> complaintReplies = new ArrayList<ComplaintReply>();
                    for(int i = 0; i < jsonArray.length(); i++){
                        JSONObject replyJson = jsonArray.getJSONObject(i);
                        String pId = replyJson.getString("id");
                        String uname = replyJson.getString("uname");
                        String wq = replyJson.getString("wq");
                        String usy = replyJson.getString("usy");
                        String qpic = replyJson.getString("qpic");
                        ComplaintReply reply = new ComplaintReply(pId, uname, wq, usy, qpic);
                        complaintReplies.add(reply);
                    }

                    // Eighteen arguments, with the reply list last.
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
        // id 0 selects the first endpoint; every other value selects the second. The reply shape
        // is the same for both.
        if(id == 0) {
            json = HttpUtil.postForm("http://m.service.example/androidapk/admin/pm_rights_view.asp?", pairs);
        }else{
            json = HttpUtil.postForm("http://m.service.example/androidapk/admin/rights_view.asp?", pairs);
        }
        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // The presence of nid marks a usable reply.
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
                        JSONObject replyJson = jsonArray.getJSONObject(i);
                        String pId = replyJson.getString("id");
                        String uname = replyJson.getString("uname");
                        String wq = replyJson.getString("wq");
                        String usy = replyJson.getString("usy");
                        String qpic = replyJson.getString("qpic");
                        ComplaintReply reply = new ComplaintReply(pId, uname, wq, usy, qpic);
                        complaintReplies.add(reply);
                    }

                    // cancelTime is passed before rt, the reverse of the order in which they are
                    // read.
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
        // Each article has its own cache entry, getNewsDetail followed by the raw id.
        if( cacheManager.get("getNewsDetail" + newsId) != null && cacheMode == MODE_CACHED) {
            json = cacheManager.get("getNewsDetail" + newsId);
        }else if(cacheManager.get("getNewsDetail" + newsId) != null && cacheMode == MODE_REFRESH) {
            // The newsId is sent in the query with an empty form, not through the pairs parameter.
            json = HttpUtil.postForm("http://m.service.example/androidapk/newsview_v1.asp?id=0&newsid=" + newsId);
            // Changed text replaces the copy. Equal text is kept as fetched, and only a null fetch
            // reads the copy back.
            if(json != null && !json.equals(cacheManager.get("getNewsDetail" + newsId))) {
                cacheManager.remove("getNewsDetail" + newsId);
                cacheManager.put("getNewsDetail" + newsId, json);
            } else if(json == null) {
                json = cacheManager.get("getNewsDetail" + newsId);
            }
        }else{
            // Fresh fetch and store, without removing first.
            json = HttpUtil.postForm("http://m.service.example/androidapk/newsview_v1.asp?id=0&newsid=" + newsId);
            if(json != null) {
                cacheManager.put("getNewsDetail" + newsId, json);
            }
        }

        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Only error_code 0 leads to a NewsDetail. Any other code drops to the final
                // return null.
                int errorCode = jsonObject.getInt("error_code");
                if(errorCode == 0) {
                    // getJSONObject throws when news_main is absent, which sends control to the
                    // catch.
                    JSONObject newsInfo = jsonObject.getJSONObject("news_main");
                    if(newsInfo != null) {
                        String id = newsInfo.getString("id");
                        String title = newsInfo.getString("title");
                        String author = newsInfo.getString("author");
                        String dtime = newsInfo.getString("dtime");
                        String content = newsInfo.getString("content");
                        // f, plnum and ds_audit are read as ints; the other article fields are
                        // kept as strings.
                        int f = newsInfo.getInt("f");
                        int plnum = newsInfo.getInt("plnum");
                        int dsAudit = newsInfo.getInt("ds_audit");
                        String dsCount = newsInfo.getString("ds_count");
                        String tp = newsInfo.getString("tp");
                        String vAbout = newsInfo.getString("vAbout");

                        // news_other is required even when empty. An empty array leaves newsImages
                        // null.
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
                        // news_recommond is required in the same way. An empty array leaves
                        // newsItems null.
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
                                // app_flag is the only field of a related item that is read as an
                                // int.
                                int itemAppFlag = newsItem.getInt("app_flag");

                                // The related items use the nineteen-argument NewsItem form. Every
                                // value not present in the reply is filled with an empty string,
                                // 0, null or "0".
                                NewsItem item = new NewsItem("", itemTitle, itemId, itemImg, itemAuthor, itemTime,
                                        itemFlag, "", "", 0, 0, itemAppFlag, 0, null, "0", "", "", "", 0);
                                newsItems.add(item);
                            }
                        }

                        // The three int fields are passed after vAbout, followed by dsCount and
                        // the two lists.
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
        // -1 is returned when the fetch fails or the reply cannot be parsed. Otherwise the result
        // is the server's own code.
        int errorCode = -1;
        String json = HttpUtil.postForm("http://m.service.example/androidapk/admin/user_tx.asp?", pairs);
        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // A non-numeric error_code throws NumberFormatException, which is not caught here.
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
        // An empty id omits the parameter altogether. Otherwise id is appended unencoded.
        if(id.equals("")) {
            json = HttpUtil.postForm("http://m.service.example/androidapk/admin/zhanting/provinces.asp?");
        }else{
            json = HttpUtil.postForm("http://m.service.example/androidapk/admin/zhanting/provinces.asp?id=" + id);
        }

        // 解析出错时返回已解析的部分
        List<AreaItem> areaItems = null;
        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String errorCode = jsonObject.getString("error_code");
                if(errorCode.equals("0")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    // The list is created only for code "0". After a parse error, the items read
                    // so far are returned.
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
        // -1 stands for a failed fetch or parse, or for a reply that has neither of the two keys
        // below.
        int errorCode = -1;
        String json = HttpUtil.postForm("http://m.service.example/androidapk/admin/zhanting/zt_isopening.asp?", pairs);
        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // error_code is used when it is present.
                if(jsonObject.has("error_code")) {
                    errorCode = Integer.parseInt(jsonObject.getString("error_code"));
                }
                // Any reply containing expire_date yields 2, overriding error_code whatever its
                // value. For example, a code of "1" together with expire_date returns 2.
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
        // The user name goes in the query string with an empty form, and no status code is
        // checked.
        String json = HttpUtil.postForm("http://m.service.example/androidapk/admin/zhanting/zt_info.asp?usname=" + usName);

        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // com_name and onmoney are top-level fields and are copied into every ShopInfo.
                String comName = jsonObject.getString("com_name");
                String onMoney = jsonObject.getString("onmoney");

                JSONArray result = jsonObject.getJSONArray("result");
                shopInfos = new ArrayList<>();
                for(int i = 0; i < result.length(); i++) {
                    JSONObject shopInfoJsonObject = result.getJSONObject(i);
                    String name = shopInfoJsonObject.getString("name");
                    String price = shopInfoJsonObject.getString("price");
                    String type = shopInfoJsonObject.getString("type");
                    // The five-argument ShopInfo puts the company fields before each row's own
                    // fields.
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
        // Returns -1 on a failed fetch or parse, or when the reply has no error_code.
        String json = HttpUtil.postForm("http://m.service.example/androidapk/admin/zhanting/ztshop_apply.asp?", pairs);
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
        // Returns -1 on failure. Otherwise the result is the numeric error_code, with one
        // refinement below.
        String json = HttpUtil.postForm("http://m.service.example/androidapk/admin/geye/gy_isopening.asp?", list);
        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if(jsonObject.has("error_code")) {
                    errorCode = Integer.parseInt(jsonObject.getString("error_code"));
                    // A code of 1 combined with isopening "0" becomes 2. For example, a reply with
                    // code 1 and isopening "0" returns 2, while isopening "1" leaves it at 1.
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
        // Posts to the same endpoint as checkGeyeOpening and reads a different field.
        String json = HttpUtil.postForm("http://m.service.example/androidapk/admin/geye/gy_isopening.asp?", list);
        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if(jsonObject.has("error_code")) {
                    // shopid is returned only when the code is 1 and isopening is "1". Every other
                    // case, including failures, returns the empty string.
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
        // The request is sent with no pairs, and the reply has no user-specific content.
        String json = HttpUtil.postForm("http://m.service.example/androidapk/admin/geye/gy_comtype.asp?");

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
                        // sortname and id fill the name and id of AreaItem, which is reused here
                        // to hold company types.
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
        // Same shape as getShopInfo plus a mobile field.
        String json = HttpUtil.postForm("http://m.service.example/androidapk/admin/geye/gy_typeinfo.asp?usname=" + usname);

        if(json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String comName = jsonObject.getString("com_name");
                String onMoney = jsonObject.getString("onmoney");
                // mobile is required, and is copied into every ShopInfo through the six-argument
                // form.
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
        // Returns -1 when the fetch, parse or error_code lookup fails.
        String json = HttpUtil.postForm("http://m.service.example/androidapk/admin/geye/gy_addcom.asp?", pairs);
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
        // Same contract as addCompany, against the application endpoint.
        String json = HttpUtil.postForm("http://m.service.example/androidapk/admin/geye/gy_applaycom.asp?", pairs);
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

// Loaders for auction, live auction and Geye shop details and coupons,
// plus the calls that send messages and submit user actions.

    public static AuctionDetail loadAuctionDetail(List<NameValuePair> params, String auctionId, Context context, int mode) {
        // Loads one auction with its bids, pictures and related auctions. Each list stays null
        // unless the reply has entries for it.
        CacheManager cm;
        // The initial empty string is always replaced before use.
        String body = "";
        List<AuctionItem> items;
        List<AuctionImage> images;
        List<AuctionDetail> recommendList;

        items = null;
        images = null;
        recommendList = null;
        cm = CacheManager.getInstance(context);

        // Each auction is cached under getAuctionDetail followed by its id.
        if (mode == MODE_CACHED && cm.get("getAuctionDetail" + auctionId) != null) {
            // 有缓存，并且不需要刷新
            body = cm.get("getAuctionDetail" + auctionId);
        } else if (mode == 1 && cm.get("getAuctionDetail" + auctionId) != null) {
            // 有缓存，并且需要刷新
            body = HttpUtil.get("http://m.auctionhub.example/androidapk/auctionDetail.asp?", params);
            // Refresh always overwrites the copy and reads it back only on a null fetch.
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
            // Fresh fetch: remove, then store.
            if (body != null) {
                cm.remove("getAuctionDetail" + auctionId);
                cm.put("getAuctionDetail" + auctionId, body);
            }
        }

        if (body != null) {
            try {
                JSONObject jo = new JSONObject(body);
                // Any code other than "0" returns null without reading reason.
                String error_code = jo.getString("error_code");
                if (error_code.equals("0")) {

                    // getString returns the text of the result value, so this check catches only a
                    // blank string result. An object result produces non-empty text and passes.
                    String trim = jo.getString("result").trim();
                    if (trim.equals("")) {
                        return null;
                    }

                    JSONObject resultObj;
                    // getJSONObject then requires result to be an object. A non-blank string ends
                    // in the catch.
                    resultObj = jo.getJSONObject("result");
                    String dvId = resultObj.getString("id");
                    String imagesUrl = resultObj.getString("ImagesUrl");

                    String remainingTime = resultObj.getString("remainingTime");
                    String remainingTimesecondes = resultObj.getString("remainingTimesecondes");
                    String priceExtent = resultObj.getString("priceExtent");
                    String shopname = resultObj.getString("shop_name");

                    String title = resultObj.getString("title");
                    String addDate = resultObj.getString("addDate");
                    String CloseDate = resultObj.getString("CloseDate");
                    String StartPrice = resultObj.getString("StartPrice");
                    String heightPrice = resultObj.getString("heightPrice");
                    String Description = resultObj.getString("Description");
                    String buyNum = resultObj.getString("buyNum");

                    String ys_ds = resultObj.getString("ys_ds");
                    String shopleave = resultObj.getString("shopleave");

                    String shopcredit = resultObj.getString("shopcredit");
                    String shop_pro = resultObj.getString("shop_pro");

                    String shop_city = resultObj.getString("shop_city");
                    String p_sex = resultObj.getString("p_sex");
                    String p_ycolor = resultObj.getString("p_ycolor");
                    String p_seye = resultObj.getString("p_seye");

                    String ztid = resultObj.getString("ztid");
                    String shop_userid = resultObj.getString("shop_userid");
                    String shopid = resultObj.getString("shopid");

                    String type = resultObj.getString("type");
                    String preCjStatus = resultObj.getString("pre_cj_status");
                    // is_remind must be numeric because it is read with getInt.
                    int isRemind = resultObj.getInt("is_remind");

                    // 出价记录
                    JSONArray allBidJsonArray = jo.getJSONArray("allbid");
                    // allbid must exist, even if empty. An empty array leaves items null.
                    if (allBidJsonArray != null && allBidJsonArray.length() > 0) {
                        items = new ArrayList<AuctionItem>();
                        for (int i = 0; i < allBidJsonArray.length(); i++) {
                            JSONObject bid = allBidJsonArray.getJSONObject(i);
                            String price = bid.getString("payPrice");
                            String time = bid.getString("adddate");
                            String username = bid.getString("webname");
                            String ranking;
                            // The ranking label depends only on position: index 0 gets the leading
                            // label and every later bid gets the out-bid label.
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
                    if (!resultObj.getString("photoNum").trim().equals("")
                            && !resultObj.getString("photoNum").trim().equals("0")) {
                        // Pictures are parsed only when photoNum is neither blank nor "0". In that
                        // case the pictutes array must be present.
                        JSONArray pictutesJsonArray = jo
                                .getJSONArray("pictutes");
                        images = new ArrayList<AuctionImage>();
                        for (int i = 0; i < pictutesJsonArray.length(); i++) {
                            JSONObject picture = pictutesJsonArray.getJSONObject(i);

                            String pictutesDetailurl = picture.getString("url");
                            String pictutesDetailid = picture.getString("id");
                            images.add(new AuctionImage(pictutesDetailid,
                                    pictutesDetailurl));
                        }
                    }

                    // descUrl stays empty unless ImgXuet is present.
                    String descUrl = "";

                    if (resultObj.has("ImgXuet")) {
                        descUrl = resultObj.getString("ImgXuet");
                    }

                    // 相关推荐
                    if (!resultObj.getString("buyedNum").trim().equals("")
                            && !resultObj.getString("buyedNum").trim().equals("0")) {
                        // Related auctions are parsed only when buyedNum is neither blank nor "0".
                        // In that case recommendes must be present.
                        JSONArray recommendsJsonArray = jo
                                .getJSONArray("recommendes");
                        recommendList = new ArrayList<AuctionDetail>();
                        for (int i = 0; i < recommendsJsonArray.length(); i++) {
                            JSONObject recommend = recommendsJsonArray.getJSONObject(i);
                            String id = recommend.getString("id");
                            String ImagesUrl = recommend.getString("ImagesUrl");
                            String recRemainingTime = recommend.getString("remainingTime");
                            String recTitle = recommend.getString("title");
                            String shop_name = recommend.getString("shop_name");
                            String recHeightPrice = recommend.getString("heightPrice");
                            String recBuyNum = recommend.getString("buyNum");

                            // The short seven-argument AuctionDetail form is used for related
                            // entries.
                            recommendList.add(new AuctionDetail(id, ImagesUrl,
                                    recRemainingTime, shop_name, recTitle,
                                    recHeightPrice, recBuyNum));
                        }
                    }
                    // The thirty-one-argument form starts with the int isRemind and ends with
                    // descUrl and the three lists. The Strings in between are positional.
                    return new AuctionDetail(isRemind, dvId, imagesUrl,
                            remainingTime, remainingTimesecondes, priceExtent,
                            shopname, title, addDate, CloseDate, StartPrice,
                            heightPrice, Description, buyNum, ys_ds, shopleave,
                            shopcredit, ztid, shop_userid, shopid, type,
                            shop_pro, shop_city, p_sex, p_ycolor, p_seye,
                            preCjStatus, descUrl, items, images, recommendList);
                } else { // 无数据
                    // An error code is treated the same as no data.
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
        // The cache is read before the mode is examined, so mode 0 with a copy needs no further
        // work.
        body = cm.get("getLiveAuctionDetail" + id);
        options = null;
        // Mode 0 with a copy leaves body as read. Mode 0 with no copy drops to the last branch and
        // fetches.
        if (mode == MODE_CACHED && body != null) {
            // 有缓存，并且不需要刷新

        } else if (mode == 1 && body != null) {
            // 有缓存，并且需要刷新
            body = HttpUtil.get("http://m.auctionhub.example/androidapk/auctionDetail_live.asp?",
                    params);
            // Refresh always overwrites the copy and falls back to it on a null fetch.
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
                    // A blank string result returns null, as in loadAuctionDetail.
                    String trim = jo.getString("result").trim();
                    if (trim.equals("")) {
                        return null;
                    }
                    JSONObject resultObj = jo.getJSONObject("result");
                    String ImagesUrl = resultObj.getString("ImagesUrl");

                    String title = resultObj.getString("title");
                    String mov = resultObj.getString("mov");
                    String StartPrice = resultObj.getString("StartPrice");
                    String heightPrice = resultObj.getString("heightPrice");
                    String ing_id = resultObj.getString("ing_id");
                    String nextid = resultObj.getString("nextid");

                    String priceExtent = resultObj.getString("priceExtent");
                    String shopName = resultObj.getString("shopname");
                    String zb_id2 = resultObj.getString("zb_id2");

                    // pm_jtbzj, pre_cj_status and end_flag are required ints.
                    int pm_jtbzj = resultObj.getInt("pm_jtbzj");
                    int pre_cj_status = resultObj.getInt("pre_cj_status");
                    // pre_cj_status2 is optional and defaults to 0.
                    int pre_cj_status2 = 0;
                    if (resultObj.has("pre_cj_status2")) {
                        pre_cj_status2 = resultObj.getInt("pre_cj_status2");
                    }

                    String fguser = resultObj.getString("fguser");
                    // end_flag is read as an int, after fguser.
                    int end_flag = resultObj.getInt("end_flag");

                    // 出价记录
                    JSONArray allBidJsonArray = jo.getJSONArray("allbid");
                    // allbid is required. An empty array leaves options null.
                    if (allBidJsonArray != null && allBidJsonArray.length() > 0) {
                        options = new ArrayList<Option>();
                        for (int i = 0; i < allBidJsonArray.length(); i++) {
                            JSONObject bid = allBidJsonArray.getJSONObject(i);
                            String payPrice = bid.getString("payPrice");
                            String webname = bid.getString("webname");
                            options.add(new Option(payPrice, webname));
                        }
                    }

                    // Sixteen arguments. The ints come after zb_id2 and before fguser and the bid
                    // list.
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

        // Each product is cached under getGeyeDetail followed by its id. The id is also the only
        // request parameter, and no pairs are sent.
        if (mode == MODE_CACHED && cm.get("getGeyeDetail" + id) != null) {
            // 有缓存，并且不需要刷新
            body = cm.get("getGeyeDetail" + id);
        } else if (mode == 1 && cm.get("getGeyeDetail" + id) != null) {
            // 有缓存，并且需要刷新
            body = HttpUtil.get("http://m.auctionhub.example/androidapk/geyeDetail.asp?id=" + id, null);

            // Refresh always overwrites the copy and reads it back on a null fetch.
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
                // The code is read with getInt here, and it is passed into GeyeDetail on success
                // as well.
                int error_code = jo.getInt("error_code");
                if (error_code == 0) {
                    // A blank string result gives null even though the code was 0.
                    String trim = jo.getString("result").trim();
                    if (trim.equals("")) {
                        return null;
                    }
                    JSONObject resultObj = jo.getJSONObject("result");
                    String i_id = resultObj.getString("i_id");
                    String i_pic = resultObj.getString("i_pic");
                    String i_pic_small = resultObj.getString("i_pic_small");
                    String i_price = resultObj.getString("i_price");
                    String i_sprice = resultObj.getString("i_sprice");
                    String tradevol = resultObj.getString("tradevol");
                    String company_name = resultObj.getString("company_name");
                    String company_id = resultObj.getString("company_id");
                    String i_title = resultObj.getString("i_title");
                    String i_guige = resultObj.getString("i_guige");
                    String c_name = resultObj.getString("c_name");
                    String i_dec = resultObj.getString("i_dec");
                    String city = resultObj.getString("city");
                    String tel = resultObj.getString("tel");
                    String qq = resultObj.getString("nb_qq");
                    String commentNum = resultObj.getString("commentNum");
                    String creditCount = resultObj.getString("credit_count");
                    String free_b = resultObj.getString("free_b");
                    // cx_ms, endtime, starttime and i_hit are numeric. The times are read as longs
                    // and passed on unchanged.
                    int cx_ms = resultObj.getInt("cx_ms");
                    long endtime = resultObj.getLong("endtime");
                    long starttime = resultObj.getLong("starttime");
                    long i_hit=resultObj.getLong("i_hit");
                    // buy and buyflag default to 0. They are read only when buy is present, and
                    // then buyflag must be present too.
                    int buy=0;
                    int buyflag=0;
                    if(resultObj.has("buy")){
                        buy = resultObj.getInt("buy");
                        buyflag = resultObj.getInt("buyflag");
                    }
                    // pg_des and pg_name are read as a pair, keyed on the presence of pg_des.
                    String pg_des = "";
                    String pg_name = "";
                    if(resultObj.has("pg_des")){
                        pg_des = resultObj.getString("pg_des");
                        pg_name = resultObj.getString("pg_name");
                    }
                    // mjs defaults to an empty string.
                    String mjs = "";
                    if(resultObj.has("mjs")){
                        mjs = resultObj.getString("mjs");
                    }

                    //////////商品规格列表///////////////////
                    JSONArray geyeGuigeList = resultObj.getJSONArray("i_guige_list");
                    // i_guige_list must exist. An empty array leaves timestampedRecords null.
                    if (geyeGuigeList != null && geyeGuigeList.length() > 0) {
                        timestampedRecords = new ArrayList<TimestampedRecord>();
                        for (int i = 0; i < geyeGuigeList.length(); i++) {
                            JSONObject spec = geyeGuigeList.getJSONObject(i);
                            // Each spec row needs a numeric id and buy count and three text
                            // fields.
                            long specId = spec.getLong("id");
                            int specBuy = spec.getInt("buy");
                            String specGuige = spec.getString("i_guige");
                            String specSprice = spec.getString("i_sprice");
                            String specPrice = spec.getString("i_price");
                            timestampedRecords.add(new TimestampedRecord(specId,
                                    specBuy, specGuige, specSprice, specPrice));
                        }
                    }
                    ////////////////////////////////////
                    int pifa_flag = resultObj.getInt("pifa_flag");
                    // i_danwei and pifa_flag are always required, whether or not tier prices
                    // follow.
                    String unit = resultObj.getString("i_danwei");
                    // Tier prices are parsed only when pifa_flag is 1 and i_pifa_list exists.
                    // Otherwise priceTiers stays null.
                    if (resultObj.has("i_pifa_list") && pifa_flag == 1) {
                        JSONArray pifaList = resultObj.getJSONArray("i_pifa_list");
                        priceTiers = new ArrayList<PriceTier>();
                        for (int i = 0; i < pifaList.length(); i++) {
                            JSONObject tier = pifaList.getJSONObject(i);
                            long tierId = tier.getLong("id");
                            long i_buy_num = tier.getLong("i_buy_num");
                            long i_gzid = tier.getLong("i_gzid");
                            String tierSprice = tier.getString("i_sprice");
                            String tierPrice = tier.getString("i_price");
                            priceTiers.add(new PriceTier(tierId, i_gzid,
                                    i_buy_num, tierSprice, tierPrice));
                        }
                    }

                    // pictures, coupons and recommendes must all exist as arrays. Each stays null
                    // when empty.
                    JSONArray picsJsonArray = jo.getJSONArray("pictures");
                    if (picsJsonArray != null && picsJsonArray.length() > 0) {
                        geyePics = new ArrayList<GeyePic>();
                        for (int i = 0; i < picsJsonArray.length(); i++) {
                            JSONObject pic = picsJsonArray.getJSONObject(i);
                            String picId = pic.getString("id");
                            String title = pic.getString("title");
                            String url = pic.getString("url");
                            geyePics.add(new GeyePic(picId, title, url));
                        }
                    }

                    JSONArray couponsJsonArray = jo.getJSONArray("coupons");
                    if (couponsJsonArray != null
                            && couponsJsonArray.length() > 0) {
                        coupons = new ArrayList<Coupon>();
                        for (int i = 0; i < couponsJsonArray.length(); i++) {
                            JSONObject coupon = couponsJsonArray.getJSONObject(i);
                            String couponId = coupon.getString("id");
                            String q_value = coupon.getString("q_value");
                            String q_usevalue = coupon.getString("q_usevalue");
                            String q_usebegin = coupon.getString("q_usebegin");
                            String q_useend = coupon.getString("q_useend");
                            // The leading 0 is passed as the coupon's first int argument for every
                            // coupon on this page.
                            coupons.add(new Coupon(0, couponId, q_value, q_usevalue,
                                    q_usebegin, q_useend));
                        }
                    }

                    // 相关推荐
                    JSONArray recommendsJsonArray = jo
                            .getJSONArray("recommendes");
                    // Related products are read from recommendes with the i_-prefixed field names.
                    if (recommendsJsonArray != null
                            && recommendsJsonArray.length() > 0) {
                        recommendInfos = new ArrayList<RecommendInfo>();
                        for (int i = 0; i < recommendsJsonArray.length(); i++) {
                            JSONObject recommend = recommendsJsonArray.getJSONObject(i);
                            String recId = recommend.getString("i_id");
                            String recTitle = recommend.getString("i_title");
                            String recPic = recommend.getString("i_pic");
                            String recCompanyId = recommend.getString("company_id");
                            String recPrice = recommend.getString("i_price");
                            String recHit = recommend.getString("i_hit");
                            String recSprice = recommend.getString("i_sprice");
                            String recBuy = recommend.getString("buy");
                            String recBuyFlag = recommend.getString("buyflag");
                            // RecommendInfo takes the picture first and the hit count last, which
                            // differs from the reading order.
                            recommendInfos.add(new RecommendInfo(recPic, recTitle,
                                    recId, recPrice, recBuy, recBuyFlag, recCompanyId,
                                    recSprice, recHit));
                        }
                    }

                    // Thirty-five arguments. The numeric fields come first, the lists last, and
                    // unit sits just before free_b.
                    return new GeyeDetail(error_code, cx_ms, endtime,
                            starttime,i_hit, i_id, i_pic, i_pic_small, i_price, i_sprice,
                            tradevol, company_name, company_id, i_title,
                            i_guige, c_name, i_dec, city, commentNum,
                            creditCount, mjs, pg_des, pg_name, unit, free_b, tel, qq,
                            buy, buyflag, pifa_flag, geyePics, coupons,
                            recommendInfos, timestampedRecords, priceTiers);
                } else {
                    // reason is read only on the error path and must be present there, or the
                    // method returns null.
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
        // us_id and sy are appended unencoded. No status code is checked.
        body = HttpUtil.fetchText("http://m.auctionhub.example/androidapk/admin/geye/gy_coupon.asp?us_id=" + us_id + "&sy=" + sy);
        if (body != null) {
            try {

                JSONObject jo = new JSONObject(body);
                // result must exist. An empty array gives null.
                JSONArray couponsJsonArray = jo.getJSONArray("result");
                if (couponsJsonArray != null
                        && couponsJsonArray.length() > 0) {
                    coupons = new ArrayList<Coupon>();
                    for (int i = 0; i < couponsJsonArray.length(); i++) {
                        JSONObject coupon = couponsJsonArray.getJSONObject(i);
                        String couponId = coupon.getString("id");
                        String q_value = coupon.getString("q_value");
                        String q_usevalue = coupon.getString("q_usevalue");
                        String q_usebegin = coupon.getString("q_usebegin");
                        String q_useend = coupon.getString("q_useend");
                        String q_oname = coupon.getString("q_oname");
                        String q_isused = coupon.getString("q_isused");
                        String q_isusedtxt = coupon.getString("q_isusedtxt");
                        // The eight-argument Coupon form adds the owner name and usage flags that
                        // the other coupon loaders omit.
                        coupons.add(new Coupon(couponId, q_value, q_usevalue,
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
        // Sends the pairs with HttpUtil.get and does not cache.
        body = HttpUtil.get("http://m.auctionhub.example/androidapk/admin/geye/gy_yhqservice.asp?", params);
        if (body != null) {
            try {
                JSONObject jo = new JSONObject(body);
                // This endpoint reports its status under code. A reply without that key returns
                // null.
                if (jo.has("code")) {
                    // The code is parsed from text, so a non-numeric value throws
                    // NumberFormatException, which this handler does not catch.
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
        // Posts the pairs. A reply without error_code returns null.
        body = HttpUtil.postForm("http://m.auctionhub.example/androidapk/admin/pgw_jtaction.asp?", params);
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
        // Sends the pairs with HttpUtil.get and does not cache.
        body = HttpUtil.get("http://m.auctionhub.example/androidapk/admin/getpassword/isthird_login.asp?", params);
        if (body != null) {
            try {
                JSONObject jo = new JSONObject(body);
                if (jo.has("error_code")) {
                    // error_code is read with getInt here, unlike the parseInt used by the
                    // neighbouring submit methods.
                    int code = jo.getInt("error_code");
                    String reason = jo.getString("reason");
                    // pwd_flag is optional. When it is present, the three-argument ApiResult
                    // carries it.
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
        // The reply is discarded.
        HttpUtil.get("admin/send_gyt.asp?", params);

    }

    public static void sendMessage(String us_id, String receiver_id,
                                   String message) {

        // Only text messages ("txt:\"...\"") are sent; the other kinds are ignored.
        if (message.substring(0, 5).equals("txt:\"")) {
            // Drops the five-character prefix and the final character. For example, txt:"hello"
            // becomes hello.
            message = message.substring(5, message.length() - 1);

            try {
                // The signature is computed over us_id followed by a fixed key. Only the message
                // text is URL-encoded; us_id and receiver_id enter the query as given.
                String req = "http://m.auctionhub.example/androidapk/admin/send_gyt.asp?us_id=" + us_id + "&receiver_id=" + receiver_id + "&message=" + URLEncoder.encode(message, "UTF-8") + "&zxw_sign=" + SignUtil.sign(new StringBuilder(String.valueOf(us_id)).append("YOUR_SIGN_KEY").toString());
                // The reply is discarded, so the caller cannot tell whether the message was
                // delivered.
                HttpUtil.fetchText(req);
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
        body = HttpUtil.postForm("http://m.auctionhub.example/androidapk/admin/pgw_JTuserTFaction.asp?", params);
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

// Remote API: loads gallery details, geye shop details and classification lists, live and subject
// lists, and circle news lists and details. Responses are cached; the JSON is parsed into model objects.

    public static GalleryDetail getGalleryDetail(String galleryid, Context con, int cacheMode) {
        GalleryDetail res = null;
        CacheManager cm = CacheManager.getInstance(con);
        // Each gallery item is cached under getGalleryDetail followed by its id.
        String cacheid = "getGalleryDetail" + galleryid;

        String jsonStr = null;

        // Mode 0 with a copy reads only the cache.
        if (cacheMode == MODE_CACHED && cm.get(cacheid) != null) {
            jsonStr = cm.get(cacheid);
        } else if (cacheMode == 1 && cm.get(cacheid) != null) {
            // Refresh always overwrites the copy and falls back to it when the fetch returns null.
            jsonStr = HttpUtil.fetchText("http://m.pigeonhub.example/androidapk/galleryDetail.asp?id=" + galleryid);
            if (jsonStr != null) {
                cm.remove(cacheid);
                cm.put(cacheid, jsonStr);
            } else {
                jsonStr = cm.get(cacheid);
            }
        } else {
            jsonStr = HttpUtil.fetchText("http://m.pigeonhub.example/androidapk/galleryDetail.asp?id=" + galleryid);
            if (jsonStr != null) {
                cm.remove(cacheid);
                cm.put(cacheid, jsonStr);
            }
        }

        if (jsonStr != null) {
            try {
                JSONObject jbj = new JSONObject(jsonStr);

                // Success is the string "0". Other codes leave res null.
                if (jbj.getString("error_code").equals("0")) {
                    // A blank string result returns null before any field is read.
                    if (jbj.getString("result").trim().equals("")) {
                        return null;
                    }

                    JSONObject resultJbj = jbj.getJSONObject("result");

                    String id = resultJbj.getString("id");
                    String picurl = resultJbj.getString("picurl");
                    String name = resultJbj.getString("name");
                    String type_name = resultJbj.getString("type_name");
                    String p_sex = resultJbj.getString("p_sex");
                    String p_ycolor = resultJbj.getString("p_ycolor");
                    String shop_gride = resultJbj.getString("shop_gride");
                    String hits = resultJbj.getString("hits");
                    String buy = resultJbj.getString("buy");

                    // buyflag is optional and defaults to 0. When present it must be numeric.
                    int buyflag = 0;
                    if (resultJbj.has("buyflag")) {
                        buyflag = resultJbj.getInt("buyflag");
                    }

                    String p_xuetong = resultJbj.getString("p_xuetong");
                    String p_seye = resultJbj.getString("p_seye");
                    String inf = resultJbj.getString("inf");
                    String price_member = resultJbj.getString("price_member");
                    String price = resultJbj.getString("price");
                    String shop_name = resultJbj.getString("shop_name");
                    String shop_id = resultJbj.getString("shop_id");
                    String dj_img = resultJbj.getString("dj_img");
                    String v_url = resultJbj.getString("v_url");
                    String v_img = resultJbj.getString("v_img");

                    List<GalleryPic> pictures = null;
                    // pictures is required as an array. An empty one leaves the list null.
                    JSONArray picturesJson = jbj.getJSONArray("pictures");
                    if (picturesJson != null && picturesJson.length() > 0) {
                        pictures = new ArrayList<GalleryPic>();
                        for (int j = 0; j < picturesJson.length(); j++) {
                            JSONObject picture = picturesJson.getJSONObject(j);
                            String idd = picture.getString("id");
                            String title = picture.getString("title");
                            String url = picture.getString("url");
                            String productid = picture.getString("productid");
                            String bigurl = picture.getString("bigurl");
                            pictures.add(new GalleryPic(idd, title, url, productid, bigurl));
                        }
                    }

                    List<GalleryRecommend> recommendes = null;
                    JSONArray recommendsJson = jbj.getJSONArray("recommendes");
                    if (recommendsJson != null && recommendsJson.length() > 0) {
                        recommendes = new ArrayList<GalleryRecommend>();
                        for (int m = 0; m < recommendsJson.length(); m++) {
                            JSONObject recommend = recommendsJson.getJSONObject(m);
                            String id_rec = recommend.getString("id");
                            String name_rec = recommend.getString("name");
                            String spicurl_rec = recommend.getString("spicurl");
                            String buy_rec = recommend.getString("buy");
                            // The flag is read under the key buyfalg, as the reply provides it,
                            // and passed on as text.
                            String buyfalg_rec = recommend.getString("buyfalg");
                            String shop_id_rec = recommend.getString("shop_id");

                            recommendes.add(new GalleryRecommend(spicurl_rec, id_rec, name_rec, buy_rec, buyfalg_rec, shop_id_rec));
                        }
                    }

                    // Twenty-two arguments, with buyflag followed by the recommendations and then
                    // the pictures.
                    res = new GalleryDetail(id, picurl, name, type_name, p_sex, p_ycolor, shop_gride, hits, buy, p_xuetong, p_seye,
                            inf, price_member, price, shop_name, shop_id, dj_img, v_url, v_img, buyflag, recommendes, pictures);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // null here means a failed fetch, a non-zero code or a parse error.
        return res;
    }

    public static ShopInfo getGeyeShopInfo(List<NameValuePair> params, String shopid, Context con, int cacheMode) {
        ShopInfo res = null;
        CacheManager cm = CacheManager.getInstance(con);
        // The shop id names the cache entry. The request itself is built only from the posted
        // pairs.
        String cacheid = "getGeyeShopInfo" + shopid;

        String jsonStr = null;

        if (cacheMode == MODE_CACHED && cm.get(cacheid) != null) {
            jsonStr = cm.get(cacheid);
        } else if (cacheMode == 1 && cm.get(cacheid) != null) {
            // Refresh always overwrites the copy.
            jsonStr = HttpUtil.postForm("http://m.pigeonhub.example/androidapk/user_gy_v1.asp?", params);
            if (jsonStr != null) {
                cm.remove(cacheid);
                cm.put(cacheid, jsonStr);
            } else {
                jsonStr = cm.get(cacheid);
            }
        } else {
            jsonStr = HttpUtil.postForm("http://m.pigeonhub.example/androidapk/user_gy_v1.asp?", params);
            if (jsonStr != null) {
                cm.remove(cacheid);
                cm.put(cacheid, jsonStr);
            }
        }
        if (jsonStr != null) {
            try {
                JSONObject jbj = new JSONObject(jsonStr);

                // No status code is checked. All seventeen text fields must be present at top
                // level.
                String company_name = jbj.getString("company_name");
                String icon = jbj.getString("icon");
                String mebertypea = jbj.getString("mebertypea");
                String city = jbj.getString("city");
                String creatday = jbj.getString("creatday");
                String credit_count = jbj.getString("credit_count");
                String companycredit = jbj.getString("companycredit");
                String bflag = jbj.getString("bflag");
                String vweb = jbj.getString("vweb");
                String vemail = jbj.getString("vemail");
                String vaddress = jbj.getString("vaddress");
                String vtell = jbj.getString("vtell");
                String vfax = jbj.getString("vfax");
                String inf = jbj.getString("inf");
                String f_count = jbj.getString("f_count");
                String shop_usid = jbj.getString("shop_usid");
                String nb_qq = jbj.getString("nb_qq");

                // Only the presence of iscollect matters, not its value. A value of "0" still
                // yields true.
                boolean iscollect = false;
                if (jbj.has("iscollect")) {
                    iscollect = true;
                }

                List<Coupon> cs = null;

                // coupons must exist, even if empty. An empty array leaves cs null.
                JSONArray js = jbj.getJSONArray("coupons");
                if (js != null && js.length() > 0) {
                    cs = new ArrayList<Coupon>();

                    for (int i = 0; i < js.length(); i++) {
                        JSONObject j = js.getJSONObject(i);
                        String q_id = j.getString("id");
                        String q_value = j.getString("q_value");
                        String q_usevalue = j.getString("q_usevalue");
                        String q_usebegin = j.getString("q_usebegin");
                        String q_useend = j.getString("q_useend");
                        // The leading 0 fills the first int slot of Coupon for every shop coupon.
                        Coupon c = new Coupon(0, q_id, q_value, q_usevalue, q_usebegin, q_useend);
                        cs.add(c);
                    }

                }

                // Nineteen arguments, with iscollect and the coupon list last.
                res = new ShopInfo(company_name, icon, mebertypea, city, creatday, credit_count, companycredit, bflag, vweb, vemail, vaddress,
                        vtell, vfax, inf, f_count, shop_usid, nb_qq, iscollect, cs);
            } catch (JSONException e) {

                e.printStackTrace();
            }

        }

        return res;
    }

    public static List<ClassifyItem> getGeyeShopClassifyInfo(List<NameValuePair> params, Context con, String shopid, int cacheMode) {
        List<ClassifyItem> res = null;

        CacheManager cm = CacheManager.getInstance(con);
        // Each shop's categories are cached under this key followed by the shop id.
        String cacheid = "getGeyeShopClassifyInfo" + shopid;

        String jsonStr = null;

        if (cm.get(cacheid) != null && cacheMode == MODE_CACHED) {
            jsonStr = cm.get(cacheid);
        } else if (cm.get(cacheid) != null && cacheMode == 1) {
            jsonStr = HttpUtil.postForm("http://m.pigeonhub.example/androidapk/gy_shop_classify.asp?", params);
            // Refresh stores only changed text and otherwise serves the copy.
            if (jsonStr != null && !jsonStr.equals(cm.get(cacheid))) {
                cm.remove(cacheid);
                cm.put(cacheid, jsonStr);
            } else {
                jsonStr = cm.get(cacheid);
            }
        } else {
            jsonStr = HttpUtil.postForm("http://m.pigeonhub.example/androidapk/gy_shop_classify.asp?", params);
            if (jsonStr != null) {
                cm.put(cacheid, jsonStr);
            }
        }

        if (jsonStr != null) {

            try {
                // The reply is a bare JSON array rather than an object with a status field.
                JSONArray js = new JSONArray(jsonStr);
                if (js.length() > 0) {
                    res = new ArrayList<ClassifyItem>();

                    for (int i = 0; i < js.length(); i++) {
                        JSONObject j = js.getJSONObject(i);
                        String title = j.getString("title");
                        String id = j.getString("id");
                        String c_order = j.getString("c_order");
                        String p_showcount = j.getString("p_showcount");

                        // c_order goes in the second slot and id in the third, so ClassifyItem
                        // receives the order value where other loaders pass a parent id.
                        res.add(new ClassifyItem(title, c_order, id, p_showcount));
                    }
                }

            } catch (JSONException e) {

                e.printStackTrace();
            }
        }

        return res;
    }

    public static List<SubjectItem> getPgwLive(List<NameValuePair> params) {
        List<SubjectItem> res = null;
        // Posts the pairs with no cache.
        String jsonStr = HttpUtil.postForm("http://m.pigeonhub.example/androidapk/pgw_live.asp?", params);

        if (jsonStr != null) {
            JSONArray js;
            int rscount = 0;
            try {
                JSONObject jb = new JSONObject(jsonStr);
                js = jb.getJSONArray("result");
                // rscount is read once and copied into every SubjectItem.
                rscount = jb.getInt("rscount");

                if (js != null && js.length() > 0) {
                    res = new ArrayList<SubjectItem>();
                    for (int i = 0; i < js.length(); i++) {
                        JSONObject j = js.getJSONObject(i);
                        String id = j.getString("id");
                        String shopname = j.getString("shopname");
                        String shop_name = j.getString("shop_name");
                        String auno = j.getString("auno");
                        String end_dt = j.getString("end_dt");
                        int islive = j.getInt("islive");

                        // Fifteen arguments. Fields that this reply lacks are filled with empty
                        // strings, zeros and 0L, and islive is second to last.
                        res.add(new SubjectItem(id, shopname, shop_name, "", auno, end_dt, "", rscount, 0, "", "", "", "", islive, 0L));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    public static List<ad.Banner> getPgwSubjects() {
        List<ad.Banner> res = null;
        // The cast chooses the postForm overload that takes a pair list, while sending no pairs.
        String jsonStr = HttpUtil.postForm("http://m.pigeonhub.example/androidapk/pm_subject/pgw_live.asp?", (List<NameValuePair>) null);

        if (jsonStr != null) {
            JSONArray js;
            try {
                JSONObject jb = new JSONObject(jsonStr);
                js = jb.getJSONArray("result");

                if (js != null && js.length() > 0) {
                    res = new ArrayList<ad.Banner>();
                    for (int i = 0; i < js.length(); i++) {
                        JSONObject j = js.getJSONObject(i);
                        String title = j.getString("title");
                        String img_url = j.getString("img_url");
                        String pmuid = j.getString("pmuid");
                        // ing_id is read as a long and becomes the banner's first argument.
                        long ing_id = j.getLong("ing_id");

                        // zt_list
                        List<AuctionItem2> zts = null;
                        // Every subject must have zt_list. An empty one leaves zts null.
                        JSONArray ztjs = j.getJSONArray("zt_list");
                        if (ztjs != null && ztjs.length() > 0) {
                            zts = new ArrayList<AuctionItem2>();
                            for (int k = 0; k < ztjs.length(); k++) {
                                JSONObject ztj_sub = ztjs.getJSONObject(k);
                                String id = ztj_sub.getString("id");
                                String auction_id = ztj_sub.getString("auction_id");
                                String shopname = ztj_sub.getString("shopname");
                                String end_dt = ztj_sub.getString("end_dt");

                                zts.add(new AuctionItem2(id, shopname, end_dt, auction_id));

                            }
                        }

                        // This Banner is the ad package's own class, not the model Banner imported
                        // at the top.
                        res.add(new ad.Banner(ing_id, title, img_url, pmuid, zts));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * 圈子新闻列表。
     *
     * @param cacheMode 0 为从缓存中读取，1 从网络获取并更新缓存，2 直接从网络获取。
     */
    public static List<CircleNews> getCircleNewsList(List<NameValuePair> params, Context con,
                                                     String tagID, String categoryID, int cacheMode,
                                                     int pageNum, String urlPage) {
        List<CircleNews> res = null;
        CacheManager cm = CacheManager.getInstance(con);
        // The key concatenates tag, category, page and urlPage without separators. For example,
        // tag "1", category "2", page 3 and urlPage "" give getCircle_news_v1123, the same key as
        // tag "11", category "2", page 3.
        String cacheId = "getCircle_news_v1" + tagID + categoryID + pageNum + urlPage;
        // The cache is read first in every mode, and the modes below decide whether to keep this
        // text.
        String jsonStr = cm.get(cacheId);

        // Mode 0 uses the cached text even when it is null, so mode 0 with nothing cached returns
        // null without touching the network.
        if (cacheMode == MODE_CACHED ) {
            // do nothing
        } else if (cacheMode == 1 ) {
            // Refresh stores any non-null reply and otherwise keeps the cached text.
            String newJsonStr = HttpUtil.postForm("http://news.pigeonhub.example/gyq/circle/circle_news_v1.asp?", params);
            if (newJsonStr != null) {
                cm.remove(cacheId);
                cm.put(cacheId, newJsonStr);
                jsonStr = newJsonStr;
            } else if (newJsonStr == null && jsonStr != null){
                jsonStr = jsonStr;
            }
        } else if (cacheMode == 2){
        	// Mode 2 fetches without reading or writing the cache.
        	jsonStr = HttpUtil.postForm("http://news.pigeonhub.example/gyq/circle/circle_news_v1.asp?", params);
        } else {
            // Any other mode yields null.
            jsonStr = null;
        }

        if (jsonStr != null) {
            try {
                JSONObject jb = new JSONObject(jsonStr);
                // result, rscount and pgsize are all required. The last two are copied into every
                // CircleNews.
                JSONArray jsa = jb.getJSONArray("result");
                // rscount and pgsize stay strings here, unlike the ask loaders, which read them as
                // ints.
                String rscount = jb.getString("rscount");
                String pgsize = jb.getString("pgsize");

                if (jsa.length() > 0) {
                    res = new ArrayList<CircleNews>();
                    for (int i = 0; i < jsa.length(); i++) {
                        JSONObject j = jsa.getJSONObject(i);
                        String id = j.getString("id");
                        String title = j.getString("Title");
                        String content = j.getString("Content");
                        String userId = j.getString("userId");
                        String userName = j.getString("userName");
                        String tp = j.getString("Tp");
                        String tpId = j.getString("tpId");
                        String tpName = j.getString("tpName");
                        String addFlag = j.getString("addFlag");
                        String addTime = j.getString("addtime");
                        String forwardId = j.getString("forwardId");
                        String forwardNum = j.getString("forwardNum");
                        String commentNum = j.getString("commentNum");
                        String likesNum = j.getString("likesNum");
                        String isHide = j.getString("ishide");
                        String isRecommend = j.getString("isrecommend");
                        String isComment = j.getString("iscomment");
                        
                        // user_forward defaults to "0" when absent.
                        String userForward = "0";
                        if (j.has("user_forward")) {
							userForward = j.getString("user_forward");
						}
                        
                        String head = j.getString("head");
                        String acFlag = j.getString("ac_flag");
                        String mediaSrc = j.getString("media_Src");
                        String mediaSmallSrc = j.getString("media_small_src");
                        String address = j.getString("address");
                        String lat = j.getString("lat");
                        String lng = j.getString("lng");
                        String parentID = j.getString("parentID");
                        String pic_live = j.getString("pic_live");
                        // These six flags are required ints. A missing or non-numeric one ends the
                        // whole parse.
                        int islive = j.getInt("islive");
                        int isshow_address = j.getInt("isshow_address");
                        int media_tp = j.getInt("media_tp");
                        int media_tp1 = j.getInt("media_tp1");
                        int delete_flag = j.getInt("delete_flag");
                        int top_flag = j.getInt("top_flag");
                        
                        
                        // cls_id and cls_title are read as a pair, keyed on the presence of
                        // cls_id. The defaults are 0 and an empty string.
                        int clsId = 0;
                        String clsName = "";
                        if (j.has("cls_id")) {
                        	clsId = j.getInt("cls_id");
                        	clsName = j.getString("cls_title");
						}
                        
                        // 用户是否关注
                        String userAtten = "0";
                        if (j.has("user_atten")) {
                        	userAtten = j.getString("user_atten");
						}
                        
                        // 评论板块总评论数
                        int comments_sum = 0;
                        // The reply key is comments_num, as distinct from the commentNum text
                        // field read above.
                        if (j.has("comments_num")) {
                        	comments_sum = j.getInt("comments_num");
						}
                        

                        List<CircleComment> coms = null;
                        if (j.has("reply")) {
							// reply is read with getString and parsed again. This accepts a real
							// array, whose text getString returns, as well as a string that holds
							// array JSON.
							JSONArray reply_jsa = new JSONArray(j.getString("reply"));
							if (reply_jsa.length() > 0) {
                                coms = new ArrayList<CircleComment>();
                                for (int k = 0; k < reply_jsa.length(); k++) {
                                	JSONObject reply = reply_jsa.getJSONObject(k);
                                	String commentId = reply.getString("id");
                                	String commentContent = reply.getString("Content");
                                	String commentUserId = reply.getString("userId");
                                	String commentUserName = reply.getString("username");
                                	String newsId = reply.getString("Newsid");
                                	String replyUserId = reply.getString("replayUserid");
                                	String replyUserName = reply.getString("replayUsername");
                                	String commentAddTime = reply.getString("Addtime");
                                	String isLike = reply.getString("Islike");
                                	String replyId = reply.getString("Replyid");
                                	
                                	coms.add(new CircleComment(commentId, commentContent, commentUserId, commentUserName, newsId, replyUserId, replyUserName, commentAddTime, isLike, replyId));
								}
 							}
						}

                        List<CircleComment> likes = null;
                        if (j.has("likes")) {
                        	// likes are parsed the same way and use the same CircleComment
                        	// ten-argument form as replies.
                        	JSONArray likes_jsa = new JSONArray(j.getString("likes"));
                        	if (likes_jsa.length() > 0) {
                        		likes = new ArrayList<CircleComment>();
                        		for (int k = 0; k < likes_jsa.length(); k++) {
                                	JSONObject like = likes_jsa.getJSONObject(k);
                                	String likeId = like.getString("id");
                                	String likeContent = like.getString("Content");
                                	String likeUserId = like.getString("userId");
                                	String likeUserName = like.getString("username");
                                	String newsId = like.getString("Newsid");
                                	String replyUserId = like.getString("replayUserid");
                                	String replyUserName = like.getString("replayUsername");
                                	String likeAddTime = like.getString("Addtime");
                                	String isLike = like.getString("Islike");
                                	String replyId = like.getString("Replyid");
                                	
                                	likes.add(new CircleComment(likeId, likeContent, likeUserId, likeUserName, newsId, replyUserId, replyUserName, likeAddTime, isLike, replyId));
								}
                        	}
                        }
                        
                        CircleComment forwardBean = null;
                        if (j.has("forward")) {
                        	// forward is parsed again from its text. A forward without id leaves
                        	// forwardBean null.
                        	JSONObject forwardJson = new JSONObject(j.getString("forward"));
                        	if (forwardJson.has("id")) {
								String forId = forwardJson.getString("id");
								String forContent = forwardJson.getString("Content");
								String forTpName = forwardJson.getString("tpName");
								forwardBean = new CircleComment(forId, forContent, forTpName);
							}
						}
                        

                        // Forty-two arguments. The three nested values come after top_flag,
                        // followed by the category and counts.
                        res.add(new CircleNews(id, title, content, userId, userName, tp, tpId, tpName,
                                addFlag, addTime, forwardId, forwardNum, commentNum, likesNum,
                                isHide, isRecommend, isComment, userForward, rscount, pgsize,
                                head, acFlag, userAtten, mediaSrc, mediaSmallSrc, address, lat,
                                lng, parentID, pic_live, islive, isshow_address, media_tp,
                                delete_flag, top_flag, coms,likes,forwardBean, clsId, clsName, 
                                comments_sum, media_tp1));
                        // isLiked is set on the item just appended. It defaults to "0" when islike
                        // is absent.
                        res.get(res.size() - 1).isLiked = j.optString("islike", "0");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The cached copy is removed after a parse error, so a bad stored reply is not
                // read again in mode 0. Items added before the error are still returned.
                cm.remove(cacheId);
            }
        }

        return res;
    }

    /**
     * 获得圈子新闻详细。
     *
     * @param cacheMode 0 为从缓存中读取，1 从网络获取并更新缓存。
     */
    public static CircleNews getCircleNewsDetail(List<NameValuePair> params, Context con, String title, String newsID, int cacheMode) {
        CircleNews res = null;

        CacheManager cm = CacheManager.getInstance(con);
        // The key joins title and news id without a separator.
        String cacheId = "getCircleNews_v1" + title + newsID;
        // The cache is read before the mode check.
        String jsonStr = cm.get(cacheId);

        // Mode 0 needs a cached copy. Mode 0 with nothing cached falls through to the last branch,
        // which sets null.
        if (cacheMode == MODE_CACHED && jsonStr != null) {
            // do nothing
        } else if (cacheMode == 1 ) {
            // Refresh stores any non-null reply and keeps the cached text when the fetch fails.
            String newJsonStr = HttpUtil.postForm("http://news.pigeonhub.example/gyq/circle/circle_news_detail_v1.asp?", params);
            if (newJsonStr != null) {
                cm.remove(cacheId);
                cm.put(cacheId, newJsonStr);
                jsonStr = newJsonStr;
            } else if (newJsonStr == null && jsonStr != null){
                jsonStr = jsonStr;
            }
        } else {
            // Every mode other than 0 with a copy, or 1, gives null. There is no network-only path
            // here.
            jsonStr = null;
        }

        if (jsonStr != null) {

            try {
                JSONObject jb = new JSONObject(jsonStr);
                // The presence of id marks a usable reply. Without it the result is null.
                if (jb.has("id")) {
                    String id = jb.getString("id");
                    String content = jb.getString("content");
                    String userId = jb.getString("userId");
                    String userName = jb.getString("userName");
                    String tp = jb.getString("tp");
                    String tpId = jb.getString("tpId");
                    String tpName = jb.getString("tpName");
                    String addFlag = jb.getString("addFlag");
                    String addTime = jb.getString("addtime");
                    // addtime1 is a second time field that only the detail form carries.
                    String addTime1 = jb.getString("addtime1");
                    String forwardId = jb.getString("forwardId");
                    String forwardNum = jb.getString("forwardNum");
                    String commentNum = jb.getString("commentNum");
                    String likesNum = jb.getString("likesNum");
                    String isHide = jb.getString("ishide");
                    String isRecommend = jb.getString("isrecommend");
                    String isComment = jb.getString("iscomment");
                    
                    String userForward = "0";
                    if (jb.has("user_forward")) {
						userForward = jb.getString("user_forward");
					}
                    
                    String head = jb.getString("head");
                    String acFlag = jb.getString("ac_flag");
                    String mediaSrc = jb.getString("media_Src");
                    String mediaSmallSrc = jb.getString("media_small_src");
                    String address = jb.getString("address");
                    String lat = jb.getString("lat");
                    String lng = jb.getString("lng");
                    int isshow_address = jb.getInt("isshow_address");
                    int media_tp = jb.getInt("media_tp");
                    int media_tp1 = jb.getInt("media_tp1");
                    int delete_flag = jb.getInt("delete_flag");
                    
                    // cls_id and cls_title are required here, unlike in the list loader, where
                    // they are optional.
                    int clsId = jb.getInt("cls_id");
                    String clsName = jb.getString("cls_title");
                    
                    String userAtten = "0";
                    if (jb.has("user_atten")) {
                    	userAtten = jb.getString("user_atten");
					}

                    CircleComment forwardBean = null;
                    if (jb.has("forward")) {
                    	// forward is parsed from its text, as in the list loader.
                    	JSONObject forwardJson = new JSONObject(jb.getString("forward"));
                    	if (forwardJson.has("id")) {
							String forId = forwardJson.getString("id");
							String forContent = forwardJson.getString("Content");
							String forTpName = forwardJson.getString("tpName");
							forwardBean = new CircleComment(forId, forContent, forTpName);
						}
					}
                    
                    // Thirty-three arguments, different from the list form. addTime1 follows
                    // addTime, and the category fields sit just before media_tp1.
                    res = new CircleNews(id, content, userId, userName, tp, tpId, tpName, addFlag, 
                    		addTime, addTime1, forwardId, forwardNum, commentNum, likesNum, isHide, 
                    		isRecommend, isComment, userForward, head, acFlag, userAtten, mediaSrc, mediaSmallSrc, address, lat, 
                    		lng, isshow_address, media_tp, delete_flag, forwardBean, clsId, clsName, 
                    		media_tp1);
                    // islike defaults to "0".
                    res.isLiked = jb.optString("islike", "0");
                }

            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
        return res;
    }

    public static String deviceId = "204046330839890";

    public static String userId = "0";

    
	/**
	 * 获取圈子评论
	 */
	public static List<CircleComment> getCircleComments(List<NameValuePair> params){
		List<CircleComment> cList = null;
		
		String url = "http://news.portal.example/gyq/circle/circle_comments.asp?";
		String jString = HttpUtil.postForm(url, params);
		
		if(jString != null){
			try {
				JSONObject jObject = new JSONObject(jString);
				
				// A reply without result returns null. rscount and pgsize are then required too.
				if(jObject.has("result")){
					
					JSONArray resulJsonArray = jObject.getJSONArray("result");
					// The paging values are copied into every comment.
					String rsCount = jObject.getString("rscount");
					String pgSize = jObject.getString("pgsize");
							
					if(resulJsonArray.length() > 0){						
						cList = new ArrayList<CircleComment>();
						for(int i = 0; i < resulJsonArray.length(); i++){
							JSONObject cJObject = resulJsonArray.getJSONObject(i);
							String id = cJObject.getString("id");
							String content = cJObject.getString("content");
							String u_id = cJObject.getString("userId");
							String u_name = cJObject.getString("userName");
							String n_id = cJObject.getString("newsid");
							String replay_u_id = cJObject.getString("replayUserid");
							String replay_u_name = cJObject.getString("replayUsername");
							String add_time = cJObject.getString("addtime");
							String is_like = cJObject.getString("islike");
							String replay_id = cJObject.getString("replayid");
							String photo = cJObject.getString("photo");
							
							// The thirteen-argument CircleComment form adds the photo and paging
							// fields.
							CircleComment comment = new CircleComment(id, content, u_id, 
									u_name, n_id, replay_u_id, replay_u_name, 
									add_time, is_like, replay_id, photo, pgSize, rsCount);
							
							cList.add(comment);
						}
					}
                } 
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return cList;
	}
	
	/**
	 * 获取圈子好友
	 */
	public static List<CircleUser> getCircleFriends(List<NameValuePair> params){
		List<CircleUser> cList = null;
		
		String url = "http://news.portal.example/gyq/circle/circle_friend.asp?";
		String jString = HttpUtil.postForm(url, params);
		
		if(jString != null){
			try {
				JSONObject jObject = new JSONObject(jString);
				// The same result, rscount and pgsize contract as getCircleComments.
				if(jObject.has("result")){
					JSONArray resulJsonArray = jObject.getJSONArray("result");
					String rsCount = jObject.getString("rscount");
					String pgSize = jObject.getString("pgsize");
					
					if(resulJsonArray.length() > 0){						
						cList = new ArrayList<CircleUser>();
						for(int i = 0; i < resulJsonArray.length(); i++){
							JSONObject cJObject = resulJsonArray.getJSONObject(i);
							
							// Both friendship flags are required ints.
							int m_f_flag = cJObject.getInt("m_f_flag");
							int f_m_flag = cJObject.getInt("f_m_flag");
							
							String myId = cJObject.getString("myid");
							String friendId = cJObject.getString("friendid");
							String acFlag = cJObject.getString("ac_flag");
							String nickName = cJObject.getString("nickName");
							String about = cJObject.getString("about");
							String photo = cJObject.getString("photo");
							
							// The ten-argument CircleUser form, with the flags after the photo and
							// about fields.
							CircleUser cUser = new CircleUser(myId, friendId, nickName, photo, about, m_f_flag, f_m_flag, acFlag, pgSize, rsCount);
							cList.add(cUser);						
						}
					}
                } 
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return cList;
	}
	
	/**
	 * 获取圈子排名
	 */
	public static List<CircleUser> getCircleRank(List<NameValuePair> params){
		List<CircleUser> cList = null;
		
		String url = "http://news.portal.example/gyq/circle/circle_rank.asp?";
		String jString = HttpUtil.postForm(url, params);
		
		if(jString != null){
			try {
				JSONObject jObject = new JSONObject(jString);
				if(jObject.has("result")){
					JSONArray resulJsonArray = jObject.getJSONArray("result");
					// Paging values are required and copied into every rank entry.
					String rsCount = jObject.getString("rscount");
					String pgSize = jObject.getString("pgsize");
					
					if(resulJsonArray.length() > 0){						
						cList = new ArrayList<CircleUser>();
						for(int i = 0; i < resulJsonArray.length(); i++){
							JSONObject cJObject = resulJsonArray.getJSONObject(i);
							
							String userId = cJObject.getString("userid");
							String nickName = cJObject.getString("nickName");
							String photo = cJObject.getString("photo");
							String funsNum = cJObject.getString("funsNum");
							String postNum = cJObject.getString("postNum");
							String allScores = cJObject.getString("allScores");
							
							// The eight-argument form, with allScores last.
							CircleUser cUser = new CircleUser(userId, nickName, 
									photo, funsNum, postNum, pgSize, rsCount, allScores);
							
							cList.add(cUser);						
						}
					}
                } 
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return cList;
	}
	
	/**
	 * 获取附近用户
	 */
	public static List<CircleUser> getCircleNearby(List<NameValuePair> params){
		List<CircleUser> cList = null;
		
		String url = "http://news.portal.example/gyq/circle/circle_near.asp?";
		String jString = HttpUtil.postForm(url, params);
		
		if(jString != null){
			try {
				JSONObject jObject = new JSONObject(jString);
				if(jObject.has("result")){
					JSONArray resulJsonArray = jObject.getJSONArray("result");
					String rsCount = jObject.getString("rscount");
					String pgSize = jObject.getString("pgsize");
							
					if(resulJsonArray.length() > 0){						
						cList = new ArrayList<CircleUser>();
						for(int i = 0; i < resulJsonArray.length(); i++){
							JSONObject cJObject = resulJsonArray.getJSONObject(i);
							
							String nickName = cJObject.getString("nickName");
							String about = cJObject.getString("about");
							String photo = cJObject.getString("photo");
							String userId = cJObject.getString("userId");
							String acFlag = cJObject.getString("ac_flag");
							// The distance is read from the range key and passed last.
							String distance = cJObject.getString("range");
							// The flag passed as m_f_flag is read from the f_m_flag key.
							int m_f_flag = cJObject.getInt("f_m_flag");
							
							// The nine-argument form used for nearby users.
							CircleUser cUser = new CircleUser(userId, nickName
									, photo, about, acFlag, pgSize, rsCount, m_f_flag, distance);
							
							cList.add(cUser);						
						}
					}
                } 
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return cList;
	}
	
	public static List<AskItem> getAskList(int mode,  Context context, int tp, int cpage, String keyword, String us_id, long cls_id){
		List<AskItem> askList = null;
		String jString = null;
		
		CacheManager cacheManager = CacheManager.getInstance(context);
        // The key joins tp, page, keyword and us_id. cls_id is sent but not part of the key, so
        // requests that differ only in cls_id share one cached reply.
        String cacheKey = "getAskList" + tp + cpage + keyword +us_id;
        // The cache is read first. Mode 0 keeps this text, even when it is null.
        jString = cacheManager.get(cacheKey);

        // Mode 0 relies entirely on the cache, and returns null when nothing is stored.
        if (mode == MODE_CACHED) {
        	// 使用缓存数据
        } else if(mode == 1){
        	// Every value is concatenated into the query unencoded, and the form body is empty.
        	String url = "http://ask.portal.example/app/ask_list.asp?cpage=" + cpage + "&tp=" + tp + "&keyword=" + keyword + "&us_id=" + us_id + "&cls_id=" + cls_id;
    		jString = HttpUtil.postForm(url);
        } else {
        	jString = null;
        }
		
		if(jString != null){
			try {
				JSONObject jObject = new JSONObject(jString);
				// The cache is written only here, after error_code and data were found. In mode 0
				// this rewrites the same text.
				if(jObject.has("error_code")){
					JSONObject dataList =  jObject.getJSONObject("data");
					if (null != dataList) {
						cacheManager.remove(cacheKey);
						cacheManager.put(cacheKey, jString);
						
						JSONArray askListArray = dataList.getJSONArray("ask_list");
						// rscount, pgsize, allnum and daynum are required ints and are copied into
						// every item.
						int rsCount = dataList.getInt("rscount");
						int pgSize = dataList.getInt("pgsize");
						int all_num = dataList.getInt("allnum");
						int day_num = dataList.getInt("daynum");
								
						if(askListArray.length() > 0){						
							askList = new ArrayList<AskItem>();
							for(int i = 0; i < askListArray.length(); i++){
								JSONObject aInfo = askListArray.getJSONObject(i);
								
								long ask_id = aInfo.getLong("ask_id");
								long expert_id = aInfo.getLong("expert_id");
								long cls_ids = aInfo.getLong("cls_id");
								int result = aInfo.getInt("result");
								int ask_value = aInfo.getInt("ask_value");
								int answer_num = aInfo.getInt("answer_num");
								int audit = aInfo.getInt("audit");
								int expert_price = aInfo.getInt("expert_price");
								int paynum = aInfo.getInt("paynum");
								
								String face = aInfo.getString("face");
								String ask_title = aInfo.getString("ask_title");
								String content = aInfo.getString("content");
								String webname = aInfo.getString("webname");
								String addDate = aInfo.getString("addDate");
								String cls_title = aInfo.getString("cls_title");
								
								// file must exist. An empty array leaves faceList null.
								JSONArray fileJObject = aInfo.getJSONArray("file");
								List<String> faceList = null;
								if(fileJObject.length() > 0){
									faceList = new ArrayList<String>();
									for(int j = 0; j < fileJObject.length(); j++){
										faceList.add(fileJObject.getString(j));
									}
								}
								
								// Twenty arguments. The four counters come after the face list,
								// with paynum last.
								AskItem askItem = new AskItem(ask_id, expert_id, cls_ids, result, ask_value,
										answer_num, audit, expert_price, face, ask_title, content,
										webname, addDate, cls_title, faceList, pgSize, rsCount, all_num,
										day_num, paynum);
								
								askList.add(askItem);						
							}
						}
					}          
                } 
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return askList;
	}
	
	
	public static List<Expert> getExpertList(int mode, Context context, int cpage, int pgsize, String keyword){
		List<Expert> expert_List = null;
		String jString = null;
		
		CacheManager cacheManager = CacheManager.getInstance(context);
        // The key joins page, page size and keyword.
        String cacheKey = "getExpertList" + cpage + pgsize + keyword;
        jString = cacheManager.get(cacheKey);

        // Mode 0 returns the cached text as it is. Modes other than 0 and 1 return null.
        if (mode == MODE_CACHED) {
        	// 使用缓存数据
        }
        else if(mode == 1){
        	String urlString = "http://ask.portal.example/app/expert/expert_list.asp?cpage=" + cpage + "&pgsize=" + pgsize + "&keyword=" + keyword;
    		jString = HttpUtil.postForm(urlString);
        }
        else {
        	jString = null;
        }
		
		if(jString != null){
			try {
				JSONObject jObject = new JSONObject(jString);
				// A reply without error_code returns null.
				if(jObject.has("error_code")){
					JSONArray dataList =  jObject.getJSONArray("data");
					// rsnum is required and copied into every Expert.
					int rsnum = jObject.getInt("rsnum");
					
					// The reply is cached only when it contains at least one expert, so an empty
					// page is never stored.
					if(dataList.length() > 0){	
						cacheManager.remove(cacheKey);
						cacheManager.put(cacheKey, jString);
						expert_List = new ArrayList<Expert>();
						for(int i = 0; i < dataList.length(); i++){
							JSONObject mJObject = dataList.getJSONObject(i);
							
							long expert_id = mJObject.getLong("expert_id");
							int answerCount = mJObject.getInt("answerCount");
							
							String expert_photo = mJObject.getString("expert_photo");
							String expert_name = mJObject.getString("expert_name");
							String webname = mJObject.getString("webname");
							String cainalv = mJObject.getString("cainalv");
							String expert_price = mJObject.getString("expert_price");
							
							// pgsize comes from the caller's argument, not from the reply.
							Expert expert = new Expert(expert_id, 
									answerCount, expert_name, expert_photo, 
									webname, cainalv, expert_price, pgsize, rsnum);
							
							expert_List.add(expert);
						}
					}                
                } 
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return expert_List;
	}
	
	/**
	 * 获取技问详情 问题详细页
	 * @param ask_id 问题id
	 */
	public static AskItem getAskDetail(int mode, Context context, long ask_id,  String us_id){
		AskItem askItem = null;
		String jString = null;
		
		CacheManager cacheManager = CacheManager.getInstance(context);
        // The key joins question id and user id with no separator.
        String cacheKey = "getAskDetail" + ask_id + us_id;
        jString = cacheManager.get(cacheKey);

        if (mode == MODE_CACHED) {
        	// 使用缓存数据
        }
        else if(mode == 1){

        	String url = "http://ask.portal.example/app/ask_view.asp?id=" + ask_id + "&us_id=" + us_id;
    		jString = HttpUtil.postForm(url);
        }
        else {
        	jString = null;
        }
		
		if(jString != null){
			try {
				JSONObject jObject = new JSONObject(jString);
				if(jObject.has("error_code")){
					JSONObject dataList =  jObject.getJSONObject("data");
					if (null != dataList) {
						
						// The cache is rewritten only after error_code and data were found.
						cacheManager.remove(cacheKey);
						cacheManager.put(cacheKey, jString);
						// question is required inside data. A missing key ends in the catch with a
						// null result.
						JSONObject question_object =  dataList.getJSONObject("question");				
					
						long ask_id_o = question_object.getLong("ask_id");
						int ask_result = question_object.getInt("ask_result");
						int ask_value = question_object.getInt("ask_value");
						int answer_num = question_object.getInt("answer_num");
						int expert_price = question_object.getInt("expert_price");
						int paynum = question_object.getInt("paynum");
						
						String ask_face = question_object.getString("ask_face");
						String ask_title = question_object.getString("ask_title");
						String ask_content = question_object.getString("ask_content");
						String ask_renew = question_object.getString("ask_renew");
						String ask_webname = question_object.getString("ask_webname");
						long member_id = question_object.getLong("member_id");
						String ask_addDate = question_object.getString("ask_addDate");
						long expert_id = question_object.getLong("expert_id");
						long cls_id = question_object.getLong("cls_id");
						String cls_title = question_object.getString("cls_title");
						
						// ask_upfile must exist. An empty one leaves faceList null.
						JSONArray fileJObject = question_object.getJSONArray("ask_upfile");
						List<String> faceList = null;
						if(fileJObject.length() > 0){
							faceList = new ArrayList<String>();
							for(int j = 0; j < fileJObject.length(); j++){
								faceList.add(fileJObject.getString(j));
							}
						}
						
						// answer_list must exist. An empty array leaves answerList null.
						JSONArray answerListJArray =  dataList.getJSONArray("answer_list");	
						List<AskItem> answerList = null;
						if(answerListJArray.length() > 0){						
							answerList = new ArrayList<AskItem>();
							for(int j = 0; j < answerListJArray.length(); j++){
								JSONObject answerJObject = answerListJArray.getJSONObject(j);
								
								long answer_id_o = answerJObject.getLong("answer_id");
								String answer_webname = answerJObject.getString("answer_webname");
								String answer_face = answerJObject.getString("answer_face");
								String answer_content = answerJObject.getString("answer_content");
								String answer_voice = answerJObject.getString("answer_voice");
								String answer_addDate = answerJObject.getString("answer_addDate");
								int answer_result = answerJObject.getInt("answer_result");
								int play_flag = answerJObject.getInt("play_flag");
								
								long answer_askid = answerJObject.getLong("answer_askid");
								long expert_id_o = answerJObject.getLong("expert_id");
								
								JSONArray answer_upfile = answerJObject.getJSONArray("answer_upfile");
								List<String> ansFaceList = null;
								if(answer_upfile.length() > 0){
									ansFaceList = new ArrayList<String>();
									for(int i = 0; i < answer_upfile.length(); i++){
										ansFaceList.add(answer_upfile.getString(i));
									}
								}
								
								// Answers use the eleven-argument AskItem form, while the question
								// below uses the eighteen-argument form.
								AskItem answerItem = new AskItem(answer_id_o, answer_result, answer_askid, expert_id_o, play_flag, answer_face,
										answer_content, answer_webname, answer_voice, answer_addDate, ansFaceList);
								
								answerList.add(answerItem);	
							}
						}
						
						// member_id and expert_id are passed second and third, although they are
						// read much later.
						askItem = new AskItem(ask_id_o, member_id, expert_id, cls_id, ask_result, ask_value, answer_num, 
								expert_price,  paynum, ask_face, ask_title, ask_content, ask_renew, 
								ask_webname, ask_addDate, cls_title, faceList, answerList);
					}		
                } 
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return askItem;
	}
	
	/**
	 * 获取圈子未读消息
	 */
	public static List<CircleMessage> getCircleUnread(List<NameValuePair> params){
		List<CircleMessage> cList = null;
		
		// No cache; posts the caller's pairs.
		String url = "http://news.portal.example/gyq/circle/circle_unread.asp?";
		String jString = HttpUtil.postForm(url, params);
		
		if(jString != null){
			try {
				JSONObject jObject = new JSONObject(jString);					
				// A reply without result returns null.
				if(jObject.has("result")){
					JSONArray resulJsonArray = jObject.getJSONArray("result");
					String rsCount = jObject.getString("rscount");
					String pgSize = jObject.getString("pgsize");
							
					if(resulJsonArray.length() > 0){						
						cList = new ArrayList<CircleMessage>();
						for(int i = 0; i < resulJsonArray.length(); i++){
							JSONObject cJObject = resulJsonArray.getJSONObject(i);

							String userid = cJObject.getString("userid");
							String content = cJObject.getString("content");
							String username = cJObject.getString("username");
							String newsid = cJObject.getString("newsid");
							String head = cJObject.getString("head");
							String addtime = cJObject.getString("addtime");
							
							// rsCount comes before pgSize in this constructor, the reverse of
							// CircleComment.
							CircleMessage cMessage = new CircleMessage(userid, 
									content, username, newsid, head, rsCount, pgSize,
									addtime);
							
							cList.add(cMessage);						
						}
					}
                } 
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return cList;
	}
	
	/**
	 * 获取点赞回复
	 */
	public static ApiResult getCircleLikes(List<NameValuePair> params){
		String url = "http://news.portal.example/gyq/circle/circle_like.asp?";
		String jString = HttpUtil.postForm(url, params);
		
		try {
			if(jString != null){
				JSONObject jObject = new JSONObject(jString);
				
				// A reply without error_code returns null.
				if(jObject.has("error_code")){
					// A non-numeric error_code throws NumberFormatException, which this handler
					// does not catch.
					int error_code = Integer.parseInt(jObject.getString("error_code"));
					String likesNum = jObject.getString("likesNum");
					
					// like_list is read as text and parsed again, so a real array and a string
					// that holds array JSON are both accepted.
					JSONArray likeJListArray = new JSONArray(jObject.getString("like_list"));
					List<CircleComment> cList = null;
					if(likeJListArray.length() > 0){
						cList = new ArrayList<CircleComment>();
						for(int i = 0; i < likeJListArray.length(); i++){
							JSONObject cJObject = likeJListArray.getJSONObject(i);
							CircleComment comment = new CircleComment(cJObject.getString("id"), 
									cJObject.getString("Content"), cJObject.getString("userId"), cJObject.getString("username"),
									cJObject.getString("Newsid"), cJObject.getString("replayUserid"),
									cJObject.getString("replayUsername"), cJObject.getString("Addtime"),
									cJObject.getString("Islike"), cJObject.getString("Replyid"));
							cList.add(comment);
						}	
					}
					
					// The likes count travels in the reason slot of ApiResult, together with the
					// parsed list.
					ApiResult apiResult = new ApiResult(error_code, likesNum, cList);                
                    return apiResult;
                }
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 获取付费返回代码
	 */
	public static ApiResult getPayMoneyResult(List<NameValuePair> params){
		String url = "http://m.portal.example/androidapk/gp/paymoney.asp?";
		String jString = HttpUtil.postForm(url, params);
		
		if(jString != null){
			try {
				JSONObject jObject = new JSONObject(jString);
				// This endpoint uses errorcode, without the underscore. A reply without it returns
				// null.
				if(jObject.has("errorcode")){
					int error_code = Integer.parseInt(jObject.getString("errorcode"));
					String reason = jObject.getString("reason");
					
					ApiResult apiResult = new ApiResult(error_code, reason);                
                    return apiResult;
                } 
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return null;
	}
	
	/**
	 * 获取paymoney_zs付费返回代码
	 */
	public static ApiResult getPayMoneyZsResult(List<NameValuePair> params){
		String url = "http://m.portal.example/androidapk/paymoney_zs.asp?";
		String jString = HttpUtil.postForm(url, params);
		
		if(jString != null){
			try {
				JSONObject jObject = new JSONObject(jString);
				// Same contract as getPayMoneyResult, against the second payment endpoint.
				if(jObject.has("errorcode")){
					int error_code = Integer.parseInt(jObject.getString("errorcode"));
					String reason = jObject.getString("reason");
					
					ApiResult apiResult = new ApiResult(error_code, reason);                
                    return apiResult;
                } 
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return null;
	}
	
	/**
	 * 获取圈子主题图片
	 */
	public static List<String> getCircleThemes(){
		List<String> list = null;
		String url = "http://news.portal.example/gyq/circle/circle_theme.asp?";
		// Posts with a null pair list.
		String jString = HttpUtil.postForm(url, null);
		
		if(jString != null){
			try {
				JSONObject jObject = new JSONObject(jString);
				String theme = jObject.getString("theme");
				// count must be numeric. No status field is checked.
				int count = jObject.getInt("count");
				
				list = new ArrayList<String>();
				
				// Builds count names from the theme prefix, for example count 3 gives
				// theme+"app_1.jpg", theme+"app_2.jpg", theme+"app_3.jpg". A count of 0 or less
				// gives an empty list.
				for(int i = 1; i <= count; i++){
					list.add(theme + "app_" + i + ".jpg");
				}				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return list;
	}
	
	/**
	 * 获取圈子分类
	 */
	public static CircleCategory getCircleCategories(int flag){
		CircleCategory category = null;
						
		String url = "";
		
		// flag 1 selects the ask categories. Any other value selects the circle categories.
		if(flag == 1){
			url = "http://ask.portal.example/app/ask_cls.asp?";
			
		}else{
			//圈子
			url = "http://news.portal.example/gyq/circle/circle_cls.asp?";
		}
		
		
		String jString = HttpUtil.postForm(url);
		
		if(jString != null){
			try {
				JSONObject jObject = new JSONObject(jString);
								
				// All five fields are required. A missing one returns null.
				int f = jObject.getInt("flag");
				String title = jObject.getString("title");
				String c_id = jObject.getString("cls_id");
				String about = jObject.getString("about");
				int status = jObject.getInt("cls_tp");
				
				// The constructor takes the two ints first, then title, id and about.
				category = new CircleCategory(f, status, title, c_id, about);
		
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return category;
	}
	
	/**
	 * 摇一摇查询结果
	 */
	public static ApiResult getShakeResult(){
		String url = "http://m.portal.example/androidapk/pgw_shake.asp?";
		String jString = HttpUtil.postForm(url, null);
		
		if(jString != null){
			try {
				JSONObject jObject = new JSONObject(jString);
				
				// gp_sname and pm_ztid are both required. No status field is checked.
				String gp_sname = jObject.getString("gp_sname");
				int pm_ztid = jObject.getInt("pm_ztid");
				
				// The numeric id travels as the code and the name as the reason.
				ApiResult apiResult = new ApiResult(pm_ztid, gp_sname);                
                return apiResult;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return null;
	}
	
	public static String getSignaturesUrl(List<NameValuePair> params){
		String url = "http://push.portal.example:8080/zxwsjinterface/signatures_url.jsp";
		// Returns the raw reply text, or whatever HttpUtil returns when the post fails. Nothing is
		// parsed.
		String jString = HttpUtil.postForm(url, params);

		return jString;
	}
	
	/**
	 * 根据视频id获取播放地址
	 * @param zb_id 视频id
	 */
	public static String getStreamUrl(String zb_id){
		String url = "http://live.portal.example/zb_getstream.asp?rt=1&id=" + zb_id;
		// Raw reply text. zb_id is appended unencoded.
		String jString = HttpUtil.postForm(url, null);

		return jString;
	}
	
	/**
	 * 直播采集获取推流地址
	 * @param zb_id 视频id
	 */
	public static String getCjUrl(String zb_id){
		// The empty string is the result for a failed fetch, a parse error or a missing cj_url.
		String cj_url = "";
		String url = "http://live.portal.example/zb_getcj.asp?id=" + zb_id;
		String jString = HttpUtil.postForm(url, null);

		if(jString != null){
			try {
				JSONObject jObject = new JSONObject(jString);
				
				// cj_url must be present at the top level.
				cj_url = jObject.getString("cj_url");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return cj_url;
	}
	
	/**
	 * 请求圈子红包接口
	 */
	public static String getRedPacketUrl(){
		String url = "http://news.portal.example/gyq/circle/circle_redparket.asp";
		// Raw reply, with no pairs sent.
		String jString = HttpUtil.postForm(url, null);

		return jString;
	}
	
	public static String getCheckInList(List<NameValuePair> params){
		String url = "http://news.portal.example/gyq/circle/circle_qd_list.asp";
		// Raw reply from the check-in list endpoint, posted with the caller's pairs.
		String jString = HttpUtil.postForm(url, params);
		
		return jString;
	}

	// 读取模式
	public static final int MODE_CACHE = 0;
	/**
	 * MODE_CACHE and MODE_NONE share their values with MODE_CACHED and MODE_NETWORK, 0 and 2, so
	 * either name can be passed to the loaders.
	 */
	public static final int MODE_NONE = 2;

	// 默认搜索keyword(URL编码)
	public static String DEFAULT_KEYWORD_ENCODED = "%E7%94%B5%E8%AF%9D";

	public static List<NewsItem> getAdBanners() {
		List<NewsItem> adBanners = null;

		String json = HttpUtil
				.fetchText("http://m.appserver.example/androidapk/app_ad.asp?");
		// Both null and the empty string are treated as no data.
		if (json != null && !json.equals("")) {
			try {
				JSONObject j = new JSONObject(json);
				JSONArray arr = j.getJSONArray("result");

				if (arr.length() > 0) {
					adBanners = new ArrayList<NewsItem>();

					for (int i = 0; i < arr.length(); i++) {
						JSONObject jo = arr.getJSONObject(i);

						String title = jo.getString("title");
						String pic = jo.getString("pic");
						// openFlag arrives as text and is converted with parseInt. A non-numeric
						// value throws NumberFormatException, which is not caught here.
						int openFlag = Integer.parseInt(jo
								.getString("openFlag"));
						String api = jo.getString("api");
						String apiParam = jo.getString("api_pram");

						List<String> additionPicArr = new ArrayList<String>();
						// pic_num is converted the same way.
						int picCount = Integer.parseInt(jo
								.getString("pic_num"));
						// Only a picture count of exactly 3 splits pic on ';'. For example,
						// pic_num 3 with pic "a;b;c" yields three extra pictures and layout 4,
						// while any other count yields an empty extra list and layout 3.
						if (picCount == 3) {
							String[] pictures = pic.split("\\;");
							for (int k = 0; k < pictures.length; k++) {
								additionPicArr.add(pictures[k]);
							}
						}

						// The layout value is 4 for a three-picture ad and 3 otherwise.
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
		// The cache is read before the mode is examined.
		String cachedText = helper.get("getGalleryInfo_v1");
		// Mode 0 keeps the cached text, possibly null. Mode 1 refreshes. Any other mode yields
		// null.
		if (fetchMode != 0) {
			if (fetchMode == 1) {
				String text = HttpUtil
						.postForm(
								"http://m.appserver.example/androidapk/zt/zt_v1.asp?",
								(List<NameValuePair>) null);
				// A non-null reply replaces the cached copy and becomes the text to parse.
				if (text != null) {
					helper.remove("getGalleryInfo_v1");
					helper.put("getGalleryInfo_v1", text);

					cachedText = text;
				} else {
					// 请求失败时保留缓存
					if (text == null && cachedText != null) {

					} else {
						cachedText = text;
					}
				}
			} else {
				// Modes other than 0 and 1 skip both cache and network.
				cachedText = null;
			}
		}

		if (cachedText != null) {
			try {
				JSONObject j = new JSONObject(cachedText);

				// pgsize and rscount are required and are copied into every product of the three
				// lists at the end.
				int pageSize = j.getInt("pgsize");
				int totalRecordCount = j.getInt("rscount");

				// 取活动
				JSONArray productArr = j.getJSONArray("huodong");
				// Same banner extraction as getHomeInfo, including the "?id=" suffix rule and the
				// skipping of entries with an empty image or link.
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
				// channels stays null when class_1 is empty.
				List<ChannelItem> channels = null;
				if (channelArr.length() > 0) {
					channels = new ArrayList<ChannelItem>();
					for (int i = 0; i < channelArr.length(); i++) {
						JSONObject jo = channelArr.getJSONObject(i);

						String img = jo.getString("img");
						String title = jo.getString("title");
						String tag = jo.getString("tag");
						String api = jo.getString("api");
						// The first channel group reads openpage as an int. The second group reads
						// page.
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
						// The second group has no tag and uses the four-argument ChannelItem form.
						int page = jo.getInt("page");

						channels2.add(new ChannelItem(img, title, api, page));
					}
				}

				// 自带商品
				JSONObject jsonProductPromo = j.getJSONObject("zidai");
				// zidai, peidui, youhui, qianggou and jdxw must all be objects. A missing one
				// makes getJSONObject throw, and the whole home page returns null.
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
				// The coupon block carries two extra images, img1 and img2.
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
				// The flash-sale block adds an end time.
				PigeonItem promoItem = null;
				if (jsonPromoItem != null) {
					String image = jsonPromoItem.getString("img");
					String title = jsonPromoItem.getString("title");

					String api = jsonPromoItem.getString("api");
					String endTime = jsonPromoItem.getString("endtime");
					// The four-argument PigeonItem form is used for the flash-sale block.
					promoItem = new PigeonItem(image, title, api, endTime);
				}

				// jdxw
				JSONObject jsonJdxwItem = j.getJSONObject("jdxw");
				// The jdxw block passes an empty string as its fifth argument.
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
				// The array key is tuijan, as the reply provides it. An empty array leaves
				// recommendItem null.
				PigeonItem recommendItem = null;
				if (jsonRecommendItems.length() > 0) {
					String title = "";
					String api = "";
					String tag = "";

					List<String> images = new ArrayList<String>();
					// Every image is collected, but title, api and tag are overwritten on each
					// pass, so the last entry's values win.
					for (int i = 0; i < jsonRecommendItems.length(); i++) {
						JSONObject jo = jsonRecommendItems.getJSONObject(i);

						String img = jo.getString("img");
						title = jo.getString("title");
						api = jo.getString("api");
						tag = jo.getString("tag");

						images.add(img);
					}

					// The list form of PigeonItem, with images first.
					recommendItem = new PigeonItem(images, title, api, tag);
				}

				// 取最新上线
				JSONArray productArrNewU = j.getJSONArray("newupdate");
				// Each product list stays null when its array is empty.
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
						// Nine arguments, ending with buyFlag and the shared paging values.
						newUpdate.add(new PigeonItem(image, title, price,
								shopName, id, shopId, buyFlag, pageSize,
								totalRecordCount));
					}
				}

				// djg
				JSONArray productArrATF = j.getJSONArray("djg");
				// The djg list has the same row layout as newupdate.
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
				// The recommend list has the same row layout as well.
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

				// Twelve arguments in a fixed order: banners, the two channel groups, the five
				// blocks, the recommendation, then the three lists.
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
		// Joins the caller's api with the page number. An api ending in "?" takes "cpage=N"
		// directly, while one such as "list.asp?tp=1" with page 2 becomes "list.asp?tp=1&cpage=2".
		if (api.endsWith("?")) {
			url = "http://m.appserver.example/androidapk/zt/" + api + "cpage="
					+ page;
		} else {
			url = "http://m.appserver.example/androidapk/zt/" + api + "&cpage="
					+ page;
		}

		// 只有第一页走缓存
		if (page > 1) {
			// Pages after the first are neither read from nor written to the cache.
			result = HttpUtil.fetchText(url);
		} else {
			CacheManager helper = CacheManager.getInstance(context);
			// The key includes the page, which on this path is always 1 or less.
			String cacheKey = "getGalleryInfoList" + api + page;
			result = helper.get(cacheKey);

			// Mode 0 keeps the cached text. Mode 1 refreshes with fallback. Other modes give null.
			if (fetchMode != 0) {
				if (fetchMode == 1) {
					String text = HttpUtil.fetchText(url);
					if (text != null) {
						helper.remove(cacheKey);
						helper.put(cacheKey, text);

						result = text;
					} else {
						// The empty branch keeps the cached copy when the fetch fails.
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
				// pgsize and rscount are required and copied into each product.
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

						// hits and orig_price are required ints.
						int hits = jo.getInt("hits");
						int origPrice = jo.getInt("orig_price");

						// Eleven arguments, with hits and origPrice placed before buyFlag.
						products.add(new PigeonItem(image, title, price,
								shopName, id, shopId, hits, origPrice, buyFlag,
								pageSize, totalRecordCount));
					}

					// An empty result array falls through and returns null.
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
		// Same address building as getGalleryProducts.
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
			// The key prefix differs from getGalleryProducts, so the two loaders never read each
			// other's entries.
			String cacheKey = "getGalleryInfoList2" + api + page;
			result = helper.get(cacheKey);

			if (fetchMode != 0) {
				if (fetchMode == 1) {
					String text = HttpUtil.fetchText(url);
					if (text != null) {
						helper.remove(cacheKey);
						helper.put(cacheKey, text);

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

						// Rows describe paired listings: pair name, shop and prices, two named
						// images, and a time window.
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

						// sale_type is a required int.
						int saleType = jo.getInt("sale_type");

						// Fifteen arguments, with buyFlag and saleType before the paging values.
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
		// The caller supplies both the address and the pairs.
		String result = HttpUtil.postForm(url, params);
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				// A non-numeric error_code throws NumberFormatException, which is not caught here.
				int errorCode = Integer.parseInt(json.getString("error_code"));
				String reason = json.getString("reason");
				// optJSONObject gives null when us_info is missing or not an object, so such
				// replies return the two-argument result.
				if (json.optJSONObject("us_info") != null) {
					JSONObject jo = json.getJSONObject("us_info");
					String id = jo.getString("id");
					String name = jo.getString("name");
					String province = jo.getString("province");
					String city = jo.getString("city");
					String userPortrait = jo.getString("user_portrait");

					UserInfo userInfo = new UserInfo(id, name, province, city,
							userPortrait);

					// The user profile travels as the third field of ApiResult.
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
		// The caller supplies both the address and the pairs.
		String result = HttpUtil.postForm(url, params);

		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				// error_code is read with getInt here.
				int errorCode = json.getInt("error_code");
				String reason = json.getString("reason");

				// The flags object sits under the key date.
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

					// bflagNo is passed before admBFlag, the reverse of the reading order.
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
		// The caller supplies the address and pairs.
		String result = HttpUtil.postForm(url, params);

		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);

				int errorCode = json.getInt("error_code");

				String reason = "";
				// When yzm is present, its value takes the place of reason in the result.
				if (json.has("yzm")) {
					reason = json.getString("yzm");
				} else {
					reason = json.getString("reason");
				}

				// Returned for any parsed reply, whatever the code.
				return new ApiResult(errorCode, reason);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public static ApiResult getUserProfile(String url, List<NameValuePair> params) {
		// The caller supplies the address and pairs.
		String result = HttpUtil.postForm(url, params);

		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);

				int errorCode = json.getInt("error_code");
				String reason = json.getString("reason");
				// The profile sits under date. Without it, only code and reason are returned.
				if (json.has("date")) {
					JSONObject jo = json.getJSONObject("date");

					String email = jo.getString("email");
					String name = jo.getString("name");
					String sex = jo.getString("sex");
					String birthday = jo.getString("birthday");
					String address = jo.getString("address");
					String mobilephone = jo.getString("mobilephone");
					String userPortrait = jo.getString("user_portrait");

					// The trailing true selects the profile form of UserInfo.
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
		// userId is appended directly to the caller's address, so the address must end where the
		// id belongs.
		String result = HttpUtil.fetchText(url + userId);

		if (result != null) {
			// 解析出错时返回已解析的部分
			List<UserInfo> list = null;
			try {
				JSONObject json = new JSONObject(result);

				JSONArray arr = json.getJSONArray("result");
				// An empty result array falls through and returns null from the inner path.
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

					// Returned after a full read.
					return list;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Reached after a parse error, when it holds the entries read so far or null.
			return list;
		}
		// A failed fetch returns null.
		return null;
	}

	public static CaptchaConfig getLoginFlags() {
		// Fixed request with no parameters.
		String result = HttpUtil
				.fetchText("http://m.appserver.example/androidapk/admin/login_flag.asp");

		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);

				// data is required, and all four flags inside it must be ints.
				JSONObject jo = json.getJSONObject("data");

				int flagUs = jo.getInt("flag_us");
				int flagTel = jo.getInt("flag_tel");
				int yzmUs = jo.getInt("yzm_us");
				int yzmTel = jo.getInt("yzm_tel");

				// The four flags are passed in reading order.
				return new CaptchaConfig(flagUs, flagTel, yzmUs, yzmTel);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public static String getLoginCode() {
		// Fixed request with no parameters.
		String result = HttpUtil
				.fetchText("http://m.appserver.example/androidapk/admin/get_loginyzm.asp");

		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);

				String verificationCode = "";
				// A reply without data returns the empty string.
				if (json.has("data")) {
					verificationCode = json.getString("data");
				}

				return verificationCode;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// An empty string stands for a failed fetch or a parse error as well as a missing code.
		return "";
	}

	public static ApiResult requestStatus(String url, List<NameValuePair> params) {
		// The caller supplies address and pairs. Both error_code and reason are required.
		String result = HttpUtil.postForm(url, params);
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);

				// A non-numeric error_code throws NumberFormatException, which is not caught here.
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
		// The caller supplies address and pairs.
		String result = HttpUtil.postForm(url, params);

		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				int errorCode = json.getInt("error_code");
				// Only code 200 produces an AskInfo. Any other code returns null.
				if (errorCode == 200) {
					int count1 = json.getInt("count1");
					int count2 = json.getInt("count2");
					int unreadAnswer = json.getInt("unread_answer");
					int undreadAccept = json.getInt("unread_accpet");
					int unreadAsk = json.getInt("unread_ask");

					// unreadAsk is passed third, before unreadAnswer and the accept count.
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
		// Same contract as requestStatus, except that the message is taken from the result field.
		String result = HttpUtil.postForm(url, params);

		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				int errorCode = Integer.parseInt(json.getString("error_code"));
				// A reply without a result field ends in the catch and returns null.
				String reason = json.getString("result");

				return new ApiResult(errorCode, reason);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

// Remote API lookups that fetch chat history, grades, ask classes and users, guestbooks,
// expert details, and shop, live, article, express and business authorisation data over
// HTTP, with a local cache.

    @SuppressLint("SimpleDateFormat")
    public static List<ChatMessage> getChatHistory(String topic, int page) {
        // Chat history comes from a separate message service.
        String apiPath = "http://api.dms.aodianyun.com/v2/historys";
        // This value is handed to HttpUtil.fetchText as its second argument.
        String auth = "dms YOUR_DMS_SECRET_KEY";
        // Page size is fixed at 30 and also drives the skip calculation below.
        String pageSize = "30";

        List<ChatMessage> chatMessageList = null;

        // skip is (page - 1) * 30, so page 1 skips 0 and page 3 skips 60. A page of 0 would give
        // -30.
        String url = apiPath + "?num=" + pageSize + "&topic=" + topic
                + "&skip=" + (page - 1) * 30;

        // The two-argument fetchText passes the auth value along with the request.
        String result = HttpUtil.fetchText(url, auth);
        if (result != null) {
            try {
                // 解析JSON数据
                JSONArray jsonArray = new JSONArray(result);

                // The reply is a bare JSON array. An empty array returns null.
                if (jsonArray.length() > 0) {
                    chatMessageList = new ArrayList<ChatMessage>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is cast straight to JSONObject, so a non-object element
                        // throws ClassCastException, which is not caught.
                        JSONObject item = (JSONObject) jsonArray.get(i);
                        String msg = item.getString("msg");
                        // msg holds JSON text, which is parsed again to reach nick, ava and
                        // content.
                        JSONObject channelContent = new JSONObject(msg);

                        // 得到消息中的昵称，并解码
                        String who = URLDecoder.decode(channelContent
                                .getString("nick"), "UTF-8");
                        // 解析msg，得到其中的头像地址
                        String face = channelContent.getString("ava");
                        // 从消息时间戳中，得到完善的时间
                        SimpleDateFormat sdf = new SimpleDateFormat(
                                "yyyy-MM-dd HH:mm");
                        // time is in seconds and is multiplied by 1000 for Date, so a value of 60
                        // becomes 60000 ms. The format uses the device's default time zone.
                        String date = sdf.format(new Date(item.getLong("time") * 1000));
                        // 解码消息内容
                        String content = URLDecoder.decode(channelContent.getString("content"),
                                "UTF-8");

                        // The nickname and content are URL-decoded as UTF-8. A malformed percent
                        // sequence throws IllegalArgumentException, which is not caught here.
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
        // The page number is converted to text for the query.
        String pageNum = String.valueOf(page);
        // The signature is computed over userId followed by a fixed salt.
        String checkSign = "&zxw_sign=" + SignUtil.sign(userId + "YOUR_SIGN_SALT");

        // Every value enters the query unencoded, in the order user id, signature, page, user
        // name, category, flag.
        String url = apiPath + "us_id=" + userId + checkSign + "&cpage="
                + pageNum + "&us_name=" + userName + "&category=" + category
                + "&flag=" + flag;

        // 解析数据
        String result = HttpUtil.fetchText(url);
        if (result != null) {
            try {
                JSONObject root = new JSONObject(result);
                // result and rsnum are both required, and rsnum is copied into every item.
                JSONArray jsonArray = root.getJSONArray("result");

                // The total count is read as an int.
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

                        // The ninth argument is always empty.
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

        // Both ids are appended as numbers.
        String url = "http://ask.appserver.example/app/class.asp?tp="
                + groupId + "&id=" + classId;
        String result = HttpUtil.fetchText(url);
        if (result != null) {
            try {
                JSONObject root = new JSONObject(result);
                int code = root.getInt("error_code");
                // data is read before the status check, so a reply without data returns null even
                // when the code is 200.
                JSONArray data = root.getJSONArray("data");

                // Both code 200 and a non-empty array are needed for a list.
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
        // The shop id and page are appended unencoded.
        url = "http://m.appserver.example/androidapk/zt/guestbook_list.asp?shop_id="
                + shop_id + "&cpage=" + page;

        String result = HttpUtil.fetchText(url);
        if (result != null) {
            try {
                JSONObject root = new JSONObject(result);
                int code = root.getInt("error_code");
                // data and its paging fields are required before the status check.
                JSONObject data = root.getJSONObject("data");

                int pgSize = data.getInt("pgsize");
                int rsCount = data.getInt("rscount");

                JSONArray messageArray = data.getJSONArray("list");

                // Only code 200 with at least one message builds the list.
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
                        // reply is optional. Missing or empty leaves replyList null.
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
                        // Nine arguments, with the paging values and reply list last.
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

        // us_id is appended unencoded.
        String url = "http://ask.appserver.example/app/ask_mine.asp?us_id="
                + us_id;
        String result = HttpUtil.fetchText(url);
        if (result != null) {
            try {
                JSONObject root = new JSONObject(result);
                int code = root.getInt("error_code");
                JSONObject data = root.getJSONObject("data");
                // Code 200 is required. The data object must exist or getJSONObject throws.
                if (code == 200 && data != null) {
                    // point is read as a long and passed first.
                    long money = data.getLong("point");
                    String web_name = data.getString("url");
                    String us_name = data.getString("webname");
                    String face = data.getString("face");
                    String grade = data.getString("grade");
                    int isexpert = data.getInt("isexpert");
                    String user_money = data.getString("user_money");
                    // expert_id defaults to 0 when absent.
                    long expert_id = 0;
                    if(data.has("expert_id"))
                    	expert_id = data.getLong("expert_id");
                              
                    // The url field goes in the fourth slot and webname in the second.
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
        // id is appended as a number.
        String url = "http://ask.appserver.example/app/expert/expert_detail.asp?id="
                + id;
        String result = HttpUtil.fetchText(url);
        if (result != null) {
            try {
                JSONObject root = new JSONObject(result);
                int code = root.getInt("error_code");
                JSONObject data = root.getJSONObject("data");

                // Only code 200 builds an ExpertDetail, and data must be present for any reply.
                if (code == 200 && data != null) {
                    long expert_id = data.getLong("expert_id");
                    long member_id = data.getLong("member_id");

                    int price = data.getInt("expert_price");
                    String name = data.getString("expert_name");
                    String introduce = data.getString("expert_introduce");
                    String email = data.getString("expert_Email");
                    String photo = data.getString("expert_photo");

                    // The two ids and price come first, then the four text fields.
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
        List<LocalShopInfo> shops = null;

        CacheManager cacheManager = CacheManager.getInstance(context);

        // The key concatenates page, coordinates, pid, cid and user name with no separators. For
        // example, page 1, lat 30.5, lng 120.0, pid "1", cid "2", usname "u" give
        // getLocalShopList130.5120.012u.
        String key = "getLocalShopList" + page + lat + lng + pid + cid
                + usname;

        String url;
        // The cache is read first. Mode 0 keeps it, and modes other than 0 and 1 discard it.
        String result = cacheManager.get(key);

        // Only mode 1 touches the network.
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

                // A reply without error_code returns null.
                if (root.has("error_code")) {
                    JSONArray dataArray = root.getJSONArray("data");
                    // 信息总数目
                    int rsNum = root.getInt("rsnum");
                    int pgSize = root.getInt("pgsize");

                    // The reply is cached only when it has at least one shop. An empty page is
                    // never stored.
                    if (dataArray.length() > 0) {
                        cacheManager.remove(key);
                        cacheManager.put(key, result);

                        shops = new ArrayList<LocalShopInfo>();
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
                            // Twelve arguments. flag is passed before shopClass, the reverse of
                            // the reading order.
                            LocalShopInfo shop = new LocalShopInfo(
                                    shopId, shopName, photo, city, range, date,
                                    shReason, flag, shopClass, sort_addflag,
                                    pgSize, rsNum);
                            shops.add(shop);
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return shops;
    }

    // 获取本地GPS详细信息
    public static ProductDetail getLocalDetail(Context context, String id,
            double lat, double lng, int mode, String us_id) {
        ProductDetail guideItem = null;
        // The photo list is created up front and passed on even when the parse yields nothing
        // usable.
        List<String> gdLocalPhotoList = new ArrayList<String>();

        List<LocalShopInfo> nearShopList = null;

        CacheManager cacheManager = CacheManager.getInstance(context);

        // The key uses only the shop id. Replies fetched with different coordinates or users
        // overwrite each other.
        String key = "getLocalDetail" + id;

        String url;
        // The cache is read first and is kept in mode 0.
        String result = cacheManager.get(key);

        // Only mode 1 fetches. Other modes give null.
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

                // The presence of id in data marks a usable reply, and only then is it cached.
                if (data.has("id")) {

                    // 在加载前删除原有数据，然后再加入；
                    cacheManager.remove(key);
                    cacheManager.put(key, result);

                    long shopId = data.getLong("id");
                    String companyName = data.getString("company_name");
                    // Only the presence of iscollect matters, not its value.
                    boolean isGzExist = false;
                    if (data.has("iscollect"))
                        isGzExist = true;

                    String addr = data.getString("addr");
                    String shopLat = data.getString("earth_lat");
                    String shopLng = data.getString("earth_lng");
                    String detail = data.getString("detail");
                    String mobile = data.getString("mobile");
                    int addFlag = data.getInt("sort_addflag");
                    String usname = data.getString("username");

                    // The first picture is always added, even when empty. The next four are added
                    // only when non-empty, so the list holds between one and five entries.
                    gdLocalPhotoList.add(data.getString("i_pic1"));
                    if (!data.getString("i_pic2").equals(""))
                        gdLocalPhotoList.add(data.getString("i_pic2"));
                    if (!data.getString("i_pic3").equals(""))
                        gdLocalPhotoList.add(data.getString("i_pic3"));
                    if (!data.getString("i_pic4").equals(""))
                        gdLocalPhotoList.add(data.getString("i_pic4"));
                    if (!data.getString("i_pic5").equals(""))
                        gdLocalPhotoList.add(data.getString("i_pic5"));

                    // near_shop must exist. An empty array leaves nearShopList null.
                    JSONArray shopArray = data.getJSONArray("near_shop");

                    if (shopArray.length() > 0) {
                        nearShopList = new ArrayList<LocalShopInfo>();
                        for (int i = 0; i < shopArray.length(); i++) {
                            JSONObject item = shopArray.getJSONObject(i);

                            String nearShopId = item.getString("id");
                            String nearShopName = item.getString("company_name");
                            String photo = item.getString("photo");
                            String city = item.getString("city");

                            // Nearby shops use the five-argument LocalShopInfo form with an empty
                            // distance.
                            LocalShopInfo shop = new LocalShopInfo(nearShopId,
                                    nearShopName, photo, city, "");
                            nearShopList.add(shop);
                        }
                    }

                    // Twelve arguments, with the collect flag, add flag and user name last.
                    guideItem = new ProductDetail(shopId, companyName, addr,
                            detail, mobile, shopLat, shopLng, gdLocalPhotoList,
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

        // The key uses only the live id.
        String key = "getLiveDetail" + id;

        String url;
        // The cache is read first. Mode 0 keeps it, mode 1 refetches, and other modes give null.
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
                // The presence of id marks a usable reply, and only then is it cached.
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

                    // Sixteen arguments, with the longs first, then the ints, then the texts.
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

        // The key joins user, page and source with no separators.
        String key = "getArticleList" + usname + page + from;

        String url;
        String result = cacheManager.get(key);

        switch (mode) {
            case MODE_CACHED:
                break;
            case 1:
                // The source "gs" selects a different host that takes no from parameter. Every
                // other source uses the news host and passes from along.
                if ("gs".equals(from))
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

                // A reply without data gives an Article with code and reason only.
                if (!root.has("data"))
                    articleItem = new Article(code, reason);
                else {
                    JSONArray data = root.getJSONArray("data");
                    int pgSize = root.getInt("pgsize");
                    int rsnum = root.getInt("rsnum");
                    List<Article> articleList = null;
                    // The list is cached only when non-empty. An empty list leaves articleList
                    // null while still returning a wrapper.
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
                    // The wrapper is built whenever data exists, even if its list is null.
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
        // Both values are appended unencoded.
        String url = "http://m.appserver.example/androidapk/admin/wuliu_api.asp?com="
                + com + "&nu=" + nu;

        String result = HttpUtil.fetchText(url);
        try {
            if (result != null) {
                JSONObject root = new JSONObject(result);

                // Status comes from showapi_res_code, and 0 means success.
                int error_code = root.getInt("showapi_res_code");
                if (error_code == 0) {
                    JSONObject data = root.getJSONObject("showapi_res_body");
                    int state = data.getInt("status");
                    String expTextName = data.getString("expTextName");
                    String updateStr = data.getString("updateStr");
                    // The phone defaults to a fixed message when tel is absent.
                    String mobile = "暂无数据";
                    if(data.has("tel"))
                    	mobile = data.getString("tel");
                    // dataSize decides whether the data array is read. A size of 0 or less leaves
                    // nodelist null without touching data.
                    int pgSize = data.getInt("dataSize");
                    List<CategoryNode> nodelist = null;
                    // When the size is positive, data must exist. Its actual length, not dataSize,
                    // bounds the loop.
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
                    // The five-argument CategoryNode form holds the summary and track list.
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
        // The signature is computed over usid followed by a fixed salt.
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

                // Only code 200 reads data. Any other code returns null.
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

                    // sid is taken from the caller's argument, not from the reply.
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
        // Posts the caller's pairs with no cache.
        String result = HttpUtil.postForm(url, nameValuePairs);
        if (result != null) {
            try {
                JSONObject root = new JSONObject(result);

                // A reply without result returns null. An empty array does too.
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

                            // q_cls fills the first int slot that other coupon loaders set to 0.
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

    // 调用方使用的别名
    public static ApiResult submit(String url, List<NameValuePair> params) {
        // Alias that returns exactly what requestStatus returns.
        return requestStatus(url, params);
    }

    public static ApiResult post(String url, List<NameValuePair> params) {
        // A second alias of requestStatus.
        return requestStatus(url, params);
    }

    public static ApiResult fetch(String url, List<NameValuePair> params) {
        // Alias of requestResult, so the message comes from the result field.
        return requestResult(url, params);
    }
}
