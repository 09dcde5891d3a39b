/*
 * Applies results that background work posts to CircleActivity. Message 0 saves a "CIRCLE" flag in
 * encrypted preferences and, when the activity's circle info asks for it, shows an authentication
 * notice dialog. Messages 1 and 2 show the shared message tab indicator when the unread result or
 * the comment-unread result reports code 0. The handler reads fields the activity filled in, so
 * they must be set before the matching message is sent.
 */
package com.app.circle;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zxw.zxw_xinge.view.CustomDialog;

import prefs.EncryptedPreferences;

/**
 * 处理线程执行完成事件
 *
 */
class CircleHandler extends Handler{
	final CircleActivity activity;

	CircleHandler(CircleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg){
	    switch(msg.what){
	    case 0:
	        EncryptedPreferences pref = new EncryptedPreferences(
	            activity.getApplicationContext());
            // commit() writes the flag right away, before the dialog logic below runs.
            pref.newEditor().putBoolean("CIRCLE", true).commit();
            //弹出认证提醒
            if (activity.circleInfo != null) {
                // The notice appears only when authNotice is exactly 1. Any other value, or a null
                // circleInfo, skips it.
                if (activity.circleInfo.authNotice == 1) {
                    CustomDialog.Builder dialog = new CustomDialog.Builder(
                            activity);
                    dialog.setTitle("");
                    dialog.setMessage("1、公棚、协会、俱乐部、展厅、鸽业、专栏已开放认证功能；\n"
                                    + "2、认证后昵称将显示您的平台名称，头像带V标识，有助于平台展示，但昵称日后不能再修改。");
                    dialog.setPositiveButton(
                            "",
                            new AuthDialogClickListener(this));
                    dialog.create().show();
                }
            }
	        break;
	    // 更新消息
	    case 1:
	        // A nonzero code leaves the indicator as it was; neither case hides it.
	        if(activity.unreadResult.getCode() == 0)
                CircleActivity.tabMessageView.setVisibility(View.VISIBLE);
	        break;
        case 2:
            if(activity.commentUnreadResult.getCode() == 0)
                CircleActivity.tabMessageView.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        } 
	}
}
