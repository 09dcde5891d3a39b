/*
 * Runs on the handler's thread to apply results that background work stored on ZTDetailActivity,
 * choosing the action by message code. The sender sets a field such as cartResult, cartInfo,
 * projectDetail, statusResult or actionResult before sending the matching code, so most cases
 * assume that field is already filled. Every message first hides progressLayout, and codes 8, 10,
 * 11 and 404 also dismiss the progress dialog. The results drive the cart badge, a local
 * favourites record, sharing, chat launch and status dialogs.
 */
package com.jl.shop;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jl.sh1.im.ChatActivity;

import app.api.ToastUtil;

class ZTDetailHandler extends Handler {
    final ZTDetailActivity activity;

    ZTDetailHandler(final ZTDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    	this.activity.progressLayout.setVisibility(View.GONE);
        switch (msg.what) {
        	case 0:
        		ToastUtil.showToast(this.activity.getApplicationContext(), this.activity.attentionResult.message);
        		break;
        	case 1:
        		// On a successful add (code "0"), message 1 increments the local cartCount instead
        		// of refetching it, and the badge caps its text: 99 becomes 100 and shows "99+".
        		if(this.activity.cartResult.code!=null && this.activity.cartResult.code.equals("0")){
        			this.activity.shopCarNum.setVisibility(View.VISIBLE);
                	this.activity.cartCount++;
                	if(this.activity.cartCount>99){
        				this.activity.shopCarNum.setText("99+");
        			}else{
        				this.activity.shopCarNum.setText(new StringBuilder(String.valueOf(this.activity.cartCount)).toString());
        			}
        			ToastUtil.showToast(this.activity.getApplicationContext(), "");
        		}else{
        			// On failure, a toast appears only when the server sent a message.
        			if(this.activity.cartResult.message!=null){
        				ToastUtil.showToast(this.activity.getApplicationContext(), this.activity.cartResult.message);
        			}
        		}
        		break;
        	case 2:
        		// Message 2 replaces cartCount with the server amount. The badge shows "99+" above
        		// 99, the number for 1 to 99, and is hidden at zero or below.
        		if(this.activity.cartInfo.code==0){
            		this.activity.cartCount = this.activity.cartInfo.amount.intValue();
            	    if(this.activity.cartCount>99){
            	    	this.activity.shopCarNum.setVisibility(View.VISIBLE);
            	    	this.activity.shopCarNum.setText("99+");
            	    }else if(this.activity.cartCount>0){
            	    	this.activity.shopCarNum.setVisibility(View.VISIBLE);
            	    	this.activity.shopCarNum.setText(new StringBuilder(String.valueOf(this.activity.cartCount)).toString());
            	    }else{
            	    	this.activity.shopCarNum.setVisibility(View.GONE);
            	    }
            	}
        		break;
        	case 3:
        		// Message 3 stores the item in the local favourites store only when goodsId is
        		// non-empty, the item is not yet stored and the detail has loaded, so repeats add
        		// nothing.
        		if (!this.activity.goodsId.equals("") && this.activity.favoriteDao.isMissing(this.activity.goodsId) && this.activity.geyeDetail != null) {
        			this.activity.favoriteDao.addItem(this.activity.goodsId, this.activity.geyeDetail.price, this.activity.geyeDetail.name, this.activity.geyeDetail.picture);
        		}
        		break;
        		
        	case 4:
        		
        		// Message 4 makes the title's right button clickable again and then calls
        		// showShare.
        		this.activity.commonTitleRight.setClickable(true);
        		
    			this.activity.showShare();
        		break;
        		
        	case 5:
		       ToastUtil.showToast(this.activity.getApplicationContext(), this.activity.statusResult.getMessage());
		       break;
		  case 6:
		   		// On code 0, message 6 makes the detail's ztId the pageTag, which message 11 later
		   		// passes as the chat userId, and shows the title's right button. extraId and
		   		// typeId are copied only for flag 3, because only the flag-3 menu branches read
		   		// them.
		   		if(this.activity.projectDetail.code==0){
		   			this.activity.pageTag = this.activity.projectDetail.ztId;
					this.activity.commonTitleRight.setVisibility(View.VISIBLE);
		   			if(this.activity.flag==3){
		   				this.activity.extraId = this.activity.projectDetail.extraId;
		   				this.activity.typeId = this.activity.projectDetail.type;
		   			}
		   			this.activity.nid = this.activity.projectDetail.nid;
		   			
		   		}else{
		   			ToastUtil.showToast(this.activity.getApplicationContext(), this.activity.projectDetail.reason);
		   		}
		   		break;
		   		
		   		
        	case 8:
        		this.activity.dismissProgress();
        		ToastUtil.showToast(this.activity.getApplicationContext(), "商家客服休息中...");
        		break;
        		
        		
        	case 9:
        		this.activity.refreshViews();
        		break;
        	case 10:
        		this.activity.dismissProgress();
        		ToastUtil.showToast(this.activity.getApplicationContext(), this.activity.actionResult.getMessage());
        		break;
        	case 11://连接IM
        		this.activity.dismissProgress();
        		// Message 11 opens chat with pageTag as the user id and the shop name and goods id
        		// from geyeDetail, so geyeDetail must be loaded by then.
        		if (this.activity.actionResult != null) {
        			Intent intent = new Intent(this.activity.getApplicationContext(), ChatActivity.class);
    				intent.putExtra("userId", this.activity.pageTag);
    				intent.putExtra("nickName", this.activity.geyeDetail.shopName);
    				intent.putExtra("goods_id", this.activity.geyeDetail.goodsId);
    				this.activity.startActivity(intent);
				}
   			break;
        	case 12:
        		// On success, message 12 reloads buy info on a new thread and closes the spec
        		// popup. The server message is shown in both cases.
        		if(this.activity.cartResult.code.equals("0")){
        			ToastUtil.showToast(this.activity.getApplicationContext(), this.activity.cartResult.message);
        			new Thread(this.activity.buyInfoLoader).start();
        			this.activity.guigePopup.getPopupWindow().dismiss();
        		}else{
        			ToastUtil.showToast(this.activity.getApplicationContext(), this.activity.cartResult.message);
        		}
        		break;
        	case 13:
        		// Message 13 branches on the status code. Code 0 shows a non-cancelable dialog the
        		// user must dismiss, 3 opens AuctionFocusActivity, 4 and 6 open AuctionActivity,
        		// and any other code only shows a toast.
        		switch (this.activity.statusResult.getCode()) {
    				case 0:
    					
						AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(this.activity);
						confirmBuilder.setMessage(this.activity.statusResult.getMessage());
						confirmBuilder.setCancelable(false);
						confirmBuilder.setPositiveButton("", new ConfirmDismissListener(this));
						confirmBuilder.create();
						confirmBuilder.show();
    					
	    				break;
	    				
    				case 3:
    						
	    					ToastUtil.showToast(this.activity.getApplicationContext(), this.activity.statusResult.getMessage());
	    					this.activity.startActivity(new Intent(this.activity.getApplicationContext(), AuctionFocusActivity.class));
	    					
	    				break;
    				case 4:
    				case 6:
    						
	    					ToastUtil.showToast(this.activity.getApplicationContext(), this.activity.statusResult.getMessage());
	    					this.activity.startActivity(new Intent(this.activity.getApplicationContext(), AuctionActivity.class));
	    					
	    				break;
    			default:
    				ToastUtil.showToast(this.activity.getApplicationContext(), this.activity.statusResult.getMessage());
    				break;
    			}
        		break;
        	case 404:
        		this.activity.dismissProgress();
        		// A failure also hides the second progress layout, so neither loading view stays
        		// on screen.
        		this.activity.progressLayout2.setVisibility(View.GONE);
        		ToastUtil.showToast(this.activity.getApplicationContext(), "");
        		break;
        }
    }
}
