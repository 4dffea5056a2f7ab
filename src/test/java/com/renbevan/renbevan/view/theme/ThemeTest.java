/*
 * Checks the discount/theme list from the slide menu and the forms its rows open, then the family
 * card entry reached from the 가족석 form. openThemes and openTheme reach a row by its text, title
 * reads a form's header, and enter fills and submits the card form. The card test registers its
 * card on the server before starting the app, so the final entry can be accepted.
 */
package com.renbevan.renbevan.view.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.renbevan.renbevan.AppTestBase;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.view.main.MainActivity;
import com.renbevan.renbevan.view.reservation.ReservationMainFragment;

import org.junit.Test;

/** The discount/theme list from the slide menu, and the family card check of its family form. */
public class ThemeTest extends AppTestBase {

    static ListView openThemes(MainActivity main) {
        return (ListView) fromMenu(main, R.id.slide_menu_btn_discount_theme_ticket).getView()
                .findViewById(R.id.common_menu_listview);
    }

    /** Taps the theme row with that name; returns the reservation form it opens. */
    static Fragment openTheme(MainActivity main, String name) {
        ListView list = openThemes(main);
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are matched with equals on the adapter item, so the name must be the whole row
            // text, and a name not found fails the test.
            if (name.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
                idle();
                return main.getCurrentFragment();
            }
        }
        throw new AssertionError("no theme " + name);
    }

    static String title(Fragment screen) {
        return text(screen, R.id.common_textview_title);
    }

    @Test
    public void themeListShowsTheServersItemsAndTheFixedRowsAndOpensTheirForms() {
        MainActivity main = startMain();
        ListView list = openThemes(main);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            rows.append(list.getItemAtPosition(i)).append('\n');
        }
        assertTrue(rows.toString(), rows.toString().contains("청년드림할인\n"));
        // After the server's items, such as 청년드림할인, the list ends with the fixed rows 가족석 and
        // 비즈니스실 in that order.
        assertTrue(rows.toString(), rows.toString().endsWith("가족석\n비즈니스실\n"));

        Fragment form = openTheme(main, "청년드림할인");
        assertTrue(form instanceof ReservationMainFragment);
        assertEquals("청년드림할인", title(form));
        form = openTheme(main, "비즈니스실");
        assertEquals("비즈니스실", title(form));
        // The 비즈니스실 form hides the seat type row, while the 가족석 form shows the family card row.
        assertEquals(View.GONE, form.getView().findViewById(R.id.rsv_main_layout_seat_type).getVisibility());
        form = openTheme(main, "가족석");
        assertEquals(View.VISIBLE, form.getView().findViewById(R.id.rsv_main_layout_family_card).getVisibility());
    }

    static void enter(Activity card, String number, String password) {
        type(card, R.id.family_card_etx_card_number, number);
        type(card, R.id.family_card_etx_card_password, password);
        click(card, R.id.family_card_btn_input);
    }

    @Test
    public void familyCardIsCheckedAndReturnedToTheForm() {
        // Registers family card 5550001111 with password 2580 on the server, so the last entry
        // below can be accepted.
        server.addCard("family", "5550001111", "2580", 0);
        MainActivity main = startMain();
        Fragment form = openTheme(main, "가족석");
        form.getView().findViewById(R.id.rsv_main_layout_family_card).performClick();
        idle();
        Activity card = started(main, FamilyCardActivity.class);
        // A nine-digit number fails the 10-digit rule, and a three-digit password fails the
        // 4-digit rule. The wrong password 0000 is refused while the activity stays open.
        enter(card, "555000111", "2580");
        assertTrue(dialogText().contains("카드번호는 10자리입니다."));
        enter(card, "5550001111", "258");
        assertTrue(dialogText().contains("비밀번호는 4자리입니다."));
        enter(card, "5550001111", "0000");
        assertTrue(dialogText(), dialogText().contains("가족카드 번호 또는 비밀번호가 맞지 않습니다."));
        assertTrue(!card.isFinishing());
        enter(card, "5550001111", "2580");
        // The right pair finishes the activity, returned hands its result back to main, and the
        // form's family card label then reads 입력.
        assertTrue(card.isFinishing());
        returned(main, card);
        assertEquals("입력", text(form, R.id.rsv_main_txt_family_card));
    }
}
