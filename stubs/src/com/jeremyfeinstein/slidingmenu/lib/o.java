/*
 * Stand-in for the SlidingMenu library (not served): the listener told when the menu has closed,
 * under the name its callers use.
 */
package com.jeremyfeinstein.slidingmenu.lib;

public interface o {
    /** The menu is closed. */
    void a();
}
