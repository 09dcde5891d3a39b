/*
 * Applies user-info results to CircleMineFragment on the handler's thread. Message 0 stores the
 * user in the fragment and fills the name, intro, avatar, counts and badge views; message 403
 * marks a failed load and changes no views. Either message starts one fresh load with flag 1 if
 * retryPending is still set, so a cache-first load is followed by one refresh.
 */
package app.circle;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import image.ImageLoader;
import model.CircleUser;

import com.jl.shop.R;

class UserInfoHandler extends Handler {
	
	UserInfoHandler(CircleMineFragment circleMineFragment) {
		this.fragment = circleMineFragment;
	}

	final CircleMineFragment fragment;

	@Override
	public void handleMessage(Message message) {
		
		switch (message.what) {
		case 0:
			// Clearing the flag before loading again keeps the follow-up load's own result from
			// starting yet another load.
			if(fragment.retryPending)
			{
				fragment.retryPending=false;
				fragment.loadUserInfo(1);
			}
			
			fragment.userInfo=(CircleUser) message.obj;
			
			fragment.nameText.setText(fragment.userInfo.nickName);
			// An intro that is empty after trimming is replaced by a prompt text.
			if(fragment.userInfo.about.trim().equals(""))
				fragment.signText.setText("简介：请用一句话介绍自己~");
			else
				fragment.signText.setText("简介："+fragment.userInfo.about);
			
			ImageLoader.with(fragment.getActivity()).load(fragment.userInfo.avatarUrl.trim()).placeholder(R.drawable.tx1_120).error(R.drawable.tx1_120).into(fragment.headImage);
			fragment.postsNumText.setText(fragment.userInfo.postsCount);
			fragment.attentionNumText.setText(fragment.userInfo.attentionCount);
			fragment.fansNumText.setText(fragment.userInfo.fansCount);			
			// authFlag is parsed as a number here: any value above zero shows the verified icon
			// and hides the identity link, while zero or below shows the link.
			if(Integer.parseInt(fragment.userInfo.authFlag)>0)
			{
				fragment.authIcon.setVisibility(View.VISIBLE);
				fragment.identityText.setVisibility(View.GONE);
			}
			else
			{
				fragment.authIcon.setVisibility(View.GONE);
				fragment.identityText.setVisibility(View.VISIBLE);
			}
			// The new-fans marker shows only when newFansCount is positive.
			if(fragment.userInfo.newFansCount>0)
				fragment.fansMessageIcon.setVisibility(View.VISIBLE);
			else
				fragment.fansMessageIcon.setVisibility(View.GONE);	
			break;
		case 403:
			if(fragment.retryPending)
			{
				fragment.retryPending=false;
				fragment.loadUserInfo(1);
			}
		default:
			break;
		}
	}
}
