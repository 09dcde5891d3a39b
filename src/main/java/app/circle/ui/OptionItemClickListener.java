/*
 * Handles a tap on an AdapterView item by passing the whole options array and the tapped index to
 * CommonUtils.openForumImages.
 */
package app.circle.ui;

import android.view.View;
import android.widget.AdapterView;

import app.data.CommonUtils;

class OptionItemClickListener implements AdapterView.OnItemClickListener {

    final CircleAdapter adapter;
    private final String[] options;

    OptionItemClickListener(CircleAdapter adapter, String[] options) {
        this.adapter = adapter;
        this.options = options;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CommonUtils.openForumImages(adapter.context, options, position);
    }
}
