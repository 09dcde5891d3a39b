/*
 * Hides fadeView by setting it to GONE when its animation ends; the start, repeat and cancel
 * callbacks are empty.
 */
package com.app.circle;

import android.animation.Animator;
import android.view.View;

class PublishVideoFadeListener implements Animator.AnimatorListener{
	final PublishVideoActivity activity;
	PublishVideoFadeListener(final PublishVideoActivity act){
		activity=act;
	}
	@Override
	public void onAnimationCancel(Animator animation) {
		
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.fadeView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		
	}

	@Override
	public void onAnimationStart(Animator animation) {
		
	}
}
