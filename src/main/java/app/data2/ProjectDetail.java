package app.data2;

/**
 * 拍品所属：结果码、原因、展厅编号、店铺编号、类型、店主编号
 */
public class ProjectDetail {
    public int errorCode;
    public String reason;
    public String ztId;
    public String shopId;
    public String type;
    public String shopUserId;
    /** 同上各项的另一组名称：结果码、提示、展厅编号、店铺编号、类型、店主编号 */
    public int code;
    public String msg;
    public String pageTag;
    public String extraId;
    public String typeId;
    public String nid;

    public ProjectDetail (int errorCode, String reason) {
        this.errorCode = errorCode;
        this.reason = reason;
        this.code = errorCode;
        this.msg = reason;
    }

    public ProjectDetail (int errorCode, String reason, String ztId, String shopId, String type, String shopUserId) {
        this(errorCode, reason);
        this.ztId = ztId;
        this.shopId = shopId;
        this.type = type;
        this.shopUserId = shopUserId;
        this.pageTag = ztId;
        this.extraId = shopId;
        this.typeId = type;
        this.nid = shopUserId;
    }
}
