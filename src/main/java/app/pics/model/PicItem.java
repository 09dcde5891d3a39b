/*
 * Plain data for one picture entry: name, image URL, id and count.
 */
package app.pics.model;

public class PicItem {
    public String imageUrl;
    public String name;
    public int count;
    public int id;

    /**
     * The arguments come in the order name, imageUrl, id, count, which differs from the field
     * order.
     */
    public PicItem(String name, String imageUrl, int id, int count) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.id = id;
        this.count = count;
    }
}
