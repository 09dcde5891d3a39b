/*
 * Applies banner results to PaigeHomeFragment's static views. Message 0 carries a List<Banner> in
 * obj, and its items replace the shared list. The first banner's image is then loaded into the ad
 * image, or the container is hidden when the list is empty. Message 404 clears the list and hides
 * the container. Every message is ignored while no fragment view exists.
 */
package app.order;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import image.ImageLoader;
import model.Banner;

import com.jl.shop.R;
import com.jl.sh1.application.ChinaXingeAppcation;

import java.util.ArrayList;
import java.util.List;

class PaigeHomeHandler extends Handler {

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// The views are gone once the fragment's view is destroyed.
		if (PaigeHomeFragment.adContainer == null)
			return;
		switch (msg.what) {
		case 0:
			List<Banner> newBanners = (List<Banner>) msg.obj;
			// banners is recreated if null, so the clear and addAll below always have a list to
			// work on.
			if (PaigeHomeFragment.banners == null) {
				PaigeHomeFragment.banners = new ArrayList<Banner>();
			}
			PaigeHomeFragment.banners.clear();
			PaigeHomeFragment.banners.addAll(newBanners);
			if (PaigeHomeFragment.banners.size() > 0) {
				PaigeHomeFragment.adContainer.setVisibility(View.VISIBLE);
				// The image loads with the application instance, not the activity, and grey2 shows
				// while loading and on error. Only the first banner is displayed, so three banners
				// still show just index 0.
				ImageLoader.with(ChinaXingeAppcation.getInstance())
						.load(newBanners.get(0).imageUrl)
						.placeholder(R.color.grey2).error(R.color.grey2)
						.into(PaigeHomeFragment.adImage);

			} else {
				PaigeHomeFragment.adContainer.setVisibility(View.GONE);
			}
			break;
		case 404:
			if (PaigeHomeFragment.banners != null) {
				PaigeHomeFragment.banners.clear();
			}
			PaigeHomeFragment.adContainer.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

};
