/*
 * Background task that fetches picture items for the fragment's id and position with the given
 * keyword and type. It posts them to gridHandler, or 404 when the call returns null.
 */
package app.news;

import android.os.Message;

import app.api.ShopApi;
import app.pics.model.PicItem;

import java.util.List;

class SubjectLoader implements Runnable {
    final ListTabFragment owner;
    private final String keyword;
    private final String type;

    SubjectLoader(ListTabFragment owner, String keyword, String type) {
        this.owner = owner;
        this.keyword = keyword;
        this.type = type;
    }

    @Override
    public void run() {
        List<PicItem> subjects_list = ShopApi.getGoodsPics(
                owner.id, keyword, type, owner.position);
        Message msg;
        if (subjects_list != null) {
            msg = new Message();
            msg.obj = subjects_list;
            // An empty keyword marks a grid reload: message 0, which replaces subjects. Any other
            // keyword marks a tapped cell: message 1, which opens the images. keyword must be
            // non-null.
            if (keyword.equals("")) {
                msg.what = 0;
            } else {
                msg.what = 1;
            }
            owner.gridHandler.sendMessage(msg);
        } else {
            owner.gridHandler.sendEmptyMessage(404);
        }
    }

}
