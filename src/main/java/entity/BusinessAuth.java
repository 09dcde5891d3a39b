/*
 * Carries one set of verification details: ID number, contact, address, phone, ID photos, review
 * note, business license and company, plus integer type and status fields. The constructor takes
 * twenty-one values in field order and stores each as given.
 */
package entity;

/**
 * 认证资料：身份证、联系人、地址、电话、证件照、审核说明、营业执照与公司
 */
public class BusinessAuth {
	public long id;
	public String idNo;
	public String name;
	public String address;
	public String phone;
	public String frontPath;
	public String reviewRemark;
	public String oname;
	public String backPath;
	public String idPic3;
	public String area;
	public int type;
	public int sid;
	public int oid;
	public int bflag;
	public int areaType;
	public String licenseId;
	public String licensePic;
	public String legalRep;
	public String company;
	public String submitTime;

	/**
	 * Arguments are positional: a long, ten strings, five ints, then five strings. Neighbors share
	 * types, so two swapped values still compile and land in the wrong fields.
	 */
	public BusinessAuth(long id, String idNo, String name, String address, String phone, String frontPath, String reviewRemark, String oname, String backPath, String idPic3, String area, int type, int sid, int oid, int bflag, int areaType, String licenseId, String licensePic, String legalRep, String company, String submitTime) {
		this.id = id;
		this.idNo = idNo;
		this.name = name;
		this.address = address;
		this.phone = phone;
		this.frontPath = frontPath;
		this.reviewRemark = reviewRemark;
		this.oname = oname;
		this.backPath = backPath;
		this.idPic3 = idPic3;
		this.area = area;
		this.type = type;
		this.sid = sid;
		this.oid = oid;
		this.bflag = bflag;
		this.areaType = areaType;
		this.licenseId = licenseId;
		this.licensePic = licensePic;
		this.legalRep = legalRep;
		this.company = company;
		this.submitTime = submitTime;
	}
}
