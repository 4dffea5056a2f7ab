/*
 * Robolectric tests of the non-member entry on the login screen. open starts NonmemberActivity,
 * picks a phone prefix in EnumListActivity by row and returns that choice; fill types name, the
 * two phone parts and the password, then presses confirm. An accepted entry turns the session into
 * a non-member one and returns RESULT_OK to the login screen; refused entries show one message
 * each and leave the session unchanged.
 */
package com.renbevan.renbevan.view.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.UserSession;
import com.renbevan.renbevan.util.IntentFactory;
import com.renbevan.renbevan.view.common.EnumListActivity;

import org.junit.Test;

public class NonmemberActivityTest extends MemberTestBase {

    /** The non-member entry of the login screen, with the phone prefix of that row of its picker. */
    private static NonmemberActivity open(LoginActivity login, int prefix) {
        // The non-member entry is reached from a login screen started for a reservation.
        click(login, R.id.login_btn_nonmember);
        NonmemberActivity guest = started(login, NonmemberActivity.class);
        click(guest, R.id.nonmember_txt_front_phone_num);
        EnumListActivity prefixes = started(guest, EnumListActivity.class);
        // The prefix is chosen by row position in the picker list.
        shadowOf((ListView) prefixes.findViewById(R.id.enum_listview)).performItemClick(prefix);
        // The picker's result goes back to the guest screen, which shows the chosen prefix.
        returned(guest, prefixes);
        return guest;
    }

    private static void fill(NonmemberActivity guest, String name, String middle, String last, String password) {
        type(guest, R.id.nonmember_etx_name, name);
        type(guest, R.id.nonmember_etx_middle_phone_num, middle);
        type(guest, R.id.nonmember_etx_last_phone_num, last);
        type(guest, R.id.nonmember_etx_password, password);
        click(guest, R.id.nonmember_btn_comfirm);
    }

    @Test
    public void aGuestFillsTheNonMemberSession() {
        // The login screen a reservation opens for a guest.
        LoginActivity login = login(IntentFactory.createLoginIntentWithReservation(3, true, true));
        NonmemberActivity guest = open(login, 2);
        // Row 2 of the picker is the prefix "016".
        assertEquals("016", text(guest, R.id.nonmember_txt_front_phone_num));

        fill(guest, "홍길동", "1234", "5678", "12345");
        // The confirmation shows the phone number with dashes and asks for agreement; ok agrees.
        assertTrue(message().contains("전화번호 : 016-1234-5678"));
        assertTrue(message().contains("동의하십니까?"));
        ok();
        UserSession session = KTApplication.get().getSessionState();
        assertTrue(session.isNonMember());
        // A non-member session is not a logged in one.
        assertFalse(session.isLoggedIn());
        assertEquals("홍길동", session.getCustomerName());
        // The session keeps the phone number without dashes: "016", "1234" and "5678" give
        // "01612345678".
        assertEquals("01612345678", session.getPhoneNumber());
        assertEquals("12345", session.getPassword());

        returned(login, guest);
        // The login screen receives RESULT_OK and finishes, handing the guest back to the
        // reservation.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void incompleteEntriesAreRefused() {
        // Row 0's prefix is used; the refusals below do not depend on it.
        NonmemberActivity guest = open(login(IntentFactory.createLoginIntentWithReservation(3, true, true)), 0);

        // Each row has one fault: a blank name, a name with a digit, an empty or two-digit middle
        // part, an empty or four-digit password, followed by the string resource of the expected
        // message.
        Object[][] refused = {
                { " ", "1234", "5678", "12345", R.string.nonmember_check_name_message1 },
                { "홍길동1", "1234", "5678", "12345", R.string.nonmember_check_name_message2 },
                { "홍길동", "", "5678", "12345", R.string.nonmember_check_phone_message1 },
                { "홍길동", "12", "5678", "12345", R.string.nonmember_check_phone_message2 },
                { "홍길동", "1234", "5678", "", R.string.nonmember_check_password_message1 },
                { "홍길동", "1234", "5678", "1234", R.string.nonmember_check_password_message2 } };
        for (Object[] entry : refused) {
            fill(guest, (String) entry[0], (String) entry[1], (String) entry[2], (String) entry[3]);
            // The shown message must equal that string exactly.
            assertEquals(guest.getString((Integer) entry[4]), message());
            ok();
        }
        // None of the refused entries may have started a non-member session.
        assertFalse(KTApplication.get().getSessionState().isNonMember());
    }
}
