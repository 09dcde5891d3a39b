/*
 * Click handler attached to the popup's parent layout; any click on it closes the popup through
 * the adapter.
 */
package publish;

import android.view.View;

/**
 * 给底部弹出框添加点击监听事件，关闭底部弹出框
 * 
 *
 */
class DismissPopupListener implements View.OnClickListener {
	final PublishContentAdapter adapter;

	DismissPopupListener(PublishContentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.hidePopup();
	}
}
