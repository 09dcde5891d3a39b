/*
 * Click handler for the popup's camera button: it starts a photo capture for the stored item
 * position, then closes the popup.
 */
package publish;

import android.view.View;

/**
 * 给拍照按钮添加点击监听事件，打开照相功能拍摄照片到自定位置
 * 
 *
 */
class CameraListener implements View.OnClickListener {
	final PublishContentAdapter adapter;

	private final int position;

	CameraListener(PublishContentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.takePhoto(position);
		adapter.hidePopup();
	}
}
