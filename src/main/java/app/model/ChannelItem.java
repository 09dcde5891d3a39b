package app.model;

/**
 * One tab or channel entry. Its apiPath is passed on as the "api" extra when the entry is tapped.
 */
public class ChannelItem {
	public String id;
	public String imageUrl;
	public String title;
	public String apiPath;
	public int position;
	public ChannelItem(String id, String imageUrl, String title,
			String apiPath, int position) {
		super();
		this.id = id;
		this.imageUrl = imageUrl;
		this.title = title;
		this.apiPath = apiPath;
		this.position = position;
	}
	
	/**
	 * This form leaves imageUrl null, so callers that show an image must allow for that.
	 */
	public ChannelItem(String id, String title,
			String apiPath, int position) {
		super();
		this.id = id;
		this.title = title;
		this.apiPath = apiPath;
		this.position = position;
	}
	
}
