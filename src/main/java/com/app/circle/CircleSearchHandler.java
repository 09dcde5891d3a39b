/*
 * Applies search results for CircleSearchActivity. Every message first dismisses the progress
 * indicator and tries to hide the soft keyboard. Cases 1 and 2 replace or append user results, and
 * cases 3 and 4 do the same for news results. Case 5 and case 404 only show a toast, and 404 is
 * what both loaders post when a request returns null.
 */
package com.app.circle;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

import model.CircleNews;
import model.CircleUser;
import app.api.ToastUtil;

class CircleSearchHandler extends Handler{
	final CircleSearchActivity activity;

	  CircleSearchHandler(CircleSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg){
		// 关闭等待
		activity.dismissProgress();    
		
	    	// Any exception while hiding the keyboard is caught and printed, so the result below
	    	// is still applied.
	    	try{   
        	    if(((InputMethodManager)  activity.getSystemService("")).isActive()){   
        	    	((InputMethodManager)  activity.getSystemService(""))   
        	             .hideSoftInputFromWindow(activity.searchInput.getWindowToken(),    
                                 InputMethodManager.HIDE_NOT_ALWAYS);   
        	    }   
        	    		
        	}   
        	catch(Exception e){   
        		e.printStackTrace();
        	}   
	    	
		switch (msg.what) {
		//用户搜索结果
		case 1:
			//第一页
			activity.page = 1;
			// A fresh user search resets page to 1 and clears the old users before adding new
			// ones. A null list leaves the list empty and shows no toast.
			List<CircleUser> result = (List<CircleUser>) msg.obj;
			activity.userList.onRefreshComplete();
			activity.users.clear();
			if (result != null) {
			    
				// An empty but non-null list shows a toast instead of adding anything.
				if (result.size() > 0) {
					activity.users.addAll(result);
				} else {
					//没有找到相关用户
					ToastUtil.showToast(activity.getApplicationContext(), "");
				}
			}
			
			// The adapter may not exist yet, so it is checked before notifying.
			if (activity.userAdapter != null) {
				activity.userAdapter.notifyDataSetChanged();
			}

			break;
		//用户搜索分页加载
		case 2:
		    
		    result = (List<CircleUser>) msg.obj;
		  //加载结束
            activity.userList.onRefreshComplete();
            // Saves the first visible row before appending, so the list can be put back one row
            // below where the user was.
            int curPos = activity.userList.getRefreshableView().getFirstVisiblePosition();
            if(result!=null){
                //添加用户
                activity.users.addAll(result);            
            } 
            // Unlike case 1, this case needs userAdapter to be set already.
            activity.userAdapter.notifyDataSetChanged();
            //回到上次位置
            activity.userList.getRefreshableView().setSelection(curPos + 1);
            
            break;
        //资讯搜索结果
		case 3:
		    //第一页
            activity.page = 1;
            // Same reset as case 1, applied to news: page goes to 1 and the old results are
            // cleared before adding. A null list shows no toast.
            List<CircleNews> news = (List<CircleNews>)msg.obj;
            activity.newsList.onRefreshComplete();
            activity.results.clear();
            if(news!=null){
                if(news.size() > 0){
                    activity.results.addAll(news);
                } else {
                    //没有找到相关资讯
                    ToastUtil.showToast(activity.getApplicationContext(), "");
                }
            }
            
            // The title is logged only when results are non-empty, so get(0) cannot fail.
            if (!activity.results.isEmpty()) {
                Log.e("xxxxxxxxx", activity.results.get(0).title);
            }
            //刷新列表
            if (activity.resultAdapter != null) {
                activity.resultAdapter.notifyDataSetChanged();
            } else {
                Log.e("xxxxxxxxx", "");
            }
            
            break;
		//资讯搜索分页加载
		case 4:
		    news = (List<CircleNews>)msg.obj;
		  //加载结束
            activity.newsList.onRefreshComplete();
            // Saves the scroll position before appending news, then restores it one row further
            // down.
            int lastPos = activity.newsList.getRefreshableView().getFirstVisiblePosition();
            if(news!=null){
                //添加新闻
                activity.results.addAll(news);            
            } 
            // This case needs resultAdapter to be set already.
            activity.resultAdapter.notifyDataSetChanged();
            //回到上次位置
            activity.newsList.getRefreshableView().setSelection(lastPos + 1);
            
            break;
		case 5:
			ToastUtil.showToast(activity.getApplicationContext(), "");
			break;
		// Posted by a loader whose request returned null.
		case 404:
            ToastUtil.showToast(activity.getApplicationContext(), "");
            break;
        default:
            break;
		}
	}
}
