/*
 * Tapping a grid cell calls loadSubjects with keyword "0" and the cell's id. Because the keyword
 * is non-empty, SubjectLoader answers with message 1, which opens the image viewer.
 */
package app.news;

import android.view.View;
import android.widget.AdapterView;

import app.pics.model.PicItem;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final ListTabFragment owner;

    GridItemClickListener(ListTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PicItem item = (PicItem) parent.getItemAtPosition(position);
        if (item != null) {
            owner.loadSubjects("0", item.id + "");
        }
    }

}
