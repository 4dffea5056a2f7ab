/*
 * Keeps the banner indicator in step with the pager by reducing each selected page position to a
 * real banner index; e.g. page 7 with 3 banners selects index 1.
 */
package com.renbevan.renbevan.view.main;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final MainFragment owner;

	BannerPageChangeListener(MainFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPageSelected(int position) {
		// 실제 배너 위치로 변환하여 인디케이터에 반영
		position = position % owner.bannerAdapter.getRealCount();
		owner.views.indicatorView.setCurrentItem(position);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

}
