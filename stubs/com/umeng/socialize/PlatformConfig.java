// Stand-in for Umeng share's platform keys: keeps what it is given.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
	public static final Map<String, String[]> platforms = new HashMap<String, String[]>();

	public static void setWeixin(String appId, String appSecret) {
		platforms.put("WEIXIN", new String[] { appId, appSecret });
	}

	public static void setQQZone(String appId, String appKey) {
		platforms.put("QQ", new String[] { appId, appKey });
	}
}
