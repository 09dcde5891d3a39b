/*
 * Reacts to push broadcasts by action. A received custom message is forwarded in-app while
 * MainActivity is resumed. Its extra's cid and oid then either refresh the open LiveDetailActivity
 * auction or log out the user whose id equals oid. An opened notification is mapped through cid,
 * scid and the app_flag in para to one activity, which is started with new-task and clear-top
 * flags. Other actions are ignored.
 */
package com.jl.sh1.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jl.shop.AuctionOrderActivity;
import com.jl.shop.DetailActivity;
import com.jl.shop.EShopOrderActivity;
import com.jl.shop.EshopOrderDetailActivity;
import com.jl.shop.MainActivity;
import com.jl.shop.SubjectDetailActivity;
import com.jl.shop.ZTDetailActivity;
import com.jl.sh1.asked.AskDetailActivity;
import com.jl.sh1.asked.AskListActivity;
import com.jl.sh1.im.util.ImUtils;
import com.jl.sh1.message.SystemMessagesActivity;
import com.jl.sh1.news.ImagesActivity;
import com.jl.sh1.news.LiveActivity;
import com.jl.sh1.news.NewsDetailActivity;
import com.jl.sh1.paige.LiveDetailActivity;

import app.api.NetworkUtils;
import app.data.ChatLoginManager;
import app.data.CommonUtils;

import prefs.EncryptedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义 JPush 接收器
 */
