/*
 * Opens ZTDetailActivity for the PigeonItem given at construction, sending flag 1 plus its nid,
 * buyFlag and id. The extra keys match DetailClickListener and ItemClickListener, so the detail
 * screen gets the same keys from each of these entry points.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.jl.shop.ZTDetailActivity;

import app.model.PigeonItem;

class DetailIntentClickListener implements View.OnClickListener {
    DetailIntentClickListener(ZtHomeFragment fragment, PigeonItem pigeon) {
        this.fragment = fragment;
        this.pigeon = pigeon;
    }

    final ZtHomeFragment fragment;
    private final PigeonItem pigeon;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, ZTDetailActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("nid", pigeon.nid);
        intent.putExtra("buyflag", pigeon.buyFlag);
        intent.putExtra("id", pigeon.id);
        fragment.startActivity(intent);
    }
}
