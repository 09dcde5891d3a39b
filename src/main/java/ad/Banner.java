/*
 * Plain holder for one auction banner. The constructor sets every field but expanded, which starts
 * false until code sets it directly. subjects is a raw List, so its element type is never checked.
 */
package ad;

import java.util.List;

/**
 * 拍卖专场横幅：直播编号、标题、图片、专场编号与其下的专场列表
 */
public class Banner {
	public long liveId;
	public String name;
	public String imageUrl;
	public String id;
	public List subjects;
	/** 列表中是否展开 */
	public boolean expanded;

	public Banner(long liveId, String name, String imageUrl, String id, List subjects) {
		this.liveId = liveId;
		this.name = name;
		this.imageUrl = imageUrl;
		this.id = id;
		this.subjects = subjects;
	}
}
