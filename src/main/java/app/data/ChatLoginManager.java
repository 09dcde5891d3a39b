/*
 * Logs in to the Hyphenate chat service and works out the app's unread-message badge count. The
 * constructor stores the activity, user name and nick name in static fields. loginChat logs in
 * with those fields; LoginCallback, LoginHandler and LoginRequestTask then send the result back as
 * message codes through the handler field. Because that state is static, a newer instance
 * overwrites an older one's values, and clearState wipes them for every instance once a login
 * attempt ends.
 */
package app.data;

import android.app.Activity;
import android.os.Handler;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.jl.shop.MainActivity;
import com.jl.sh1.im.ImManager;
import com.jl.sh1.im.bean.ImUserBean;
import com.jl.sh1.im.util.ImUtils;
import com.jl.sh1.im.util.UserInfoStore;
import app.api.SignUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class ChatLoginManager {
	/**
	 * Shared with LoginCallback, LoginHandler and LoginRequestTask; clearState nulls it, and
	 * LoginCallback and LoginRequestTask check for null before using it.
	 */
	static Activity activity;
	
	
	 /**
	  * Reused form body for the registration request; LoginRequestTask clears it and refills it on
	  * each run.
	  */
	 static List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
	 static String userName , nickName;
	 public ChatLoginManager(Activity act,String loginUserName,String loginNickName){
		 activity = act;
		 userName = loginUserName;
		 nickName = loginNickName;
	 }
	 public static void  clearState(){
		 activity = null;
		userName = null;
		nickName = null;
		 
	 }
	 public void loginChat(){
		 // The password is SignUtil.sign of the user name with a fixed prefix; LoginRequestTask
		 // posts that same prefixed string unsigned as psd when registering.
		 EMClient.getInstance().login(userName, SignUtil.sign("zxw_"+userName), new LoginCallback(this));
		 
	 };
	 /**
	  * Built with Handler's no-argument constructor, so the thread that creates the manager must
	  * have a Looper, such as the UI thread.
	  */
	 final Handler handler =  new LoginHandler(this);
	
	 public static void loadUserInfo(){
		 // The EmptyLoginCallback ignores success, progress and errors, so nothing here reacts to
		 // the outcome of the reload.
		 ImManager.getInstance().loadUserInfo(false,new EmptyLoginCallback());
		 
	 };
	 public static void saveUserInfo(ImUserBean user){
			// A null user leaves every stored value unchanged.
			if (user != null) {
				ImUtils.setUserId(user.Id);
				ImUtils.setEmail(user.Email);
				ImUtils.setUsername(user.Username);
				ImUtils.setHeadImg(user.HeadImg);
				ImUtils.setEaseMobUserName(user.EaseMobUserName);
				ImUtils.setEaseMobPassword(user.EaseMobPassword);
				UserInfoStore.save(user);
			}
		}
	/**
	 * 获取未读消息数量（不含聊天室）
	 */
	public static int getUnreadCount(){
		// Subtracts the unread counts of chat-room conversations from the overall unread total and
		// returns the difference; MainActivity.unreadCount gets that difference clamped at zero.
		// For example, a total of 12 with chat rooms holding 5 gives 7. If any SDK call throws,
		// the badge is set to 0 and 0 is returned.
		int count=0;
			try {
				int totalUnread = EMClient.getInstance().chatManager().getUnreadMsgsCount();
				Map<String, EMConversation> Conversations= EMClient.getInstance().chatManager().getAllConversations();
				 Iterator iter = Conversations.values().iterator();
				 int chatRoomUnread = 0;
				    while (iter.hasNext()) {
				    	EMConversation conversation = (EMConversation) iter.next();
				    	if(conversation.getType() ==EMConversation.EMConversationType.ChatRoom ){
				    		chatRoomUnread+=conversation.getUnreadMsgCount();
				    	}
				    }
				if(totalUnread-chatRoomUnread > 0){
					MainActivity.unreadCount=totalUnread-chatRoomUnread;
				}else{
					MainActivity.unreadCount=0;
				}
				return totalUnread-chatRoomUnread;
				
			}
			catch (Exception e) {
				MainActivity.unreadCount=0;
			}
			
		return count;
		}

}
