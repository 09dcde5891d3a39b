/*
 * Fetches the version JSON from a fixed URL and builds a VersionInfo from its versioncode,
 * versionname and url fields.
 */
package com.jl.sh1.util;

import android.content.Context;

import org.json.JSONObject;

import app.net.HttpUtil;
import model.VersionInfo;

/**
 * 查询服务器上的最新版本
 */
public class VersionChecker {
	static final String VERSION_URL = "http://m.appsite.example/androidapk/version.asp?client_devicetype=2";

	public VersionChecker(Context context) {
	}

	/** 最新版本；请求失败时返回 null */
	public VersionInfo getLatestVersion() throws Exception {
		String json = HttpUtil.fetchText(VERSION_URL);
		if (json == null) {
			return null;
		}
		// A malformed body or a missing field throws JSONException, which getLatestVersion passes
		// on to the caller.
		JSONObject versionJson = new JSONObject(json);
		return new VersionInfo(versionJson.getString("versioncode"), versionJson.getString("versionname"), versionJson.getString("url"));
	}
}
