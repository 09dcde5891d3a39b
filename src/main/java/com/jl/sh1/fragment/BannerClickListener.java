/*
 * Handles taps on the banner pages of the home fragment's cycling pager, and picks where to go
 * from the banner's type string. Type "0" hands the link to whatever app handles ACTION_VIEW.
 * Types "1" to "4" open in-app screens for an activity, help text, a large image or a web page,
 * each given the link. Taps count only while the pager reports it is cycling. A null banner or any
 * other type does nothing.
 */
package com.jl.sh1.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import model.Banner;
import com.jl.shop.HelpWebActivity;
import com.jl.sh1.geye.GeyeActionActivity;
import com.jl.sh1.geye.ImageActivity;
import com.jl.sh1.geye.WebActivity;

class BannerClickListener implements CycleViewPager.OnPageClickListener {
    final GeyeHomeFragment fragment;

    BannerClickListener(GeyeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageClick(Banner info, int position, View imageView) {
        // While the pager is not cycling, every tap is ignored.
        if (fragment.cycleViewPager.isCycle()) {
            Intent intent = new Intent();
            // Each branch checks info for null before calling equals. info.type itself must be
            // non-null, or equals throws.
            if (null != info && info.type.equals("0")) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(info.link));
                // The catch keeps a link that no installed app can open from crashing the
                // fragment.
                try {
                    fragment.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app can open this link; the tap does nothing.
                }
            } else if (null != info && info.type.equals("1")) {//活动
                intent.setClass(fragment.getActivity(), GeyeActionActivity.class);
                // GeyeActionActivity gets both the link as "url" and the banner's id.
                intent.putExtra("url", info.link);
                intent.putExtra("id", info.id);
                fragment.startActivity(intent);
            } else if (null != info && info.type.equals("2")) {//帮助
                intent.setClass(fragment.getActivity(), HelpWebActivity.class);
                // Help and image screens share the title "活动简介" (activity summary) and read the
                // link as "str".
                intent.putExtra("title", "活动简介");
                intent.putExtra("str", info.link);
                fragment.startActivity(intent);
            } else if (null != info && info.type.equals("3")) {//大图显示
                intent.setClass(fragment.getActivity(), ImageActivity.class);
                intent.putExtra("title", "活动简介");
                intent.putExtra("str", info.link);
                fragment.startActivity(intent);
            } else if (null != info && info.type.equals("4")) {
                intent.setClass(fragment.getActivity(), WebActivity.class);
                // The web screen is given an empty title.
                intent.putExtra("title", "");
                intent.putExtra("str", info.link);
                fragment.startActivity(intent);
            }
        }
    }
}
