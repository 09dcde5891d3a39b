/*
 * Reacts to a province chosen in the spinner. It restyles the shown item with a drawable on its
 * right. Unless a shop load is already running, it stores the province code, starts the city load
 * and reloads shops from page 1 with the city cleared.
 */
package app.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.jl.shop.R;

class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {
    final RegionHandler owner;

    ProvinceSelectListener(RegionHandler handler) {
        owner = handler;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Child 0 is the spinner's displayed view, which can be null, hence the check.
        CheckedTextView textView = (CheckedTextView) parent.getChildAt(0);
        if (textView != null) {
            textView.setCheckMarkDrawable(R.color.white);
            Drawable bluedrawable = owner.owner.activity.getResources().getDrawable(R.drawable.spinner22);
            bluedrawable.setBounds(0, 0, bluedrawable.getMinimumWidth(), bluedrawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, bluedrawable, null);
        }
        // loadShops sets loading and ShopListHandler clears it, so selections are ignored while a
        // load is in flight.
        if (!owner.owner.loading) {
            owner.owner.provinceCode = owner.owner.provinces.get(position).id;
            new Thread(owner.owner.regionTask).start();
            owner.owner.page = 1;
            owner.owner.cityCode = "";
            owner.owner.loadShops(owner.owner.page, 0, 1);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
