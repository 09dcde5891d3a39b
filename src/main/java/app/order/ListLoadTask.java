/*
 * Run by ProductListFragment.loadData on its own thread. It first fetches banner data and hands it
 * to PaigeHomeFragment's static adHandler. Then it sets the fragment's category by tab position
 * and starts a first-page fetch, but only while the fragment holds ten items or fewer, so a tab
 * already showing more is not reloaded.
 */
package app.order;

import android.os.Message;

import app.data.RemoteApi;

import model.Banner;

import java.util.List;

/**
 * ListFragment数据加载
 */
class ListLoadTask implements Runnable {
    final ProductListFragment fragment;

    ListLoadTask(ProductListFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void run() {
        // 加载数据并交给PaigeHomeFragment的Handler处理
        List<Banner> banners = RemoteApi.getActivities();
        if (banners != null) {
            // Code 0 carries the banner list; 404 is sent when the call returned null.
            Message message = new Message();
            message.obj = banners;
            message.what = 0;
            PaigeHomeFragment.adHandler.sendMessage(message);
        } else {
            PaigeHomeFragment.adHandler.sendEmptyMessage(404);
        }

        // 请求列表数据
        switch (fragment.position) {
            // Positions other than 0, 1 and 2 match no case and fetch nothing.
            case 0:
                fragment.category = "1";
                if (fragment.items.size() <= 10) {
                    fragment.fetchPage(fragment.category, fragment.topPage, 0, 1);
                }
                break;
            case 1:
                fragment.category = "2";
                if (fragment.items.size() <= 10) {
                    fragment.fetchPage(fragment.category, fragment.topPage, 0, 1);
                }
                break;
            case 2:
                fragment.category = "3";
                if (fragment.items.size() <= 10) {
                    // The subject tab uses its own page counter and code 6, which switches the
                    // screen to the subject list and class buttons.
                    fragment.fetchPage(fragment.category, fragment.subjectPage, 6,
                            1);
                }
                break;
        }
    }
}
