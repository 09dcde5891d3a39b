/*
 * Data holder for withdrawal account info and records, with two constructors that fill different
 * field sets. The first sets audit, flag and flag2 but no bankUserName, remark, type, type1 or
 * times. The second sets those but leaves audit and both flags null.
 */
package app.data2;

/**
 * 提现信息：用户、真实姓名、电话、手机、银行、开户行、卡号、备注；提现记录另带申请与处理时间
 */
public class WithDrawDetail {
    public String userId;
    public String userName;
    public String trueName;
    public String phone;
    public String cellPhone;
    public String bankId;
    public String bankName;
    public String bankUserName;
    public String cardNo;
    public String remark;
    public String audit;
    public String flag;
    public String flag2;
    public String type;
    public String type1;
    public String startTime;
    public String endTime;

    /**
     * The bank argument goes into bankId, and cardNo comes right after bankName, before cellPhone.
     */
    public WithDrawDetail (String userId, String userName, String trueName, String phone, String bank, String bankName,
            String cardNo, String cellPhone, String audit, String flag, String flag2) {
        this.userId = userId;
        this.userName = userName;
        this.trueName = trueName;
        this.phone = phone;
        this.bankId = bank;
        this.bankName = bankName;
        this.cardNo = cardNo;
        this.cellPhone = cellPhone;
        this.audit = audit;
        this.flag = flag;
        this.flag2 = flag2;
    }

    /**
     * Here bankUserName sits between bank and bankName, and endTime comes before startTime, so
     * positional arguments must follow this order exactly.
     */
    public WithDrawDetail (String userId, String userName, String trueName, String phone, String bank,
            String bankUserName, String bankName, String cardNo, String cellPhone, String endTime, String remark,
            String type, String type1, String startTime) {
        this.userId = userId;
        this.userName = userName;
        this.trueName = trueName;
        this.phone = phone;
        this.bankId = bank;
        this.bankUserName = bankUserName;
        this.bankName = bankName;
        this.cardNo = cardNo;
        this.cellPhone = cellPhone;
        this.endTime = endTime;
        this.remark = remark;
        this.type = type;
        this.type1 = type1;
        this.startTime = startTime;
    }
}
