/*
 * Handles taps on the banner image that HeaderUpdateHandler places in the news list header. The
 * screen it opens depends on the first banner item's type and on the fragment's type. Type "1"
 * opens the item's link as a help web page. Type "2" opens one of three home activities with the
 * item id and a position index. Type "3" opens a rules screen, and any other value of either type
 * does nothing.
 */
package app.news;

import android.content.Intent;
import android.view.View;

import app.data.CommonUtils;
import com.jl.shop.MatchRulesActivity;
import com.jl.sh1.gongpeng.GpHomeActivity;
import com.jl.sh1.gongpeng.JlbHomeActivity;
import com.jl.sh1.gongpeng.XhHomeActivity;
import com.jl.sh1.news.XHMatchRulesActivity;

class BannerClickListener implements View.OnClickListener {
    final HeaderUpdateHandler handler;

    BannerClickListener(HeaderUpdateHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // Reads bannerItems at click time, so a later banner load changes what this click opens.
        // type must be non-null.
        String target = this.handler.fragment.bannerItems.get(0).type;
        // Only the first banner item is consulted, which matches the header, since that shows only
        // item 0's image.
        if (target.equals("1")) {
            CommonUtils.openHelpWeb(this.handler.fragment.getActivity(), this.handler.fragment.bannerItems.get(0).link, "");
        } else if (target.equals("2")) {
            // fragment.type picks the activity, and the position extra is always fragment.type
            // minus one: type 2 sends position 1 to XhHomeActivity.
            switch (this.handler.fragment.type) {
                case 1:
                    this.handler.fragment.startActivity(new Intent(this.handler.fragment.getActivity(), GpHomeActivity.class).putExtra("id", this.handler.fragment.bannerItems.get(0).id).putExtra("position", 0));
                    return;
                case 2:
                    this.handler.fragment.startActivity(new Intent(this.handler.fragment.getActivity(), XhHomeActivity.class).putExtra("id", this.handler.fragment.bannerItems.get(0).id).putExtra("position", 1));
                    return;
                case 3:
                    this.handler.fragment.startActivity(new Intent(this.handler.fragment.getActivity(), JlbHomeActivity.class).putExtra("id", this.handler.fragment.bannerItems.get(0).id).putExtra("position", 2));
                    return;
                default:
                    return;
            }
        } else if (target.equals("3")) {
            switch (this.handler.fragment.type) {
                case 1:
                    this.handler.fragment.startActivity(new Intent(this.handler.fragment.getActivity(), MatchRulesActivity.class));
                    return;
                case 2:
                case 3:
                    // Types 2 and 3 share XHMatchRulesActivity, so the "from" extra carries which
                    // of the two opened it.
                    Intent it = new Intent(this.handler.fragment.getActivity(), XHMatchRulesActivity.class);
                    it.putExtra("from", this.handler.fragment.type);
                    this.handler.fragment.startActivity(it);
                    return;
                default:
                    return;
            }
        }
    }
}
