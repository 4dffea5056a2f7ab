/*
 * An ImageView that shows banner ads. Only the attribute-set constructor sets it up: it hides the
 * view when ads are switched off in KTSetting, otherwise reads a group id from the styled
 * attributes and collects the matching ads from the app state. It then picks a start index from
 * the clock's second and hands the list to AdBannerRunnable and a click listener. loadImage
 * displays one image URL through Universal Image Loader. The other two constructors do none of
 * this.
 */
package com.renbevan.renbevan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.util.StringUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.constants.KTSetting;
import com.renbevan.renbevan.dao.common.AdDataDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class KTAdView extends ImageView {
	int currentIndex;

	public KTAdView(Context context) {
		super(context);
	}

	public KTAdView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Returns before touching app state, so the layout editor can render the view.
		if (isInEditMode()) {
			return;
		}

		if (!KTSetting.IS_SHOW_AD) {
			setVisibility(View.GONE);
			return;
		}

		setVisibility(View.VISIBLE);
		setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// Index 0 is the first attribute declared in R.styleable.KTAdview; recycle returns the
		// TypedArray right after the read.
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.KTAdview);
		String groupId = a.getString(0);
		a.recycle();

		List<AdDataDao.AdInfo> adInfoList = new ArrayList<AdDataDao.AdInfo>();
		// With no group id the list stays empty and no ad is scheduled or clickable.
		if (!StringUtil.isEmpty(groupId)) {
			List<AdDataDao.AdInfo> tmpList = KTApplication.get().getAppState().getAds();

			for (AdDataDao.AdInfo adInfo : tmpList) {
				String id = adInfo.getGroupId();
				if (!StringUtil.isEmpty(id) && groupId.equals(id)) {
					adInfoList.add(adInfo);
				}
			}
		}

		if(adInfoList != null && adInfoList.size() > 0) {
			// start at an ad picked by the current second
			try {
				Calendar calendar = Calendar.getInstance(Locale.KOREA);
				// The modulo keeps the start index in range: at second 47 with 5 ads it is 47 % 5
				// = 2.
				currentIndex = calendar.get(Calendar.SECOND) % adInfoList.size();
			} catch (Exception e) {
			}

			// A zero delay still goes through the message queue, so the first image loads only
			// after the constructor has returned.
			postDelayed(new AdBannerRunnable(this, adInfoList), 0);
			setOnClickListener(new AdPrevClickListener(this, adInfoList));
		}
	}

	public KTAdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	final void loadImage(String urlString) {
		// The loading drawable shows until the download finishes; cacheInMemory keeps decoded
		// images in memory for repeat displays.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.c_bottom_banner)
				.cacheInMemory(true)
				.build();
		ImageLoader.getInstance().displayImage(urlString, this, options);
	}
}
