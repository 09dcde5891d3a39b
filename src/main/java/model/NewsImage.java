/*
 * One media entry of an article; the constructor copies four strings, so an entry can hold both an
 * image and a video URL.
 */
package model;

/**
 * 新闻图片：编号、说明、图片、视频
 */
public class NewsImage {
	public String id;
	public String description;
	public String imageUrl;
	public String videoUrl;

	public NewsImage(String id, String description, String imageUrl, String videoUrl) {
		this.id = id;
		this.description = description;
		this.imageUrl = imageUrl;
		this.videoUrl = videoUrl;
	}
}
