/*
 * Fills ShopListFragment's spinners on the main thread from LoadRegionsTask results. Code 0 builds
 * the province adapter, preselects the province from the location fix if one matches, and only
 * then attaches ProvinceSelectListener. Code 1 fills the city spinner and attaches
 * CitySelectListener, while 403 and 404 show toasts.
 */
package app.home;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import com.jl.shop.R;

import app.api.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class RegionHandler extends Handler {
    final ShopListFragment owner;

    RegionHandler(ShopListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // onDetach sets activity to null, so messages that arrive after the fragment leaves its
        // activity are dropped, before any adapter is built.
        if (owner.activity == null)
            return;
        switch (msg.what) {
            case 0:
                List<String> items = new ArrayList<String>();
                for (int i = 0; i < owner.provinces.size(); i++) {
                    items.add(owner.provinces.get(i).name);
                }
                String[] provinceList = items.toArray(new String[items.size()]);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(owner.activity, R.layout.tent_spinner_checked_text, provinceList);
                owner.provinceSpinner.setAdapter(adapter);
                // preselect the province reported by the location service
                if (owner.province != null && !owner.province.equals("")) {
                    for (int i = 0; i < provinceList.length; i++) {
                        // Matching checks whether the located name contains the list name with its
                        // spaces removed, and the first hit wins. For example, "Foo Province"
                        // matches the entry "Foo", and provinceCode takes that entry's id.
                        if (owner.province.indexOf(provinceList[i].replace(" ", "")) != -1) {
                            owner.provinceSpinner.setSelection(i);
                            owner.provinceCode = owner.provinces.get(i).id;
                            break;
                        }
                    }
                }
                owner.provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener(RegionHandler.this));
                break;
            case 1:
                List<String> cityNames = new ArrayList<String>();
                for (int i = 0; i < owner.cities.size(); i++) {
                    cityNames.add(owner.cities.get(i).name);
                }
                String[] cityList = cityNames.toArray(new String[cityNames.size()]);
                ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(owner.activity, R.layout.tent_spinner_checked_text, cityList);
                owner.citySpinner.setAdapter(cityAdapter);
                owner.citySpinner.setOnItemSelectedListener(new CitySelectListener(this));
                break;
            case 403:
                ToastUtil.showToast(owner.activity, "");
                break;
            case 404:
                ToastUtil.showToast(owner.activity, "");
                break;
        }
    }
}
