/*
 * Sends a tap on a carousel banner to a screen chosen by the banner's type code. The fragment's
 * cycleViewPager reports taps through onImageClick, which builds one Intent and fills it by type.
 * Type "0" hands the link to any app that handles ACTION_VIEW. Type "1" opens GeyeActionActivity
 * with the link and id. Types "2", "3" and "4" open HelpWebActivity, ImageActivity and
 * WebActivity, each with the link as "str". Each launch goes through the fragment's startActivity.
 */
package app.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jl.shop.HelpWebActivity;
import com.jl.sh1.fragment.CycleViewPager;
import com.jl.sh1.geye.GeyeActionActivity;
import com.jl.sh1.geye.ImageActivity;
import com.jl.sh1.geye.WebActivity;

import model.Banner;

class BannerClickListener implements CycleViewPager.OnPageClickListener {
    BannerClickListener(ZtHomeFragment fragment) {
        this.fragment = fragment;
    }

    final ZtHomeFragment fragment;

    @Override
    public void onImageClick(Banner imageInfo, int position, View imageView) {
        // Taps are handled only while the pager reports cycle mode; otherwise nothing starts, and
        // the same holds for a null banner or a type outside "0" to "4".
        if (this.fragment.cycleViewPager.isCycle()) {
            Intent intent = new Intent();
            if (imageInfo != null && imageInfo.type.equals("0")) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(imageInfo.link));
                // Only this branch guards the launch, because an implicit VIEW intent may match no
                // installed app; the launches below name their target class and are not wrapped.
                try {
                    this.fragment.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app can open this link; the tap does nothing.
                }
            } else if (imageInfo != null && imageInfo.type.equals("1")) {
                intent.setClass(this.fragment.activity, GeyeActionActivity.class);
                intent.putExtra("url", imageInfo.link);
                intent.putExtra("id", imageInfo.id);
                intent.putExtra("isfromzt", true);
                this.fragment.startActivity(intent);
            } else if (imageInfo != null && imageInfo.type.equals("2")) {
                intent.setClass(this.fragment.activity, HelpWebActivity.class);
                intent.putExtra("title", "活动简介");
                intent.putExtra("str", imageInfo.link);
                this.fragment.startActivity(intent);
            } else if (imageInfo != null && imageInfo.type.equals("3")) {
                intent.setClass(this.fragment.activity, ImageActivity.class);
                intent.putExtra("title", "活动简介");
                intent.putExtra("str", imageInfo.link);
                this.fragment.startActivity(intent);
            } else if (imageInfo != null && imageInfo.type.equals("4")) {
                intent.setClass(this.fragment.activity, WebActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("str", imageInfo.link);
                this.fragment.startActivity(intent);
            }
        }
    }
}
