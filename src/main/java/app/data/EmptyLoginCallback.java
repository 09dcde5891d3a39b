/*
 * Hyphenate callback whose three methods do nothing; it is passed where a call needs a callback
 * but its outcome is ignored.
 */
package app.data;

import com.hyphenate.EMCallBack;

/**
 * 空操作
 */
 class EmptyLoginCallback implements EMCallBack{
    
	

	@Override
	public void onSuccess() {
	}

	@Override
	public void onProgress(int progress, String status) {

	}

	@Override
	public void onError(int code, String message) {

	}
}
