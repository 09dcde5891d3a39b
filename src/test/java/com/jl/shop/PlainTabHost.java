package com.jl.shop;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow puts the tab indicators on the host, not on its TabWidget, where the
 * tab screens look them up; this one leaves TabHost as it is. Set for the whole suite in
 * robolectric.properties (a shadow set for one test class only is mixed up with the default one by
 * the other tests of the same run).
 */
@Implements(TabHost.class)
public class PlainTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class PlainTabSpec {
	}
}
