/*
 * Confirm-button listener for logout. It runs a LogoutDao through the fragment's task runner and
 * clears the fragment stack right away, without waiting for the logout result.
 */
package com.renbevan.renbevan.view.main;

import android.view.View;

import com.renbevan.renbevan.dao.member.LogoutDao;

class LogoutConfirmListener implements View.OnClickListener {
    final SlideMenuFragment fragment;

    LogoutConfirmListener(SlideMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View dialog) {
        LogoutDao dao = new LogoutDao();
        fragment.executeTask(dao);
        fragment.getMainActivity().clearFragmentStack();
    }
}
