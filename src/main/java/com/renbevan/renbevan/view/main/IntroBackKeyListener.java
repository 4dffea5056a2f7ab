package com.renbevan.renbevan.view.main;

import android.content.DialogInterface;
import android.view.KeyEvent;

class IntroBackKeyListener implements DialogInterface.OnKeyListener {
    final IntroActivity activity;

    IntroBackKeyListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
        // Consume the back key so the dialog cannot be dismissed with it
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        // Any other key is passed on so the dialog handles it as usual.
        return false;
    }
}
