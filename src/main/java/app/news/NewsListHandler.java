/*
 * Rebuilds the four live-item sections of the news page when message 0 arrives, using the detail
 * object the fragment loaded. It copies the three subject lists out of detail, then clears and
 * refills each container in turn. The first two subjects go in zxzbLayout and the rest in
 * jchf2Layout. Up to two hot subjects fill jchf1Layout, and every recent subject fills
 * tjzb1Layout. Each item view gets an image, title, time and a state label via applyLiveState,
 * plus a click listener that opens LiveActivity with the item's id.
 */
package app.news;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import app.api.ToastUtil;
import image.ImageLoader;
import app.live.FocusNews;
import com.jl.shop.R;

class NewsListHandler extends Handler {
    final NewsFragment fragment;

    NewsListHandler(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // A fragment detached from its activity has no context to inflate or measure with,
                // so the message is dropped and the refresh indicator is left running.
                if (fragment.getActivity() != null) {
                    TextView news_title;
                    TextView news_time;
                    TextView news_states;
                    View view;
                    LayoutParams params;
                    // Ends the pull-to-refresh indicator before rebuilding, even when every list
                    // turns out empty.
                    fragment.refreshScrollView.onRefreshComplete();
                    // detail and all three of its lists must be non-null, because size() is called
                    // on each below.
                    fragment.subjects = fragment.detail.subjects;
                    fragment.recentSubjects = fragment.detail.recentSubjects;
                    fragment.hotSubjects = fragment.detail.hotSubjects;
                    // Each container is cleared before it is refilled, so a repeated message
                    // replaces the items instead of appending duplicates.
                    fragment.zxzbLayout.removeAllViews();
                    fragment.inflater = LayoutInflater.from(fragment.getActivity());
                    // Two items share the screen width with a 10dp gap. If dip2px gives 30px on a
                    // 1080px-wide screen, each item is (1080-30)/2 = 525px wide.
                    int gapWidth = ToastUtil.dip2px(fragment.getActivity(), 10);
                    int itemWidth = (ToastUtil.getScreenWidth(fragment.getActivity()) - gapWidth) / 2;
                    // The first two subjects fill the top row; a shorter list fills only as many
                    // items as it holds.
                    for (int i = 0; i < Math.min(2, fragment.subjects.size()); i++) {
                        FocusNews item = fragment.subjects.get(i);
                        LinearLayout v = (LinearLayout) fragment.inflater.inflate(R.layout.newszb_item, fragment.zxzbLayout, false);
                        ImageView image = (ImageView) v.findViewById(R.id.newszb_iv);
                        LayoutParams imgParams = (LayoutParams) v.getLayoutParams();
                        imgParams.width = itemWidth;
                        // Height is five sixths of the width: 525px wide gives 2625/6 = 437px high
                        // after integer division.
                        imgParams.height = (itemWidth * 5) / 6;
                        v.setLayoutParams(imgParams);
                        news_title = (TextView) v.findViewById(R.id.newszb_title);
                        news_time = (TextView) v.findViewById(R.id.newszb_time);
                        news_states = (TextView) v.findViewById(R.id.news_states);
                        fragment.applyLiveState(item.liveState, news_states);
                        ImageLoader.with(fragment.getActivity()).load(item.imageUrl).placeholder(R.drawable.geye_products_image_shape).error(R.drawable.geye_nopicture).into(image);
                        news_title.setText(item.title);
                        news_time.setText(item.time);
                        // Each section uses its own listener class, but all four open LiveActivity
                        // with the captured item's id.
                        v.setOnClickListener(new TopBannerLiveClickListener(this, item));
                        fragment.zxzbLayout.addView(v);
                    }
                    fragment.jchf2Layout.removeAllViews();
                    // Subjects from the third onward go into the second grid; with two or fewer
                    // subjects this loop does not run.
                    for (int i = 2; i < fragment.subjects.size(); i++) {
                        FocusNews item = fragment.subjects.get(i);
                        View v = fragment.inflater.inflate(R.layout.newszb_item, fragment.jchf2Layout, false);
                        LayoutParams imgParams = (LayoutParams) v.getLayoutParams();
                        imgParams.width = itemWidth;
                        imgParams.height = (itemWidth * 5) / 6;
                        v.setLayoutParams(imgParams);
                        ImageView image = (ImageView) v.findViewById(R.id.newszb_iv);
                        news_title = (TextView) v.findViewById(R.id.newszb_title);
                        news_time = (TextView) v.findViewById(R.id.newszb_time);
                        news_states = (TextView) v.findViewById(R.id.news_states);
                        fragment.applyLiveState(item.liveState, news_states);
                        ImageLoader.with(fragment.getActivity()).load(item.imageUrl).placeholder(R.drawable.geye_products_image_shape).error(R.drawable.geye_nopicture).into(image);
                        news_title.setText(item.title);
                        news_time.setText(item.time);
                        v.setOnClickListener(new MiddleLiveClickListener(this, item));
                        fragment.jchf2Layout.addView(v);
                    }
                    fragment.jchf1Layout.removeAllViews();
                    // hotSubjects fills at most two items in this row.
                    for (int i = 0; i < Math.min(2, fragment.hotSubjects.size()); i++) {
                        FocusNews item = fragment.hotSubjects.get(i);
                        view = fragment.inflater.inflate(R.layout.newszb_item, fragment.jchf1Layout, false);
                        params = (LayoutParams) view.getLayoutParams();
                        params.width = itemWidth;
                        params.height = (itemWidth * 5) / 6;
                        view.setLayoutParams(params);
                        ImageView jc1image = (ImageView) view.findViewById(R.id.newszb_iv);
                        news_title = (TextView) view.findViewById(R.id.newszb_title);
                        news_time = (TextView) view.findViewById(R.id.newszb_time);
                        news_states = (TextView) view.findViewById(R.id.news_states);
                        fragment.applyLiveState(item.liveState, news_states);
                        ImageLoader.with(fragment.getActivity()).load(item.imageUrl).placeholder(R.drawable.geye_products_image_shape).error(R.drawable.geye_nopicture).into(jc1image);
                        news_title.setText(item.title);
                        news_time.setText(item.time);
                        view.setOnClickListener(new ListLiveClickListener(this, item));
                        fragment.jchf1Layout.addView(view);
                    }
                    fragment.tjzb1Layout.removeAllViews();
                    // Recent subjects have no cap; every one becomes a full-width row.
                    for (int i = 0; i < fragment.recentSubjects.size(); i++) {
                        FocusNews item = fragment.recentSubjects.get(i);
                        view = fragment.inflater.inflate(R.layout.news_listview_item4, fragment.tjzb1Layout, false);
                        params = (LayoutParams) view.getLayoutParams();
                        // itemWidth*2 spans both columns. At 525px the row is 1050px wide and
                        // 525*9/8 = 590px high.
                        params.width = itemWidth * 2;
                        params.height = (itemWidth * 9) / 8;
                        view.setLayoutParams(params);
                        view.setPadding(ToastUtil.dip2px(fragment.getActivity(), 5.0f), ToastUtil.dip2px(fragment.getActivity(), 5.0f), ToastUtil.dip2px(fragment.getActivity(), 5.0f), ToastUtil.dip2px(fragment.getActivity(), 5.0f));
                        ImageView tj1image = (ImageView) view.findViewById(R.id.layout_image);
                        news_title = (TextView) view.findViewById(R.id.news_title);
                        news_time = (TextView) view.findViewById(R.id.news_time);
                        news_states = (TextView) view.findViewById(R.id.news_states);
                        fragment.applyLiveState(item.liveState, news_states);
                        ImageLoader.with(fragment.getActivity()).load(item.imageUrl).placeholder(R.drawable.geye_products_image_shape).error(R.drawable.geye_nopicture).into(tj1image);
                        news_title.setText(item.title);
                        news_time.setText(item.time);
                        view.setOnClickListener(new BottomLiveClickListener(this, item));
                        fragment.tjzb1Layout.addView(view);
                    }
                    break;
                }
                return;
            default:
                return;
        }
    }
}
