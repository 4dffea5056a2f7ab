/*
 * Exercises the settings screens reached from the slide menu's 설정 entry: favourite sections,
 * favourite cards, family and veterans numbers, the membership card, background season, simple
 * reservation preset, version info and push. The static helpers do the shared steps. open reaches
 * a screen, pickStation answers a station picker by tapping a row, rows and rowText read a list
 * back as text, deleteRow presses a row's delete button, and enterCard fills and saves the card
 * form. Several tests then follow the saved value into another screen to check it is used there.
 */
package com.renbevan.renbevan.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renbevan.renbevan.AppTestBase;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.dao.payment.CartPaymentDao;
import com.renbevan.renbevan.orm.DatabaseManager;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util2.BackgroundImageUtil;
import com.renbevan.renbevan.util2.CryptoUtil;
import com.renbevan.renbevan.view.main.MainActivity;
import com.renbevan.renbevan.view.member.LoginActivity;
import com.renbevan.renbevan.view.payment.CardPaymentFragment;
import com.renbevan.renbevan.view.payment.PaymentMainFragment;
import com.renbevan.renbevan.view.reservation.SearchStationActivity;
import com.renbevan.renbevan.view.theme.FamilyCardActivity;

import org.junit.Test;

import java.time.Duration;

/** The settings screens, each opened from the slide menu's 설정 entry. */
public class SettingTest extends AppTestBase {

    /** 설정 in the slide menu, then the row with that id; returns the screen it shows. */
    static Fragment open(MainActivity main, int row) {
        // open(main, 0) skips the row click and returns the settings list itself, which the push
        // test relies on.
        fromMenu(main, R.id.slide_menu_btn_setting);
        if (row != 0) {
            click(main.getCurrentFragment(), row);
        }
        return main.getCurrentFragment();
    }

    /** Runs the station picker the main screen started for a result and taps that station. */
    static void pickStation(MainActivity main, Class<? extends Activity> type, String name) {
        Activity picker = started(main, type);
        ListView list = (ListView) picker.findViewById(R.id.search_station_listview_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView station = (TextView) row.findViewById(R.id.station_list_txt_start_stn_name);
            TextView arrival = (TextView) row.findViewById(R.id.station_list_txt_arrival_stn_name);
            // Only a row whose departure name equals the station and whose arrival text is empty
            // is taken, so rows pairing the station with an arrival are passed over.
            // performItemClick and returned deliver the choice back to main's screen, and running
            // off the end of the list fails the test.
            if (station != null && name.equals(station.getText().toString()) && arrival.getText().length() == 0) {
                list.performItemClick(row, i, i);
                returned(main, picker);
                return;
            }
        }
        throw new AssertionError("no station " + name);
    }

