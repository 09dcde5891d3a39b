/*
 * Confirms deletion of the member at one list position. Each instance creates its own
 * MemberDeleteHandler bound to that position. The dialog's confirm button passes the position on
 * to MemberDeleteConfirmListener, whose worker later sends its result through this listener's
 * handler field.
 */
package adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import com.jl.shop.AddressBookActivity;

class MemberDeleteClickListener implements View.OnClickListener {
	final AddressBookAdapter owner;
	  private final int position;
	  @SuppressLint("HandlerLeak")
	Handler handler;

	  MemberDeleteClickListener(AddressBookAdapter addressBookAdapter, int position) {
		  this.owner = addressBookAdapter;
		    this.position = position;
		    // The handler is created in the constructor, which runs during getView on the main
		    // thread, so its messages are handled on the main thread's looper.
		    handler = new MemberDeleteHandler(this, position);
		  }
	
	@Override
	public void onClick(View v) {
		// The dialog uses the static AddressBookActivity.instance rather than the clicked view's
		// context.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				AddressBookActivity.instance);
		builder.setMessage("确定删除该会员?");
		builder.setCancelable(false);
		builder.setPositiveButton("",
				new MemberDeleteCancelListener(this))
				.setNegativeButton("",
						new MemberDeleteConfirmListener(this, position));
		// 创建AlertDialog
		builder.create();
		// 显示对话框
		builder.show();

	}
}
