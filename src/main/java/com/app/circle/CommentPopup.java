package com.app.circle;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jl.shop.R;
import com.zxw.zxw_xinge.view.AutoListView;
import com.zxw.zxw_xinge.view.AutoListView2;

import app.circle.ui.CommentListAdapter;
import popup.BasePopup;

/**
 * 小视频页的评论列表：评论数、分页加载的评论，"写评论"打开底部输入条
 */
class CommentPopup extends BasePopup implements View.OnClickListener, AutoListView.OnLoadListener {
	final Context context;

	CommentPopup(Context context, VideoOpenActivity2 activity, int layoutId, int width, int height) {
		super(activity, layoutId, width, height);
		this.context = context;
	}

	private VideoOpenActivity2 screen() {
		return (VideoOpenActivity2) activity;
	}

	@Override
	protected void initViews() {
		VideoOpenActivity2 screen = screen();
		screen.replyCountText = (TextView) getContentView().findViewById(R.id.popup_reply_count);
		screen.hintText = (TextView) getContentView().findViewById(R.id.popup_hint);
		screen.commentList = (AutoListView2) getContentView().findViewById(R.id.popup_list_view);
		screen.commentAdapter = new CommentListAdapter(screen, screen.comments);
		screen.commentList.setAdapter(screen.commentAdapter);
	}

	@Override
	protected void initEvents() {
		screen().commentList.setOnLoadListener(this);
		getContentView().findViewById(R.id.popup_write).setOnClickListener(this);
	}

	@Override
	public void onLoad() {
		screen().pageNumber++;
		screen().loadComments(1);
	}

	@Override
	public void onClick(View v) {
		VideoOpenActivity2 screen = screen();
		if (screen.userId.equals("")) {
			app.data.CommonUtils.openLogin(screen);
			return;
		}
		screen.actionPopup.showAtLocation(screen.rootView, Gravity.BOTTOM, 0, 0);
		screen.showKeyboard();
	}
}
