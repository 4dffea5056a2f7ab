/*
 * Supplies the main banner pager with product banners that wrap around without end. It reports a
 * huge page count and maps each page position back onto the product list by modulo. Each page
 * inflates a banner layout and shows the product name as a clickable label tagged with its
 * Product. It also loads the product image through the shared image loader. Taps on the label
 * reach the listener set through setOnBannerClickListener, if one is set.
 */
package com.renbevan.renbevan.view.main;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTURLs;
import com.renbevan.renbevan.dao.common.AppDataDao.AppDataResponse.Product;
import app.util.AppLog;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter implements View.OnClickListener {
	
	private OnProductSelectedListener listener;
	private LayoutInflater inflater;
	private List<Product> products;
	

	public BannerPagerAdapter(Context context, List<Product> list) {
		inflater = LayoutInflater.from(context);
		products = list;
	}

	@Override
	public int getCount() {
		// 무한 스크롤 모드
		return Integer.MAX_VALUE;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		AppLog.debug("BannerPagerAdapter instantiateItem()");
		
		View view = null;
		
		// Maps the virtual position onto a product; e.g. position 5 with 3 products gives index 2.
		// The list must hold at least one product for this modulo.
		position = position % products.size();
		
		Product product = null;
		view = inflater.inflate(R.layout.layout_main_product_banner, container, false);
		product = products.get(position);
		final BannerViewHolder holder = new BannerViewHolder(this, view);
		
		holder.bannerText.setText(product.getVr_gd_nm());
		holder.bannerText.setTag(product);
		holder.bannerText.setOnClickListener(this);
		
		
		// The image address is the image host, then a path query made of the product's server path
		// and file name joined directly, then a fixed mode flag.
		final StringBuilder img_URL = new StringBuilder();
		img_URL.append(KTURLs.getImageHost())
		.append("path=")
		.append(product.getGd_m_img_sv_path())
		.append(product.getGd_m_img_sv_fle_nm())
		.append("&modeFlag=2");
		
		boolean cacheOn = true;
		// Exceptions from building options or starting the load are swallowed, so the page is
		// still added to the pager without its image.
		try {
			DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.c_main_banner).displayer(new RoundedBitmapDisplayer(40)).cacheInMemory(cacheOn).build();
			ImageLoader.getInstance().displayImage(img_URL.toString(), holder.bannerImage, options);
			AppLog.debug("BannerImage URL = " + img_URL.toString());
		} catch (Exception e) {
			// no-op
		}
		((ViewPager) container).addView(view, 0);
		return view;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
	
	public void setOnBannerClickListener(OnProductSelectedListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Pages are the inflated views themselves, as returned by instantiateItem.
	 */
	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}
	
	/**
	 * Number of actual banners, which the page-change listener uses to map pager positions onto
	 * indicator positions.
	 */
	public int getRealCount() {
		return products.size();
	}
	
	
	/**
	 * Only the banner label gets this listener, and its tag holds the Product set in
	 * instantiateItem.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.main_product_banner_txtv:
				if ( listener != null ) {
					listener.onProductSelected( (Product)v.getTag() );
				}
				break;
		}
	}

}
