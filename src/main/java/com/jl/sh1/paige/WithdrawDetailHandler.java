package com.jl.sh1.paige;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

class WithdrawDetailHandler extends Handler
{
	final PaigeWithDrawDetailActivity activity;
	
	WithdrawDetailHandler(PaigeWithDrawDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
			case 404:
				activity.noMsgLayout.setVisibility(View.GONE);
				ToastUtil.show(activity.getApplicationContext(), "");
				break;
			
			case 0x1:
				activity.noMsgLayout.setVisibility(View.GONE);
				
				activity.trueNameText.setText(activity.detail.trueName);
				activity.phoneText.setText(activity.detail.phone);
				activity.cellPhoneText.setText(activity.detail.cellPhone);
				activity.cardTrueNameText.setText(activity.detail.trueName);
				activity.bankNameText.setText(activity.detail.bankName);
				activity.cardNoText.setText(activity.detail.cardNo);
				if(activity.detail.cardNo.equals(""))
					activity.withdrawLayout.setVisibility(View.GONE);
				else
					activity.withdrawLayout.setVisibility(View.VISIBLE);
				activity.remarkText.setText(activity.detail.remark);
				activity.bankText.setText(activity.detail.bankId);
				
				activity.startTimeText.setText(activity.detail.startTime);
				activity.endTimeText.setText(activity.detail.endTime);
				break;
		}
	}
}
