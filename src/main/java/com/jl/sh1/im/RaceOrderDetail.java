/*
 * Keeps one ImManager reference, fixed at construction, for later steps to reach.
 */
package com.jl.sh1.im;

/**
 * 联系人同步后取联系人资料这一步的持有者：ContactListCallback 把取到的资料交给它的 helper
 */
class RaceOrderDetail {
	final ImManager helper;

	RaceOrderDetail(ImManager helper) {
		this.helper = helper;
	}
}
