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
	static Activity activity;
	
	
	 static List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
	 static String userName , nickName;
	 public ChatLoginManager(Activity act,String uN,String nN){
		 activity = act;
		 userName = uN;
		 nickName = nN;
	 }
	 public static void  clearState(){
		 activity = null;
		userName = null;
		nickName = null;
		 
	 }
	 public void loginChat(){
		 EMClient.getInstance().login(userName, SignUtil.sign("zxw_"+userName), new LoginCallback(this));
		 
	 };
	 final Handler handler =  new LoginHandler(this);
	
	 public static void loadUserInfo(){
		 ImManager.getInstance().loadUserInfo(false,new EmptyLoginCallback());
		 
	 };
	 public static void saveUserInfo(ImUserBean r){
			if (r != null) {
				ImUtils.setUserId(r.Id);
				ImUtils.setEmail(r.Email);
				ImUtils.setUsername(r.Username);
				ImUtils.setHeadImg(r.HeadImg);
				ImUtils.setEaseMobUserName(r.EaseMobUserName);
				ImUtils.setEaseMobPassword(r.EaseMobPassword);
				UserInfoStore.save(r);
			}
		}
	/**
	 * 获取未读消息数量（不含聊天室）
	 */
	public static int getUnreadCount(){
		int count=0;
			try {
				int a = EMClient.getInstance().chatManager().getUnreadMsgsCount();
				Map<String, EMConversation> Conversations= EMClient.getInstance().chatManager().getAllConversations();
				 Iterator iter = Conversations.values().iterator();
				 int a2 = 0;
				    while (iter.hasNext()) {
				    	EMConversation e = (EMConversation) iter.next();
				    	if(e.getType() ==EMConversation.EMConversationType.ChatRoom ){
				    		a2+=e.getUnreadMsgCount();
				    	}
				    }
				if(a-a2 > 0){
					MainActivity.unreadCount=a-a2;
				}else{
					MainActivity.unreadCount=0;
				}
				return a-a2;
				
			}
			catch (Exception e) {
				MainActivity.unreadCount=0;
			}
			
		return count;
		}

}
