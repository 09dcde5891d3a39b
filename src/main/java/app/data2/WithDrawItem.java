package app.data2;

/**
 * 提现记录：编号、申请时间、开户名、银行备注、状态
 */
public class WithDrawItem {
    public String id;
    public String date;
    public String name;
    public String bankNo;
    public String status;

    public WithDrawItem (String id, String date, String name, String bankNo, String status) {
        this.id = id;
        this.date = date;
        this.name = name;
        this.bankNo = bankNo;
        this.status = status;
    }
}
