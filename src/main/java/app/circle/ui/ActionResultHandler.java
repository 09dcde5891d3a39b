/*
 * Applies the outcome of a network action on one post to the adapter's shared newsList, then
 * redraws the list. Messages 0 and 1 read adapter.lastResult, which must be set before dispatch;
 * CommentFetchTask sets it on the main thread right before it calls handleMessage with 0. Message
 * 2 reads adapter.response instead, and 404 only reports a network error. Every message, known or
 * not, ends in notifyDataSetChanged.
 */
package app.circle.ui;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;
import model.CircleNews;

class ActionResultHandler extends Handler {
    
    final CircleAdapter adapter;
    private final CircleNews item;
    /**
     * Index of the item in adapter.newsList. Only message 2 uses it, and it removes whatever item
     * sits at that index.
     */
    private final int position;
    
    ActionResultHandler(CircleAdapter adapter, CircleNews item,int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Code 0 marks the post liked and any other code marks it unliked. Either way, the
                // message and count from the same result replace detail and replyCount.
                if (adapter.lastResult.getCode() == 0) {
                    item.isLiked = "1";
                } else {
                    item.isLiked = "0";
                }
                item.detail = adapter.lastResult.getMessage();
                item.replyCount = adapter.lastResult.getCount();
                break;
            case 404:
                adapter.hideProgress();
                ToastUtil.showToast(adapter.context, "网络异常！");
                break;
            case 1:
                if (adapter.lastResult.getCode() == 0) {
                    // Code 0 sets attentionFlag on every post by the item's author, not just this one.
                    for (int i = 0; i < adapter.newsList.size(); i++) {
                        if (adapter.newsList.get(i).userId.equals(item.userId)) {
                            adapter.newsList.get(i).attentionFlag = "1";
                        }
                    }
                } else {
                    for (int i = 0; i < adapter.newsList.size(); i++) {
                        if (adapter.newsList.get(i).userId.equals(item.userId)) {
                            // In view types 1 and 2, a failing code removes every post by this
                            // author instead of clearing attentionFlag.
                            if(adapter.viewType == 1 || adapter.viewType == 2){
                                adapter.newsList.remove(i);
                                // the next item has moved into slot i
                                i--;
                            }else {
                                 adapter.newsList.get(i).attentionFlag = "0";
                            }
                            
                        }
                    }
                }
                break;
            case 2:
                // Message 2 removes the post only on code 0, but it shows the server's message
                // whatever the code.
                adapter.hideProgress();
                if (adapter.response.getCode() == 0) {
                    adapter.newsList.remove(position);
                }
                ToastUtil.showToast(adapter.context, adapter.response.getMessage());
                break;
            default:
                break;
        }
        adapter.notifyDataSetChanged();
    }
}
