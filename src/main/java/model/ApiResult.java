/*
 * Carries a parsed API response as public fields, with numeric values held as strings.
 * Constructors fill the code and message plus one payload, and getCode and getStatus parse the
 * strings through toInt. getStatus prefers status and falls back to code.
 */
package model;

import java.util.List;

/**
 * 接口返回结果：状态码、提示信息，以及各接口附带的数据
 */
public class ApiResult {

	/** 状态码，"0" 为成功（部分接口以 200 为成功） */
	public String code;
	public String message;
	public String status;
	public String title;
	public String name;
	public String value;
	/** 记录总数（分页） */
	public String total;
	public String count;
	public String resultCode;
	public String resultText;
	/** 分页数据 */
	@SuppressWarnings("rawtypes")
	public List items;
	/** 上传后的文件地址 */
	public List<String> urls;
	public UserInfo userInfo;
	/** 点赞、回复列表 */
	public List<CircleComment> comments;

	public ApiResult() {
	}

	public ApiResult(int code, String message) {
		this.code = String.valueOf(code);
		this.message = message;
	}

	public ApiResult(int code, String message, String value) {
		this(code, message);
		this.value = value;
	}

	public ApiResult(int code, String message, UserInfo userInfo) {
		this(code, message);
		this.userInfo = userInfo;
	}

	/**
	 * Unlike the other constructors, this one leaves message null and sets count and the comment
	 * list instead.
	 */
	public ApiResult(int code, String count, List<CircleComment> comments) {
		this.code = String.valueOf(code);
		this.count = count;
		this.comments = comments;
	}

	public int getCode() {
		return toInt(code);
	}

	/**
	 * For a null status and a code of " 200 ", this returns 200, because toInt trims the value
	 * first.
	 */
	public int getStatus() {
		return toInt(status != null ? status : code);
	}

	public String getMessage() {
		return message;
	}


	/**
	 * Returns the same message as getMessage.
	 */
	public String getText() {
		return message;
	}

	public String getTitle() {
		return title;
	}

	public String getCount() {
		return count;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * Returns -1 for null or non-numeric input, since the NullPointerException from trim on null
	 * is caught as well. A real code of -1 therefore looks the same as an unparsable one.
	 */
	private static int toInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return -1;
		}
	}

	// cart
	/** 好友（站内信通讯录）的会员编号 */
	public String memberId;
	/** 确认订单改数量后重算的小计、运费、合计，及可用的优惠券与店铺的满减送活动 */
	public String subtotal;
	public String sendFee;
	public String totalPrice;
	public List<app.shop.model.Coupon> coupons;
	public promotion.MjsInfo promotion;

	// shop
	/** 结算前核对库存时缺货的一件在所选商品中的序号（从 0 起） */
	public String index;
}
