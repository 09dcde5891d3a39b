// Stand-in for the Baidu location SDK (a device service, not rebuilt here): the listener of a fix.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
