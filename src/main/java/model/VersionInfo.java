/*
 * Immutable version record: three final Strings set once in the constructor and exposed only
 * through getters. versionCode is text, so callers must parse it before comparing numerically.
 */
package model;

/**
 * 服务器上的最新版本
 */
public class VersionInfo {
	private final String versionCode;
	private final String newVersionName;
	private final String downloadUrl;

	public VersionInfo(String versionCode, String newVersionName, String downloadUrl) {
		this.versionCode = versionCode;
		this.newVersionName = newVersionName;
		this.downloadUrl = downloadUrl;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public String getNewVersionName() {
		return newVersionName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}
}
