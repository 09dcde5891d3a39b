/*
 * Plain holder for one item's detail data: image and name, price values kept as strings, auction
 * ids, topic and stream key strings, integer state flags and a list of key-value options.
 */
package app.data2;

import java.util.List;

public class ItemDetail {
    public String imageUrl;
    public String name;
    public String mov;
    public String price;
    public String startPrice;
    public String nextAuctionId;
    public String currentAuctionId;
    public String stepPrice;
    public String topic;
    public String streamKey;
    public int state;
    public int dealState;
    public int dealState2;
    public String fgUser;
    public int refresh;
    public List<Option> options;

    /**
     * Argument order differs from field order: startPrice comes before price, and refresh before
     * fgUser, so callers must follow this parameter list and not the declarations above.
     */
    public ItemDetail (String imageUrl, String name, String mov, String startPrice,
                       String price, String nextAuctionId, String currentAuctionId, String stepPrice, String topic,
                       String streamKey, int state, int dealState, int dealState2,  int refresh, String fgUser, List<Option> options) {
        this.imageUrl = imageUrl;
        this.name = name;
        this.mov = mov;
        this.price = price;
        this.startPrice = startPrice;
        this.nextAuctionId = nextAuctionId;
        this.currentAuctionId = currentAuctionId;
        this.stepPrice = stepPrice;
        this.topic = topic;
        this.streamKey = streamKey;
        this.state = state;
        this.dealState = dealState;
        this.dealState2 = dealState2;
        this.fgUser = fgUser;
        this.refresh = refresh;
        this.options = options;
    }

}
