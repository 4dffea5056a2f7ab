/*
 * Callback that CustomEditText calls when the back key reaches it before the input method.
 */
package com.renbevan.renbevan.view.custom;

public interface OnHideSoftInputListener {
    public void onHideSoftInput();
}
