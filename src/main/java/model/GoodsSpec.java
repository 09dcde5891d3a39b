package model;

/**
 * 商品的规格；两个确认订单页各留着一个规格列表，不读它的成员
 */
public class GoodsSpec {
}
