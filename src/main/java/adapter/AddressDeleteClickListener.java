/*
 * Shows a confirmation dialog when an address row's delete control is tapped, carrying the user
 * id, the Address and the Handler from AddressAdapter into the dialog's buttons. One button gets
 * AddressDeleteCancelListener, which just closes the dialog, and the other gets
 * AddressDeleteConfirmListener, which runs the delete.
 */
package adapter;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import model.Address;

class AddressDeleteClickListener implements View.OnClickListener {

	private final String userId;

	private final Address address;
	private final Handler handler;
	final AddressAdapter owner;

	AddressDeleteClickListener(AddressAdapter addressAdapter, String userId,
			Address address, Handler handler) {
		this.owner = addressAdapter;
		this.userId = userId;
		this.address = address;
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		// The dialog is attached to the owning adapter's activity, so that activity must still be
		// showing when the row is tapped.
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
		builder.setMessage("确定删除地址?");
		// Back press cannot close the dialog, so one of the two buttons has to be chosen.
		builder.setCancelable(false);
		builder.setPositiveButton("",
				new AddressDeleteCancelListener(this))
				.setNegativeButton("",
						new AddressDeleteConfirmListener(this, userId,
								address, handler));
		// 创建AlertDialog
		builder.create();
		// 显示对话框
		builder.show();
	}
}
