package com.app.circle;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.jl.shop.R;

import app.api.ToastUtil;
import model.ApiResult;
import popup.BasePopup;

/**
 * 小视频页底部的评论输入条: 输入框和发送键, 发送后刷新评论
 */
class CommentInputPopup extends BasePopup implements View.OnClickListener {
	final Context context;
	final VideoOpenActivity2 activity;
	EditText input;
	private View sendButton;
	ApiResult result;
	final Handler handler;

	CommentInputPopup(Context context, VideoOpenActivity2 activity, int layoutId, int width, int height) {
		super(activity, layoutId, width, height);
		this.context = context;
		this.activity = activity;
		this.handler = new CommentSendHandler(this);
		activity.commentInput = input;
	}

	@Override
	protected void initViews() {
		input = (EditText) getContentView().findViewById(R.id.popup_comment_input);
		sendButton = getContentView().findViewById(R.id.popup_comment_send);
	}

	@Override
	protected void initEvents() {
		sendButton.setOnClickListener(this);
	}

	@Override
	protected void setupPopup() {
		super.setupPopup();
		popupWindow.setOnDismissListener(new PopupDismissListener2(this));
	}

	@Override
	public void onClick(View v) {
		if (input.getText().toString().trim().equals("")) {
			ToastUtil.showToast(context, "请输入评论内容");
			return;
		}
		new Thread(new CommentSendTask(this, input.getText().toString())).start();
	}
}
