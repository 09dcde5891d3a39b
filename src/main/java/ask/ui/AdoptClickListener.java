/*
 * Opens a cancelable confirmation dialog when the adopt label of an answer row is tapped. The
 * button labelled with R.string.cancle only dismisses the dialog. The one labelled R.string.sure
 * passes the row's answer and Handler to AdoptConfirmListener, which starts the adopt request.
 */
package ask.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import model.AskItem;

import com.jl.shop.R;

class AdoptClickListener implements View.OnClickListener {
    private final AskItem ask;
    private final Handler handler;
    final AskListAdapter adapter;

    AdoptClickListener(AskListAdapter adapter, final AskItem ask, final Handler handler) {
        this.adapter = adapter;
        this.ask = ask;
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setMessage("您确定采纳该回答吗？");
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.cancle,
                new AdoptCancelListener(this)).setNegativeButton(
                R.string.sure, new AdoptConfirmListener(this, ask, handler));
        builder.create();
        builder.show();
    }
}
