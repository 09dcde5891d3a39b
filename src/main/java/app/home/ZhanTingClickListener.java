/*
 * Opens ZTPigeonsActivity for the ChannelItem given at construction, passing its title and apiPath
 * as "title" and "api"; the item is fixed, so each channel tile needs its own listener.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.jl.sh1.zhanting.ZTPigeonsActivity;

import app.model.ChannelItem;

class ZhanTingClickListener implements View.OnClickListener {
    ZhanTingClickListener(ZtHomeFragment fragment, ChannelItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    final ZtHomeFragment fragment;
    private final ChannelItem item;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, ZTPigeonsActivity.class);
        intent.putExtra("title", item.title);
        intent.putExtra("api", item.apiPath);
        fragment.startActivity(intent);
    }
}
