/*
 * Runs on the UI thread and tells the main activity its initialization finished.
 */
package com.jl.shop;

class MainInitFinishTask implements Runnable {
	
	final MainInitTask task;
	
	MainInitFinishTask(MainInitTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.onInitFinished();
	}

}
