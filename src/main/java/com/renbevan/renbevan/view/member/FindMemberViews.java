/*
 * Keeps a reference to the find-member activity and looks up no views.
 */
package com.renbevan.renbevan.view.member;

import android.app.Activity;

public class FindMemberViews {
    final FindMemberActivity activity;

    public FindMemberViews(FindMemberActivity activity, Activity parent) {
        this.activity = activity;
    }
}
