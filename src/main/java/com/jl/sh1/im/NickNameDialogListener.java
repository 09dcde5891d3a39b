/*
 * Click handler of UserProfileActivity's nickname dialog. It reads the typed text and either
 * rejects it with a short toast when empty or passes it to the activity's updateNickname.
 */
package com.jl.sh1.im;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.jl.shop.R;

// Referenced classes of package com.jl.sh1.im:
//            UserProfileActivity

class NickNameDialogListener implements android.content.DialogInterface.OnClickListener {

	final UserProfileActivity activity;
	private final EditText nickField;

	NickNameDialogListener(UserProfileActivity userProfileActivity, EditText nickEdit) {
		activity = userProfileActivity;
		nickField = nickEdit;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String nick = nickField.getText().toString();
		// Only an empty field is rejected; text made of spaces passes and is sent as it is.
		if (TextUtils.isEmpty(nick)) {
			Toast.makeText(activity, activity.getString(R.string.toast_nick_not_isnull), Toast.LENGTH_SHORT).show();
			return;
		} else {
			activity.updateNickname(nick);
			return;
		}
	}
}
