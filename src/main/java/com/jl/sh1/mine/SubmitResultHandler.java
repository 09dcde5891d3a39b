/*
 * Finishes a contribution in two stages. After the image upload (message 0) it builds the HTML
 * content and starts submitTask; after submission (message 1) it opens SuccessActivity or toasts.
 * 403 and 404 hide progress and show a toast.
 */
package com.jl.sh1.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;
import content.ContentItem;

import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.message.BasicNameValuePair;

class SubmitResultHandler extends Handler {
	
	final ContributionActivity3 activity;
	
	SubmitResultHandler(ContributionActivity3 activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 0:
			// 上传图片成功
			if(activity.pendingTask.code.equals("0")) {
				List<String> urls = activity.pendingTask.urls;
				
				// 获取输入内容
				String text = activity.contentEdit.getText().toString();
				int placed = 0;
				if(urls != null) {
					Pattern pattern = Pattern.compile("\\[img\\]");
					// Each [img] placeholder in the typed text is replaced, in order, by the next
					// uploaded URL. The loop stops when either the URLs or the placeholders run
					// out, and placed counts the replacements.
					for(int x = 0; x < urls.size() && pattern.matcher(text).find(); x++) {
						String imgTag = "<img src=\"" + urls.get(x) + "\" />";
						text = pattern.matcher(text).replaceFirst(imgTag);
						placed++;
					}
				}
				
				// seq counts only items with an image path, because the && skips seq++ for items
				// without one. The first placed image items are skipped and the rest are appended.
				// Example: 3 image items, 1 placeholder and 3 URLs give URL 0 at the placeholder,
				// placed 1, then items 2 and 3 append URLs 1 and 2.
				int seq = 0;
				for(int n = 0; n < activity.items.size(); n++) {
					// 获取每个条目的信息
					ContentItem item = activity.items.get(n);
					String path = item.imagePath;
					String desc = item.text;
					
					// An image already put at a placeholder is not added again.
					if(!path.equals("") && seq++ >= placed)
						text += "<img src=\"" + urls.get(seq - 1) + "\" />";
					// An item with both an image and text gets its text centred, and every item
					// ends with two line breaks.
					if(!path.equals("") && !desc.equals(""))
						desc = "<center>" + desc + "</center>";
					text += desc + "<br><br>";
				}
				
				// The content pair is appended to params, which submitTask then sends.
				activity.params.add(new BasicNameValuePair("content", text));
				// 提交
				new Thread(activity.submitTask).start();
			} else {
				// 上传失败
				activity.hideProgress();
				ToastUtil.showToast(activity.getApplicationContext(), activity.pendingTask.message);
			}
			break;
		case 1:
			// 提交结果
			activity.hideProgress();
			// Submission code 0 means success, so the screen finishes and SuccessActivity opens.
			if(activity.pendingRequest.getCode() == 0) {
				activity.finish();
				activity.startActivity(new Intent(activity.getApplicationContext(), SuccessActivity.class));
			} else {
				ToastUtil.showToast(activity.getApplicationContext(), activity.pendingRequest.getMessage());
			}
			break;
		case 403:
			activity.hideProgress();
			ToastUtil.showToast(activity.getApplicationContext(), "图片上传失败，请重试！");
			break;
		case 404:
			activity.hideProgress();
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常，请重试！");
			break;
		default:
			break;
		}
	}

}
