/*
 * Click listener that opens this app's store details page with a VIEW intent and then finishes the
 * intro activity.
 */
package com.renbevan.renbevan.view.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.StringUtil;

/*default*/ class OpenMarketClickListener2 implements View.OnClickListener {
    final IntroActivity activity;
    /*default*/ OpenMarketClickListener2(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!StringUtil.isEmpty("market://details?id=com.renbevan.renbevan&rdid=com.renbevan.renbevan")) {
            Uri uri = Uri
                    .parse("market://details?id=com.renbevan.renbevan&rdid=com.renbevan.renbevan");

            Intent intent = new Intent("android.intent.action.VIEW", uri);
            activity.startActivity(intent);
        }
        // finish sits outside the if, so the intro activity closes after the store intent has been
        // sent.
        activity.finish();
    }
}
