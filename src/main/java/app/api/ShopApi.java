package app.api;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpUtil;
import model.CertificationInfo;

/**
 * 商城接口
 */
public class ShopApi {

	/** 实名认证资料；请求失败时返回 null */
	public static CertificationInfo getRealNameInfo(String usId) {
		String json = HttpUtil.fetchText("http://m.appsite.example/androidapk/admin/pmrz1.asp?act=0&us_id=" + usId);
		if (json == null) {
			return null;
		}
		try {
			JSONObject obj = new JSONObject(json);
			CertificationInfo info = new CertificationInfo();
			info.realName = obj.optString("realname");
			info.gender = obj.optString("sex");
			info.mobile = obj.optString("mobile");
			info.telephone = obj.optString("tel");
			info.province = obj.optString("province");
			info.city = obj.optString("city");
			info.address = obj.optString("addr");
			info.zipCode = obj.optString("zipcode");
			info.consignee = obj.optString("consignee");
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
