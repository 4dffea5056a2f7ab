/*
 * Rotates a banner through adList: each run loads the ad at the view's currentIndex, schedules
 * itself again after that ad's duration, then moves the index on with wrap-around.
 */
package com.renbevan.renbevan.widget;

import com.renbevan.renbevan.constants.KTURLs;
import com.renbevan.renbevan.dao.common.AdDataDao.AdInfo;

import java.util.List;

class AdBannerRunnable implements Runnable {

	final KTAdView adView;

	private final List adList;

	AdBannerRunnable(KTAdView view, List l) {
		adView = view;
		adList = l;
	}

	@Override
	public void run() {
		// adList must hold at least one AdInfo. The index is read before it advances, so the delay
		// belongs to the ad just loaded.
		String imageUrl = KTURLs.getBannerImageUrl(((AdInfo) adList.get(adView.currentIndex)).getAd_img_sv_fle_nm());
		adView.loadImage(imageUrl);
		adView.postDelayed(this, ((AdInfo) adList.get(adView.currentIndex)).getDuration());

		// With three ads the index cycles 0, 1, 2, 0.
		if (adView.currentIndex < adList.size() - 1) {
			adView.currentIndex++;
		} else {
			adView.currentIndex = 0;
		}
	}
}
