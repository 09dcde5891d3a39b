/*
 * Plays the loading animation while ignoring any Throwable, then in finally always posts
 * onInitFinished to the UI thread.
 */
package com.jl.shop;

class MainInitTask implements Runnable {
	
	final MainActivity activity;
	
	MainInitTask(MainActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		try {
			activity.playLoadingAnimation();
		} catch (Throwable ex) {
			
		} finally {
			activity.runOnUiThread(new MainInitFinishTask(this));
		}
	}

}
