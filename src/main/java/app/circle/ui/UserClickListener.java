/*
 * Opens CircleMineActivity for the tapped message's user, passing its user id and name as "usid"
 * and "usname"; a null message does nothing.
 */
package app.circle.ui;

import android.content.Intent;
import android.view.View;

import com.app.circle.CircleMineActivity;

import model.CircleMessage;

class UserClickListener implements View.OnClickListener {
	final UserListAdapter owner;
	private final CircleMessage message;

	UserClickListener(UserListAdapter owner, CircleMessage message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		if (this.message != null) {
			Intent it = new Intent(this.owner.context, CircleMineActivity.class);
			it.putExtra("usid", this.message.userId);
			it.putExtra("usname", this.message.userName);
			// FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			owner.context.startActivity(it);
		}
	}
}
