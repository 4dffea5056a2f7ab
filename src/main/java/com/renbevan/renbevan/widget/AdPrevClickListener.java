/*
 * Opens the link of the banner ad now on screen in a viewing app, but only when that ad has a
 * non-empty URL.
 */
package com.renbevan.renbevan.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renbevan.renbevan.dao.common.AdDataDao.AdInfo;

import java.util.List;

import app.util.StringUtil;

class AdPrevClickListener implements View.OnClickListener {

	final KTAdView adView;

	private final List adList;

	AdPrevClickListener(KTAdView view, List l) {
		adView = view;
		adList = l;
	}

	@Override
	public void onClick(View v) {
		// The rotation runnable advances currentIndex right after loading, so the shown ad is one
		// step back. With three ads and currentIndex 0, prevIndex is 2.
		int prevIndex = adView.currentIndex == 0 ? adList.size() - 1 : adView.currentIndex - 1;
		String url = ((AdInfo) adList.get(prevIndex)).getUrl();
		if (!StringUtil.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			((Activity) adView.getContext()).startActivity(intent);
		}
	}
}
