package bean;

/**
 * 搜索结果中的一条
 */
public class SearchItem {
	public String id;
	public String title;
	public String link;
	public String time;
	public String shopName;
	public String count;
	public int clickCount;
	public int recommend;
	public String total;
}
