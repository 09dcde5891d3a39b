/*
 * Shows forum images full-screen in a pager, one ImageDetailFragment per URL. URLs from the
 * imgurls extra are trimmed, blank ones dropped, and those without a scheme get the forum host
 * prefixed. The pager then opens at the position extra, or at the saved page after recreation;
 * page changes go to ImagePageChangeListener.
 */
package com.jl.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.news.ImageDetailFragment;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/*
 * 论坛图集
 * 
 * */
public class ForumImagesActivity extends FragmentActivity implements
		View.OnClickListener {
	private LinearLayout titleLeft;
	private ImageView topImage;
	HackyViewPager viewPager;
	TextView indicator;

	private int position;

	private List<String> imageUrls = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forumimages);
		// Clearing needRefresh means a thread screen resumed after this one does not reload
		// because of that flag.
		FabiaoActivity.needRefresh = false;
		findViews();
		initData();
		setupPager(savedInstanceState);
	}

	private void findViews() {

		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		viewPager = (HackyViewPager) findViewById(R.id.pager);
		indicator = (TextView) findViewById(R.id.indicator);
	}

	private void initData() {
		topImage.setBackgroundResource(R.drawable.circle_back);
		// imgurls must be present; url.length is read without a null check.
		String[] url = getIntent().getExtras().getStringArray("imgurls");
		for (int i = 0; i < url.length; i++) {
			// 出现图片地址为空的问题
			if (!url[i].trim().equals("")) {
				// 有时存在http://路径,有时没有想起来的,会形成两个http://
				String strUrl;
				if (url[i].trim().indexOf("http://") == -1 && url[i].trim().indexOf("HTTP://") == -1
						&& url[i].trim().indexOf("https://") == -1 && url[i].trim().indexOf("HTTPS://") == -1) {
					strUrl = "http://bbs.forum.example/" + url[i].trim();
				} else {
					strUrl = url[i].trim();
				}
				imageUrls.add(strUrl);
			}

		}

		// A missing position extra reads as 0, the first image.
		position = getIntent().getExtras().getInt("position");
		ImagePagerAdapter mAdapter = new ImagePagerAdapter(
				getSupportFragmentManager(), imageUrls);
		viewPager.setAdapter(mAdapter);
		// The indicator is filled from viewpager_indicator with 1 as the current number and the
		// adapter's page count, even when position points to a later page.
		CharSequence text = getString(R.string.viewpager_indicator, 1, viewPager
				.getAdapter().getCount());
		indicator.setText(text);

	}

	private void setupPager(final Bundle savedInstanceState) {

		titleLeft.setOnClickListener(this);
		viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));

		// Saved state wins over the extra, so after recreation the pager returns to the page
		// stored in onSaveInstanceState.
		if (savedInstanceState != null) {
			position = savedInstanceState.getInt("position");
		}

		viewPager.setCurrentItem(position);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("position", viewPager.getCurrentItem());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * FragmentStatePagerAdapter removes off-screen fragments and keeps only their saved state, so
	 * a long gallery does not hold every image fragment.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public List<String> urls;

		public ImagePagerAdapter(FragmentManager fm, List<String> list) {
			super(fm);
			this.urls = list;
		}

		@Override
		public int getCount() {
			// A null list gives zero pages.
			return urls == null ? 0 : urls.size();
		}

		@Override
		public Fragment getItem(int position) {
			String url = urls.get(position);
			return ImageDetailFragment.newInstance(url);
		}

	}

}
