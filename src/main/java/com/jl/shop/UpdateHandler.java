/*
 * Drives the buy-now confirm screen on the UI thread. Message 0 draws the loaded goods and the
 * address. Quantity changes start a recalculation on a new thread. The recalculated answer then
 * replaces the subtotal, fee and total before the payable amount is redrawn.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.math.BigDecimal;

import app.api.ToastUtil;
import image.ImageLoader;
import model.Address;
import model.GoodsDetail;

/**
 * 立即购买的确认订单: 0 已取到 (显示商品、地址、优惠券、运费与合计), 1 加一件, 2 减一件, 5 数量已输入 (1、2、5 都重算价格),
 * 3 价格已重算, 4 选了优惠券 (重显合计), 404 请求失败
 */
class UpdateHandler extends Handler {

	private final SureActivity activity;

	UpdateHandler(SureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.progressLayout.setVisibility(View.GONE);
			GoodsDetail detail = activity.goodsDetail;
			if (!"0".equals(detail.code)) {
				ToastUtil.showToast(activity.getApplicationContext(), detail.message);
				break;
			}
			activity.nameView.setText(detail.name);
			activity.specView.setText(detail.specValue);
			activity.priceView.setText(detail.price);
			activity.sellerView.setText(detail.sellerName);
			activity.subtotalView.setText(detail.subtotal);
			showQuantity();
			ImageLoader.with(activity).load(detail.imageUrl).placeholder(R.drawable.geye_products_image_shape)
					.error(R.drawable.geye_loadfailed).into(activity.goodsImage);
			if (activity.orderLines != null) {
				// Only the first address in orderLines is shown, and its id becomes the order's
				// relation.
				Address address = activity.orderLines.get(0);
				activity.relation = address.id;
				activity.addressName.setText(address.name + "  " + address.phone);
				activity.addressDetail.setText(address.province + address.city + address.detailAddress);
				activity.addAddressButton.setVisibility(View.GONE);
				activity.addressLayout.setVisibility(View.VISIBLE);
			} else {
				activity.addAddressButton.setVisibility(View.VISIBLE);
				activity.addressLayout.setVisibility(View.GONE);
			}
			// The price fields are set before the coupon and promotion calls, and showTotal runs
			// last because it reads totalPrice and couponFee.
			activity.deliver = detail.deliver;
			activity.otherPrice = detail.sendFee;
			activity.totalPrice = detail.totalPrice;
			activity.applyCoupons();
			activity.updatePromotionForGoods();
			showTotal();
			activity.bottomLayout.setVisibility(View.VISIBLE);
			break;
		case 1:
			activity.quantity++;
			refresh();
			break;
		case 2:
			activity.quantity--;
			refresh();
			break;
		case 5:
			refresh();
			break;
		case 3:
			activity.dismissProgress();
			if (!"0".equals(activity.apiResult.code)) {
				ToastUtil.showToast(activity.getApplicationContext(), activity.apiResult.message);
				break;
			}
			activity.subtotalView.setText(activity.apiResult.subtotal);
			activity.otherPrice = activity.apiResult.sendFee;
			activity.totalPrice = activity.apiResult.totalPrice;
			activity.applyOrderCoupons();
			activity.updatePromotionForOrder();
			showTotal();
			break;
		case 4:
			showTotal();
			break;
		case 404:
			activity.progressLayout.setVisibility(View.GONE);
			// Both the loading layout and the progress dialog are closed, since either the first
			// load or a recalculation may have failed.
			activity.dismissProgress();
			ToastUtil.showToast(activity.getApplicationContext(), "网络连接失败，请稍后重试");
			break;
		default:
			break;
		}
	}

	private void showQuantity() {
		// The quantity appears in two views, and both are updated together.
		activity.numView.setText(activity.quantity + "");
		activity.numberTextView.setText(activity.quantity + "");
	}

	/**
	 * Shows the new quantity at once, then runs refreshRunnable on a new thread behind a progress
	 * dialog that case 3 or case 404 dismisses.
	 */
	private void refresh() {
		showQuantity();
		activity.showProgress("正在计算...");
		new Thread(activity.refreshRunnable).start();
	}

	private void showTotal() {
		// The payable amount is the total less the coupon fee, computed in BigDecimal: a total of
		// 128.5 less a fee of 10 shows 118.5.
		activity.totalView.setText(new BigDecimal(activity.totalPrice).subtract(new BigDecimal(activity.couponFee)) + "");
	}
}
