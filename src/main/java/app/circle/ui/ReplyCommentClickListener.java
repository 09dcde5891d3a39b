package app.circle.ui;

import android.view.View;

import app.api.ToastUtil;
import app.data.CommonUtils;
import model.CircleNews;

class ReplyCommentClickListener implements View.OnClickListener{

    final CircleAdapter adapter;
    private final CircleNews item;
    
    ReplyCommentClickListener(CircleAdapter adapter, CircleNews item) {
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        if (!CommonUtils.isLoggedIn(adapter.context)) {
            CommonUtils.openLogin(adapter.context);
            return;
        }
        // Any value but "1" allows commenting. A null isComment throws here.
        if (!item.commentStatus.equals("1")) {
            CommonUtils.openPublish(adapter.context, item.newsId, 1);
        } else {
            ToastUtil.show(adapter.context, "该帖作者已关闭评论！");
        }
    }
}
