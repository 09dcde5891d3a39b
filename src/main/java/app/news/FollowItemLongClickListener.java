/*
 * On a long press, records the pressed row position in the fragment and shows a dialog. The
 * dialog's single button starts the cancel-follow request for that row's follow id.
 */
package app.news;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import model.GpDetail;

class FollowItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FollowListFragment owner;

    FollowItemLongClickListener(FollowListFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final GpDetail item = (GpDetail) parent.getItemAtPosition(position);
        boolean isConsumed = false;
        if (item != null) {
            // This is the raw list position, header rows included. FollowResultHandler subtracts
            // the header count when it removes the row after a successful cancel.
            owner.selectedIndex = position;
            String followId = item.followId;
            new AlertDialog.Builder(owner.getActivity())
                    .setNegativeButton("点击取消关注", new CancelFollowDialogListener(this, followId))
                    .show();
            // Returning true consumes the long press, so no ordinary click follows; null rows
            // return false.
            isConsumed = true;
        }
        return isConsumed;
    }

}
