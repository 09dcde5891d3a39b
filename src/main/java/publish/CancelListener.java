/*
 * Click handler for the popup's cancel button, which only closes the popup through the adapter.
 */
package publish;

import android.view.View;

/**
 * 给取消按钮添加点击监听事件，关闭当前弹出的底部对话框
 * 
 *
 */
class CancelListener implements View.OnClickListener {
	final PublishContentAdapter adapter;

	CancelListener(PublishContentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.hidePopup();
	}

}
