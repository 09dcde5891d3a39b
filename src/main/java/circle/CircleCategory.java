package circle;

/**
 * 圈子分类：标志、状态、标题、编号、说明链接
 */
public class CircleCategory {
	public int flag;
	public int status;
	public String title;
	public String id;
	public String content;

	public CircleCategory(int flag, int status, String title, String id, String content) {
		this.flag = flag;
		this.status = status;
		this.title = title;
		this.id = id;
		this.content = content;
	}
}
