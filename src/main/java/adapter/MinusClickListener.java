package adapter;

import android.view.View;

import app.api.ShopApi;
import app.api.ToastUtil;
import app.net.ApiUrls;
import model.ApiResult;
import model.CartItem;

import java.math.BigDecimal;

/** A cart row's minus: the count one less goes to the cart (the row's minus is disabled at 1). */
class MinusClickListener implements View.OnClickListener {
	final CartAdapter adapter;
	private final int position;
	private final String goodsId;
	private final String specId;
	private final String userId;

	MinusClickListener(CartAdapter adapter, int position, String goodsId, String specId, String userId) {
		this.adapter = adapter;
		this.position = position;
		this.goodsId = goodsId;
		this.specId = specId;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
		int count = Integer.parseInt(adapter.goods.get(position).number) - 1;
		if (count < 1) {
			return;
		}
		changeCount(adapter, position, changeNumUrl(goodsId, count, specId, userId), count);
	}

	static String changeNumUrl(String goodsId, int count, String specId, String userId) {
		return ApiUrls.changeNumUrl + goodsId + ApiUrls.buyCountParam4 + count + "&guige_id=" + specId
				+ "&us_id=" + userId;
	}

	/** Sends a count change; once the cart takes it, the row shows the count and its subtotal. */
	static void changeCount(final CartAdapter adapter, final int position, final String url, final int count) {
		adapter.showProgress("");
		new Thread(new Runnable() {
			@Override
			public void run() {
				// each request keeps its own result: two quick taps run two threads at once
				final ApiResult result = ShopApi.fetchResult(url);
				adapter.countResult = result;
				adapter.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						adapter.dismissProgress();
						if (result == null) {
							ToastUtil.showToast(adapter.activity, "网络异常！");
						} else if (!"0".equals(result.code)) {
							ToastUtil.showToast(adapter.activity, result.message);
						} else if (position < adapter.goods.size()) {
							CartItem item = adapter.goods.get(position);
							item.number = count + "";
							try {
								item.subtotal = new BigDecimal(item.price).multiply(new BigDecimal(count));
							} catch (NumberFormatException e) {
								// no price: the subtotal stays
							}
							BalanceLoader.updateTotal(adapter);
							adapter.notifyDataSetChanged();
						}
					}
				});
			}
		}).start();
	}
}
