package com.jl.sh1.im;

import android.view.KeyEvent;
import android.widget.TextView;

// Referenced classes of package com.jl.sh1.im:
//            AddContactActivity

class SearchEditorActionListener implements TextView.OnEditorActionListener{

	final AddContactActivity activity;

	SearchEditorActionListener(AddContactActivity addContactActivity) {
		activity = addContactActivity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// 3 is the keyboard's search action
		if (actionId == 3) {
			activity.searchContact();
		}
		// Returning false leaves the action unconsumed, so the editor's default handling still
		// runs after the search starts.
		return false;
	}
}
