package app.model;

import java.util.List;

/**
 * 商品分页结果
 */
public class PigeonPageResult {
	public String total;
	public List<GoodsInfo> items;
}
