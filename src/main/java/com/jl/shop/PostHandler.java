/*
 * Drives NewPostActivity's post flow on the handler's thread, and every message first hides
 * noMsgLayout. Message 0 fills the board spinner, and 4 checks the user value, then saves and
 * queues the images. Message 3 sets hasFile and starts submitRunnable, and 1 closes the post
 * screens after success. Messages 2 and 404 make the send button clickable again and show an error
 * toast.
 */
package com.jl.shop;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;

import app.api.ToastUtil;
import com.jl.sh1.util.ActivityStack;
import com.jl.sh1.util.ImageStorage;
import com.jl.sh1.util.SelectedImages;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class PostHandler extends Handler {
	final NewPostActivity activity;

	PostHandler(NewPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.noMsgLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			activity.dismissProgress();
			List<String> currentTypes = new ArrayList();
			// The last three boards are left out: 10 boards give 7 names, and 3 or fewer give an
			// empty spinner.
			for (int i = 0; i < activity.forumCategories.size() - 3; i++) {
				currentTypes.add(activity.forumCategories.get(i).name);
			}

			String[] forumTypeArray = currentTypes.toArray(new String[currentTypes
					.size()]);
			ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(
					activity.getApplicationContext(),
					R.layout.tent_spinner_checked_text, forumTypeArray);
			activity.firstSpinner.setAdapter(typeAdapter);
			break;
		case 1:
			activity.dismissProgress();
			for (int i = 0; i < ActivityStack.activities.size(); i++) {
				if (ActivityStack.activities.get(i) != null)
					ActivityStack.activities.get(i).finish();
			}
			// The draft is cleared here only when images were selected, though the screen finishes
			// either way.
			if (SelectedImages.images.size() > 0) {
				SelectedImages.displayedCount = 0;
				SelectedImages.images.clear();
				activity.clearDraft();
			}
			activity.finish();
			ToastUtil.showToast(activity.getApplicationContext(), "发帖成功！");
			break;
		case 2:
			activity.dismissProgress();
			activity.titleRight.setClickable(true);
			ToastUtil.showToast(activity.getApplicationContext(),
					"用户不存在！");
			break;
		case 3:
			activity.hasFile = "1";
			new Thread(activity.submitRunnable).start();
			break;
		case 4:
			// firstSpinnerPos holds the value parsed by PostGradeLoadRunnable, and 1 blocks
			// posting.
			if (activity.firstSpinnerPos == 1) {
				activity.dismissProgress();
				activity.titleRight.setClickable(true);
				ToastUtil.showToast(activity.getApplicationContext(),
						"您已被管理员禁言！");
			} else {
				if (SelectedImages.images.size() > 0) {
					for (int i = 0; i < SelectedImages.images.size(); i++) {
						Bitmap tempBitmap = SelectedImages.images.get(i).getBitmap();
						// The long and int add before the string conversion, so 1000 ms with i = 2
						// gives "1002".
						String tempName = System.currentTimeMillis() + i + "";
						// Without mounted external storage, the image keeps its earlier path, and
						// tempFiles uses that path.
						if (Environment.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED)) {
							ImageStorage.save(tempBitmap, tempName);
							SelectedImages.images.get(i).setImagePath(
									ImageStorage.saveDir + tempName + ".JPG");
						}
						// Keys run file0, file1 and onward, one per selected image, in list order.
						activity.tempFiles.put("file" + i, new File(
								SelectedImages.images.get(i).getImagePath()));
					}

					new Thread(activity.uploadRunnable).start();
				} else {
					// With no images, the upload is skipped and message 3 goes straight to
					// submission.
					activity.handler.sendEmptyMessage(3);
				}
			}
			break;
		case 404:
			activity.dismissProgress();
			activity.titleRight.setClickable(true);
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常！");
			break;
		}
	}
}
