/*
 * Before offering the image chooser, counts the items that have a non-empty imagePath. Below 20 it
 * shows the popup for this position, otherwise it shows a toast.
 */
package publish;

import android.view.View;

import app.api.ToastUtil;

/**
 * 给图片图标添加点击监听事件，弹出选择图片的菜单，图片数量不能超过20
 * 
 *
 */
class ImageAddListener implements View.OnClickListener {
	final PublishContentAdapter adapter;
	private final int position;

	ImageAddListener(PublishContentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		int maxCount = 20;
		int count = 0;
		// imagePath must not be null here. Example: with 19 images the popup opens, with 20 the
		// toast appears.
		for (int j = 0; j < adapter.items.size(); j++) {
			if (!adapter.items.get(j).imagePath.equals("")) {
				count++;
			}
		}
		if (count < maxCount) {
			adapter.showPopup(position);
		} else {
			ToastUtil.showToast(adapter.activity, "图片数量不能超过" + maxCount + "张");
		}
	}
}
