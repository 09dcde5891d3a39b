package app.home;

import android.view.View;
import android.widget.AdapterView;

/**
 * Reloads the first page of halls for the city picked in the city spinner.
 */
class CitySelectListener implements AdapterView.OnItemSelectedListener {
    final RegionHandler owner;

    CitySelectListener(RegionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (!owner.owner.loading) {
            owner.owner.cityCode = owner.owner.cities.get(position).id;
            owner.owner.page = 1;
            owner.owner.loadShops(owner.owner.page, 0, 1);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
