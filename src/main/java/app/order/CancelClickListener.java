/*
 * Handles a dialog button of AuctionFragment by dismissing the dialog and doing nothing else.
 */
package app.order;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final AuctionFragment owner;

    CancelClickListener(AuctionFragment auctionFragment) {
        this.owner = auctionFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
