package com.jl.sh1.im;

import android.view.KeyEvent;
import android.widget.TextView;

// Referenced classes of package com.jl.sh1.im:
//            AddContactActivity

class SearchEditorActionListener implements TextView.OnEditorActionListener{

	final AddContactActivity activity;

	SearchEditorActionListener(AddContactActivity addcontactactivity) {
		activity = addcontactactivity;
	}

	@Override
	public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
		// 3 is the keyboard's search action
		if (i == 3) {
			activity.searchContact();
		}
		// Returning false leaves the action unconsumed, so the editor's default handling still
		// runs after the search starts.
		return false;
	}
}
