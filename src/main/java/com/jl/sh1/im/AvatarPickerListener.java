/*
 * Handles the choice made in UserProfileActivity's avatar dialog. Item 0 only shows a
 * not-supported toast, while item 1 opens the gallery to pick an image.
 */
package com.jl.sh1.im;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import com.jl.shop.R;

// Referenced classes of package com.jl.sh1.im:
//            UserProfileActivity

class AvatarPickerListener implements android.content.DialogInterface.OnClickListener{

	final UserProfileActivity activity;

	AvatarPickerListener(UserProfileActivity userProfileActivity) {
		activity = userProfileActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Closed first, so the dialog goes away whichever item was picked.
		dialog.dismiss();
		switch (which) {
		case 0:
			Toast.makeText(activity, activity.getString(R.string.toast_no_support),
					0).show();
			break;
		case 1:
			Intent intent = new Intent("android.intent.action.PICK", null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
			// The picked image comes back to the activity's onActivityResult with request code 1.
			activity.startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}
}
