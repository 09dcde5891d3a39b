/*
 * Static helpers for the app: version name and code from the package manager, screen and toast
 * helpers that simply forward to ToastUtil, the stored user id, and three HTTP calls. Each network
 * method fetches text through HttpUtil and returns its failure value when that text is null. It
 * then parses the JSON reply and maps a JSONException to the same failure value. The failure value
 * is null for the object results and "" for the help URL.
 */
package com.jl.shop;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import app.api.ShopApi;
import app.api.ToastUtil;
import app.data.ApiUrls;
import app.data2.Category;
import app.net.HttpUtil;
import model.ShareInfo;
import model.SubjectItem;
import prefs.EncryptedPreferences;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用版本信息；界面工具同 {@link ToastUtil}
 */
public class AppUtils {

	public static String getVersionName(Context context) {
		try {
			// The "" here, and the 0 in getVersionCode, are returned only when the package manager
			// cannot find this app's own package.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static void showToast(Context context, String message) {
		ToastUtil.showToast(context, message);
	}

	/**
	 * dipToPx, dp2px and dpToPx are identical, and all of them call ToastUtil.dip2px.
	 */
	public static int dipToPx(Context context, float dp) {
		return ToastUtil.dip2px(context, dp);
	}

	public static int dp2px(Context context, float dp) {
		return ToastUtil.dip2px(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return ToastUtil.dip2px(context, dp);
	}

	public static int getScreenWidth(Context context) {
		return ToastUtil.getScreenWidth(context);
	}

	public static int getScreenHeight(Context context) {
		return ToastUtil.getScreenHeight(context);
	}

	public static boolean isActivityAlive(Context context) {
		return ToastUtil.isActivityAlive(context);
	}

	public static boolean isMobileNumber(String phone) {
		return ToastUtil.isMobileNumber(phone);
	}

	public static void setBackgroundAlpha(Activity activity, float alpha) {
		ToastUtil.setBackgroundAlpha(activity, alpha);
	}

	/** 已登录时 id 为保存的 USERID，否则为 "0" */
	public static LocalUserInfo getLocalUserInfo(Context context) {
		LocalUserInfo info = new LocalUserInfo();
		// USERID is read with "" as the default, and only a non-empty value replaces the id that
		// LocalUserInfo starts with.
		String userId = new EncryptedPreferences(context).getString("USERID", "");
		if (!userId.equals("")) {
			info.id = userId;
		}
		return info;
	}

	// zt

	/**
	 * 拍卖专题：专题信息（商家、所在地、电话、结拍时间）、本页拍品与分享内容；error_code 为 "1" 时成功，请求失败时返回 null
	 */
	public static ShareInfo getSubjectDetail(Context context, String id, int page, int isLive) {
		// id, page and isLive are appended to the query without URL encoding, so id has to be
		// URL-safe already.
		String json = HttpUtil.fetchText(ApiUrls.PM_SUBJECT_PGW_LIVE_URL + "id=" + id + "&page=" + page
				+ "&islive=" + isLive);
		if (json == null) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			ShareInfo detail = new ShareInfo(root.optString("title"), root.optString("url"), root.optString("content"),
					root.optString("img"));
			// Unlike the optString calls, getString throws when error_code is missing, which sends
			// the whole method to the null return.
			detail.code = root.getString("error_code");
			// ShopApi parses the item list from the same raw reply. A null list becomes an empty
			// one, so subjectItems is never null after this.
			List<SubjectItem> items = ShopApi.parseSubjects(json);
			detail.subjectItems = items == null ? new ArrayList<SubjectItem>() : items;
			JSONObject subject = root.optJSONObject("subject");
			if (subject != null) {
				// The Category gets the same list object as detail.subjectItems. When the reply
				// has no "subject" object, subjectInfo is not set here.
				Category info = new Category(subject.optString("title"), subject.optString("shopname"), subject.optString("addr"),
						subject.optString("tel"), subject.optString("endtime"), subject.optString("icon"), subject.optString("code"),
						detail.subjectItems);
				info.id = subject.optString("id");
				info.extra = subject.optString("extra");
				info.tp = subject.optString("tp");
				info.tpSon = subject.optString("tpson");
				detail.subjectInfo = info;
			}
			return detail;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 抽奖活动页的地址；请求失败时为 "" */
	public static String getHelpUrl(Context context) {
		String json = HttpUtil.fetchText(ApiUrls.PM_SUBJECT_HELP_URL);
		if (json == null) {
			return "";
		}
		try {
			// optString yields "" when the reply has no url key, which is the same value as the
			// failure return.
			return new JSONObject(json).optString("url");
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}

	/** 添加关注（tid 为类别，remark 为备注）；结果 code 为服务器的 error_code，请求失败时返回 null */
	public static DelInfo addFavorite(Context context, String favoId, String userId, String id, String tid,
			String remark) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("act", "add"));
		params.add(new BasicNameValuePair("fid", favoId));
		params.add(new BasicNameValuePair("us_id", userId));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("tid", tid));
		params.add(new BasicNameValuePair("remark", remark));
		String json = HttpUtil.postForm(ApiUrls.FAVORITE_URL, params);
		if (json == null) {
			return null;
		}
		try {
			DelInfo info = new DelInfo();
			// As in getSubjectDetail, a missing error_code throws here and the method returns
			// null.
			info.code = new JSONObject(json).getString("error_code");
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
