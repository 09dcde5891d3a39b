package ask;

/**
 * 问答用户信息：悬赏金额、用户名、头像、昵称、等级、余额、是否专家、专家编号
 */
public class AskUserInfo {
	public long money;
	public String userName;
	public String face;
	public String webName;
	public String grade;
	public String userMoney;
	public int isExpert;
	public long expertId;

	public AskUserInfo(long money, String userName, String face, String webName, String grade, String userMoney, int isExpert, long expertId) {
		this.money = money;
		this.userName = userName;
		this.face = face;
		this.webName = webName;
		this.grade = grade;
		this.userMoney = userMoney;
		this.isExpert = isExpert;
		this.expertId = expertId;
	}
}
