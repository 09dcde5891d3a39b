/*
 * Saves the edited hosting settings on a worker thread. It rebuilds the activity's shared
 * parameter list from the loaded hosting info, the given maximum amount and the remark text, and
 * sends them as an edit action. It then stores the status on the activity as editResult and posts
 * what 0 when a reply came back, or 404 on null. hostingInfo must be loaded first, because most of
 * the fields are read from it.
 */
package com.jl.sh1.paige;

import java.math.BigDecimal;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import app.api.SignUtil;

	/**保存修改资料*/
	class HostingEditTask implements Runnable {
		
		final PaigeHostingDetailActivity activity;
		private final BigDecimal maxMoney;
		
		HostingEditTask(PaigeHostingDetailActivity act,BigDecimal max){
			activity=act;
			maxMoney=max;
		}
		
		@Override
		public void run() {
			if(activity.requestParams.size()>0){
				activity.requestParams.clear();
			}
			
			//请求更新
			activity.requestParams.add(new BasicNameValuePair("act", "editat"));
			activity.requestParams.add(new BasicNameValuePair("us_id", activity.userId));
			activity.requestParams.add(new BasicNameValuePair("PWuname", activity.hostingInfo.userName));
			activity.requestParams.add(new BasicNameValuePair("iid", activity.hostingInfo.goodsId));
			activity.requestParams.add(new BasicNameValuePair("l_maxmoney", maxMoney.toString()));
			activity.requestParams.add(new BasicNameValuePair("l_eachPr", activity.hostingInfo.eachPrice));
			activity.requestParams.add(new BasicNameValuePair("i_tit", activity.hostingInfo.title));
			activity.requestParams.add(new BasicNameValuePair("eid", activity.orderId));
			// The remark is trimmed, so text made only of spaces is sent as an empty value.
			activity.requestParams.add(new BasicNameValuePair("l_des", activity.remarkEdit.getText().toString().trim()));
			activity.requestParams.add(new BasicNameValuePair("zxw_sign",SignUtil.sign(activity.userId+"YOUR_SIGN_SALT")));
					
			activity.editResult=RemoteApi.requestStatus("http://m.auctionsite.example/androidapk/admin/ataction.asp?", activity.requestParams);
			if(activity.editResult!=null){
				activity.handler.sendEmptyMessage(0);
			}else{
				activity.handler.sendEmptyMessage(404);
			}
		}

	}
