/*
 * Deletes products in the background: it calls the delete endpoint with the product ids, the user
 * id and a SignUtil signature, and stores the result on CartFragment. It then tells that
 * fragment's handler to reload (1) or show the empty state (404).
 */
package app.home;

import app.api.ShopApi;
import app.api.SignUtil;

class DeleteProductTask implements Runnable {
    final ConfirmDeleteListener owner;
    private final String productId;
    private final String userId;

    DeleteProductTask(ConfirmDeleteListener listener, String productIds, String userId) {
        owner = listener;
        this.productId = productIds;
        this.userId = userId;
    }

    @Override
    public void run() {
        // An empty cart sends 403 without any network call.
        if (owner.owner.owner.items.size() == 0) {
            owner.owner.owner.handler.sendEmptyMessage(403);
            return;
        }

        String url = "http://m.shop.example/androidapk/admin/b2c/delProduct.asp?product_id=" + productId + "" + userId + "" + SignUtil.sign(userId + "");
        owner.owner.owner.result = ShopApi.fetchResult(url);
        if (owner.owner.owner.result != null) {
            owner.owner.owner.handler.sendEmptyMessage(1);
        } else {
            owner.owner.owner.handler.sendEmptyMessage(404);
        }
    }
}
