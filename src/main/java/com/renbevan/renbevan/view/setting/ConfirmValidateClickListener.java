/*
 * Validates the passenger entries on a PublicConfirmActivity when clicked, then either shows one
 * error dialog or starts the inquiry. It copies all eighteen fields into the activity's ValueN
 * strings and walks one else-if chain from passenger 1 to 9, so only the first failure is
 * reported. Passenger 1 is checked on every click; passengers 2 to 9 are checked only when their
 * SelectedN flag is set. A checked passenger needs a first value that is non-empty and accepted by
 * isValidName, and a second value of exactly 8 characters. calculateAge must give at least 65 for
 * that second value, and it must differ from every earlier passenger's second value.
 */
package com.renbevan.renbevan.view.setting;

import android.view.View;

import app.util.AndroidUtils;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.util2.InputValidator;

class ConfirmValidateClickListener implements View.OnClickListener {
    final PublicConfirmActivity activity;

    ConfirmValidateClickListener(PublicConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // All eighteen values are copied onto the activity before any check, replacing whatever an
        // earlier click stored. The checks below read only these copies.
        activity.passenger1Value1 = activity.passenger1Field1.getText().toString();
        activity.passenger1Value2 = activity.passenger1Field2.getText().toString();
        activity.passenger2Value1 = activity.passenger2Field1.getText().toString();
        activity.passenger2Value2 = activity.passenger2Field2.getText().toString();
        activity.passenger3Value1 = activity.passenger3Field1.getText().toString();
        activity.passenger3Value2 = activity.passenger3Field2.getText().toString();
        activity.passenger4Value1 = activity.passenger4Field1.getText().toString();
        activity.passenger4Value2 = activity.passenger4Field2.getText().toString();
        activity.passenger5Value1 = activity.passenger5Field1.getText().toString();
        activity.passenger5Value2 = activity.passenger5Field2.getText().toString();
        activity.passenger6Value1 = activity.passenger6Field1.getText().toString();
        activity.passenger6Value2 = activity.passenger6Field2.getText().toString();
        activity.passenger7Value1 = activity.passenger7Field1.getText().toString();
        activity.passenger7Value2 = activity.passenger7Field2.getText().toString();
        activity.passenger8Value1 = activity.passenger8Field1.getText().toString();
        activity.passenger8Value2 = activity.passenger8Field2.getText().toString();
        activity.passenger9Value1 = activity.passenger9Field1.getText().toString();
        activity.passenger9Value2 = activity.passenger9Field2.getText().toString();
        // Check each passenger in turn and stop at the first invalid entry
        if (activity.passenger1Value1.length() == 0 || !InputValidator.isValidName(activity.passenger1Value1)) {
            // Passenger 1 has no selected flag, so an empty or rejected first value blocks every
            // click. No ConfirmedN flag is set on this path, and the dialog gets the prefix "1.".
            activity.showNameInputDialog("1.");
        } else if (activity.passenger1Value2.length() != 8) {
            // Reached only with a valid passenger 1 first value. The length test is exact, so 7 or
            // 9 characters both land here.
            activity.showBirthDateDialog("1.");
        } else if (PublicConfirmActivity.calculateAge(activity.passenger1Value2) < 65) {
            // calculateAge is reached only once the length is exactly 8. A result of 64 shows the
            // age-limit dialog, while 65 moves on to passenger 2.
            activity.showAgeLimitDialog("1.");
        } else if ((activity.passenger2Value1.length() == 0 || !InputValidator.isValidName(activity.passenger2Value1)) && activity.passenger2Selected) {
            // From passenger 2 on, a failure for passenger N first sets the Confirmed flag of
            // passenger N-1. Reaching such a branch means every earlier passenger either passed or
            // was skipped as unselected.
            activity.passenger1Confirmed = true;
            // In the name branches the selected flag is tested last, so isValidName still runs for
            // an unselected passenger, but the && then discards its result.
            activity.showNameInputDialog("2.");
        } else if (activity.passenger2Value2.length() != 8 && activity.passenger2Selected) {
            activity.passenger1Confirmed = true;
            activity.showBirthDateDialog("2.");
        } else if (activity.passenger2Selected && PublicConfirmActivity.calculateAge(activity.passenger2Value2) < 65) {
            // In the age and duplicate branches the selected flag is tested first. So calculateAge
            // never sees an unselected passenger's second value, whatever its length.
            activity.passenger1Confirmed = true;
            activity.showAgeLimitDialog("2.");
        } else if (activity.passenger2Selected && activity.passenger2Value2.equals(activity.passenger1Value2)) {
            activity.passenger1Confirmed = true;
            // Strings are compared with equals. If passenger 2's second value has the same 8
            // characters as passenger 1's, this duplicate dialog is shown.
            activity.showDuplicateBirthDateDialog("2.");
        } else if ((activity.passenger3Value1.length() == 0 || !InputValidator.isValidName(activity.passenger3Value1)) && activity.passenger3Selected) {
            activity.passenger2Confirmed = true;
            activity.showNameInputDialog("3.");
        } else if (activity.passenger3Value2.length() != 8 && activity.passenger3Selected) {
            activity.passenger2Confirmed = true;
            activity.showBirthDateDialog("3.");
        } else if (activity.passenger3Selected && PublicConfirmActivity.calculateAge(activity.passenger3Value2) < 65) {
            activity.passenger2Confirmed = true;
            activity.showAgeLimitDialog("3.");
        } else if (activity.passenger3Selected && (activity.passenger3Value2.equals(activity.passenger2Value2) || activity.passenger3Value2.equals(activity.passenger1Value2))) {
            activity.passenger2Confirmed = true;
            // Example: passenger 3 is selected and its second value equals passenger 1's, while
            // passenger 2 is unselected or different. The chain falls through to here, sets
            // passenger2Confirmed and shows the duplicate dialog with "3.".
            activity.showDuplicateBirthDateDialog("3.");
        } else if ((activity.passenger4Value1.length() == 0 || !InputValidator.isValidName(activity.passenger4Value1)) && activity.passenger4Selected) {
            activity.passenger3Confirmed = true;
            activity.showNameInputDialog("4.");
        } else if (activity.passenger4Value2.length() != 8 && activity.passenger4Selected) {
            activity.passenger3Confirmed = true;
            activity.showBirthDateDialog("4.");
        } else if (activity.passenger4Selected && PublicConfirmActivity.calculateAge(activity.passenger4Value2) < 65) {
            activity.passenger3Confirmed = true;
            activity.showAgeLimitDialog("4.");
        } else if (activity.passenger4Selected && (activity.passenger4Value2.equals(activity.passenger3Value2) || activity.passenger4Value2.equals(activity.passenger2Value2) || activity.passenger4Value2.equals(activity.passenger1Value2))) {
            activity.passenger3Confirmed = true;
            activity.showDuplicateBirthDateDialog("4.");
        } else if ((activity.passenger5Value1.length() == 0 || !InputValidator.isValidName(activity.passenger5Value1)) && activity.passenger5Selected) {
            // The same four checks repeat for passengers 5 to 9. A failure at passenger 5 sets
            // passenger4Confirmed even when passenger 4 was unselected.
            activity.passenger4Confirmed = true;
            activity.showNameInputDialog("5.");
        } else if (activity.passenger5Value2.length() != 8 && activity.passenger5Selected) {
            activity.passenger4Confirmed = true;
            activity.showBirthDateDialog("5.");
        } else if (activity.passenger5Selected && PublicConfirmActivity.calculateAge(activity.passenger5Value2) < 65) {
            activity.passenger4Confirmed = true;
            activity.showAgeLimitDialog("5.");
        } else if (activity.passenger5Selected && (activity.passenger5Value2.equals(activity.passenger4Value2) || activity.passenger5Value2.equals(activity.passenger3Value2) || activity.passenger5Value2.equals(activity.passenger2Value2) || activity.passenger5Value2.equals(activity.passenger1Value2))) {
            activity.passenger4Confirmed = true;
            activity.showDuplicateBirthDateDialog("5.");
        } else if ((activity.passenger6Value1.length() == 0 || !InputValidator.isValidName(activity.passenger6Value1)) && activity.passenger6Selected) {
            activity.passenger5Confirmed = true;
            activity.showNameInputDialog("6.");
        } else if (activity.passenger6Value2.length() != 8 && activity.passenger6Selected) {
            activity.passenger5Confirmed = true;
            activity.showBirthDateDialog("6.");
        } else if (activity.passenger6Selected && PublicConfirmActivity.calculateAge(activity.passenger6Value2) < 65) {
            activity.passenger5Confirmed = true;
            activity.showAgeLimitDialog("6.");
        } else if (activity.passenger6Selected && (activity.passenger6Value2.equals(activity.passenger5Value2) || activity.passenger6Value2.equals(activity.passenger4Value2) || activity.passenger6Value2.equals(activity.passenger3Value2) || activity.passenger6Value2.equals(activity.passenger2Value2) || activity.passenger6Value2.equals(activity.passenger1Value2))) {
            activity.passenger5Confirmed = true;
            activity.showDuplicateBirthDateDialog("6.");
        } else if ((activity.passenger7Value1.length() == 0 || !InputValidator.isValidName(activity.passenger7Value1)) && activity.passenger7Selected) {
            activity.passenger6Confirmed = true;
            activity.showNameInputDialog("7.");
        } else if (activity.passenger7Value2.length() != 8 && activity.passenger7Selected) {
            activity.passenger6Confirmed = true;
            activity.showBirthDateDialog("7.");
        } else if (activity.passenger7Selected && PublicConfirmActivity.calculateAge(activity.passenger7Value2) < 65) {
            activity.passenger6Confirmed = true;
            activity.showAgeLimitDialog("7.");
        } else if (activity.passenger7Selected && (activity.passenger7Value2.equals(activity.passenger6Value2) || activity.passenger7Value2.equals(activity.passenger5Value2) || activity.passenger7Value2.equals(activity.passenger4Value2) || activity.passenger7Value2.equals(activity.passenger3Value2) || activity.passenger7Value2.equals(activity.passenger2Value2) || activity.passenger7Value2.equals(activity.passenger1Value2))) {
            activity.passenger6Confirmed = true;
            // The list of comparisons grows by one per passenger, so passenger 7 is checked
            // against six earlier second values.
            activity.showDuplicateBirthDateDialog("7.");
        } else if ((activity.passenger8Value1.length() == 0 || !InputValidator.isValidName(activity.passenger8Value1)) && activity.passenger8Selected) {
            activity.passenger7Confirmed = true;
            activity.showNameInputDialog("8.");
        } else if (activity.passenger8Value2.length() != 8 && activity.passenger8Selected) {
            activity.passenger7Confirmed = true;
            activity.showBirthDateDialog("8.");
        } else if (activity.passenger8Selected && PublicConfirmActivity.calculateAge(activity.passenger8Value2) < 65) {
            activity.passenger7Confirmed = true;
            activity.showAgeLimitDialog("8.");
        } else if (activity.passenger8Selected && (activity.passenger8Value2.equals(activity.passenger7Value2) || activity.passenger8Value2.equals(activity.passenger6Value2) || activity.passenger8Value2.equals(activity.passenger5Value2) || activity.passenger8Value2.equals(activity.passenger4Value2) || activity.passenger8Value2.equals(activity.passenger3Value2) || activity.passenger8Value2.equals(activity.passenger2Value2) || activity.passenger8Value2.equals(activity.passenger1Value2))) {
            activity.passenger7Confirmed = true;
            activity.showDuplicateBirthDateDialog("8.");
        } else if ((activity.passenger9Value1.length() == 0 || !InputValidator.isValidName(activity.passenger9Value1)) && activity.passenger9Selected) {
            activity.passenger8Confirmed = true;
            activity.showNameInputDialog("9.");
        } else if (activity.passenger9Value2.length() != 8 && activity.passenger9Selected) {
            activity.passenger8Confirmed = true;
            // A selected passenger 9 with an empty second value (length 0) stops here, before the
            // age branch.
            activity.showBirthDateDialog("9.");
        } else if (activity.passenger9Selected && PublicConfirmActivity.calculateAge(activity.passenger9Value2) < 65) {
            activity.passenger8Confirmed = true;
            activity.showAgeLimitDialog("9.");
        } else if (activity.passenger9Selected && (activity.passenger9Value2.equals(activity.passenger8Value2) || activity.passenger9Value2.equals(activity.passenger7Value2) || activity.passenger9Value2.equals(activity.passenger6Value2) || activity.passenger9Value2.equals(activity.passenger5Value2) || activity.passenger9Value2.equals(activity.passenger4Value2) || activity.passenger9Value2.equals(activity.passenger3Value2) || activity.passenger9Value2.equals(activity.passenger2Value2) || activity.passenger9Value2.equals(activity.passenger1Value2))) {
            activity.passenger8Confirmed = true;
            // Passenger 9 is compared with all eight earlier values. No branch in this listener
            // sets passenger9Confirmed.
            activity.showDuplicateBirthDateDialog("9.");
        } else {
            // Reached only when passenger 1 and every selected passenger from 2 to 9 pass all
            // checks. The app-wide public-confirm-required flag is cleared before
            // requestInquiryWithSelected runs.
            activity.countSelected = true;
            activity.passenger1Confirmed = true;
            KTApplication.get().getAppState().setPublicConfirmRequired(false);
            PublicConfirmActivity.requestInquiryWithSelected(activity, activity.pnrNo, activity.discCount);
        }

        // Runs after every branch, including the error dialogs, so all eighteen fields lose the
        // keyboard whatever the result.
        AndroidUtils.hideKeyboard(activity.passenger1Field1);
        AndroidUtils.hideKeyboard(activity.passenger1Field2);
        AndroidUtils.hideKeyboard(activity.passenger2Field1);
        AndroidUtils.hideKeyboard(activity.passenger2Field2);
        AndroidUtils.hideKeyboard(activity.passenger3Field1);
        AndroidUtils.hideKeyboard(activity.passenger3Field2);
        AndroidUtils.hideKeyboard(activity.passenger4Field1);
        AndroidUtils.hideKeyboard(activity.passenger4Field2);
        AndroidUtils.hideKeyboard(activity.passenger5Field1);
        AndroidUtils.hideKeyboard(activity.passenger5Field2);
        AndroidUtils.hideKeyboard(activity.passenger6Field1);
        AndroidUtils.hideKeyboard(activity.passenger6Field2);
        AndroidUtils.hideKeyboard(activity.passenger7Field1);
        AndroidUtils.hideKeyboard(activity.passenger7Field2);
        AndroidUtils.hideKeyboard(activity.passenger8Field1);
        AndroidUtils.hideKeyboard(activity.passenger8Field2);
        AndroidUtils.hideKeyboard(activity.passenger9Field1);
        AndroidUtils.hideKeyboard(activity.passenger9Field2);
    }
}
