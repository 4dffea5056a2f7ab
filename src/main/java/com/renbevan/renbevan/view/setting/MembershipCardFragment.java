/*
 * Shows the logged-in user's membership card. onCreateView inflates the layout, binds
 * MembershipCardViews, wires the partner and OK buttons, then calls onSessionEnd to fill the card
 * from the session. A user who is not logged in is sent to the login screen instead. The card
 * container is made visible only on the logged-in path.
 */
package com.renbevan.renbevan.view.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.UserSession;
import com.renbevan.renbevan.constants.KTURLs;
import com.renbevan.renbevan.util.IntentFactory;
import com.renbevan.renbevan.view.common.BaseScreenFragment;
import com.renbevan.renbevan.view.common.CommonWebFragment;

import app.util.StringUtil;

public class MembershipCardFragment extends BaseScreenFragment implements View.OnClickListener {
    private MembershipCardViews views;

    /**
     * Reads the session from KTApplication. views must already be bound, which onCreateView
     * ensures by calling this after MembershipCardViews is built.
     */
    @Override
    public void onSessionEnd() {
        UserSession userSession = KTApplication.get().getSessionState();

        if (userSession.isLoggedIn()) {
            String name = userSession.getCustomerName();
            String number = userSession.getMemberNo();
            boolean isTier1 = userSession.isYouthAgrFlag2();
            boolean isTier2 = userSession.isYouthAgrFlag5();

            // An empty name or number leaves the text the layout already holds.
            if (StringUtil.isEmpty(name) == false) {
                views.nameText.setText(name);
            }

            if (StringUtil.isEmpty(number) == false) {
                views.numberText.setText(number);
            }

            // The first flag wins when both are set; with neither set, the default card image is
            // used.
            if (isTier1) {
                views.membershipImage.setBackgroundResource(R.drawable.myinfo_mobile2);
            } else if (isTier2) {
                views.membershipImage.setBackgroundResource(R.drawable.myinfo_mobile3);
            } else {
                views.membershipImage.setBackgroundResource(R.drawable.myinfo_mobile);
            }

            // Only reached when logged in, so the card is never shown with an empty session.
            views.parentLayout.setVisibility(View.VISIBLE);
        } else {
            // The card container's visibility is left unchanged on this path.
            startActivity(IntentFactory.createLoginIntent(2, false));
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_membership, container, false);

        views = new MembershipCardViews(this, view);

        setupView(view);

        // Runs the session check as soon as the view is built, so the card is filled, or login
        // started, before the screen appears.
        onSessionEnd();

        return view;
    }

    protected View setupView(View view) {
        String title = getResources().getString(R.string.title_membership_card);
        setupHeader(title, view);

        views.partnerButton.setOnClickListener(this);
        views.okButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Partner pushes a web screen for the partner page; OK pops this screen.
        switch (v.getId()) {
            case R.id.setting_membership_btn_partner:
                pushScreen(CommonWebFragment.newInstance(KTURLs.PARTNER));
                break;
            case R.id.setting_membership_btn_ok:
                goBack();
                break;
        }
    }
}
