package publish;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.jl.sh1.mine.ContributionActivity3;

/**
 * 给相册按钮添加点击监听事件，从系统相册选一张图片放到该位置
 */
class PhotoListener implements View.OnClickListener {
	final PublishContentAdapter adapter;

	private final int position;

	PhotoListener(PublishContentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The picked image comes back to the activity under REQUEST_PICK_IMAGE for the item at
		// pendingIndex.
		PublishContentAdapter.pendingIndex = position;
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		adapter.activity.startActivityForResult(intent, ContributionActivity3.REQUEST_PICK_IMAGE);
		adapter.hidePopup();
	}
}
