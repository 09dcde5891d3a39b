/*
 * Applies picture-grid results on the main thread. Message 0 replaces subjects and installs a new
 * PicsAdapter on the grid. Message 1 replaces images and opens them in the image viewer from the
 * first one. 404 shows the empty view. In both data cases, grid and empty-view visibility follow
 * the size of subjects.
 */
package app.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.data.CommonUtils;
import app.pics.PicsAdapter;
import app.pics.model.PicItem;

import java.util.List;

class GridResultHandler extends Handler {
    final ListTabFragment owner;

    GridResultHandler(ListTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj is null for 404, but that case never reads it. Cases 0 and 1 pass it to addAll,
        // which needs a non-null list.
        List<PicItem> _data = (List<PicItem>) msg.obj;
        owner.progressView.setVisibility(View.GONE);
        switch (msg.what) {
            case 0:
                if (owner.subjects.size() > 0) {
                    owner.subjects.clear();
                }
                owner.subjects.addAll(_data);
                if (owner.subjects.size() > 0) {
                    owner.noDataView.setVisibility(View.GONE);
                    owner.gridView.setVisibility(View.VISIBLE);
                } else {
                    owner.noDataView.setVisibility(View.VISIBLE);
                    owner.gridView.setVisibility(View.GONE);
                }
                // A fresh adapter is built on each load instead of notifying the previous one.
                owner.gridAdapter = new PicsAdapter(
                        owner.getActivity(), owner.subjects);
                owner.gridView.setAdapter(owner.gridAdapter);
                break;
            case 1:
                if (owner.images.size() > 0) {
                    owner.images.clear();
                }
                owner.images.addAll(_data);
                // Visibility here follows subjects, not images, so the grid stays shown while the
                // tapped cell's images open.
                if (owner.subjects.size() > 0) {
                    owner.noDataView.setVisibility(View.GONE);
                    owner.gridView.setVisibility(View.VISIBLE);
                } else {
                    owner.noDataView.setVisibility(View.VISIBLE);
                    owner.gridView.setVisibility(View.GONE);
                }
                // Only the image URLs are handed to the viewer, and index 0 starts it at the first
                // one. If images is empty, an empty array is passed.
                String[] imgs = new String[owner.images.size()];
                for (int i = 0; i < owner.images.size(); i++) {
                    imgs[i] = owner.images.get(i).imageUrl;
                }
                CommonUtils.openForumImages(owner.getActivity(),
                        imgs, 0);
                break;
            case 404:
                owner.noDataView.setVisibility(View.VISIBLE);
                owner.gridView.setVisibility(View.GONE);
                break;
        }
    }

}
