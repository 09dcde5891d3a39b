/*
 * One page of match entries; items starts as an empty ArrayList so entries can be added at once,
 * while total starts null.
 */
package model;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线参赛列表的一页：记录总数与本页各项
 */
public class MatchInfo {
	/** 记录总数 */
	public String total;
	public List<MatchItem> items = new ArrayList<MatchItem>();
}
