/*
 * Applies a page of news from CircleMyNewsLoader to CircleMyNewsActivity's list. Message 0
 * replaces the items after a refresh, and message 1 appends items after a load-more. It then tells
 * the list view the page size, the loaded count and the total, so the view can tell whether more
 * pages remain. The sizes are parsed from string fields of the first item.
 */
package com.app.circle;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import model.CircleNews;

/**
 * 后台加载完成事件处理
 */
class CircleMyNewsHandler extends Handler {
    final CircleMyNewsActivity activity;

    CircleMyNewsHandler(CircleMyNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The loader puts either a list or null in obj, and null marks a failed request.
        List<CircleNews> results = (List<CircleNews>) msg.obj;
        //更新列表
        switch (msg.what) {
            case 0:
                activity.listView.onRefreshComplete();//刷新结束
                activity.items.clear();
                if (results != null) {
                    activity.items.addAll(results);
                    activity.newsAdapter.notifyDataSetChanged();
                } else {
                    //显示空布局
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    // Returning here skips the page info update below, so an empty refresh keeps
                    // the list view's previous page info.
                    return;
                }
                
                break;
            case 1:
                activity.listView.onLoadComplete();//加载结束
                if (results != null) {
                    activity.items.addAll(results);
                    activity.newsAdapter.notifyDataSetChanged();
                } else {
                    // Undoes the page increment CircleMyNewsLoader made, so the next load-more
                    // asks for the same page again.
                    activity.page--;
                }
                break;
        }
        
        if(results == null){
            activity.listView.setPageInfo(0, 0, 0);
        }else {
        	 // Example: 20 per page, two pages loaded (40 items), total 57 gives setPageInfo(20,
        	 // 40, 57). Both fields must parse as integers.
        	 int pid = activity.items.size() == 0 ? 0 : Integer.parseInt(activity.items.get(0).totalCount);
        	 int pageSize = activity.items.size() == 0 ? 0 : Integer.parseInt(activity.items.get(0).pageSize);
            //每页条数、已加载条数、总条数
        	 activity.listView.setPageInfo(pageSize,
                     activity.items.size(), pid);
		}
    }
}
