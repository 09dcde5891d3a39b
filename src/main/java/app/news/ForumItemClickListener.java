/*
 * Opens ForumDetailActivity for a tapped row, passing the row's forumId as "fId" and its essence
 * flag as "isjinghua".
 */
package app.news;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.jl.shop.ForumDetailActivity;
import model.ForumItem;

class ForumItemClickListener implements AdapterView.OnItemClickListener {
    final ForumFragment fragment;

    ForumItemClickListener(ForumFragment forumFragment) {
        this.fragment = forumFragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // Rows whose adapter item is null are ignored, and the cast below requires the adapter to
        // hold ForumItem objects.
        if (((Adapter) parent.getAdapter()).getItem(position) != null) {
            ForumItem forumItem = (ForumItem) ((Adapter) parent.getAdapter()).getItem(position);
            intent = new Intent(this.fragment.getActivity(), ForumDetailActivity.class);
            intent.putExtra("fId", forumItem.forumId);
            intent.putExtra("isjinghua", forumItem.essence);
            this.fragment.startActivity(intent);
        }
    }
}
