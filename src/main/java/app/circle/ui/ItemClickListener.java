/*
 * Opens the post's full-size images through CommonUtils.openForumImages when a grid thumbnail is
 * tapped, starting at the tapped index.
 */
package app.circle.ui;

import android.view.View;
import android.widget.AdapterView;

import app.data.CommonUtils;

class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final NewsListAdapter owner;
	private final String[] urls;

	ItemClickListener(NewsListAdapter owner, String[] urls) {
		this.owner = owner;
		// Full-size image URLs; the tapped grid position is passed as the index into them.
		this.urls = urls;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CommonUtils.openForumImages(this.owner.activity, this.urls, position);
	}
}
