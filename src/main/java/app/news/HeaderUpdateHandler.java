/*
 * Applies results that the load tasks wrote into NewsFragment fields before posting a message
 * code. Code 0 merges adItems into the news list, 1 shows the summary text, 2 adds the banner
 * header, and 404 hides the summary text. The tasks assign fields first and then post, so each
 * case reads the fragment's current state rather than a message payload. Codes other than these
 * four are ignored.
 */
package app.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import image.ImageLoader;
import model.NewsItem;
import com.jl.shop.R;

class HeaderUpdateHandler extends Handler {
    final NewsFragment fragment;

    HeaderUpdateHandler(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        int i;
        NewsItem item;
        switch (msg.what) {
            case 0:
                if (this.fragment.newsItems.size() != 0) {
                    // Insert the cached items into the news list: slot 3 on the first page, otherwise every sixth position
                    for (i = 0; i < this.fragment.adItems.size(); i++) {
                        item = this.fragment.adItems.get(i);
                        if (i != 0 || this.fragment.page != 1) {
                            // Ad i goes at index i*6+4, so ad 1 lands at 10 and ad 2 at 16.
                            int offs = (i * 6) + 4;
                            // Only the ad with page-1 <= i < page, that is i == page-1, is
                            // inserted, and only if that slot already exists: on page 3 only ad 2
                            // goes in, at index 16.
                            if (offs < this.fragment.newsItems.size() && this.fragment.page - 1 <= i && i < this.fragment.page) {
                                this.fragment.newsItems.add(offs, item);
                            }
                        } else if (this.fragment.newsItems.size() > 3 && this.fragment.newsItems.get(3).viewType == 0) {
                            this.fragment.newsItems.add(3, item);
                        }
                    }
                    i = 0;
                    if (this.fragment.newsItems.size() != 0) {
                        // The first item's cursor must be a decimal integer string, or parseInt
                        // throws NumberFormatException.
                        i = Integer.parseInt(this.fragment.newsItems.get(0).cursor);
                    }
                    // Passes 10 as the page size, together with the merged count and that cursor.
                    this.fragment.listView.setResultSize(10, this.fragment.newsItems.size(), i);
                    this.fragment.adapter.setItems(this.fragment.newsItems);
                    return;
                }
                return;
            case 1:
                // A code of 0 leaves the summary text unchanged.
                if (this.fragment.liveMatch.getCode() != 0) {
                    this.fragment.liveGiveText.setVisibility(View.VISIBLE);
                    this.fragment.liveGiveText.setText(this.fragment.liveMatch.getText());
                    return;
                }
                return;
            case 2:
                if (this.fragment.getActivity() != null && this.fragment.bannerItems != null && this.fragment.bannerItems.size() > 0) {
                    View gxjHeader = View.inflate(this.fragment.getActivity(), R.layout.gxj_view_filter_layout, null);
                    this.fragment.imageView = (ImageView) gxjHeader.findViewById(R.id.background_img);
                    // The header is added only while exactly one header view exists, so a repeated
                    // message 2 does not stack a second banner.
                    if (this.fragment.listView.getHeaderViewsCount() == 1) {
                        ImageLoader.with(this.fragment.getActivity()).load(this.fragment.bannerItems.get(0).imageUrl).placeholder(R.drawable.geye_products_image_shape).error(R.drawable.geye_nopicture).into(this.fragment.imageView);
                        this.fragment.imageView.setOnClickListener(new BannerClickListener(this));
                        this.fragment.listView.addHeaderView(gxjHeader);
                        return;
                    }
                    return;
                }
                return;
            case 404:
                // Sent when the summary load returned null.
                this.fragment.liveGiveText.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
}
