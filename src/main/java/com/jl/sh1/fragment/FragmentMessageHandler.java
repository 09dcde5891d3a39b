/*
 * Applies the background loaders' results to the home fragment's views on this handler's thread,
 * keyed by msg.what. The codes are: 0, home info ready; 1, a page of recommendations; 2, zt items;
 * 3, shops; 101, the letter badge; 403, a failed load; 404, a network error. The progress layout
 * is hidden for every message. Nothing else happens once the fragment has no activity.
 */
package com.jl.sh1.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jl.shop.MainActivity;
import com.jl.shop.R;

import java.util.List;

import model.RecommendItem;
import app.shop.model.ShopInfo;
import app.api.ToastUtil;

class FragmentMessageHandler extends Handler {
    final GeyeHomeFragment fragment;

    FragmentMessageHandler(GeyeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // This runs before the activity check, so the spinner is hidden even when the fragment is
        // detached.
        fragment.progressLayout.setVisibility(View.GONE);
        if (fragment.getActivity() != null) {
            switch (msg.what) {
            case 0:
                // Status "0" means the data can be shown. Any other status shows the server's
                // message as a toast.
                if (fragment.homeInfo.status.equals("0")) {
                    // Banners are bound only when the list exists and is still empty, so a refresh
                    // does not rebuild them.
                    if (null != fragment.banners && fragment.banners.size() == 0) {
                        fragment.bindBanner();
                    }
                    // Fresh home data sets pageIndex back to 0, so recommendation pages count from
                    // the start again.
                    fragment.pageIndex = 0;
                    fragment.bindData();
                    fragment.scrollView.onRefreshComplete();
                    // BOTH turns on pull-down and pull-up once data is shown.
                    fragment.scrollView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    ToastUtil.showToast(fragment.getActivity(), fragment.homeInfo.message);
                }
                break;
            case 1:
                List<RecommendItem> tempProducts = (List<RecommendItem>) msg.obj;
                if (null != tempProducts) {
                    // Each page is appended rather than replacing the list, so products grows as
                    // pages load.
                    fragment.products.addAll(tempProducts);
                }
                fragment.scrollView.onRefreshComplete();
                fragment.adapter.notifyDataSetChanged();
                break;
            case 2:
                @SuppressWarnings("unchecked")
                List<RecommendItem> zt = (List<RecommendItem>) msg.obj;
                if (null != zt) {
                    fragment.bindZt(zt);
                }
                break;
            case 3:
                @SuppressWarnings("unchecked")
                List<ShopInfo> shops = (List<ShopInfo>) msg.obj;
                if (null != shops) {
                    fragment.bindShop(shops);
                }
                break;
            case 101:
                // Sets MainActivity's static pendingRefresh flag along with the badge background.
                MainActivity.pendingRefresh = true;
                fragment.topText.setBackgroundResource(R.drawable.letter_bg);
                break;
            case 403:
                // Every 403 lowers pageIndex by one, including those sent by the zt and shop
                // loaders.
                fragment.pageIndex--;
                fragment.scrollView.onRefreshComplete();
                ToastUtil.showToast(fragment.getActivity(), "加载失败，请稍后重试！");
                break;
            case 404:
                ToastUtil.showToast(fragment.getActivity(), "网络异常！");
                break;
            }
        }
    }
}
