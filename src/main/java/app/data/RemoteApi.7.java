package app.data;

import android.content.Context;
import ask.AskItem;
import ask.Expert;
import circle.CircleCategory;
import circle.CircleComment;
import circle.CircleMessage;
import circle.CircleUser;
import model.ApiResult;
import app.net.CacheManager;
import app.net.HttpUtil;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 远程Api调用
 */
public class RemoteApi {

    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static final int MODE_CACHED = 0;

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
				
				if(jObject.has("result")){
					
					JSONArray resulJsonArray = jObject.getJSONArray("result");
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
				if(jObject.has("result")){
					JSONArray resulJsonArray = jObject.getJSONArray("result");
					String rsCount = jObject.getString("rscount");
					String pgSize = jObject.getString("pgsize");
					
					if(resulJsonArray.length() > 0){						
						cList = new ArrayList<CircleUser>();
						for(int i = 0; i < resulJsonArray.length(); i++){
							JSONObject cJObject = resulJsonArray.getJSONObject(i);
							
							int m_f_flag = cJObject.getInt("m_f_flag");
							int f_m_flag = cJObject.getInt("f_m_flag");
							
							String myId = cJObject.getString("myid");
							String friendId = cJObject.getString("friendid");
							String acFlag = cJObject.getString("ac_flag");
							String nickName = cJObject.getString("nickName");
							String about = cJObject.getString("about");
							String photo = cJObject.getString("photo");
							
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
							String distance = cJObject.getString("range");
							int m_f_flag = cJObject.getInt("f_m_flag");
							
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
        String cacheKey = "getAskList" + tp + cpage + keyword +us_id;
        jString = cacheManager.get(cacheKey);

        if (mode == MODE_CACHED) {
        	// 使用缓存数据
        } else if(mode == 1){
        	String url = "http://ask.portal.example/app/ask_list.asp?cpage=" + cpage + "&tp=" + tp + "&keyword=" + keyword + "&us_id=" + us_id + "&cls_id=" + cls_id;
    		jString = HttpUtil.postForm(url);
        } else {
        	jString = null;
        }
		
		if(jString != null){
			try {
				JSONObject jObject = new JSONObject(jString);
				if(jObject.has("error_code")){
					JSONObject dataList =  jObject.getJSONObject("data");
					if (null != dataList) {
						cacheManager.remove(cacheKey);
						cacheManager.put(cacheKey, jString);
						
						JSONArray askListArray = dataList.getJSONArray("ask_list");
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
								
								JSONArray fileJObject = aInfo.getJSONArray("file");
								List<String> faceList = null;
								if(fileJObject.length() > 0){
									faceList = new ArrayList<String>();
									for(int j = 0; j < fileJObject.length(); j++){
										faceList.add(fileJObject.getString(j));
									}
								}
								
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
        String cacheKey = "getExpertList" + cpage + pgsize + keyword;
        jString = cacheManager.get(cacheKey);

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
				if(jObject.has("error_code")){
					JSONArray dataList =  jObject.getJSONArray("data");
					int rsnum = jObject.getInt("rsnum");
					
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
						
						cacheManager.remove(cacheKey);
						cacheManager.put(cacheKey, jString);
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
						
						JSONArray fileJObject = question_object.getJSONArray("ask_upfile");
						List<String> faceList = null;
						if(fileJObject.length() > 0){
							faceList = new ArrayList<String>();
							for(int j = 0; j < fileJObject.length(); j++){
								faceList.add(fileJObject.getString(j));
							}
						}
						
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
								
								AskItem answerItem = new AskItem(answer_id_o, answer_result, answer_askid, expert_id_o, play_flag, answer_face,
										answer_content, answer_webname, answer_voice, answer_addDate, ansFaceList);
								
								answerList.add(answerItem);	
							}
						}
						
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
		
		String url = "http://news.portal.example/gyq/circle/circle_unread.asp?";
		String jString = HttpUtil.postForm(url, params);
		
		if(jString != null){
			try {
				JSONObject jObject = new JSONObject(jString);					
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
				
				if(jObject.has("error_code")){
					int error_code = Integer.parseInt(jObject.getString("error_code"));
					String likesNum = jObject.getString("likesNum");
					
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
		String jString = HttpUtil.postForm(url, null);
		
		if(jString != null){
			try {
				JSONObject jObject = new JSONObject(jString);
				String theme = jObject.getString("theme");
				int count = jObject.getInt("count");
				
				list = new ArrayList<String>();
				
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
								
				int f = jObject.getInt("flag");
				String title = jObject.getString("title");
				String c_id = jObject.getString("cls_id");
				String about = jObject.getString("about");
				int status = jObject.getInt("cls_tp");
				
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
				
				String gp_sname = jObject.getString("gp_sname");
				int pm_ztid = jObject.getInt("pm_ztid");
				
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
		String jString = HttpUtil.postForm(url, params);

		return jString;
	}
	
	/**
	 * 根据视频id获取播放地址
	 * @param zb_id 视频id
	 */
	public static String getStreamUrl(String zb_id){
		String url = "http://live.portal.example/zb_getstream.asp?rt=1&id=" + zb_id;
		String jString = HttpUtil.postForm(url, null);

		return jString;
	}
	
	/**
	 * 直播采集获取推流地址
	 * @param zb_id 视频id
	 */
	public static String getCjUrl(String zb_id){
		String cj_url = "";
		String url = "http://live.portal.example/zb_getcj.asp?id=" + zb_id;
		String jString = HttpUtil.postForm(url, null);

		if(jString != null){
			try {
				JSONObject jObject = new JSONObject(jString);
				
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
		String jString = HttpUtil.postForm(url, null);

		return jString;
	}
	
	public static String getCheckInList(List<NameValuePair> params){
		String url = "http://news.portal.example/gyq/circle/circle_qd_list.asp";
		String jString = HttpUtil.postForm(url, params);
		
		return jString;
	}
    
}
