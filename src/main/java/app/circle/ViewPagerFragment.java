/*
 * Base for fragments that host a pager. By default it inflates the shared base_viewpage_fragment
 * layout, and subclasses in this package replace onCreateView with their own layouts.
 */
package app.circle;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jl.shop.R;
import com.jl.sh1.ui.EmptyLayout;

/**
 * 带有view pager的fragment基类
 */
public class ViewPagerFragment extends BaseFragment {

    /**
     * Not assigned here; subclasses are expected to set them.
     */
    protected ViewPager mViewPager;
    protected EmptyLayout mEmptyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Does not call BaseFragment.onCreateView, so mInflater is not set on this path and
        // inflateView cannot use it.
        View rootView = inflater.inflate(R.layout.base_viewpage_fragment, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
