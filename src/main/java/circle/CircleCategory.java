package circle;

/**
 * 圈子分类：标志、状态、标题、编号、说明链接
 */
public class CircleCategory {
	public int flag;
	public int closeFlag;
	public int enabled;
	public int activityOn;
	public int status;
	public int type;
	public int activityState;
	public String title;
	public String label;
	public String text;
	public String activityName;
	public String id;
	public String classId;
	public String value;
	public String content;
	public String url;
	public String helpUrl;

	public CircleCategory(int flag, int status, String title, String id, String content) {
		this.flag = flag;
		this.closeFlag = flag;
		this.enabled = flag;
		this.activityOn = flag;
		this.status = status;
		this.type = status;
		this.activityState = status;
		this.title = title;
		this.label = title;
		this.text = title;
		this.activityName = title;
		this.id = id;
		this.classId = id;
		this.value = id;
		this.content = content;
		this.url = content;
		this.helpUrl = content;
	}
}
