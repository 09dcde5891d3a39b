package app.model;

import java.util.List;

import bean.GradeItem;

/**
 * 店铺评价分页结果
 */
public class ProductListResult {
	public int code;
	public String errorMsg;
	public String goodCount;
	public String midCount;
	public String badCount;
	public List<GradeItem> grades;
	public String totalCount;
}
