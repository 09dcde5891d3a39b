/*
 * Holds real-name verification details plus certTime; every field is a string that starts empty,
 * so none is null on a new instance.
 */
package model;

/**
 * 实名认证资料
 */
public class CertificationInfo {
	public String realName = "";
	public String gender = "";
	public String mobile = "";
	public String telephone = "";
	public String province = "";
	public String city = "";
	public String address = "";
	public String zipCode = "";
	public String consignee = "";

	// account
	public String certTime = "";
}
