/*
 * Dispatches taps on the detail screen's action-menu popup by item index, and each item behaves
 * differently for the activity's flag values 1, 2 and 3. Some items start screens directly. Others
 * show progressLayout and start a thread, either favoriteLoader or a share-info runnable that
 * posts 4 or 404 to the activity's handler. Items that need a user check the user id first and
 * open the login screen when it is empty.
 */
package com.jl.shop;

import android.content.Intent;
import android.view.View;

import com.jl.sh1.geye.MyFavorActivity;
import com.jl.sh1.message.MessageListActivity;
import com.zxw.zxw_xinge.view.ActionMenuItem;
import com.zxw.zxw_xinge.view.ActionMenuPopup;

import org.apache.http.message.BasicNameValuePair;

import app.data.CommonUtils;
import prefs.EncryptedPreferences;

class ZTDetailActionListener implements ActionMenuPopup.MenuItemListener {
    final ZTDetailActivity activity;

    ZTDetailActionListener(final ZTDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(ActionMenuItem item, int index) {
		switch (index) {
			case 0:
				// Index 0 needs a logged-in user; an empty userId opens login and returns before
				// the request parameters are touched.
				if (this.activity.userId.equals("")) {
					CommonUtils.openLogin(this.activity.getApplicationContext());
					return;
				} 
				if (this.activity.flag == 2 || this.activity.flag == 1) {
					this.activity.progressLayout.setVisibility(View.VISIBLE);
					// requestParams belongs to the activity and is reused, so pairs left from an
					// earlier request are cleared and only the pairs added below remain when
					// favoriteLoader runs.
					if(this.activity.requestParams.size()>0){
						this.activity.requestParams.clear();
					}
					//添加属性
					this.activity.requestParams.add(new BasicNameValuePair("act", "add"));
					this.activity.requestParams.add(new BasicNameValuePair("", this.activity.userId));
					this.activity.requestParams.add(new BasicNameValuePair("pid", this.activity.goodsId));
					this.activity.requestParams.add(new BasicNameValuePair("", this.activity.flag+""));
					this.activity.requestParams.add(new BasicNameValuePair("", "1"));
					this.activity.requestParams.add(new BasicNameValuePair("", this.activity.nid));
					new Thread(this.activity.favoriteLoader).start();
				}  else if (this.activity.flag == 3) {
					Intent intent = new Intent(
							this.activity.getApplicationContext(),
							AuctionFocusActivity.class);
					this.activity.startActivity(intent);
				}
				break;
			case 1:
					// For flag 3, index 1 opens SubjectDetailActivity with extraId. Otherwise it
					// fetches share info on a worker thread, and ZTDetailHandler opens the share
					// UI on message 4.
					if(this.activity.flag==3){
						Intent intent = new Intent(this.activity.getApplicationContext(),SubjectDetailActivity.class);
						intent.putExtra("", this.activity.extraId);
						this.activity.startActivity(intent);
					}else{
						this.activity.progressLayout.setVisibility(View.VISIBLE);
						new Thread(new ZTDetailLoadRunnable(this)).start();
					}
				break;

			case 2:
				// Index 2 opens the shop for flag 2 and the ZT home page keyed by nid for flag 1.
				// For flag 3 it opens a type-based home, but only when typeId is non-empty. Other
				// flags do nothing.
				if (this.activity.flag == 2) {
					this.activity.openShop();
				}  else if (this.activity.flag == 1) {
					Intent intent = new Intent(this.activity.getApplicationContext(),ZTHomeActivity.class);
					intent.putExtra("ztid", this.activity.nid);
					this.activity.startActivity(intent);
				}  else if (this.activity.flag == 3) {
					if(!this.activity.typeId.equals("")){
						this.activity.openHomeByType();
					}
				}
				break;
			case 3:
				if (this.activity.flag == 3) {
					this.activity.openReputation(0);
				} else {
					// Favourites need a user, so an empty userId opens login and returns.
					if (this.activity.userId.equals("")) {
						CommonUtils.openLogin(this.activity.getApplicationContext());
						return;
					}
					Intent intent = new Intent(this.activity.getApplicationContext(),MyFavorActivity.class);
					intent.putExtra("flag", this.activity.flag);
					// Any existing MyFavorActivity instance is finished first, so an older
					// favourites screen is closed rather than left under the new one.
					if(MyFavorActivity.instance != null){
						MyFavorActivity.instance.finish();
					}
					this.activity.startActivity(intent);
				}
				break;
			case 4:
				// For flag 3, index 4 fetches type-1 share info on a worker thread. For flag 2 it
				// opens the message list only when encrypted preferences hold a USERID, read fresh
				// here rather than taken from the activity's userId. Flag 1 does nothing.
				if (this.activity.flag == 3) {
					this.activity.progressLayout.setVisibility(View.VISIBLE);
					new Thread(new ZTDetailFavorRunnable(this)).start();
				}else if(this.activity.flag == 2) {
					EncryptedPreferences encryptedPreferences = new EncryptedPreferences(this.activity.getApplicationContext());
					String empId = encryptedPreferences.getString("USERID", "");
					if (!empId.equals("")) {
						Intent intent = new Intent(this.activity.getApplicationContext(), MessageListActivity.class);
						this.activity.startActivity(intent);
					} else {
						CommonUtils.openLogin(this.activity.getApplicationContext());
					}
				}
				break;

		}
    }
}
