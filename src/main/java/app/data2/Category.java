/*
 * Holds one category's display data (title, icon, shop contact details, end time and code)
 * together with its list of SubjectItem entries, as plain public fields with no behaviour.
 */
package app.data2;

import model.SubjectItem;

import java.util.List;

public class Category {
    public String title;
    public String icon;
    public String shopName;
    public String address;
    public String phone;
    public String endTime;
    public String code;
    public List<SubjectItem> items;
    public String id;
    public String extra;
    public String tp;
    public String tpSon;

    /**
     * Sets only eight of the fields; id, extra, tp and tpSon stay null until assigned directly.
     */
    public Category (String title, String shopName, String address, String phone, String endTime, String icon, String code, List<SubjectItem> items) {
        this.title = title;
        this.icon = icon;
        this.shopName = shopName;
        this.address = address;
        this.phone = phone;
        this.endTime = endTime;
        this.code = code;
        this.items = items;
    }
}
