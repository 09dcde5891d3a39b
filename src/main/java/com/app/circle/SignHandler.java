/*
 * Applies sign-in results for CircleSignActivity. Message 0, from SignInfoLoader, builds a
 * calendar adapter for the shown month and swaps the grid into the flipper. It then marks today as
 * signed if today's day appears in the sign list. Message 1, from SignStatusLoader, updates the
 * sign-in images on success and shows the server message, while 403 and 404 show failure toasts.
 * Every path dismisses progress, one of them through the early return.
 */
package com.app.circle;

import android.os.Handler;
import android.os.Message;
import android.view.animation.AnimationUtils;

import com.jl.shop.R;

import app.circle.ui.CalendarAdapter;
import app.api.ToastUtil;

class SignHandler extends Handler{
    final CircleSignActivity activity;

    SignHandler(CircleSignActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
        // 显示日历
        case 0:
            activity.calendarAdapter = new CalendarAdapter(activity, activity.getResources(),  
                activity.monthOffset, activity.selectedIndex,
                    activity.year, activity.month, activity.day,activity.signTip);  
            
            activity.gridView.setAdapter(activity.calendarAdapter);
            
            activity.updateTitle(activity.currentMonthText);
              // A nonzero requestMode means the user moved to another month. The new grid goes in
              // at index 1, the flipper shows it, and the old view at index 0 is removed. Mode 1
              // slides left; any other nonzero mode slides right.
              if (activity.requestMode != 0) {
                  activity.flipper.addView(activity.gridView, 1);  
                  if (activity.requestMode == 1) {  
                      activity.flipper  
                          .setInAnimation(AnimationUtils.loadAnimation(activity,  
                              R.anim.push_left_in));  
                      activity.flipper.setOutAnimation(AnimationUtils.loadAnimation(activity,  
                              R.anim.push_left_out));  
                  } else {  
                      activity.flipper  
                          .setInAnimation(AnimationUtils.loadAnimation(activity,  
                              R.anim.push_right_in));  
                      activity.flipper  
                              .setOutAnimation(AnimationUtils.loadAnimation(activity,  
                                      R.anim.push_right_out));  
                  }  
                  activity.flipper.showNext();  
                  activity.flipper.removeViewAt(0);  
              } else {  
                  // requestMode 0 is shown with no animation; the grid is just added at index 0.
                  activity.flipper.addView(activity.gridView, 0);  
              }             

            // An empty sign list has no days to mark, so progress is dismissed and the method
            // returns early.
            if (activity.signTip.equals("")) {
                activity.dismissProgress();
                return;
            }
            
            // Today is checked only when the shown calendar's year and month match the activity's,
            // both parsed from the adapter's strings.
            if (Integer.parseInt(activity.calendarAdapter.getYear()) == activity.year
                && Integer.parseInt(activity.calendarAdapter.getMonth()) == activity.month) {
                // Each comma-separated entry must parse as an integer and is compared with day.
                // Example: "3,7,15" with day 15 marks the signed state.
                String[] tips = activity.signTip.split(",");
                for (int i = 0; i < tips.length; i++) {
                    if (Integer.parseInt(tips[i]) == activity.day) {
                        activity.signImage.setBackgroundResource(R.drawable.circle_signed);
                        activity.signButton.setBackgroundResource(R.drawable.circle_btn_signed);
                        activity.signed = true;
                    }
                }
            }

            
            break;
        //签到结果
        case 1:
            // Code 0 changes only the images here, and signed is left as it was. Any code still
            // shows the server's message.
            if (activity.dataHolder.getCode() == 0) {
                activity.signImage.setBackgroundResource(R.drawable.circle_signed);
                activity.signButton.setBackgroundResource(R.drawable.circle_btn_signed);
            }
            ToastUtil.showToast(activity.getApplicationContext(), activity.dataHolder.getMessage());
            break;
        case 403:
            ToastUtil.showToast(activity.getApplicationContext(), "签到失败，请重试");
            break;
        case 404:
            ToastUtil.showToast(activity.getApplicationContext(), "获取签到数据失败");
            break;
        default:
            break;
        }
        
        //关闭等待
        activity.dismissProgress();
    }
}
