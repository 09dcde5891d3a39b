package app.data;

import android.content.Context;
import app.data.model.Banner;
import app.data.model.CategoryItem;
import app.data.model.CategoryItem2;
import app.data.model.ClassifyItem;
import app.data.model.HomeInfo;
import app.data.model.HotItem;
import app.data.model.RecommendItem;
import app.data.model.SubCategoryItem;
import app.net.CacheManager;
import app.net.HttpUtil;
import app.shop.model.ShopInfo;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteApi {

    // Request modes for the cached lookups
    public final static int MODE_CACHED=0;
    public final static int MODE_REFRESH=1;
    public final static int MODE_NETWORK=2;

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static String APP_ID="YOUR_APP_ID";
    public static String defaultUserId="0";
    public static String DEFAULT_KEYWORD = "\u7535\u8bdd";
    public static String encodedLabel = "%E7%94%B5%E8%AF%9D";

    public static char[] getHexDigits() {
        return HEX_DIGITS;
    }

    /**
     * Loads the home page data.
     * @param mode
     * @return
     */
    public static HomeInfo getHomeInfo(Context context,int mode) {
        String res=null;
        CacheManager cache= CacheManager.getInstance(context);
        if (mode==MODE_CACHED&&cache.get("getGeyeHomeInfo_new")!=null) {
            res = cache.get("getGeyeHomeInfo_new");
        }else if (mode==MODE_REFRESH&&cache.get("getGeyeHomeInfo_new")!=null){//Local Refresh Mode
            res = HttpUtil.fetchText("http://m.app.example/androidapk/gy_new_v1.asp?");
            if(res!=null){
                cache.remove("getGeyeHomeInfo_new");
                cache.put("getGeyeHomeInfo_new", res);
            }else{
                res = cache.get("getGeyeHomeInfo_new");
            }
        }else{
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

                String error_code = jsObject.getString("error_code");
                String rooturl = jsObject.getString("reason");
                if(error_code.equals("0")){
                    JSONArray adJson = jsObject.getJSONArray("huodong");
                    List<Banner> adsList = new ArrayList<Banner>();
                    for(int i=0;i<adJson.length();i++){
                        JSONObject obj = adJson.getJSONObject(i);
                        String img = obj.getString("img");
                        String link = obj.getString("link");
                        String opentp = obj.getString("opentp");
                        String id="";
                        if(link.indexOf("?id=")!=-1){
                            id = link.substring(link.indexOf("?id=")).replace("?id=", "");
                        }
                        if(img.equals("")||link.equals("")){
                            continue;
                        }else{
                            adsList.add(new Banner(img, link, opentp, id));
                        }
                    }

                    String ee = jsObject.getJSONArray("tejia").getJSONObject(0).getString("img");
                    String sysj = jsObject.getJSONArray("qianggou").getJSONObject(0).getString("sysj");
                    String gg = jsObject.getJSONArray("qianggou").getJSONObject(0).getString("img");
                    String zz = jsObject.getJSONArray("xinpin").getJSONObject(0).getString("img");


                    String teTag1 = jsObject.getJSONArray("tejia").getJSONObject(0).getString("tag1");
                    String teTag2 = jsObject.getJSONArray("tejia").getJSONObject(0).getString("tag2");
                    String qiangTag1 = jsObject.getJSONArray("qianggou").getJSONObject(0).getString("tag1");
                    String qiangTag2 = jsObject.getJSONArray("qianggou").getJSONObject(0).getString("tag2");
                    String newTag1 = jsObject.getJSONArray("xinpin").getJSONObject(0).getString("tag1");
                    String newTag2 = jsObject.getJSONArray("xinpin").getJSONObject(0).getString("tag2");

                    String teJiaApi = jsObject.getJSONArray("tejia").getJSONObject(0).getString("api");
                    String teJiaOpenPage = jsObject.getJSONArray("tejia").getJSONObject(0).getString("openpage");
                    String qiangGouApi = jsObject.getJSONArray("qianggou").getJSONObject(0).getString("api");
                    String qianggouOpenPage = jsObject.getJSONArray("qianggou").getJSONObject(0).getString("openpage");
                    String xinPinApi = jsObject.getJSONArray("xinpin").getJSONObject(0).getString("api");
                    String xinpinOpenPage = jsObject.getJSONArray("xinpin").getJSONObject(0).getString("openpage");

                    JSONArray rexiaoJson = jsObject.getJSONArray("rexiao");
                    List<HotItem> hotGoods = new ArrayList<HotItem>();
                    for(int i=0;i<rexiaoJson.length();i++){
                        JSONObject obj = rexiaoJson.getJSONObject(i);
                        String img = obj.getString("img");
                        String title = obj.getString("title");
                        String id = obj.getString("id");
                        String iprice = obj.getString("i_price");
                        String buy = obj.getString("buy");
                        String buyFlag = obj.getString("buyflag");
                        String companyId = obj.getString("company_id");
                        hotGoods.add(new HotItem(img, title, id, iprice, buy, buyFlag, companyId));
                    }

                    JSONArray tuijianJson = jsObject.getJSONArray("tuijian");
                    List<RecommendItem> regHll = new ArrayList<RecommendItem>();
                    for(int i=0;i<tuijianJson.length();i++){
                        JSONObject obj = tuijianJson.getJSONObject(i);
                        String img = obj.getString("img");
                        String title = obj.getString("title");
                        String id = obj.getString("id");
                        String iprice = obj.getString("i_price");
                        String buy = obj.getString("buy");
                        String buyFlag = obj.getString("buyflag");
                        String companyId = obj.getString("company_id");
                        regHll.add(new RecommendItem(img, title, id, iprice, buy, buyFlag, companyId,"",""));
                    }

                    JSONArray tshhJson = jsObject.getJSONArray("tshh");
                    List<RecommendItem> tshhGoods = new ArrayList<RecommendItem>();
                    for(int i=0;i<tshhJson.length();i++){
                        JSONObject obj = tshhJson.getJSONObject(i);
                        String img = obj.getString("img");
                        String title = obj.getString("title");
                        String id = obj.getString("id");
                        String iprice = obj.getString("i_price");
                        String buy = obj.getString("buy");
                        String buyFlag = obj.getString("buyflag");
                        String companyId = obj.getString("company_id");
                        String goodMemo = obj.getString("goodmemo");
                        tshhGoods.add(new RecommendItem(img, title, id, iprice, buy, buyFlag, companyId,"",goodMemo));
                    }

                    JSONArray class1Json = jsObject.getJSONArray("class1");
                    List<CategoryItem2> class1Items = new ArrayList<CategoryItem2>();
                    for(int i=0;i<class1Json.length();i++){
                        JSONObject obj = class1Json.getJSONObject(i);
                        String img = obj.getString("img");
                        String tag = obj.getString("tag");
                        String api = obj.getString("api");
                        String openpage = obj.getString("openpage");
                        class1Items.add(new CategoryItem2(img, tag, api, openpage));
                    }

                    JSONArray class2Json = jsObject.getJSONArray("class2");
                    List<SubCategoryItem> class2Items = new ArrayList<SubCategoryItem>();
                    for(int i=0;i<class2Json.length();i++){
                        JSONObject obj = class2Json.getJSONObject(i);
                        String tag1 = obj.getString("tag1");
                        String tag2 = obj.getString("tag2");
                        String img = obj.getString("img");
                        String api = obj.getString("api");
                        String openPage = obj.getString("openpage");
                        class2Items.add(new SubCategoryItem(tag1, tag2, img, api, openPage));
                    }

                    JSONArray ydtjJson = jsObject.getJSONArray("ydtj");
                    List<ShopInfo> ydtjs = new ArrayList<ShopInfo>();
                    for(int i=0;i<ydtjJson.length();i++){
                        JSONObject obj = ydtjJson.getJSONObject(i);
                        String id = obj.getString("id");
                        String companyName = obj.getString("company_name");
                        String photo = obj.getString("photo");
                        String goodMemo = obj.getString("good_memo");
                        ydtjs.add(new ShopInfo(id, companyName, photo, goodMemo));
                    }

                    return new HomeInfo(error_code, ee, gg, sysj, zz, teTag1, teTag2, qiangTag1, qiangTag2, newTag1, newTag2, teJiaApi, teJiaOpenPage, qiangGouApi,
                            qianggouOpenPage, xinPinApi, xinpinOpenPage, adsList, hotGoods, regHll, class1Items, class2Items,tshhGoods, ydtjs);

                }else{
                    return new HomeInfo(error_code, rooturl);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }




    public static List<RecommendItem> getRandomGoods(){
        List<RecommendItem> randomGoods = null;
        String res = HttpUtil.fetchText("http://m.app.example/androidapk/gy_tshh_random.asp?");
        if(res!=null){
            JSONObject jsObject = null;
            try {
                jsObject = new JSONObject(res);
                JSONArray randomJson = jsObject.getJSONArray("result");
                if(randomJson.length()>0){
                    randomGoods = new ArrayList<RecommendItem>();
                    for(int i=0;i<randomJson.length();i++){
                        JSONObject obj = randomJson.getJSONObject(i);
                        String img = obj.getString("img");
                        String title = obj.getString("title");
                        String id = obj.getString("id");
                        String iprice = obj.getString("i_price");
                        String buy = obj.getString("buy");
                        String buyFlag=obj.getString("buyflag");
                        String companyId = obj.getString("company_id");
                        String goodMemo = obj.getString("goodmemo");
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

    public static List<ShopInfo> getRandomRecommends(){
        String res = HttpUtil.fetchText("http://m.app.example/androidapk/gy_ydtj_random.asp?");
        if(res!=null){
            JSONObject jsObject = null;
            List<ShopInfo> ydtjs = null;
            try {
                jsObject = new JSONObject(res);
                JSONArray ydtjJson = jsObject.getJSONArray("result");
                if(ydtjJson.length()>0){
                    ydtjs = new ArrayList<ShopInfo>();
                    for(int i=0;i<ydtjJson.length();i++){
                        JSONObject obj = ydtjJson.getJSONObject(i);
                        String id = obj.getString("id");
                        String companyName = obj.getString("company_name");
                        String photo = obj.getString("photo");
                        String goodMemo = obj.getString("good_memo");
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
            res = HttpUtil.fetchText("http://m.app.example/androidapk/gy_spfl.asp?");
            if (res!=null) {
                cache.put("getGeyeClassifyInfo", res);
            }
        }


        if(res!=null){
            JSONObject jsObject = null;
            try {
                jsObject = new JSONObject(res);
                String error_code = jsObject.getString("errorcode");
                String rooturl = jsObject.getString("reason");
                if(error_code.equals("0")){
                    JSONArray bigClassJson = jsObject.getJSONArray("bigclass");
                    JSONArray smallClassJson= jsObject.getJSONArray("smallclass");
                    List<ClassifyItem> classifyItems = new ArrayList<ClassifyItem>();

                    for(int i=0;i<bigClassJson.length();i++){
                        JSONObject obj = bigClassJson.getJSONObject(i);
                        String title = obj.getString("title");
                        String fid = obj.getString("fid");
                        String id = obj.getString("id");
                        String spNum = obj.getString("sp_num");
                        List<ClassifyItem> smallItems = new ArrayList<ClassifyItem>();
                        JSONObject smallObj = smallClassJson.getJSONObject(i);
                        String smallFid = smallObj.getString("fid");
                        JSONArray jsArray = smallObj.getJSONArray("smallclass");
                        for(int j=0;j<jsArray.length();j++){
                            JSONObject obj1 = jsArray.getJSONObject(j);
                            String sName = obj1.getString("s_name");
                            String sid = obj1.getString("sid");
                            String sNum = obj1.getString("s_num");
                            smallItems.add(new ClassifyItem(sName, smallFid, sid, sNum));
                        }
                        classifyItems.add(new ClassifyItem(title, fid, id, spNum, smallItems));

                    }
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

}
