/*
 * Maps LivePlayer state codes, sent as messages, to changes in LiveActivity's video view, cover
 * image and progress indicator. The stopping codes hide the video and call LivePlayer.stopPlay.
 * Code 1001 shows the video and progress and hides the cover. Code 1104 carries the video size as
 * "WxH" text, which is stored in touchX and touchY before adjustVideoSize runs. The text of each
 * message is read from its Bundle under "msg".
 */
package com.jl.sh1.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.nodemedia.LivePlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

class LivePlayerStateHandler extends Handler {
    final LiveActivity activity;

    LivePlayerStateHandler(LiveActivity liveActivity) {
        activity = liveActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        StringBuffer data = new StringBuffer();
        data.append(new SimpleDateFormat("HH:mm:ss:SSS").format(new Date()));
        data.append(" - ");
        data.append(msg.getData().getString("msg"));
        data.append("\r\n");
        switch (msg.what) {
            case 1103: //停止播放并显示背景图
            {
                // videoView is checked for null in each branch, but coverImage and progress are
                // used without a check, so those two must exist before any state message arrives.
                if (activity.videoView != null) {
                    activity.videoView.setVisibility(View.GONE);
                }
                activity.coverImage.setVisibility(View.VISIBLE);
                LivePlayer.stopPlay();
                activity.progress.setVisibility(View.GONE);
            }
            break;
            // Shows the cover image without stopping playback or touching the progress indicator.
            case 1000: //显示背景图
            {
                if (activity.videoView != null) {
                    activity.videoView.setVisibility(View.GONE);
                }
                activity.coverImage.setVisibility(View.VISIBLE);
            }
            break;
            case 1001: //隐藏背景图，显示进度
            {
                if (activity.videoView != null) {
                    activity.videoView.setVisibility(View.VISIBLE);
                }
                activity.coverImage.setVisibility(View.GONE);
                activity.progress.setVisibility(View.VISIBLE);
            }
            break;
            // Same effects as 1103, but here the views change before stopPlay instead of after it.
            case 1002: //停止播放并显示背景图
            {
                if (activity.videoView != null) {
                    activity.videoView.setVisibility(View.GONE);
                }
                activity.coverImage.setVisibility(View.VISIBLE);
                activity.progress.setVisibility(View.GONE);
                LivePlayer.stopPlay();
            }
            break;
            // Only stops playback and leaves every view as it was.
            case 1003:
            {
                LivePlayer.stopPlay();
            }
            break;
            // Like 1000, but this also hides the progress indicator.
            case 1004: //显示背景图
            {
                if (activity.videoView != null) {
                    activity.videoView.setVisibility(View.GONE);
                }
                activity.coverImage.setVisibility(View.VISIBLE);
                activity.progress.setVisibility(View.GONE);
            }
            break;
            // Unlike 1002, this leaves the cover image as it is.
            case 1005: //网络异常，停止播放
            {
                if (activity.videoView != null) {
                    activity.videoView.setVisibility(View.GONE);
                }
                Toast.makeText(activity, "网络异常,播放中断", Toast.LENGTH_SHORT).show();
                activity.progress.setVisibility(View.GONE);
                LivePlayer.stopPlay();
            }
            break;
            case 1104: //按视频尺寸调整View大小，消息内容形如"宽x高"
            {
                // Example: "640x360" gives touchX 640 and touchY 360. Text without an "x" throws
                // ArrayIndexOutOfBoundsException, and non-numeric parts throw
                // NumberFormatException.
                String split[] = msg.getData().getString("msg").split("x");
                activity.touchX = Integer.valueOf(split[0]).intValue();
                activity.touchY = Integer.valueOf(split[1]).intValue();
                // The size is stored before adjustVideoSize is called, and progress is hidden once
                // the size is known.
                activity.adjustVideoSize();
                activity.progress.setVisibility(View.GONE);
            }
            break;
            default:
                break;
        }
    }
}
