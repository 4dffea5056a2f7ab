/*
 * Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib is not served): a menu
 * view behind the content. Opening moves the content to the right so that the menu shows, leaving
 * the behind offset of the content in sight; closing moves it back. It opens and closes at once
 * (no drag) and tells its listeners. Only the members its callers use.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int TOUCHMODE_NONE = 2;

    /*
     * Stand-in for the SlidingMenu library (not served): the listener told when the menu has opened,
     * under the name its callers use.
     */
    public interface OnOpenedListener {
        /** The menu is open. */
        void onOpened();
    }

    /*
     * Stand-in for the SlidingMenu library (not served): the listener told when the menu has closed,
     * under the name its callers use.
     */
    public interface OnClosedListener {
        /** The menu is closed. */
        void onClosed();
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private Drawable shadow;
    private int shadowWidth;
    private boolean open;
    private OnOpenedListener openedListener;
    private OnClosedListener closedListener;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        behind.setVisibility(View.INVISIBLE);
        addView(behind, new LayoutParams(-1, -1));
        addView(above, new LayoutParams(-1, -1));
    }

    public void setContent(View view) {
        above.removeAllViews();
        above.addView(view, new LayoutParams(-1, -1));
    }

    public void setMenu(View view, ViewGroup.LayoutParams params) {
        behind.removeAllViews();
        behind.addView(view, params);
    }

    /** How much of the content stays in sight while the menu is open. */
    public void setBehindOffsetRes(int resId) {
        ((LayoutParams) behind.getLayoutParams()).rightMargin = getResources().getDimensionPixelSize(resId);
        behind.requestLayout();
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadow = getResources().getDrawable(resId, getContext().getTheme());
        invalidate();
    }

    /** Darkens the menu while it is dragged in; there is no drag here, so it changes nothing. */
    public void setFadeDegree(float degree) {
    }

    /** Which touches on the content start a drag; there is no drag here, so it changes nothing. */
    public void setTouchModeAbove(int mode) {
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }

    public boolean isMenuShowing() {
        return open;
    }

    public void toggle() {
        if (open) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        setOpen(true);
    }

    public void showContent() {
        setOpen(false);
    }

    private void setOpen(boolean show) {
        if (open == show) {
            return;
        }
        open = show;
        behind.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        requestLayout();
        invalidate();
        if (show && openedListener != null) {
            openedListener.onOpened();
        } else if (!show && closedListener != null) {
            closedListener.onClosed();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        above.setTranslationX(open ? behind.getWidth() : 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (open && shadow != null) {
            int edge = (int) above.getTranslationX();
            shadow.setBounds(edge - shadowWidth, 0, edge, getHeight());
            shadow.draw(canvas);
        }
    }

    /** While the menu is open, a touch on the content in sight closes it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return open && event.getX() >= above.getTranslationX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!open) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showContent();
        }
        return true;
    }
}
