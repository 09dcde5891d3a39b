/*
 * Opens CategorySearchActivity on click, passing the fragment's type as the "cId" extra; the type
 * is read at click time, so it follows the fragment's current value.
 */
package app.news;

import android.content.Intent;
import android.view.View;

import com.jl.shop.CategorySearchActivity;

class CategorySearchClickListener implements View.OnClickListener {
    final NewsFragment fragment;

    CategorySearchClickListener(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(this.fragment.getActivity(), CategorySearchActivity.class);
        it.putExtra("cId", this.fragment.type);
        this.fragment.startActivity(it);
    }
}
