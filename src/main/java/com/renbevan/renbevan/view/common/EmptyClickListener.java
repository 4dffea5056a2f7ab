/*
 * A click listener that does nothing. CommonWebFragment passes it as the decline button of the
 * consent dialog, so declining triggers no further action.
 */
package com.renbevan.renbevan.view.common;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final CommonWebFragment fragment;

    EmptyClickListener(CommonWebFragment commonWebFragment) {
        this.fragment = commonWebFragment;
    }

    @Override
    public void onClick(View view) {
    }
}
