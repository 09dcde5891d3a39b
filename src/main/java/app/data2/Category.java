package app.data2;

import model.SubjectItem;

import java.util.List;

public class Category {
    public String title;
    public String icon;
    public String subtitle;
    public String imageUrl;
    public String description;
    public String url;
    public String code;
    public List<SubjectItem> items;

    public Category (String title, String subtitle, String imageUrl, String description, String url, String icon, String code, List<SubjectItem> items) {
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.description = description;
        this.url = url;
        this.code = code;
        this.items = items;
    }
}
