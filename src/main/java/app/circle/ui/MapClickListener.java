/*
 * Opens MapActivity with the post's coordinates as lat and lon and a flag of 1, in a new task.
 */
package app.circle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import model.CircleNews;
import com.jl.shop.MapActivity;

class MapClickListener implements View.OnClickListener{

    final CircleAdapter adapter;
    private final CircleNews item;
    
    MapClickListener(CircleAdapter adapter, CircleNews item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,MapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 1);
        // latitude and longitude are strings. parseDouble throws NumberFormatException on text
        // that is not a number and NullPointerException on null, so both must hold valid numbers
        // before this click.
        bundle.putDouble("lat", Double.parseDouble(item.latitude));
        bundle.putDouble("lon", Double.parseDouble(item.longitude));
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
