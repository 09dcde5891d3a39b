package com.jl.sh1.asked;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.math.BigDecimal;
import java.util.List;

import model.AskItem;

class AskedResultHandler extends Handler {
	final AskedActivity activity;

	AskedResultHandler(final AskedActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		List<AskItem> questionTiems = (List<AskItem>) msg.obj;
		switch (msg.what) {
		case 0:
			activity.listView.stopRefresh();
			activity.questions.clear();
			if (questionTiems != null && questionTiems.size() > 0) {
				activity.noDataView.setVisibility(View.GONE);
				activity.questions.addAll(questionTiems);
				activity.adapter.notifyDataSetChanged();
				activity.allNumView.setText(new BigDecimal(
						activity.questions.get(0).allCount).divide(new BigDecimal(
						"10000"), 2, BigDecimal.ROUND_UP)
						+ "\u4e07");
				activity.dayNumView.setText(activity.questions.get(0).dayCount
						+ "");
			} else {
				activity.noDataView.setVisibility(View.VISIBLE);
				return;
			}
			break;
		case 1:
			activity.listView.stopLoadMore();
			if (questionTiems != null) {
				activity.questions.addAll(questionTiems);
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.page = activity.page - 1;
			}
			break;
		}
		if (questionTiems == null) {
			activity.listView.updateFooter(0, 0, 0);
		} else {
			int pageCount = activity.questions.size() == 0 ? 0 : activity.questions.get(0).total;
			activity.listView.updateFooter(
					activity.questions.get(0).pageSize,
					activity.questions.size(), pageCount);
		}
	}

}
