/*
 * Result of a product list request. The four-argument constructor fills every field. The
 * two-argument one carries only the code and message.
 */
package model;

import java.util.List;
import bean.ProductItem;

/**
 * 商品列表结果：结果码、说明、商品与总数
 */
public class ProductListResult {
	public String code;
	public String message;
	public List<ProductItem> items;
	public String totalCount;

	public ProductListResult(String code, String message, List<ProductItem> items, String totalCount) {
		this.code = code;
		this.message = message;
		this.items = items;
		this.totalCount = totalCount;
	}

	/**
	 * items and totalCount stay null on this path, so readers must check before iterating.
	 */
	public ProductListResult(String code, String message) {
		this.code = code;
		this.message = message;
	}
}
