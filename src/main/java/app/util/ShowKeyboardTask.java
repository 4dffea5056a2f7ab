/*
 * Delayed action that opens the soft keyboard for one field through the manager cached by
 * AndroidUtils.showKeyboard.
 */
package app.util;

import android.widget.EditText;

class ShowKeyboardTask implements Runnable {

    private final EditText editText;

    ShowKeyboardTask(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        AndroidUtils.inputMethodManager.showSoftInput(editText, 0);
    }
}
