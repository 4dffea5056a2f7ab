/*
 * Stand-in for the SlidingMenu library (not served): the listener told when the menu has opened,
 * under the name its callers use.
 */
package com.jeremyfeinstein.slidingmenu.lib;

public interface q {
    /** The menu is open. */
    void a();
}
