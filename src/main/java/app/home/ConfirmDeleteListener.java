/*
 * Dialog button listener that shows CartFragment's progress bar, then starts a DeleteProductTask
 * thread with the chosen product ids and user id, reaching the fragment through owner.owner.
 */
package app.home;

import android.content.DialogInterface;
import android.view.View;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;
    private final String productId;
    private final String userId;

    ConfirmDeleteListener(DeleteClickListener listener, String productIds, String userId) {
        owner = listener;
        this.productId = productIds;
        this.userId = userId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.progressLayout.setVisibility(View.VISIBLE);
        new Thread(new DeleteProductTask(this, productId, userId)).start();
    }
}
