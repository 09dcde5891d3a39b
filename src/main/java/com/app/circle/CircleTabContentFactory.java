/*
 * Gives every tab a new empty View, so tabs carry no content of their own; the tag is ignored.
 */
package com.app.circle;

import android.view.View;
import android.widget.TabHost;

class CircleTabContentFactory implements TabHost.TabContentFactory{
	final CircleActivity activity;

	CircleTabContentFactory(final CircleActivity act){
		activity=act;
	}
	
	@Override
	public View createTabContent(String tag) {
		return new View(activity);
	}

}
