/*
 * Runs on a worker thread and calls the chosen publish task's run() directly, so that task stays
 * on this same thread.
 */
package com.jl.shop;

import com.jl.sh1.util.ImageStorage;
import com.jl.sh1.util.SelectedImages;

import java.io.File;

/** 回帖: 有图片时先存成文件再上传(publishImagesTask), 否则直接发表(publishTask). */
class PublishNoCommentTask implements Runnable {
	final FabiaoActivity activity;

	PublishNoCommentTask(FabiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (SelectedImages.images.size() > 0) {
			for (int i = 0; i < SelectedImages.images.size(); i++) {
				// The addition happens before the string conversion: a time of 5000 and an i of 2
				// name the file "5002".
				String name = System.currentTimeMillis() + i + "";
				ImageStorage.save(SelectedImages.images.get(i).getBitmap(), name);
				// The keys run file0, file1 and so on, following the order of the selected images.
				activity.imageFiles.put("file" + i, new File(ImageStorage.saveDir + name + ".JPG"));
			}
			activity.publishImagesTask.run();
		} else {
			activity.publishTask.run();
		}
	}
}
