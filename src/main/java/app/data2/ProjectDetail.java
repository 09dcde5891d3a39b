/*
 * Result holder. The two-argument form carries only code and reason, leaving the ids and type
 * null; the full form chains to it, storing shopId in extraId and shopUserId in nid.
 */
package app.data2;

/**
 * 拍品所属：结果码、原因、展厅编号、店铺编号、类型、店主编号
 */
public class ProjectDetail {
    public int code;
    public String reason;
    public String ztId;
    public String extraId;
    public String type;
    public String nid;
    /** 同上各项的另一组名称：结果码、提示、展厅编号、店铺编号、类型、店主编号 */

    public ProjectDetail (int errorCode, String reason) {
        this.code = errorCode;
        this.reason = reason;
    }

    public ProjectDetail (int errorCode, String reason, String ztId, String shopId, String type, String shopUserId) {
        this(errorCode, reason);
        this.ztId = ztId;
        this.extraId = shopId;
        this.type = type;
        this.nid = shopUserId;
    }
}