public class MyReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Registration, notification-received, rich-push callback and connection actions all reach
		// empty branches; only received messages and opened notifications do work.
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			// 注册事件无需处理
		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent
				.getAction())) {
			Log.e("MyReceiver", "[MyReceiver]" + bundle.getString("cn.jpush.android.MESSAGE") + bundle.getString("cn.jpush.android.EXTRA"));
			forwardMessageBroadcast(context, bundle);// 消息接收转发
			JSONObject json = null;
			try {
				// A missing extra becomes "{}". getString then throws for the absent cid, the
				// catch below logs it, and only the forward above has happened. Both cid and oid
				// must be present for any branch to run.
				json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA", "{}"));
				String cid = json.getString("cid");
				String oid = json.getString("oid");
				if (cid.equals("401")){
					// 401 and 402 act only when a LiveDetailActivity exists and is showing the
					// auction whose id equals oid.
					if(LiveDetailActivity.instance!=null && LiveDetailActivity.auctionId.equals(oid)){
						 LiveDetailActivity.reload();
					}
				}else if (cid.equals("402")) {
					if(LiveDetailActivity.instance!=null && LiveDetailActivity.auctionId.equals(oid)){
						LiveDetailActivity.loadFirstAuction();
					}
				}else if (cid.equals("403")) {
					// 403 is the reverse case: it acts only when the open live screen shows an
					// auction other than oid.
					if(LiveDetailActivity.instance!=null && !LiveDetailActivity.auctionId.equals(oid)){
						LiveDetailActivity.loadSecondAuction();
					}
				}else if(cid.equals("499")){
					// 推送的用户与当前登录用户一致时退出登录
					EncryptedPreferences userPrefs = new EncryptedPreferences(context);
					// The empty-string check keeps an unset USERID from matching. For example, a
					// stored USERID "1024" with oid "1024" clears the session, while oid "1025"
					// leaves it.
					if(!userPrefs.getString("USERID", "").equals("")&&userPrefs.getString("USERID", "").equals(oid)){
						userPrefs.newEditor().remove("USERID").commit();
						userPrefs.newEditor().remove("FORUMID").commit();
						userPrefs.newEditor().putBoolean("CIRCLE", false).commit();
						
						ChatLoginManager.clearState();
						ImUtils.clearUserData();
						CommonUtils.openLogin(context);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent
				.getAction())) {

		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent
				.getAction())) {
			Intent i = null;
			if (bundle.getString("cn.jpush.android.EXTRA") != null){
				JSONObject json = null;
				String cid = "";
				String msgType = "";
				String idOrder = "";
				String idinfo = "";
				String app_flag = "";
				String para = "";
				try {
					json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Log.e("extra",json.toString());
					// optString yields "" for absent keys. An extra of "{}" therefore leaves cid
					// empty and reaches the final else, which opens MainActivity.
					cid = json.optString("cid");
					idOrder = json.optString("oid");
					msgType = json.optString("scid");
					idinfo = json.optString("id");
					para = json.optString("para");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (para.indexOf("f=")!=-1){
					 para.substring(2,3);				
				}
				if (para.indexOf("app_flag")!=-1){
					 // app_flag is everything after the first "app_flag=", so para
					 // "f=1&app_flag=4" gives "4".
					 app_flag = para.substring(para.indexOf("app_flag=")).replace("app_flag=", "");				
				}
				// cid 1 starts nothing unless the order detail screen is resumed. When it is, no
				// other branch matches and the final else opens MainActivity.
				if (cid.equals("1") && !EshopOrderDetailActivity.resumed){
            				return;
          		}
				// Content pushes pick a screen by app_flag. "0" opens DetailActivity with oid as
				// the link, "4" opens ImagesActivity, and anything else, including "", opens
				// NewsDetailActivity.
				if (cid.equals("201")||cid.equals("202")||cid.equals("203")||cid.equals("204")||cid.equals("205")||cid.equals("206")){
					if (app_flag.equals("0")){
	            				i = new Intent(context,DetailActivity.class);
	            				i.putExtra("link", idOrder);
	            				i.putExtra("f", "0");
	            				i.putExtra("nid", "");
	            				// cId does not follow cid order: 201 gives 0, 203 gives 1, 204
	            				// gives 2, 205 gives 3, 202 gives 4 and 206 gives 5.
	            				if (cid.equals("201")){
	            					i.putExtra("cId", 0);
	            				}else if (cid.equals("202")){
	            					i.putExtra("cId", 4);
	            				}else if (cid.equals("203")){
	            					i.putExtra("cId", 1);
	            				}else if (cid.equals("204")){
	            					i.putExtra("cId", 2);
	            				}else if (cid.equals("205")){
	            					i.putExtra("cId", 3);
	            				}else if (cid.equals("206")){
	            					i.putExtra("cId", 5);
	            				}
	            				i.putExtra("gs_f", 1);
	            				i.putExtra("bk_f", 1);
	            			}else if (app_flag.equals("4")){
	            				i = new Intent(context,ImagesActivity.class);
	            				i.putExtra("id", idOrder);
	            			}else {
	            				i = new Intent(context,NewsDetailActivity.class);
	                				i.putExtra("id", idOrder);
	                			
	            			}
				}else if (cid.equals("101")){
						i = new Intent(context,AuctionOrderActivity.class);
				}else if (cid.equals("102")){
					i = new Intent(context,EShopOrderActivity.class);
				}else if (cid.equals("300")){
		    			// A scid other than 301 or 302, or one that parseScid turns into -1,
		    			// leaves i null so nothing starts. The 500 and 700 branches behave the
		    			// same way.
		    			switch(parseScid(msgType)){
		    				case 302:
		    					i = new Intent(context,ZTDetailActivity.class);
		    					i.putExtra("buyflag", 2);
		    					i.putExtra("flag", 3);
		    					i.putExtra("id", idOrder);
		    					break;
		    				case 301:
			    				i = new Intent(context,SubjectDetailActivity.class);
			    				i.putExtra("id", idOrder);
			    				break;
		    			}
				}else if(cid.equals("500")){
					switch(parseScid(msgType)){
						case 502:
				    			i = new Intent(context,AskListActivity.class);
				    			i.putExtra("title", "我的提问");
				    			i.putExtra("tp", 2);
				    			break;
						case 501:
							i = new Intent(context,AskDetailActivity.class);
							i.putExtra("newsid", Long.parseLong(idOrder));
							break;
					}
				}else if(cid.equals("600")){
					//系统消息，跳到系统消息列表页，并打开该消息
					i = new Intent(context,SystemMessagesActivity.class).putExtra("id", idinfo);
				}else if(cid.equals("700")){
					if(msgType.equals("701")){
						i = new Intent(context,LiveActivity.class).putExtra("id", idOrder);
					}
				}
				else {
					// Any other cid, including an empty one, falls back to MainActivity.
					i = new Intent(context,MainActivity.class);
				}
				if (i != null) {
					// A receiver's context is not an activity, so NEW_TASK is required to start
					// one. CLEAR_TOP finishes the activities above an existing instance of the
					// target.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		            context.startActivity(i);
				}
			}

		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent
				.getAction())) {
		
		} else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
			
		}
	}
	
	/**
	 * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text. Each of
	 * those returns -1, which no case label uses.
	 */
	private static int parseScid(String scid) {
		try {
			return Integer.parseInt(scid);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	// 拼接所有的 intent extra 数据
	private static String formatExtras(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
	    }
		return sb.toString();
	}

	/**
	 * Nothing is sent unless MainActivity is resumed. The message is always attached. extra is
	 * attached under "extras" only when it parses as a non-empty JSON object; invalid JSON is
	 * dropped without error.
	 */
	private void forwardMessageBroadcast(Context context, Bundle bundle) {
		if (MainActivity.resumed) {
			String message = bundle.getString("cn.jpush.android.MESSAGE");
			String extra = bundle.getString("cn.jpush.android.EXTRA");
			Intent msgIntent = new Intent("com.jl.sh1.MESSAGE_RECEIVED_ACTION");
			msgIntent.putExtra("message", message);
			if (!NetworkUtils.isEmpty(extra)) {
				try {
					JSONObject extraJson = new JSONObject(extra);
					if (extraJson != null && extraJson.length() > 0) {
						msgIntent.putExtra("extras", extra);
					}
				} catch (JSONException e) {
				}
			}
			context.sendBroadcast(msgIntent);
		}
	}
	
}
