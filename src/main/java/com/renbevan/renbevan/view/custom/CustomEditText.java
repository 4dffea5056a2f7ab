/*
 * An EditText that notifies a registered OnHideSoftInputListener when the back key reaches it
 * before the input method, so the owner can react as the keyboard closes.
 */
package com.renbevan.renbevan.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class CustomEditText extends EditText {

    Context context;
    public OnHideSoftInputListener hideSoftInputListener;

    public CustomEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setOnHideSoftInputListener(OnHideSoftInputListener onHideSoftInputListener) {
        this.hideSoftInputListener = onHideSoftInputListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideSoftInputListener.onHideSoftInput();
        }

        // Returns false so the back event is not consumed, and the input method still handles it
        // after the listener has run.
        return false;
    }
}
