/*
 * Field-only holder; code is an int while the two counts stay text.
 */
package model;

/**
 * 拍卖中心的计数：参拍数与关注数
 */
public class ReputationInfo {
	public int code;
	public String message;
	public String participateCount;
	public String focusCount;
}
