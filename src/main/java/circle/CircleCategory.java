package circle;

/**
 * 圈子分类：标志、状态、标题、编号、说明链接
 */
public class CircleCategory {
	public int flag;
	public int activityOn;
	public int status;
	public int activityState;
	public String title;
	public String activityName;
	public String id;
	public String content;
	public String url;
	public String helpUrl;

	public CircleCategory(int flag, int status, String title, String id, String content) {
		this.flag = flag;
		this.activityOn = flag;
		this.status = status;
		this.activityState = status;
		this.title = title;
		this.activityName = title;
		this.id = id;
		this.content = content;
		this.url = content;
		this.helpUrl = content;
	}
}
