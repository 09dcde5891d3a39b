/*
 * Stores each thumbnail the video editer generates in the shared ThumbnailCache singleton, keyed
 * by its time in milliseconds; the index argument is ignored.
 */
package com.app.circle;

import android.graphics.Bitmap;

import com.jl.sh1.circle.ui.video.ThumbnailCache;
import com.tencent.ugc.TXVideoEditer;

class PreprocessThumbnailListener implements TXVideoEditer.TXThumbnailListener{
	final TCVideoPreprocessActivity activity;
	PreprocessThumbnailListener(final TCVideoPreprocessActivity act){
		activity=act;
	}
	
	@Override
	public void onThumbnail(int index, long timeMs, Bitmap bmp) {
			ThumbnailCache.getInstance().putThumbnail(timeMs, bmp);
	}
}
