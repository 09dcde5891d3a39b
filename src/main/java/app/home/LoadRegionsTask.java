/*
 * Loads region lists off the main thread for ShopListFragment. While provinceCode holds its
 * initial empty value, it fills provinces; otherwise it fills the cities of that province. It
 * reports to regionHandler with 0 or 1 when data arrives, 403 on an empty list and 404 on null.
 */
package app.home;

import app.data.RemoteApi;

class LoadRegionsTask implements Runnable {
    final ShopListFragment owner;

    LoadRegionsTask(ShopListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        // Both levels come from getProvinces, and the argument chooses which level is returned.
        if (owner.provinceCode.equals("")) {
            owner.provinces = RemoteApi.getProvinces("");
            if (owner.provinces != null) {
                if (owner.provinces.size() > 0) {
                    owner.regionHandler.sendEmptyMessage(0);
                } else {
                    owner.regionHandler.sendEmptyMessage(403);
                }
            } else {
                owner.regionHandler.sendEmptyMessage(404);
            }
        } else {
            owner.cities = RemoteApi.getProvinces(owner.provinceCode);
            if (owner.cities != null) {
                if (owner.cities.size() > 0) {
                    owner.regionHandler.sendEmptyMessage(1);
                } else {
                    owner.regionHandler.sendEmptyMessage(403);
                }
            } else {
                owner.regionHandler.sendEmptyMessage(404);
            }
        }
    }
}
