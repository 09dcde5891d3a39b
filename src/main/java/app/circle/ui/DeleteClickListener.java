/*
 * Handles a tap on a post's delete button by asking for confirmation in a non-cancelable
 * AlertDialog on CircleActivity.instance. The positive button only closes the dialog. The negative
 * button carries out the delete through ConfirmDeleteListener, which gets the post, viewer id and
 * handler held here.
 */
package app.circle.ui;

import android.os.Handler;
import android.view.View;

import com.app.circle.CircleActivity;
import model.CircleNews;

class DeleteClickListener
    implements android.view.View.OnClickListener {

    @Override
    public void onClick(View v) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(CircleActivity.instance);
        builder.setMessage("\u786E\u5B9A\u5220\u9664\u8BE5\u5E16\u5B50?");
        builder.setCancelable(false);//点击对话框以外的区域是否让对话框消失
        builder.setPositiveButton("", new DismissDialogListener(this));
        builder.setNegativeButton("", new ConfirmDeleteListener(this,newsItem,userId,handler));
        builder.create();
        builder.show();
    }

    DeleteClickListener(CircleAdapter circleAdapter, CircleNews circleNews, String uid, Handler resultHandler) {
        outerAdapter = circleAdapter;
        newsItem = circleNews;
        userId = uid;
        handler = resultHandler;
        
    }

    private final CircleNews newsItem;
    private final String userId;
    private final Handler handler;

    /**
     * ConfirmDeleteListener and DeleteRunnable2 reach the adapter through this field.
     */
    final CircleAdapter outerAdapter;



}
