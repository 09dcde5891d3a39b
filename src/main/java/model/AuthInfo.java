package model;

/**
 * 拍卖认证状态与账户资金：一级（个人资料）、二级（保证金）、三级（VIP）认证标志（"1" 为已认证），
 * 账户余额、保证金、倍数，以及实名认证的姓名与证件号
 */
public class AuthInfo {
	/** 一级认证：个人资料 */
	public String profileAuth;
	/** 二级认证：保证金 */
	public String depositAuth;
	/** 三级认证：VIP */
	public String vipAuth;
	/** 账户余额 */
	public String balance;
	/** 保证金 */
	public String safeMoney;
	/** 可拍金额为保证金的倍数 */
	public String multiple;
	public String authName;
	public String authCode;
}
