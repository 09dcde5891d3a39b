package app.data;

import android.content.Context;
import auction.AuctionItem2;
import auction.SubjectItem;
import circle.CircleComment;
import circle.CircleNews;
import app.model.GalleryDetail;
import app.model.GalleryPic;
import app.model.GalleryRecommend;
import model.Banner;
import model.ClassifyItem;
import app.net.CacheManager;
import app.net.HttpUtil;
import app.shop.model.Coupon;
import app.shop.model.ShopInfo;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Remote API: loads gallery details, geye shop details and classification lists, live and subject
// lists, and circle news lists and details. Responses are cached; the JSON is parsed into model objects.
public class RemoteApi {
    public static final int MODE_CACHED = 0;
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    public static String APP_ID = "YOUR_APP_ID";

    public static String defaultUserId = "0";
    public static String encodedLabel = "%E7%94%B5%E8%AF%9D";

    public static GalleryDetail getGalleryDetail(String galleryid, Context con, int cacheMode) {
        GalleryDetail res = null;
        CacheManager cm = CacheManager.getInstance(con);
        String cacheid = "getGalleryDetail" + galleryid;

        String jsonStr = null;

        if (cacheMode == MODE_CACHED && cm.get(cacheid) != null) {
            jsonStr = cm.get(cacheid);
        } else if (cacheMode == 1 && cm.get(cacheid) != null) {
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

                if (jbj.getString("error_code").equals("0")) {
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
                    JSONArray json = jbj.getJSONArray("pictures");
                    if (json != null && json.length() > 0) {
                        pictures = new ArrayList<GalleryPic>();
                        for (int j = 0; j < json.length(); j++) {
                            JSONObject json1 = json.getJSONObject(j);
                            String idd = json1.getString("id");
                            String title = json1.getString("title");
                            String url = json1.getString("url");
                            String productid = json1.getString("productid");
                            String bigurl = json1.getString("bigurl");
                            pictures.add(new GalleryPic(idd, title, url, productid, bigurl));
                        }
                    }

                    List<GalleryRecommend> recommendes = null;
                    JSONArray json2 = jbj.getJSONArray("recommendes");
                    if (json2 != null && json2.length() > 0) {
                        recommendes = new ArrayList<GalleryRecommend>();
                        for (int m = 0; m < json2.length(); m++) {
                            JSONObject json3 = json2.getJSONObject(m);
                            String id_rec = json3.getString("id");
                            String name_rec = json3.getString("name");
                            String spicurl_rec = json3.getString("spicurl");
                            String buy_rec = json3.getString("buy");
                            String buyfalg_rec = json3.getString("buyfalg");
                            String shop_id_rec = json3.getString("shop_id");

                            recommendes.add(new GalleryRecommend(spicurl_rec, id_rec, name_rec, buy_rec, buyfalg_rec, shop_id_rec));
                        }
                    }

                    res = new GalleryDetail(id, picurl, name, type_name, p_sex, p_ycolor, shop_gride, hits, buy, p_xuetong, p_seye,
                            inf, price_member, price, shop_name, shop_id, dj_img, v_url, v_img, buyflag, recommendes, pictures);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return res;
    }

    public static ShopInfo getGeyeShopInfo(List<NameValuePair> params, String shopid, Context con, int cacheMode) {
        ShopInfo res = null;
        CacheManager cm = CacheManager.getInstance(con);
        String cacheid = "getGeyeShopInfo" + shopid;

        String jsonStr = null;

        if (cacheMode == MODE_CACHED && cm.get(cacheid) != null) {
            jsonStr = cm.get(cacheid);
        } else if (cacheMode == 1 && cm.get(cacheid) != null) {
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

                boolean iscollect = false;
                if (jbj.has("iscollect")) {
                    iscollect = true;
                }

                List<Coupon> cs = null;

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
                        Coupon c = new Coupon(0, q_id, q_value, q_usevalue, q_usebegin, q_useend);
                        cs.add(c);
                    }

                }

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
        String cacheid = "getGeyeShopClassifyInfo" + shopid;

        String jsonStr = null;

        if (cm.get(cacheid) != null && cacheMode == MODE_CACHED) {
            jsonStr = cm.get(cacheid);
        } else if (cm.get(cacheid) != null && cacheMode == 1) {
            jsonStr = HttpUtil.postForm("http://m.pigeonhub.example/androidapk/gy_shop_classify.asp?", params);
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
                JSONArray js = new JSONArray(jsonStr);
                if (js.length() > 0) {
                    res = new ArrayList<ClassifyItem>();

                    for (int i = 0; i < js.length(); i++) {
                        JSONObject j = js.getJSONObject(i);
                        String title = j.getString("title");
                        String id = j.getString("id");
                        String c_order = j.getString("c_order");
                        String p_showcount = j.getString("p_showcount");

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
        String jsonStr = HttpUtil.postForm("http://m.pigeonhub.example/androidapk/pgw_live.asp?", params);

        if (jsonStr != null) {
            JSONArray js;
            int rscount = 0;
            try {
                JSONObject jb = new JSONObject(jsonStr);
                js = jb.getJSONArray("result");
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

                        res.add(new SubjectItem(id, shopname, shop_name, "", auno, end_dt, "", rscount, 0, "", "", "", "", islive, 0L));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    public static List<Banner> getPgwSubjects() {
        List<Banner> res = null;
        String jsonStr = HttpUtil.postForm("http://m.pigeonhub.example/androidapk/pm_subject/pgw_live.asp?", (List<NameValuePair>) null);

        if (jsonStr != null) {
            JSONArray js;
            try {
                JSONObject jb = new JSONObject(jsonStr);
                js = jb.getJSONArray("result");

                if (js != null && js.length() > 0) {
                    res = new ArrayList<Banner>();
                    for (int i = 0; i < js.length(); i++) {
                        JSONObject j = js.getJSONObject(i);
                        String title = j.getString("title");
                        String img_url = j.getString("img_url");
                        String pmuid = j.getString("pmuid");
                        long ing_id = j.getLong("ing_id");

                        // zt_list
                        List<AuctionItem2> zts = null;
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

                        res.add(new Banner(ing_id, title, img_url, pmuid, zts));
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
        String cacheId = "getCircle_news_v1" + tagID + categoryID + pageNum + urlPage;
        String jsonStr = cm.get(cacheId);

        if (cacheMode == MODE_CACHED ) {
            // do nothing
        } else if (cacheMode == 1 ) {
            String newJsonStr = HttpUtil.postForm("http://news.pigeonhub.example/gyq/circle/circle_news_v1.asp?", params);
            if (newJsonStr != null) {
                cm.remove(cacheId);
                cm.put(cacheId, newJsonStr);
                jsonStr = newJsonStr;
            } else if (newJsonStr == null && jsonStr != null){
                jsonStr = jsonStr;
            }
        } else if (cacheMode == 2){
        	jsonStr = HttpUtil.postForm("http://news.pigeonhub.example/gyq/circle/circle_news_v1.asp?", params);
        } else {
            jsonStr = null;
        }

        if (jsonStr != null) {
            try {
                JSONObject jb = new JSONObject(jsonStr);
                JSONArray jsa = jb.getJSONArray("result");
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
                        int islive = j.getInt("islive");
                        int isshow_address = j.getInt("isshow_address");
                        int media_tp = j.getInt("media_tp");
                        int media_tp1 = j.getInt("media_tp1");
                        int delete_flag = j.getInt("delete_flag");
                        int top_flag = j.getInt("top_flag");
                        
                        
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
                        if (j.has("comments_num")) {
                        	comments_sum = j.getInt("comments_num");
						}
                        

                        List<CircleComment> coms = null;
                        if (j.has("reply")) {
							JSONArray reply_jsa = new JSONArray(j.getString("reply"));
							if (reply_jsa.length() > 0) {
                                coms = new ArrayList<CircleComment>();
                                for (int k = 0; k < reply_jsa.length(); k++) {
                                	JSONObject j2 = reply_jsa.getJSONObject(k);
                                	String id1 = j2.getString("id");
                                	String content1 = j2.getString("Content");
                                	String userId1 = j2.getString("userId");
                                	String userName1 = j2.getString("username");
                                	String newsId = j2.getString("Newsid");
                                	String replyUserId = j2.getString("replayUserid");
                                	String replyUserName = j2.getString("replayUsername");
                                	String addTime1 = j2.getString("Addtime");
                                	String isLike = j2.getString("Islike");
                                	String replyId = j2.getString("Replyid");
                                	
                                	coms.add(new CircleComment(id1, content1, userId1, userName1, newsId, replyUserId, replyUserName, addTime1, isLike, replyId));
								}
 							}
						}

                        List<CircleComment> likes = null;
                        if (j.has("likes")) {
                        	JSONArray likes_jsa = new JSONArray(j.getString("likes"));
                        	if (likes_jsa.length() > 0) {
                        		likes = new ArrayList<CircleComment>();
                        		for (int k = 0; k < likes_jsa.length(); k++) {
                                	JSONObject j2 = likes_jsa.getJSONObject(k);
                                	String id1 = j2.getString("id");
                                	String content1 = j2.getString("Content");
                                	String userId1 = j2.getString("userId");
                                	String userName1 = j2.getString("username");
                                	String newsId = j2.getString("Newsid");
                                	String replyUserId = j2.getString("replayUserid");
                                	String replyUserName = j2.getString("replayUsername");
                                	String addTime1 = j2.getString("Addtime");
                                	String isLike = j2.getString("Islike");
                                	String replyId = j2.getString("Replyid");
                                	
                                	likes.add(new CircleComment(id1, content1, userId1, userName1, newsId, replyUserId, replyUserName, addTime1, isLike, replyId));
								}
                        	}
                        }
                        
                        CircleComment forwardBean = null;
                        if (j.has("forward")) {
                        	JSONObject jb1 = new JSONObject(j.getString("forward"));
                        	if (jb1.has("id")) {
								String forId = jb1.getString("id");
								String forContent = jb1.getString("Content");
								String forTpName = jb1.getString("tpName");
								forwardBean = new CircleComment(forId, forContent, forTpName);
							}
						}
                        

                        res.add(new CircleNews(id, title, content, userId, userName, tp, tpId, tpName,
                                addFlag, addTime, forwardId, forwardNum, commentNum, likesNum,
                                isHide, isRecommend, isComment, userForward, rscount, pgsize,
                                head, acFlag, userAtten, mediaSrc, mediaSmallSrc, address, lat,
                                lng, parentID, pic_live, islive, isshow_address, media_tp,
                                delete_flag, top_flag, coms,likes,forwardBean, clsId, clsName, 
                                comments_sum, media_tp1));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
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
        String cacheId = "getCircleNews_v1" + title + newsID;
        String jsonStr = cm.get(cacheId);

        if (cacheMode == MODE_CACHED && jsonStr != null) {
            // do nothing
        } else if (cacheMode == 1 ) {
            String newJsonStr = HttpUtil.postForm("http://news.pigeonhub.example/gyq/circle/circle_news_detail_v1.asp?", params);
            if (newJsonStr != null) {
                cm.remove(cacheId);
                cm.put(cacheId, newJsonStr);
                jsonStr = newJsonStr;
            } else if (newJsonStr == null && jsonStr != null){
                jsonStr = jsonStr;
            }
        } else {
            jsonStr = null;
        }

        if (jsonStr != null) {

            try {
                JSONObject jb = new JSONObject(jsonStr);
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
                    
                    int clsId = jb.getInt("cls_id");
                    String clsName = jb.getString("cls_title");
                    
                    String userAtten = "0";
                    if (jb.has("user_atten")) {
                    	userAtten = jb.getString("user_atten");
					}

                    CircleComment forwardBean = null;
                    if (jb.has("forward")) {
                    	JSONObject jb1 = new JSONObject(jb.getString("forward"));
                    	if (jb1.has("id")) {
							String forId = jb1.getString("id");
							String forContent = jb1.getString("Content");
							String forTpName = jb1.getString("tpName");
							forwardBean = new CircleComment(forId, forContent, forTpName);
						}
					}
                    
                    res = new CircleNews(id, content, userId, userName, tp, tpId, tpName, addFlag, 
                    		addTime, addTime1, forwardId, forwardNum, commentNum, likesNum, isHide, 
                    		isRecommend, isComment, userForward, head, acFlag, userAtten, mediaSrc, mediaSmallSrc, address, lat, 
                    		lng, isshow_address, media_tp, delete_flag, forwardBean, clsId, clsName, 
                    		media_tp1);
                }

            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
        return res;
    }

}
