/*
 * Base class for pager-hosted screens such as the cart and recharge fragments, which override
 * onCreateView with their own layouts. Its own onCreateView inflates a generic pager layout with
 * no parent. This class never assigns viewPager or emptyLayout.
 */
package com.jl.sh1.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jl.shop.R;
import com.jl.sh1.ui.EmptyLayout;

public class ViewPagerFragment extends BaseFragment {
    protected ViewPager viewPager;
    protected EmptyLayout emptyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_viewpage_fragment, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