    /** The rows of a settings list (header and footer left out), their texts one row a line. */
    static String rows(Fragment screen) {
        ListView list = (ListView) screen.getView().findViewById(R.id.listView);
        StringBuilder out = new StringBuilder();
        // Adapter positions include headers and footers, so the loop runs from the header count up
        // to the count minus the footers. With one header, two rows and one footer, it reads
        // positions 1 and 2.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            out.append(rowText(list.getAdapter().getView(i, null, list)).trim()).append('\n');
        }
        return out.toString();
    }

    static String rowText(View view) {
        // Collects the text of every TextView in the tree depth first, each followed by a space.
        // The caller trims the final space, so texts 수원, → and 대전 read as 수원 → 대전.
        String out = view instanceof TextView ? ((TextView) view).getText() + " " : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out += rowText(((ViewGroup) view).getChildAt(i));
        }
        return out;
    }

    static void deleteRow(Fragment screen, int row, int button) {
        ListView list = (ListView) screen.getView().findViewById(R.id.listView);
        // The header count is added to the index, so row 0 is the first data row. The button is
        // clicked on a view freshly built by the adapter.
        list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list).findViewById(button).performClick();
        idle();
    }

    static void saveSection(MainActivity main, Fragment screen, String from, String to) {
        click(screen, R.id.setting_layout_favorite_section_header_layout_departure_station);
        pickStation(main, SearchStationForSettingActivity.class, from);
        click(screen, R.id.setting_layout_favorite_section_header_layout_arrival_station);
        pickStation(main, SearchStationForSettingActivity.class, to);
        click(screen, R.id.setting_btn_save);
    }

    @Test
    public void favouriteSectionsArePickedSavedOnceAndDeleted() {
        MainActivity main = startMain();
        Fragment screen = open(main, R.id.setting_layout_favorite_section);

        saveSection(main, screen, "서울", "부산");
        // After a save the departure header shows 선택 again, so the next section starts from empty
        // fields.
        assertTrue(dialogText(), dialogText().contains("서울-부산\n즐겨찾는 구간으로 저장되었습니다."));
        assertEquals("선택", text(screen, R.id.setting_layout_favorite_section_header_txtv_departure_station));
        saveSection(main, screen, "수원", "대전");
        // Saving 서울-부산 a second time is refused as already registered, which leaves two rows.
        saveSection(main, screen, "서울", "부산");
        assertTrue(dialogText().contains("이미 등록된 구간입니다."));
        assertEquals("서울 → 부산\n수원 → 대전\n", rows(screen));

        // Deleting row 0 removes 서울 → 부산. Reopening the screen after back shows only 수원 → 대전, so
        // the deletion was kept.
        deleteRow(screen, 0, R.id.favorite_setion_delete);
        assertTrue(dialogText().contains("즐겨찾는 구간에서 삭제되었습니다."));
        main.onBackPressed();
        idle();
        assertEquals("수원 → 대전\n", rows(open(main, R.id.setting_layout_favorite_section)));
    }

    @Test
    public void favouriteSectionNeedsTwoDifferentStations() {
        MainActivity main = startMain();
        Fragment screen = open(main, R.id.setting_layout_favorite_section);
        click(screen, R.id.setting_btn_save);
        assertTrue(dialogText().contains("출발역을 선택해 주세요."));
        click(screen, R.id.setting_layout_favorite_section_header_layout_departure_station);
        // The departure is supplied as a result intent carrying station_name and station_code
        // instead of through the picker's list.
        answer(main, new Intent().putExtra("station_name", "대전").putExtra("station_code", "0008"));
        click(screen, R.id.setting_btn_save);
        assertTrue(dialogText().contains("도착역을 선택해 주세요."));
        click(screen, R.id.setting_layout_favorite_section_header_layout_arrival_station);
        answer(main, new Intent().putExtra("station_name", "대전").putExtra("station_code", "0008"));
        click(screen, R.id.setting_btn_save);
        // Setting both ends to 대전 with code 0008 is refused, and no section is saved.
        assertTrue(dialogText().contains("출발역과 도착역을 다르게 설정해주세요."));
        assertEquals("", rows(screen));
    }

    static void enterCard(Fragment screen, String nickname, String number, String month, String year) {
        type(screen, R.id.setting_card_edtxt_nickname, nickname);
        int[] parts = {R.id.setting_card_edtxt_num1, R.id.setting_card_edtxt_num2, R.id.setting_card_edtxt_num3,
                R.id.setting_card_edtxt_num4};
        for (int i = 0; i < 4; i++) {
            // The number is cut into four 4-digit fields, and Math.min keeps short numbers in
            // range. For example, 1111222233334 fills 1111, 2222, 3333 and 4, while a 14-digit
            // number leaves 44 in the last field.
            type(screen, parts[i], number.substring(Math.min(4 * i, number.length()), Math.min(4 * i + 4, number.length())));
        }
        type(screen, R.id.setting_card_edtxt_validate_month, month);
        type(screen, R.id.setting_card_edtxt_validate_year, year);
        click(screen, R.id.setting_btn_save);
    }

    @Test
    public void favouriteCardsUpToThreeAreStoredEncryptedAndOfferedAtPayment() {
        MainActivity main = startMain();
        Fragment screen = open(main, R.id.setting_layout_favorite_credit_card);
        enterCard(screen, "회사", "1111222233334444", "01", "2030");
        enterCard(screen, "개인", "5555666677778888", "12", "2031");
        enterCard(screen, "여행", "9999000011112222", "06", "2032");
        // The third card still saves, but the fourth is refused at the limit of three.
        assertTrue(dialogText().contains("여행\n자주쓰는 신용카드로 저장되었습니다."));
        enterCard(screen, "가족", "1234123412341234", "06", "2032");
        assertTrue(dialogText().contains("최대 3개까지"));
        // Rows list the newest card first, and getPassengers().get(0) is that newest card, 여행. Its
        // stored number differs from the typed digits, and CryptoUtil.decrypt gives them back.
        assertEquals("여행\n개인\n회사\n", rows(screen));
        String stored = DatabaseManager.getInstance().getPassengers().get(0).getCardNumber();
        assertNotEquals("9999000011112222", stored);
        assertEquals("9999000011112222", CryptoUtil.decrypt(stored));

        // Deleting row 0 removes 여행, leaving 개인 ahead of 회사.
        deleteRow(screen, 0, R.id.card_imgv_delete);
        assertEquals("개인\n회사\n", rows(screen));

        CartPaymentDao.CartPaymentRequest request = new CartPaymentDao().new CartPaymentRequest();
        Bundle amount = new Bundle();
        amount.putInt("total_amount", 59800);
        // A payment screen for 59800 is pushed directly, and its ticket button leads to card
        // payment. There 개인 is shown as the selected card, with 5555 in the first number field.
        Fragment payment = push(main, PaymentMainFragment.newInstance(request, amount));
        click(payment, R.id.payment_main_btn_issue_ticket);
        Fragment card = main.getCurrentFragment();
        assertTrue(card instanceof CardPaymentFragment);
        assertEquals("개인", text(card, R.id.payment_card_txt_select_card));
        assertEquals("5555", text(card, R.id.payment_card_etx_card_num1));
    }

    @Test
    public void favouriteCardInputIsChecked() {
        MainActivity main = startMain();
        Fragment screen = open(main, R.id.setting_layout_favorite_credit_card);
        enterCard(screen, "", "1111222233334444", "01", "2030");
        assertTrue(dialogText().contains("카드별칭을 입력해 주세요."));
        // Thirteen digits are refused while fourteen pass, and month 13 is refused as an expiry.
        enterCard(screen, "회사", "1111222233334", "01", "2030");
        assertTrue(dialogText().contains("신용카드 번호를 넣어주세요."));
        enterCard(screen, "회사", "11112222333344", "13", "2030");
        assertTrue(dialogText().contains("유효기간을 확인해주세요."));
        // This save succeeds, so the next two hit the duplicate-nickname and duplicate-number
        // checks, and only 회사 remains.
        enterCard(screen, "회사", "11112222333344", "01", "2030");
        enterCard(screen, "회사", "5555666677778888", "01", "2030");
        assertTrue(dialogText().contains("동일한 카드별칭이 존재합니다."));
        enterCard(screen, "개인", "11112222333344", "01", "2030");
        assertTrue(dialogText().contains("동일한 카드번호가 존재합니다."));
        assertEquals("회사\n", rows(screen));
    }

    @Test
    public void cardNumbersAreStoredEncryptedAndPrefillTheFamilyCardScreen() {
        MainActivity main = startMain();
        Fragment screen = open(main, R.id.setting_layout_family_love_card);
        // Five digits are refused because the family card needs ten.
        type(screen, R.id.setting_cardnumber_edtxt_number, "12345");
        click(screen, R.id.setting_btn_save);
        assertTrue(dialogText().contains("가족愛카드 숫자 10자리를 입력해주세요."));
        type(screen, R.id.setting_cardnumber_edtxt_number, "1234567890");
        click(screen, R.id.setting_btn_save);
        ok();
        assertTrue(main.getCurrentFragment() instanceof SettingFragment);
        // The preference holds something other than the typed digits, yet reopening the screen
        // later shows 1234567890 again.
        assertNotEquals("1234567890", AppPreferences.getFamilyMembership());
        screen = open(main, R.id.setting_layout_redeeming_patriotism_number);
        type(screen, R.id.setting_cardnumber_edtxt_number, "87654321");
        click(screen, R.id.setting_btn_save);
        // The veterans number is stored in a form that CryptoUtil.decrypt turns back into
        // 87654321.
        assertEquals("87654321", CryptoUtil.decrypt(AppPreferences.getVeteransNumber()));
        assertEquals("1234567890", text(open(main, R.id.setting_layout_family_love_card), R.id.setting_cardnumber_edtxt_number));

        ListView themes = (ListView) fromMenu(main, R.id.slide_menu_btn_discount_theme_ticket).getView()
                .findViewById(R.id.common_menu_listview);
        // getCount() - 2 is the second-to-last theme row, which ThemeTest shows is 가족석. Its family
        // card row opens FamilyCardActivity with the saved number already filled in.
        themes.performItemClick(null, themes.getCount() - 2, 0);
        idle();
        click(main.getCurrentFragment(), R.id.rsv_main_layout_family_card);
        assertEquals("1234567890", text(started(main, FamilyCardActivity.class), R.id.family_card_etx_card_number));
    }

    @Test
    public void membershipCardShowsTheLoggedInMemberElseTheLogin() {
        MainActivity main = startMain();
        open(main, R.id.setting_layout_membership_card);
        // Without a logged-in member, opening the membership card starts LoginActivity instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        String number = joinMember("김철수", "rail2024!");
        keepAutoLogin(number, "rail2024!");
        // After joining and keeping auto login, a fresh main screen shows the card with the
        // member's name and number.
        main = startMain();
        Fragment card = open(main, R.id.setting_layout_membership_card);
        assertEquals("김철수", text(card, R.id.setting_membership_txt_name));
        assertEquals(number, text(card, R.id.setting_membership_txt_number));
        assertTrue(card.getView().findViewById(R.id.setting_membership_linear_main).isShown());
    }

    @Test
    public void pickedSeasonBecomesTheMainBackground() {
        int[] buttons = {0, R.id.setting_background_rdobtn_spring, R.id.setting_background_rdobtn_summer,
                R.id.setting_background_rdobtn_autumn, R.id.setting_background_rdobtn_winter};
        // images[0] and images[4] are both winter, matching the later mapping of a stored 0 to the
        // winter button. buttons[0] is never clicked.
        int[] images = {R.drawable.main_bg_winter, R.drawable.main_bg_spring, R.drawable.main_bg_summer,
                R.drawable.main_bg_autumn, R.drawable.main_bg_winter};
        // season lands in 1 to 4 for any non-negative quarter. For example, getQuarter() returning
        // 2 gives season 3, the autumn button, and the preview must then be main_bg_autumn.
        int season = BackgroundImageUtil.getQuarter() % 4 + 1;
        MainActivity main = startMain();
        Fragment screen = open(main, R.id.setting_layout_background);
        click(screen, buttons[season]);
        assertEquals(images[season], image((ImageView) screen.getView().findViewById(R.id.setting_background_imgv_preview)));
        click(screen, R.id.setting_btn_save);
        // Two seconds of main-looper time are run before idle, so that work posted with a delay
        // after saving has finished before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idle();
        assertTrue(main.getCurrentFragment() instanceof SettingFragment);
        // On the first day of a season the main screen follows that season (MainStartupRunnable).
        int shown = BackgroundImageUtil.isSpecialDay() ? images[BackgroundImageUtil.getQuarter()] : images[season];
        assertEquals(shown, image((ImageView) main.findViewById(R.id.main_imgv_background)));
        screen = open(main, R.id.setting_layout_background);
        // A stored background of 0 maps to index 4, the winter button, because buttons[0] is no
        // button.
        assertTrue(((RadioButton) screen.getView().findViewById(buttons[AppPreferences.getBackgroundImage() == 0 ? 4
                : AppPreferences.getBackgroundImage()])).isChecked());
    }

    static int image(ImageView view) {
        // The resource id comes from the drawable's Robolectric shadow, which records the resource
        // the drawable was created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void simpleReservationPresetIsSavedAndUsedByTheReservationForm() {
        MainActivity main = startMain();
        Fragment screen = open(main, R.id.setting_layout_simple_reservation);
        click(screen, R.id.setting_btn_save);
        // Saving the preset while fields are still empty is refused.
        assertTrue(dialogText().contains("모든 항목을 입력해주세요."));
        click(screen, R.id.setting_simplicity_rsv_layout_departure_station);
        pickStation(main, SearchStationActivity.class, "서울");
        click(screen, R.id.setting_simplicity_rsv_layout_arrival_station);
        pickStation(main, SearchStationActivity.class, "부산");
        Bundle people = new Bundle();
        people.putInt("adult_count", 2);
        people.putInt("child_count", 1);
        click(screen, R.id.setting_simplicity_rsv_layout_boarding_personnel);
        // Two adults and one child make the 3명 shown after reopening this screen and in the
        // reservation confirm.
        answer(main, new Intent().putExtra("person_number", people));
        click(screen, R.id.setting_simplicity_rsv_layout_depature_date);
        answer(main, new Intent().putExtra("simple_reservation_time", KTCode.SimpleReservationTime.HOUR_1));
        click(screen, R.id.setting_simplicity_rsv_layout_train_type);
        answer(main, new Intent().putExtra("train_type", KTCode.DefaultTrainType.KTX));
        click(screen, R.id.setting_simplicity_rsv_layout_seat_type);
        answer(main, new Intent().putExtra("seat_type_direction", KTCode.SeatType.Direction.RIGHT)
                .putExtra("seat_type_option", KTCode.SeatType.Option.DEFAULT)
                .putExtra("seat_type_location", KTCode.SeatType.Location.WINDOW));
        click(screen, R.id.setting_btn_save);
        // Half a second of looper time passes before the save's confirmation dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(dialogText().contains("저장되었습니다."));
        ok();
        assertTrue(main.getCurrentFragment() instanceof SettingFragment);
        assertEquals("3명", text(open(main, R.id.setting_layout_simple_reservation), R.id.setting_simplicity_rsv_txtv_boarding_personnel));

        // The reservation form's secondary button confirms the preset. The seat choice RIGHT,
        // DEFAULT, WINDOW reads 순방향/일반석/창측, and HOUR_1 reads 1시간 이후.
        click(fromMenu(main, R.id.slide_menu_btn_reservation), R.id.rsv_main_btn_sub);
        String confirm = dialogText();
        for (String line : new String[] {"출발지 : 서울", "도착지 : 부산", "승차인원 : 3명", "열차종류 : KTX",
                "좌석종류 : 순방향/일반석/창측", "1시간 이후"}) {
            assertTrue(confirm, confirm.contains(line));
        }
        ok();
        java.util.Map<String, String> sent = com.renbevan.renbevan.application.KTApplication.get()
                .getReservationState().getParams().getMap();
        // OK puts the preset into the shared reservation parameters: 0001 for 서울, 100 as the train
        // group with KTX picked, and 3 under txtPsgTpCd3.
        assertEquals("0001", sent.get("txtDptRsStnCd1"));
        assertEquals("100", sent.get("txtTrnGpCd1"));
        assertEquals("3", sent.get("txtPsgTpCd3"));
    }

    @Test
    public void versionInfoShowsTheServersVersionAndOpensTheUpdate() {
        MainActivity main = startMain();
        Fragment screen = open(main, R.id.setting_layout_version_infomation);
        // Before the server reports a newer version, the update button is hidden.
        assertFalse(screen.getView().findViewById(R.id.version_info_btn_update).isShown());

        // The server's version string is the version and the store link joined by a semicolon.
        server.setAppVersion("1.1.0;market://details?id=com.renbevan.renbevan");
        // The intro shows its refusal; its request chain is reached through onSessionEnd().
        launchIntro().onSessionEnd();
        idle();
        assertTrue(dialogText().contains("1.1.0"));
        screen = open(main, R.id.setting_layout_version_infomation);
        // The screen shows the installed 1.0.0 beside the server's 1.1.0, and the update button
        // opens the link with ACTION_VIEW.
        assertEquals("1.0.0", text(screen, R.id.verstion_info_txtv_current_version));
        assertEquals("1.1.0", text(screen, R.id.verstion_info_txtv_server_version));
        click(screen, R.id.version_info_btn_update);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.renbevan.renbevan", opened.getDataString());
    }

    @Test
    public void pushSettingIsSaved() {
        MainActivity main = startMain();
        CheckBox push = (CheckBox) open(main, 0).getView().findViewById(R.id.setting_chkbox_push);
        // Push starts checked, and one click is kept, since reopening the settings shows the box
        // unchecked.
        assertTrue(push.isChecked());
        push.performClick();
        assertFalse(((CheckBox) open(main, 0).getView().findViewById(R.id.setting_chkbox_push)).isChecked());
    }
}
