/*
 * On confirm, dismisses the dialog and finishes every non-null activity held in ActivityStack,
 * then finishes NewPostActivity itself. The selected-image list and its displayed count are reset
 * only when images exist, but clearDraft always runs before the final finish.
 */
package com.jl.shop;

import android.content.DialogInterface;

import com.jl.sh1.util.ActivityStack;
import com.jl.sh1.util.SelectedImages;

class PostExitListener implements DialogInterface.OnClickListener {
	final NewPostActivity activity;

	
	PostExitListener(NewPostActivity activity)
	{
	    super();
	    this.activity = activity;
	}
  
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	    dialog.dismiss();
		for (int i = 0; ; i++)
		{
		 if (i >= ActivityStack.activities.size())
		 {
		    break;
	 	 }
		  if (ActivityStack.activities.get(i) != null)
		  ActivityStack.activities.get(i).finish();
		}
		 if (SelectedImages.images.size() > 0)
		 {
		    SelectedImages.displayedCount = 0;
		   	SelectedImages.images.clear();
	  	 }
		  
		  activity.clearDraft();
		  activity.finish();
		  
	  }
	}
