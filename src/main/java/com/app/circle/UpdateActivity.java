package com.app.circle;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jl.shop.R;

import app.api.ToastUtil;
import model.ApiResult;

/**
 * 修改圈子昵称(flag 1)或简介(flag 0): 保存到服务器后把新内容以 flag 为结果码交回资料页
 */
public class UpdateActivity extends Activity implements View.OnClickListener {
	int flag;
	EditText contentEdit;
	ApiResult result;
	final Handler handler = new UpdateResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_update);
		flag = getIntent().getIntExtra("flag", 0);
		contentEdit = (EditText) findViewById(R.id.update_content);
		contentEdit.setText(getIntent().getStringExtra("content"));
		((TextView) findViewById(R.id.common_title_middle)).setText(flag == 1 ? "修改昵称" : "修改简介");
		findViewById(R.id.common_title_left).setOnClickListener(this);
		findViewById(R.id.update_save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.update_save:
			if (flag == 1 && contentEdit.getText().toString().trim().equals("")) {
				ToastUtil.showToast(getApplicationContext(), "昵称不能为空");
				return;
			}
			new Thread(new UpdateSubmitTask(this, contentEdit.getText().toString().trim())).start();
			break;
		}
	}
}
