/*
 * Finishes the preprocess activity when PreprocessView confirms; cancelling does nothing and
 * leaves the screen open.
 */
package com.app.circle;

import com.jl.sh1.circle.ui.video.PreprocessView;

class PreprocessCallbackListener implements PreprocessView.OnPreprocessListener{
	final TCVideoPreprocessActivity activity;
	PreprocessCallbackListener(final TCVideoPreprocessActivity act){
		activity=act;
	}
	@Override
	public void onConfirm() {
		activity.finish();
	}

	@Override
	public void onCancel() {
		
	}
}
