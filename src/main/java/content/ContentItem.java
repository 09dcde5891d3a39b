/*
 * Pairs an image path with a text, as one content item of a piece.
 */
package content;

/**
 * 稿件的一个内容项：一张图片的路径（无图时为 ""）和/或一段文字
 */
public class ContentItem {
	public String imagePath;
	public String text;

	public ContentItem(String imagePath, String text) {
		this.imagePath = imagePath;
		this.text = text;
	}
}
