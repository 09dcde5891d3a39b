/*
 * Applies list results to ForumFragment on the UI thread: what 0 replaces items, 1 appends, 403
 * clears the list and 404 shows a network error toast. Every message first hides the progress
 * view.
 */
package app.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import model.ForumItem;
import app.api.ToastUtil;

import java.util.List;

@SuppressWarnings("unchecked") class ForumListHandler extends Handler {
	final ForumFragment owner;
	ForumListHandler(final ForumFragment fragment) { this.owner = fragment; }
	
	@Override
	public void handleMessage(Message msg) {
		int pageCount = 0;
		owner.progressLayout.setVisibility(View.GONE);
		List<ForumItem> datas;
		switch(msg.what) {
		case 0:		
			owner.listView.onRefreshComplete();
			datas = (List<ForumItem>)msg.obj;
			
			// A null list keeps the previous items instead of clearing them.
			if(datas != null) {
				owner.items.clear();
				owner.items.addAll(datas);
			}
			// pageCount stays 0 unless items are held and pageInfo.total is non-empty; e.g. a
			// total of "25" gives 25, which is passed with page size 10 to setResultSize.
			if(owner.items.size()!=0 && owner.pageInfo!=null &&(owner.pageInfo.total!=null && !owner.pageInfo.total.equals("")))
				pageCount = Integer.parseInt(owner.pageInfo.total);
			
			owner.listView.setResultSize(10, owner.items.size(), pageCount);
			owner.adapter.setItems(owner.items);
			break;
		case 1:
			owner.listView.onLoadComplete();
			
			datas = (List<ForumItem>)msg.obj;
			
			if(datas != null)
				owner.items.addAll(datas);
			if(owner.items.size()!=0 && owner.pageInfo!=null && (owner.pageInfo.total!=null && !owner.pageInfo.total.equals(""))) 
				pageCount = Integer.parseInt(owner.pageInfo.total);
			else pageCount = 0;
			owner.listView.setResultSize(10, owner.items.size(), pageCount);
			owner.adapter.setItems(owner.items);
			break;
		// Code 403 reports zero results and ends the refresh with an empty list.
		case 403:
			owner.listView.setResultSize(10, 0, 0);
			owner.listView.onRefreshComplete();
			owner.items.clear();
			owner.adapter.setItems(owner.items);
			break;
		case 404:
			ToastUtil.showToast(owner.getActivity(), "网络异常！");
			break;
		}
	}
}
