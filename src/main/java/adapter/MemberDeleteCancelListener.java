/*
 * Cancel path of the member delete prompt built by MemberDeleteClickListener: it closes the dialog
 * and starts no request, so the member list stays unchanged.
 */
package adapter;

import android.content.DialogInterface;

/**
 * 
 * @description 取消删除会员
 */
class MemberDeleteCancelListener implements DialogInterface.OnClickListener {
	
	final MemberDeleteClickListener owner;
	MemberDeleteCancelListener(MemberDeleteClickListener memberDeleteClickListener) {
		this.owner = memberDeleteClickListener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
