/*
 * Opens a post's detail page for logged-in users and sends everyone else to login. In viewType 2,
 * a logged-in tap does nothing. The post id goes in the "newsid" extra, and FLAG_ACTIVITY_NEW_TASK
 * lets startActivity work even when the adapter's context is not an Activity.
 */
package app.circle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.data.CommonUtils;
import model.CircleNews;
import com.app.circle.CircleDetailActivity;

class DetailClickListener implements android.view.View.OnClickListener{

	@Override
	public void onClick(View v) {
		if (CommonUtils.isLoggedIn(outerAdapter.context)) {
			if(outerAdapter.viewType != 2){
				Intent intent = new Intent(outerAdapter.context, CircleDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("newsid", newsItem.newsId);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				outerAdapter.context.startActivity(intent);
			}
		} else {
			CommonUtils.openLogin(outerAdapter.context);
		}
	}
	 DetailClickListener(CircleAdapter circleAdapter, CircleNews circleNews) {
	     outerAdapter = circleAdapter;
	     newsItem = circleNews;
	 }

	 private final CircleNews newsItem;
	 final CircleAdapter outerAdapter;

}
