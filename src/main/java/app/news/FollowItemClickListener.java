/*
 * Routes a tap on a followed entry to that entry's home screen. The target is picked by an index
 * from 0 to 2. On tab 0 the index comes from the item's type code; on the other tabs it is the tab
 * position minus one. The item id and the index travel as extras.
 */
package app.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jl.shop.SosoHomeActivity;
import com.jl.sh1.gongpeng.GpHomeActivity;
import com.jl.sh1.gongpeng.JlbHomeActivity;
import com.jl.sh1.gongpeng.XhHomeActivity;

import model.GpDetail;

class FollowItemClickListener implements AdapterView.OnItemClickListener {
    final FollowListFragment owner;

    FollowItemClickListener(FollowListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        GpDetail item = (GpDetail) parent.getItemAtPosition(position);
        if (item != null) {
            Intent intent = new Intent(owner.getActivity(),
                    SosoHomeActivity.class);
            // The index stays -1 when tab 0 holds a type other than 3, 4 or 5. In that case the
            // SosoHomeActivity intent built above is kept, and -1 is passed as position.
            int index = -1;
            if (owner.position == 0) {
                // item.type must parse as an integer, or parseInt throws NumberFormatException.
                // For example, type "4" gives index 1.
                switch (Integer.parseInt(item.type)) {
                    case 3:
                        index = 0;
                        break;
                    case 4:
                        index = 1;
                        break;
                    case 5:
                        index = 2;
                        break;
                }
            } else {
                // FollowListFragment loads types "3", "4" and "5" on tabs 1 to 3. So tab 2 gives
                // index 1, the same index type 4 gets on tab 0.
                index = owner.position - 1;
            }

            if (index == 0) {
                intent = new Intent(owner.getActivity(),
                        GpHomeActivity.class);
            } else if (index == 1) {
                intent = new Intent(owner.getActivity(),
                        XhHomeActivity.class);
            } else if (index == 2) {
                intent = new Intent(owner.getActivity(),
                        JlbHomeActivity.class);
            }

            intent.putExtra("id", item.id);
            intent.putExtra("position", index);
            owner.startActivity(intent);
        }
    }

}
