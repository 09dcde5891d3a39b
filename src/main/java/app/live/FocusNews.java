package app.live;

import java.util.List;

/**
 * 关注栏目里的一条资讯或直播
 */
public class FocusNews {
	public String id;
	public String title;
	public String imageUrl;
	public String time;
	/** 直播状态 */
	public int liveState;
	/** 关注页的专题、最近和热门列表 */
	public List<FocusNews> subjects;
	public List<FocusNews> recentSubjects;
	public List<FocusNews> hotSubjects;
}
