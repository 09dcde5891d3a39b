/*
 * Opens EditActivity for one item, passing the row position and the item's current text, and
 * starts it for a result with request code 101.
 */
package publish;

import android.view.View;

import com.jl.sh1.mine.ContributionActivity3;
import com.jl.sh1.mine.EditActivity;

import content.ContentItem;

/**
 * 给编辑框添加点击监听事件，跳转到编辑界面
 * 
 *
 */
class EditItemListener implements View.OnClickListener {
	final PublishContentAdapter adapter;

	private final int position;
	private final ContentItem contentItem;

	EditItemListener(PublishContentAdapter adapter, int position, ContentItem contentItem) {
		this.adapter = adapter;
		this.position = position;
		this.contentItem = contentItem;
	}

	/**
	 * The adapter's activity is cast to ContributionActivity3 before the start call, so any other
	 * activity type would throw ClassCastException.
	 */
	@Override
	public void onClick(View v) {
		((ContributionActivity3) adapter.activity).startActivityForResult(
				EditActivity.createIntent(adapter.activity, position,
						contentItem.text), 101);
	}
}
