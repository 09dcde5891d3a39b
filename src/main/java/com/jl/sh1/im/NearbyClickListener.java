/*
 * Click handler on AddContactActivity that opens Circle_nearActivity with a plain intent. The
 * activity serves as the context, so the new screen starts in the current task.
 */
package com.jl.sh1.im;

import android.content.Intent;
import android.view.View;

import com.app.circle.Circle_nearActivity;

// Referenced classes of package com.jl.sh1.im:
//            AddContactActivity

class NearbyClickListener implements android.view.View.OnClickListener {

	final AddContactActivity activity;

	NearbyClickListener(AddContactActivity addContactActivity) {
		activity = addContactActivity;
	}

	@Override
	public void onClick(View view) {
		@SuppressWarnings("unused")
		Intent intent = new Intent(activity, Circle_nearActivity.class)
				.putExtra("isfromcircle", false);
		activity.startActivity(new Intent(activity,
				Circle_nearActivity.class));
	}
}
