package app.order;

import android.content.DialogInterface;

/**
 * Dismisses the dialog, shows progress, then runs the owner's deposit-auth task on a new thread.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
    final AuctionFragment owner;
    ConfirmClickListener(AuctionFragment auctionFragment) {
        this.owner = auctionFragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.showProgressDialog();
        new Thread(owner.depositAuthTask).start();
    }
}
