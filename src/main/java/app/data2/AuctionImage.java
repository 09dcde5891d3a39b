/*
 * Pairs an image id with its address, both stored as given.
 */
package app.data2;

public class AuctionImage {
    public String id;
    public String url;

    public AuctionImage (String id, String url) {
        this.id = id;
        this.url = url;
    }
}
