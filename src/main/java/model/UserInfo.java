/*
 * User data used by several screens, each filled by its own constructor. Each of the five
 * constructors sets a different subset of fields and leaves the rest null, 0 or false. A UserInfo
 * built one way carries none of the fields the others set. Check which constructor made an object
 * before reading a field.
 */
package model;

/**
 * 用户信息：登录结果、好友资料、绑定状态与个人资料
 */
public class UserInfo {
	public String username;
	public String userId;
	public String money;
	public String code;
	public String message;
	public String loginTime;
	public String portrait;
	public String province;
	public String city;
	public int telFlag;
	public int bindTelFlag;
	public int trueFlag;
	public int noFlag;
	public int admFlag;
	public String wxOpenId;
	public String qqUnionId;
	public String bindFlag;
	public String email;
	public String sex;
	public String birthday;
	public String address;
	public String mobile;
	public boolean complete;
	public String certFlag;
	public String unreadCount;
	public String balance;
	public String authLevel;

	/**
	 * errorCode is stored in code, reason in message and userName in username.
	 */
	public UserInfo(String userName, String userId, String money, String errorCode, String reason, String loginTime, String portrait) {
		this.username = userName;
		this.userId = userId;
		this.money = money;
		this.code = errorCode;
		this.message = reason;
		this.loginTime = loginTime;
		this.portrait = portrait;
	}

	/**
	 * Takes userId first and userName second, the reverse of the constructor above; both are
	 * Strings, so a wrong order compiles.
	 */
	public UserInfo(String userId, String userName, String province, String city, String portrait) {
		this.userId = userId;
		this.username = userName;
		this.province = province;
		this.city = city;
		this.portrait = portrait;
	}

	/**
	 * Only the flags and binding ids are set; username and userId stay null.
	 */
	public UserInfo(int telFlag, int bindTelFlag, int trueFlag, int noFlag, int admFlag, String wxOpenId, String qqUnionId, String bindFlag) {
		this.telFlag = telFlag;
		this.bindTelFlag = bindTelFlag;
		this.trueFlag = trueFlag;
		this.noFlag = noFlag;
		this.admFlag = admFlag;
		this.wxOpenId = wxOpenId;
		this.qqUnionId = qqUnionId;
		this.bindFlag = bindFlag;
	}

	/**
	 * The only constructor that sets complete; email comes first here.
	 */
	public UserInfo(String email, String userName, String sex, String birthday, String address, String mobile, String portrait, boolean complete) {
		this.email = email;
		this.username = userName;
		this.sex = sex;
		this.birthday = birthday;
		this.address = address;
		this.mobile = mobile;
		this.portrait = portrait;
		this.complete = complete;
	}

	/**
	 * Same leading order as the five-argument form (userId, userName), but without province and
	 * city.
	 */
	public UserInfo(String userId, String userName, String portrait) {
		this.userId = userId;
		this.username = userName;
		this.portrait = portrait;
	}
}
