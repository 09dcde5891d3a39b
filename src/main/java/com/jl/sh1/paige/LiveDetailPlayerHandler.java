/*
 * Turns player status codes into changes on the live detail screen, switching between the video
 * surface and the auction picture. The msg.what value picks a case. Only 1001 shows the surface
 * and marks playback active. The other handled codes hide the surface, show the picture and reset
 * the switch button; some also stop LivePlayer, and one shows a network toast. Case 1104 reads the
 * video size from the message text and asks the activity to resize the view. State is split
 * between static LiveDetailActivity fields and the activity instance passed in.
 */
package com.jl.sh1.paige;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.nodemedia.LivePlayer;

import com.jl.shop.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * 处理播放器状态消息
 */
@SuppressWarnings("unused")
class LiveDetailPlayerHandler extends Handler {
	LiveDetailActivity activity;

	LiveDetailPlayerHandler(LiveDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String text = new SimpleDateFormat("HH:mm:ss:SSS").format(new Date());
		StringBuffer buffer = new StringBuffer();
		buffer.append(text).append(" - ").append(msg.getData().getString("msg")).append("\r\n");
		Log.e("handler", msg.what + "");
		// 播放器状态码
		switch (msg.what) {
		// Resets the screen to the picture view and sets the button to offer video. Unlike 1002,
		// this case leaves the progress bar and the player as they are.
		case 1000:
			if (LiveDetailActivity.surfaceView != null) {
				LiveDetailActivity.surfaceView.setVisibility(View.GONE);
			}
			LiveDetailActivity.isPlaying = false;
			// auctionImage, cutImage and cutText are used without null checks, so they must be set
			// before any status message arrives.
			LiveDetailActivity.auctionImage.setVisibility(View.VISIBLE);
			LiveDetailActivity.cutImage.setImageResource(R.drawable.live_cut);
			LiveDetailActivity.cutText.setText("切换视频");
			break;
		// This is the only case that sets isPlaying to true. The progress bar it shows stays
		// visible until a later status, such as 1104, hides it.
		case 1001:
			if (LiveDetailActivity.surfaceView != null) {
				LiveDetailActivity.surfaceView.setVisibility(View.VISIBLE);
			}
			LiveDetailActivity.isPlaying = true;
			LiveDetailActivity.auctionImage.setVisibility(View.GONE);
			LiveDetailActivity.cutImage.setImageResource(R.drawable.live_cutimg);
			LiveDetailActivity.cutText.setText("切换图片");
			activity.progressBar.setVisibility(View.VISIBLE);
			break;
		case 1002:
			if (LiveDetailActivity.surfaceView != null) {
				LiveDetailActivity.surfaceView.setVisibility(View.GONE);
			}
			LiveDetailActivity.isPlaying = false;
			LiveDetailActivity.auctionImage.setVisibility(View.VISIBLE);
			LiveDetailActivity.cutImage.setImageResource(R.drawable.live_cut);
			LiveDetailActivity.cutText.setText("切换视频");
			activity.progressBar.setVisibility(View.GONE);
			LivePlayer.stopPlay();
			break;
		// Only stops the player; the views keep whatever state they already had.
		case 1003:
			LivePlayer.stopPlay();
			break;
		case 1004:
			if (LiveDetailActivity.surfaceView != null) {
				LiveDetailActivity.surfaceView.setVisibility(View.GONE);
			}
			LiveDetailActivity.isPlaying = false;
			LiveDetailActivity.auctionImage.setVisibility(View.VISIBLE);
			LiveDetailActivity.cutImage.setImageResource(R.drawable.live_cut);
			LiveDetailActivity.cutText.setText("切换视频");
			activity.progressBar.setVisibility(View.GONE);
			break;
		// Does the same reset and stop as 1002, plus a short network-error toast.
		case 1005:
			if (LiveDetailActivity.surfaceView != null) {
				LiveDetailActivity.surfaceView.setVisibility(View.GONE);
			}
			LiveDetailActivity.isPlaying = false;
			LiveDetailActivity.auctionImage.setVisibility(View.VISIBLE);
			LiveDetailActivity.cutImage.setImageResource(R.drawable.live_cut);
			LiveDetailActivity.cutText.setText("切换视频");
			Toast.makeText(activity, "网络异常,播放中断", Toast.LENGTH_SHORT).show();
			activity.progressBar.setVisibility(View.GONE);
			LivePlayer.stopPlay();
			break;
		case 1103:
			if (LiveDetailActivity.surfaceView != null) {
				LiveDetailActivity.surfaceView.setVisibility(View.GONE);
			}
			LiveDetailActivity.isPlaying = false;
			LiveDetailActivity.auctionImage.setVisibility(View.VISIBLE);
			LiveDetailActivity.cutImage.setImageResource(R.drawable.live_cut);
			LiveDetailActivity.cutText.setText("切换视频");
			activity.progressBar.setVisibility(View.GONE);
			LivePlayer.stopPlay();
			break;
		case 1104:
			// 消息内容格式为 "宽x高"
			String []dimensions=msg.getData().getString("msg").split("x");
			// For the text "640x360", touchX becomes 640 and touchY becomes 360. Text without an
			// "x" makes dimensions[1] throw, and non-digit parts make Integer.valueOf throw, on
			// this handler's thread.
			activity.touchX=Integer.valueOf(dimensions[0]);
			activity.touchY=Integer.valueOf(dimensions[1]);
			activity.progressBar.setVisibility(View.GONE);
			activity.adjustVideoSize();
			break;
		default:
			break;
		}
		// Logs the playback flag that results after every message, including unhandled codes.
		Log.e("handler", LiveDetailActivity.isPlaying + "");

	}
}
