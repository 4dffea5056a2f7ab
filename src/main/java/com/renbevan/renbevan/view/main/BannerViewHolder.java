/*
 * Caches the banner background image and the caption text view of one inflated banner item, looked
 * up once by id so that the adapter can fill them without searching again.
 */
package com.renbevan.renbevan.view.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class BannerViewHolder {
    final BannerPagerAdapter owner;
    ImageView bannerImage;
    TextView bannerText;

    public BannerViewHolder(BannerPagerAdapter owner, View view) {
        this.owner = owner;
        bannerImage = (ImageView) view.findViewById(R.id.main_product_banner_imgv_background);
        bannerText = (TextView) view.findViewById(R.id.main_product_banner_txtv);
    }
}
