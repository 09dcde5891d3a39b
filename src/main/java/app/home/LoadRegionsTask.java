package app.home;

import app.api.ShopApi;

class LoadRegionsTask implements Runnable {
    final ShopListFragment owner;

    LoadRegionsTask(ShopListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        if (owner.provinceCode.equals("")) {
            owner.provinces = ShopApi.getZtCities("");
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
            owner.cities = ShopApi.getZtCities(owner.provinceCode);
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
