/*
 * Dialog key listener that swallows back-key events so the dialog cannot be dismissed that way,
 * while every other key returns false and reaches the dialog's default handling.
 */
package com.renbevan.renbevan.view.main;

import android.content.DialogInterface;
import android.view.KeyEvent;

/*default*/ class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    final IntroActivity activity;
    /*default*/ BackKeyDismissListener(IntroActivity activity) {
        this.activity = activity;
    }

    // 뒤로가기 키(4)는 소비하여 다이얼로그가 닫히지 않게 한다
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        boolean consumed = true;
        if (keyCode != 4)
            consumed = false;
        return consumed;
    }
}
