/*
 * Holds a complaint's details and its message thread; the constructor stores all fourteen
 * arguments unchanged in the fields of the same name.
 */
package model;

import java.util.List;

/**
 * 投诉详情：投诉与订单编号、类型、要求、描述、时间、处理结果、状态与留言
 */
public class ComplaintDetail {
	public String complaintNo;
	public String id;
	public String orderNo;
	public String complaintType;
	public String summary;
	public String description;
	/**
	 * All times are plain strings; no code here parses or compares them.
	 */
	public String createTime;
	public String sy;
	public String result;
	public String resultTime;
	public String state;
	public String cancelTime;
	public String explain;
	/**
	 * The message thread, kept in the order the constructor receives it.
	 */
	public List<ComplaintReply> replies;

	public ComplaintDetail(String complaintNo, String id, String orderNo, String complaintType, String summary, String description, String createTime, String sy, String result, String resultTime, String state, String cancelTime, String explain, List<ComplaintReply> replies) {
		this.complaintNo = complaintNo;
		this.id = id;
		this.orderNo = orderNo;
		this.complaintType = complaintType;
		this.summary = summary;
		this.description = description;
		this.createTime = createTime;
		this.sy = sy;
		this.result = result;
		this.resultTime = resultTime;
		this.state = state;
		this.cancelTime = cancelTime;
		this.explain = explain;
		this.replies = replies;
	}
}
