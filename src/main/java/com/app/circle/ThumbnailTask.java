/*
 * Creates a cover image for the edited video off the UI thread, then starts the upload.
 * doInBackground takes sample image 0 of videoPath, saves it as a JPEG in a folder derived from
 * the video path, and returns that file's path. onPostExecute hands the path and the generate
 * result to startUpload. A missing video or frame yields null, and startUpload is still called
 * with it.
 */
package com.app.circle;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import com.jl.sh1.util.ImageStorage;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoInfoReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class ThumbnailTask extends AsyncTask<Void, Void, String> {
	final TCVideoEditerActivity activity;
    private final TXVideoEditConstants.TXGenerateResult result;

    ThumbnailTask(final TCVideoEditerActivity act, TXVideoEditConstants.TXGenerateResult result) {
    	activity = act;
        this.result = result;
    }

    @Override
    protected String doInBackground(Void... voids) {
        String thumbPath = null;
        File file = new File(activity.videoPath);
        if (file.exists()) {
            TXVideoInfoReader reader = TXVideoInfoReader.getInstance();
            // A null bitmap skips writing and leaves thumbPath null.
            Bitmap bitmap = reader.getSampleImage(0, activity.videoPath);

            if (bitmap != null) {
                String path = file.getAbsolutePath();
                String name = path;
                // The extension is dropped and the remaining path is nested under txrtmp on
                // external storage, e.g. /sdcard/a/v.mp4 gives the folder
                // <external>/txrtmp/sdcard/a/v.
                if (path.lastIndexOf(".") != -1) {
                    name = path.substring(0, path.lastIndexOf("."));
                }
                String folder = (Environment.getExternalStorageDirectory() + File.separator + "txrtmp" + File.separator + name);
                File folderFile = new File(folder);
                if (!folderFile.exists()) {
                    // mkdirs creates the whole nested chain of folders when absent.
                    folderFile.mkdirs();
                }

                File thumbFile = new File(folderFile, "thumbnail.jpg");
                try {
                    FileOutputStream fos = new FileOutputStream(thumbFile);
                    // Quality 100 is the highest JPEG setting; write errors are only printed.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The path is returned whenever a frame was obtained, even if writing it threw.
                thumbPath = thumbFile.getAbsolutePath();
            }
        }
        return thumbPath;
    }

    @Override
    protected void onPostExecute(String thumbPath) {
        onThumbnailReady(thumbPath);
    }

    protected void onThumbnailReady(String thumbPath) {
        // Only recordMode 3 dismisses progressDialog at this point.
        if (activity.recordMode == 3) {
        	ImageStorage.dismissDialog(activity.progressDialog);
        }
        // The upload message appears before startUpload receives the generate result and the cover
        // path, which may be null.
        activity.showMessage("视频上传中...");
        activity.startUpload(result, thumbPath);
    }
}
