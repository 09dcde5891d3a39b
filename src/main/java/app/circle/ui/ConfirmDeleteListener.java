/*
 * Runs when the user confirms a delete. It shows the adapter's progress dialog, then rebuilds the
 * adapter's shared requestParams with the post id, the viewer's id and act=del. Finally it starts
 * DeleteRunnable2 on a new thread with the row's handler, so the network call runs off the UI
 * thread.
 */
package app.circle.ui;

import android.content.DialogInterface;
import android.os.Handler;

import model.CircleNews;
import org.apache.http.message.BasicNameValuePair;

class ConfirmDeleteListener implements android.content.DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		outerListener.outerAdapter.showProgress();//创建进度条
		// Cleared first, so pairs from an earlier request are not sent with this one.
		if(outerListener.outerAdapter.requestParams.size()>0){
			outerListener.outerAdapter.requestParams.clear();
		}
		outerListener.outerAdapter.requestParams.add(new BasicNameValuePair("newsid", newsItem.newsId));
		outerListener.outerAdapter.requestParams.add(new BasicNameValuePair("", userId));
		outerListener.outerAdapter.requestParams.add(new BasicNameValuePair("act", "del"));
		
		new Thread(new DeleteRunnable2(this,handler)).start();
	}
	 ConfirmDeleteListener(DeleteClickListener deleteClickListener, CircleNews circleNews, String userId, Handler handler){
	    	this.outerListener  = deleteClickListener;
	    	this.newsItem = circleNews;
	    	this.userId = userId;
			this.handler = handler;
	    }
	    final DeleteClickListener outerListener;
	    private final CircleNews newsItem;
	    private final String userId;
		private final Handler handler;
}
