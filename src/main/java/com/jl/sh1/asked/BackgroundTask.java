package com.jl.sh1.asked;

/** 在后台重新从服务器取一次问题详情 */
class BackgroundTask implements Runnable {
	final AskDetailActivity activity;

	BackgroundTask(AskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new PromotionInfo(activity, 1).run();
	}
}
