package app.order;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final AuctionFragment owner;
    RetryClickListener(AuctionFragment auctionFragment) {
        this.owner = auctionFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.showProgressDialog();
        // This follows the confirm flow but runs the owner's VIP-auth task on a new thread.
        new Thread(owner.vipAuthTask).start();
    }

}
