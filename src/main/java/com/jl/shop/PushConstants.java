/*
 * Holds the push message permission name as a constant string.
 */
package com.jl.shop;

public final class PushConstants {
	public static final class PermissionNames {
		public static final String pushMessagePermission = "com.jl.sh1.permission.JPUSH_MESSAGE"; 
	};
}
