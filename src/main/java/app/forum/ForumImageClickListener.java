package app.forum;

import android.view.View;

import app.data.CommonUtils;

/** Click handler for a topic thumbnail; passes the topic's images and the tapped index on */
class ForumImageClickListener implements View.OnClickListener {

    final ForumAdapter adapter;
    private final int imageIndex;
    private final int position;

    ForumImageClickListener(ForumAdapter adapter, int position, int imageIndex) {
        this.adapter = adapter;
        this.position = position;
        this.imageIndex = imageIndex;
    }

    @Override
    public void onClick(View v) {
        // The list is read at click time by the stored position, so after setItems this is
        // whatever item now sits at that index.
        CommonUtils.openForumImages(adapter.context,
                adapter.items.get(position).imageUrls, imageIndex);
    }
}
