package ask.model;

/**
 * 专家详情：专家编号、会员编号、价格、姓名、简介、邮箱、头像
 */
public class ExpertDetail {
	public long id;
	public long memberId;
	public int price;
	public String name;
	public String introduction;
	public String email;
	public String headImage;

	public ExpertDetail(long expertId, long memberId, int price, String name, String introduction, String email, String headImage) {
		this.id = expertId;
		this.memberId = memberId;
		this.price = price;
		this.name = name;
		this.introduction = introduction;
		this.email = email;
		this.headImage = headImage;
	}
}
