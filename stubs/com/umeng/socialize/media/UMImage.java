// Stand-in for Umeng share's image (by URL).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
	public UMImage(Context context, String url) {
		super(url);
	}
}
