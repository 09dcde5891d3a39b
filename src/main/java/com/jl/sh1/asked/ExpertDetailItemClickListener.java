package com.jl.sh1.asked;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.api.ToastUtil;
import model.AskItem;

/**
 * Opens AskDetailActivity with "newsid" only for asks whose status is 1. Any other status shows a
 * deleted-or-not-approved toast instead.
 */
class ExpertDetailItemClickListener
        implements AdapterView.OnItemClickListener
{
    final ExpertDetailActivity activity;

    ExpertDetailItemClickListener(ExpertDetailActivity paramExpertDetailActivity)
    {
        this.activity = paramExpertDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        AskItem localAskItem = (AskItem)paramAdapterView.getItemAtPosition(paramInt);
        if (localAskItem != null) {
            if (localAskItem.status == 1)
            {
                Intent localIntent = new Intent(this.activity.getApplicationContext(), AskDetailActivity.class);
                localIntent.putExtra("newsid", localAskItem.id);
                this.activity.startActivity(localIntent);
            }
            else
            {
                ToastUtil.showToast(this.activity.getApplicationContext(), "您访问的信息已删除或未通过审核！");
            }
        }
    }
}
