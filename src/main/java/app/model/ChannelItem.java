package app.model;

/**
 * One tab or channel entry. Its apiPath is passed on as the "api" extra when the entry is tapped.
 */
public class ChannelItem {
	public String imageUrl;
	public String tag;
	public String title;
	public String apiPath;
	public int position;
	public ChannelItem(String imageUrl, String tag, String title,
			String apiPath, int position) {
		super();
		this.imageUrl = imageUrl;
		this.tag = tag;
		this.title = title;
		this.apiPath = apiPath;
		this.position = position;
	}
	
	/**
	 * This form leaves tag null, so callers that show the tag must allow for that.
	 */
	public ChannelItem(String imageUrl, String title,
			String apiPath, int position) {
		super();
		this.imageUrl = imageUrl;
		this.title = title;
		this.apiPath = apiPath;
		this.position = position;
	}
	
}
