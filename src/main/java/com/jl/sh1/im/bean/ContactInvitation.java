/*
 * Holds one friend request or group notice as read from local storage. Callers change its status
 * through setStatus; the other fields have no setters and are filled by code in this package.
 */
package com.jl.sh1.im.bean;

/**
 * 好友申请与群通知，存在本地库里（ConversationDao）
 */
public class ContactInvitation {

	/** 申请的状态；存库时存它的序号 */
	public enum InvitationStatus {
		/** 别人申请加我为好友 */
		BEINVITEED,
		/** 对方同意了我的申请 */
		BEAGREED,
		/** 别人申请入群 */
		BEAPPLYED,
		/** 我同意了 */
		AGREED,
		/** 我拒绝了 */
		REFUSED,
		/** 别人邀请我入群 */
		GROUPINVITATION,
		/** 被邀请人接受了入群邀请 */
		GROUPINVITATION_ACCEPTED,
		/** 被邀请人拒绝了入群邀请 */
		GROUPINVITATION_DECLINED
	}

	int id;
	String from;
	String groupId;
	String groupName;
	String groupInviter;
	String reason;
	String nickname;
	String avatar;
	/**
	 * Stored as its ordinal, so reordering or inserting constants in InvitationStatus changes the
	 * meaning of rows already saved.
	 */
	InvitationStatus status;

	public int getId() {
		return id;
	}

	public String getFrom() {
		return from;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getGroupInviter() {
		return groupInviter;
	}

	public String getReason() {
		return reason;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public InvitationStatus getStatus() {
		return status;
	}

	public void setStatus(InvitationStatus status) {
		this.status = status;
	}
}
