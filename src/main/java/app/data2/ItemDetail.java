package app.data2;

import java.util.List;

public class ItemDetail {
    public String title;
    public String subtitle;
    public String author;
    public String publisher;
    public String coverImage;
    public String price;
    public String date;
    public String status;
    public String source;
    public String category;
    public int total;
    public int pageSize;
    public int pageNumber;
    public String code;
    public int count;
    public List<Option> options;

    public ItemDetail (String title, String subtitle, String author, String coverImage,
                       String publisher, String price, String date, String status, String source,
                       String category, int total, int pageSize, int pageNumber,  int count, String code, List<Option> options) {
        this.title = title;
        this.subtitle = subtitle;
        this.author = author;
        this.publisher = publisher;
        this.coverImage = coverImage;
        this.price = price;
        this.date = date;
        this.status = status;
        this.source = source;
        this.category = category;
        this.total = total;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.code = code;
        this.count = count;
        this.options = options;
    }

}
