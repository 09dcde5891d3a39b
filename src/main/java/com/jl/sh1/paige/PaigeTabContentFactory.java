/*
 * Gives each tab of the host activity a new, empty View, whatever the tag.
 */
package com.jl.sh1.paige;

import android.view.View;
import android.widget.TabHost;

class PaigeTabContentFactory implements TabHost.TabContentFactory{

	final PaigeActivity activity;
	
	PaigeTabContentFactory(PaigeActivity act){
		activity=act;
	}

	@Override
	public View createTabContent(String tag) {
		return new View(activity);
	}

}
