/*
 * Lets the user pick how many passengers of six kinds will ride, then hands the counts back to the
 * calling screen as an activity result. onCreate builds the view holder and calls initHelpers.
 * initHelpers restores earlier counts from the intent and works out the allowed totals from one of
 * two JSON responses, or a default of 1 to 9. It then builds the prompt and, through
 * applyGoodInfo, per-kind limits and visibility. Each plus or minus tap passes a per-kind limit
 * check and a total check before changing a count and refreshing the total. The input button
 * accepts only a total that appears in the allowed list.
 */
package com.renbevan.renbevan.view.reservation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import app.dialog.AlertDialogs;
import app.util.StringUtil;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTCode.SeatType.SpecialRoom;
import com.renbevan.renbevan.dao.reservation.TourTrainInfoDao.SeatAddInfo;
import com.renbevan.renbevan.dao.reservation.TourTrainInfoDao.SeatAddInfos;
import com.renbevan.renbevan.dao.reservation.TourTrainInfoDao.SeatInfo;
import com.renbevan.renbevan.dao.reservation.TourTrainInfoDao.SeatInfos;
import com.renbevan.renbevan.dao.reservation.TourTrainInfoDao.TourTrainInfoResponse;
import com.renbevan.renbevan.dao.theme.ThemeListDao.GoodInfo;
import com.renbevan.renbevan.dao.theme.ThemeListDao.PsgInfo;
import com.renbevan.renbevan.dao.theme.ThemeListDao.PsgInfos;
import com.renbevan.renbevan.dao.theme.ThemeListDao.ThemeListResponse;
import com.renbevan.renbevan.util2.JsonUtil;
import app.util.AppLog;
import com.renbevan.renbevan.view.common.BaseActivity;

import java.util.List;

public class PersonNumberActivity extends BaseActivity {

    /**
     * Allowed passenger totals as decimal strings, in the order they were built; the last entry is
     * taken as the maximum.
     */
    private String[] selectableCounts;
    private String specialRoomResponse;
    private String specialDcResponse;
    private SpecialRoom specialRoomType;
    private String goodNumber;

    PersonNumberViews binding;

    /**
     * Replaced by the real sum in updateTotal at the end of initHelpers and after each count
     * button.
     */
    private int totalCount = 1;
    /**
     * Upper bound on the sum of all six counts, taken from the last entry of selectableCounts.
     */
    private int maxCount;

    /**
     * One count per passenger kind; firstCount is shown in the high-disable field and secondCount
     * in the low-disable field.
     */
    int teenCount = 0;
    int adultCount = 0;
    int childCount = 0;
    int seniorCount = 0;
    int firstCount = 0;
    int secondCount = 0;

    /**
     * Set by loadSelectableCounts when the totals come from a fixed list. It makes the prompt list
     * each allowed total instead of only the maximum.
     */
    private boolean countFixed = false;

    // {min, max} per passenger type
    private int[] teenLimits = { 0, 9 };
    private int[] adultLimits = { 0, 9 };
    private int[] childLimits = { 0, 9 };
    private int[] seniorLimits = { 0, 9 };
    private int[] firstLimits = { 0, 9 };
    private int[] secondLimits = { 0, 9 };

    /**
     * Watchers are tied to the count fields in initHelpers; the teen watcher is attached only when
     * a teen count was passed in.
     */
    TextWatcher teenWatcher = new TeenCountWatcher(this);
    TextWatcher adultWatcher = new AdultCountWatcher(this);
    TextWatcher childWatcher = new ChildCountWatcher(this);
    TextWatcher seniorWatcher = new SeniorCountWatcher(this);
    TextWatcher firstWatcher = new FirstCountWatcher(this);
    TextWatcher secondWatcher = new SecondCountWatcher(this);

    /**
     * Lowers a count by one only when some passenger is selected and this count is above zero;
     * otherwise the count comes back unchanged.
     */
    private int decrementCount(int count) {
        return hasSelected() && count > 0 ? count - 1 : count;
    }

    /**
     * Takes the last allowed total as the maximum, or 9 with no list. For example, {"2","4"} gives
     * 4 and the default {"1".."9"} gives 9.
     */
    private int maxSelectable(String[] counts) {
        return Integer.parseInt(counts != null ? counts[counts.length - 1] : "9");
    }

    private void setCountText(int count, EditText text) {
        text.setText(String.valueOf(count));
    }

    /**
     * Hides every passenger row and shows only the kinds listed for the entry whose discount
     * number matches discNo. With an empty response it returns at once and leaves visibility as it
     * was.
     */
    private void applyGoodInfo(String discNo, String response) {
        if (StringUtil.isEmpty(response)) {
            return;
        }
        
        binding.teenLayout.setVisibility(View.GONE);
        binding.adultLayout.setVisibility(View.GONE);
        binding.childLayout.setVisibility(View.GONE);
        binding.seniorLayout.setVisibility(View.GONE);
        binding.highDisableLayout.setVisibility(View.GONE);
        binding.lowDisableLayout.setVisibility(View.GONE);

        ThemeListResponse themeListResponse = JsonUtil.fromJson(response, ThemeListResponse.class);
        List<GoodInfo> goodInfoList = themeListResponse.getGdInfos().getGoodInfoList();

        // When several entries match discNo, each one is applied in turn, so later entries
        // overwrite earlier limits.
        for (int j=0; j < goodInfoList.size(); j++) {
            GoodInfo goodInfo = goodInfoList.get(j);
            if (goodInfo.getH_cnd_flg_disc_no().equals(discNo)) {
                PsgInfos psgInfos = goodInfo.getPsgInfos();
                if (psgInfos != null) {
                    List<PsgInfo> psgInfoList  = psgInfos.getPsgInfoList();
                    if (psgInfoList != null && psgInfoList.size() > 0) {
                        for (int i=0; i < psgInfoList.size(); i++) {
                            String h_dcnt_knd_cd = psgInfoList.get(i).getH_dcnt_knd_cd();
                            String h_st_prnb = psgInfoList.get(i).getH_st_prnb();
                            String h_cls_prnb = psgInfoList.get(i).getH_cls_prnb();

                            // Each passenger code selects one row and one limits pair; the same
                            // steps repeat below for each other code.
                            if ("000".equals(h_dcnt_knd_cd)) {
                                binding.adultLayout.setVisibility(View.VISIBLE);

                                // Limits change only when both the minimum and the maximum strings
                                // are present; otherwise the defaults {0, 9} stay.
                                if (!StringUtil.isEmpty(h_st_prnb) && !StringUtil.isEmpty(h_cls_prnb)) {
                                    adultLimits[0] = Integer.parseInt(h_st_prnb);
                                    adultLimits[1] = Integer.parseInt(h_cls_prnb);
                                }

                                // A row whose minimum equals its maximum is pre-filled with that
                                // number, which overwrites any count restored from the intent.
                                if (adultLimits[0] == adultLimits[1]) {
                                    binding.adultCountField.setText(String.valueOf(adultLimits[0]));
                                }
                            }

                            if ("201".equals(h_dcnt_knd_cd)) {
                                binding.childLayout.setVisibility(View.VISIBLE);

                                if (!StringUtil.isEmpty(h_st_prnb) && !StringUtil.isEmpty(h_cls_prnb)) {
                                    childLimits[0] = Integer.parseInt(h_st_prnb);
                                    childLimits[1] = Integer.parseInt(h_cls_prnb);
                                }

                                if (childLimits[0] == childLimits[1]) {
                                    binding.childCountField.setText(String.valueOf(childLimits[0]));
                                }
                            }

                            if ("P11".equals(h_dcnt_knd_cd)) {
                                binding.teenLayout.setVisibility(View.VISIBLE);

                                if (!StringUtil.isEmpty(h_st_prnb) && !StringUtil.isEmpty(h_cls_prnb)) {
                                    teenLimits[0] = Integer.parseInt(h_st_prnb);
                                    teenLimits[1] = Integer.parseInt(h_cls_prnb);
                                }

                                if (teenLimits[0] == teenLimits[1]) {
                                    binding.teenCountField.setText(String.valueOf(teenLimits[0]));
                                }
                            }

                            if ("204".equals(h_dcnt_knd_cd)) {
                                binding.seniorLayout.setVisibility(View.VISIBLE);

                                if (!StringUtil.isEmpty(h_st_prnb) && !StringUtil.isEmpty(h_cls_prnb)) {
                                    seniorLimits[0] = Integer.parseInt(h_st_prnb);
                                    seniorLimits[1] = Integer.parseInt(h_cls_prnb);
                                }

                                if (seniorLimits[0] == seniorLimits[1]) {
                                    binding.seniorCountField.setText(String.valueOf(seniorLimits[0]));
                                }
                            }

                            if ("205".equals(h_dcnt_knd_cd)) {
                                binding.highDisableLayout.setVisibility(View.VISIBLE);

                                if (!StringUtil.isEmpty(h_st_prnb) && !StringUtil.isEmpty(h_cls_prnb)) {
                                    firstLimits[0] = Integer.parseInt(h_st_prnb);
                                    firstLimits[1] = Integer.parseInt(h_cls_prnb);
                                }

                                if (firstLimits[0] == firstLimits[1]) {
                                    binding.highDisableCountField.setText(String.valueOf(firstLimits[0]));
                                }
                            }

                            if ("206".equals(h_dcnt_knd_cd)) {
                                binding.lowDisableLayout.setVisibility(View.VISIBLE);

                                if (!StringUtil.isEmpty(h_st_prnb) && !StringUtil.isEmpty(h_cls_prnb)) {
                                    secondLimits[0] = Integer.parseInt(h_st_prnb);
                                    secondLimits[1] = Integer.parseInt(h_cls_prnb);
                                }

                                if (secondLimits[0] == secondLimits[1]) {
                                    binding.lowDisableCountField.setText(String.valueOf(secondLimits[0]));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Allows a plus tap when the count is at least the minimum and below the maximum. As a side
     * effect it lowers a maximum above 9 to 9 in the array itself. With limits {2, 2}, a count of
     * 2 fails here, and it also fails canDecrement, so the row is fixed.
     */
    private boolean canIncrement(int count, int[] limits) {
        if (limits[1] > 9) {
            limits[1] = 9;
        }

        return (count >= limits[0] && count < limits[1]) ? true : false;
    }

    /**
     * Chooses the first source that applies. A special-room response is used when a room type is
     * also given; otherwise a discount response is used; with neither, the default 1 to 9. It
     * returns null when the chosen response has no matching entry, and the caller then asks again
     * with all nulls.
     */
    private String[] loadSelectableCounts(SpecialRoom specialRoom, String discNo, String specialRoomResponse, String specialDcResponse) {
        String[] counts = null;
        if (specialRoom != null && !StringUtil.isEmpty(specialRoomResponse)) {
            TourTrainInfoResponse sRes = JsonUtil.fromJson(specialRoomResponse, TourTrainInfoResponse.class);

            SeatInfos seatInfos = sRes.getSeatInfos();

            if (seatInfos != null) {
                List<SeatInfo> seatInfoList = seatInfos.getSeatInfoList();

                if (seatInfoList != null) {
                    for (int i = 0; i < seatInfoList.size(); i++) {
                        SeatInfo seatInfo = seatInfoList.get(i);
                        String h_seat_att_cd = seatInfo.getH_seat_att_cd();

                        if (!StringUtil.isEmpty(h_seat_att_cd)) {
                            // Each seat add-on entry of a seat whose attribute code matches the
                            // room type adds one allowed passenger number. A later matching seat
                            // replaces the whole list.
                            if (h_seat_att_cd.equals(specialRoom.getCode())) {
                                SeatAddInfos seatAddInfos = seatInfo.getSeatAddInfos();

                                if (seatAddInfos != null) {
                                    List<SeatAddInfo> seatAddInfoList = seatAddInfos.getSeat_add_infos();

                                    counts = new String[seatAddInfoList.size()];

                                    for (int j = 0; j < seatAddInfoList.size(); j++) {
                                        SeatAddInfo seatAddInfo = seatAddInfoList.get(j);
                                        counts[j] = seatAddInfo.getH_psg_num();
                                    }

                                    // A room list is always treated as fixed, so the prompt lists
                                    // each allowed total.
                                    countFixed = true;
                                }
                            }
                        }
                    }
                }
            }
        } else if (!StringUtil.isEmpty(specialDcResponse)) {
            ThemeListResponse themeListResponse = JsonUtil.fromJson(specialDcResponse, ThemeListResponse.class);
            List<GoodInfo> goodInfoList = themeListResponse.getGdInfos().getGoodInfoList();

            for (int j=0; j < goodInfoList.size(); j++) {
                GoodInfo goodInfo = goodInfoList.get(j);

                if (goodInfo.getH_cnd_flg_disc_no().equals(discNo)) {
                    PsgInfos psgInfos = goodInfo.getPsgInfos();
                    String h_max_cnt = psgInfos != null ? psgInfos.getH_max_cnt() : null;
                    String h_min_cnt = psgInfos != null ? psgInfos.getH_min_cnt() : null;

                    // Builds every total from minimum to maximum. For example, minimum 2 and
                    // maximum 4 give an interval of 3 and the list {"2","3","4"}.
                    if (!StringUtil.isEmpty(h_max_cnt) && !StringUtil.isEmpty(h_min_cnt)) {
                        int maxPersonCnt = Integer.parseInt(h_max_cnt);
                        int minPersonCnt = Integer.parseInt(h_min_cnt);
                        int personCntInterval = maxPersonCnt - minPersonCnt + 1;
                        int count = minPersonCnt;

                        counts = new String[personCntInterval];
                        for (int i=0; i < personCntInterval; i++) {
                            counts[i] = String.valueOf(count);
                            count++;
                        }

                        // Only a single allowed total marks the list as fixed here; a range is
                        // shown as 'up to the maximum'.
                        if (maxPersonCnt == minPersonCnt) {
                            countFixed = true;
                        }
                    }
                }
            }
        } else {
            // The default allows any total from 1 to 9.
            counts = new String[9];

            for (int i = 0; i < counts.length; i++) {
                counts[i] = String.valueOf(i + 1);
            }
        }

        return counts;
    }

    /**
     * Allows a minus tap when the count is above the minimum and no higher than the maximum, after
     * capping the maximum at 9 the same way canIncrement does.
     */
    private boolean canDecrement(int count, int[] limits) {
        if (limits[1] > 9) {
            limits[1] = 9;
        }

        return (count > limits[0] && count <= limits[1]) ? true : false;
    }

    /**
     * Raises a count by one only while the total has not reached maxCount and the count itself is
     * below maxCount. For example, with maxCount 4, adult 3 and child 1, the total is 4, so
     * nothing changes.
     */
    private int incrementCount(int count) {
        return hasRemaining() && count < maxCount ? count + 1 : count;
    }

    /**
     * Keeps totalCount and the shown total in step with the six counts; the input button checks
     * totalCount, so this must run after every change.
     */
    final void updateTotal() {
        totalCount = teenCount + adultCount + childCount + seniorCount + firstCount + secondCount;
        binding.totalText.setText(String.valueOf(totalCount));
    }

    /**
     * Compares with != rather than <, so once the total passes maxCount it counts as having room
     * again.
     */
    private boolean hasRemaining() {
        return teenCount + adultCount + childCount + seniorCount + firstCount + secondCount != maxCount;
    }

    private boolean hasSelected() {
        return teenCount + adultCount + childCount + seniorCount + firstCount + secondCount != 0;
    }

    final boolean isOverLimit() {
        return teenCount + adultCount + childCount + seniorCount + firstCount + secondCount > maxCount;
    }

    /**
     * Accepts only a total equal to one of the allowed totals. With {"2","4"}, a total of 3 is
     * refused; with the default list, any total from 1 to 9 passes.
     */
    private boolean isValidSelection() {
        boolean result = false;

        int sum = (teenCount + adultCount + childCount + seniorCount + firstCount);
        sum += secondCount;

        for (int i = 0; i < selectableCounts.length; i++) {
            if (Integer.parseInt(selectableCounts[i]) == sum) {
                result = true;
                break;
            }
        }

        return result;
    }

    @Override
    public void onSessionEnd() {

    }

    /**
     * Restores counts, loads allowed totals, builds the prompt, wires the watchers and fields, and
     * applies per-kind limits. The order matters, because applyGoodInfo runs after the restored
     * counts are written and can overwrite or hide them.
     */
    protected void initHelpers(Bundle savedInstanceState) {
        setTitleWithClose(getResources().getString(R.string.title_person_number));

        // The bundle keys here mirror the ones written by the input button, including the spelling
        // "hight_disable_count"; both sides must stay in step.
        Bundle getExtra = getIntent().getBundleExtra("person_number");

        if (getExtra != null) {
            teenCount = getExtra.getInt("teen_count");
            adultCount = getExtra.getInt("adult_count");
            childCount = getExtra.getInt("child_count");
            seniorCount = getExtra.getInt("senior_count");
            firstCount = getExtra.getInt("hight_disable_count");
            secondCount = getExtra.getInt("low_disable_count");
            totalCount = getExtra.getInt("total_person_count");
        }

        specialRoomType = (SpecialRoom) getIntent().getSerializableExtra("special_room_type");
        goodNumber = getIntent().getStringExtra("good_number");
        specialRoomResponse = getIntent().getStringExtra("special_room_response");
        specialDcResponse = getIntent().getStringExtra("special_dc_response");

        selectableCounts = loadSelectableCounts(specialRoomType, goodNumber, specialRoomResponse, specialDcResponse);
        // A null from the chosen response means no entry matched, so the all-null call falls
        // through to the 1 to 9 default.
        if (selectableCounts == null) {
            selectableCounts = loadSelectableCounts(null, null, null, null);
        }
        for (int i = 0; i < selectableCounts.length; i++) {
            AppLog.debug("Selectable Count_" + (i+1) + " = " + selectableCounts[i]);
        }

        // maxCount depends on the final list, so it must come after the fallback above.
        maxCount = maxSelectable(selectableCounts);

        StringBuilder sb = new StringBuilder();
        sb.append("승차 인원수를 선택하세요.");
        sb.append("\n");
        sb.append("(총 인원 ");

        // With a fixed list every allowed total is joined with a count suffix; for {"2","4"} the
        // text becomes 2명, 4명 followed by the closing words. Otherwise only maxCount is shown.
        if (countFixed) {
            for (int i = 0; i < selectableCounts.length; i++) {
                sb.append(selectableCounts[i]);

                if (i < (selectableCounts.length - 1)) {
                    sb.append("명, ");
                } else {
                    sb.append("명 ");
                }
            }

            sb.append("선택가능)");
        } else {
            sb.append(maxCount);
            sb.append("명까지 선택가능)");
        }

        binding.selectMsgText.setText(sb);

        // The span offsets come from sb, which holds the same characters as the view text, so the
        // indexes line up.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(binding.selectMsgText.getText().toString());

        // highlight the text between the parentheses
        spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ed4f44")), sb.toString().indexOf("(") + 1, sb.toString().indexOf(")"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.selectMsgText.setText(spanBuilder);
        
        // Watchers are attached before the fields get their first values, so those setText calls
        // also reach the watchers.
        binding.adultCountField.addTextChangedListener(adultWatcher);
        binding.childCountField.addTextChangedListener(childWatcher);
        binding.seniorCountField.addTextChangedListener(seniorWatcher);
        binding.highDisableCountField.addTextChangedListener(firstWatcher);
        binding.lowDisableCountField.addTextChangedListener(secondWatcher);

        setCountText(teenCount, binding.teenCountField);
        setCountText(adultCount, binding.adultCountField);
        setCountText(childCount, binding.childCountField);
        setCountText(seniorCount, binding.seniorCountField);
        setCountText(firstCount, binding.highDisableCountField);
        setCountText(secondCount, binding.lowDisableCountField);

        // The teen row is shown only when a teen count was passed in. With a non-empty discount
        // response, applyGoodInfo below hides it again unless the response lists its code.
        if (teenCount > 0) {
            binding.teenLayout.setVisibility(View.VISIBLE);
            binding.titleText.setText("어른");
            binding.teenCountField.addTextChangedListener(teenWatcher);
            setCountText(adultCount, binding.adultCountField);
        }

        // Runs last, before the total, so limits and pre-filled fixed counts from the discount
        // response take effect over the restored values.
        applyGoodInfo(goodNumber, specialDcResponse);

        updateTotal();
    }

    public void onClick(View view) {
        // Buttons ending 0 to 5 map to the teen, adult, child, senior, high-disable and
        // low-disable counts. Each tap must pass the per-kind limit check, and then the total
        // check in incrementCount or decrementCount.
        switch(view.getId()) {
            case R.id.person_number_btn_minus0:
                if (canDecrement(teenCount, teenLimits)) {
                    teenCount = decrementCount(teenCount);
                    setCountText(teenCount, binding.teenCountField);
                }

                break;

            case R.id.person_number_btn_plus0:
                if (canIncrement(teenCount, teenLimits)) {
                    teenCount = incrementCount(teenCount);
                    setCountText(teenCount, binding.teenCountField);
                }

                break;

            case R.id.person_number_btn_minus1:
                if (canDecrement(adultCount, adultLimits)) {
                    adultCount = decrementCount(adultCount);
                    setCountText(adultCount, binding.adultCountField);
                }

                break;

            case R.id.person_number_btn_plus1:
                if (canIncrement(adultCount, adultLimits)) {
                    adultCount = incrementCount(adultCount);
                    setCountText(adultCount, binding.adultCountField);
                }

                break;

            case R.id.person_number_btn_minus2:
                if (canDecrement(childCount, childLimits)) {
                    childCount = decrementCount(childCount);
                    setCountText(childCount, binding.childCountField);
                }

                break;

            case R.id.person_number_btn_plus2:
                if (canIncrement(childCount, childLimits)) {
                    childCount = incrementCount(childCount);
                    setCountText(childCount, binding.childCountField);
                }

                break;

            case R.id.person_number_btn_minus3:
                if (canDecrement(seniorCount, seniorLimits)) {
                    seniorCount = decrementCount(seniorCount);
                    setCountText(seniorCount, binding.seniorCountField);
                }

                break;

            case R.id.person_number_btn_plus3:
                if (canIncrement(seniorCount, seniorLimits)) {
                    seniorCount = incrementCount(seniorCount);
                    setCountText(seniorCount, binding.seniorCountField);
                }

                break;

            case R.id.person_number_btn_minus4:
                if (canDecrement(firstCount, firstLimits)) {
                    firstCount = decrementCount(firstCount);
                    setCountText(firstCount, binding.highDisableCountField);
                }

                break;

            case R.id.person_number_btn_plus4:
                if (canIncrement(firstCount, firstLimits)) {
                    firstCount = incrementCount(firstCount);
                    setCountText(firstCount, binding.highDisableCountField);
                }

                break;

            case R.id.person_number_btn_minus5:
                if (canDecrement(secondCount, secondLimits)) {
                    secondCount = decrementCount(secondCount);
                    setCountText(secondCount, binding.lowDisableCountField);
                }

                break;

            case R.id.person_number_btn_plus5:
                if (canIncrement(secondCount, secondLimits)) {
                    secondCount = incrementCount(secondCount);
                    setCountText(secondCount, binding.lowDisableCountField);
                }

                break;

            case R.id.person_number_btn_input:
                // totalCount is the value last set by updateTotal; a total of zero is refused
                // before the allowed-list check.
                if (totalCount == 0) {
                    AlertDialogs.showMessage(this, "승차인원은 1명이상 선택하여야 합니다.");
                    return;
                }

                // On a valid total, all six counts and the total go back under the same keys read
                // in initHelpers, and the screen closes with RESULT_OK.
                if (isValidSelection()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();

                    bundle.putInt("teen_count", teenCount);
                    bundle.putInt("adult_count", adultCount);
                    bundle.putInt("child_count", childCount);
                    bundle.putInt("senior_count", seniorCount);
                    bundle.putInt("hight_disable_count", firstCount);
                    bundle.putInt("low_disable_count", secondCount);
                    bundle.putInt("total_person_count", totalCount);
                    intent.putExtra("person_number", bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    AlertDialogs.showMessage(this, "승차인원을 확인하세요");
                }

                // Returns early so updateTotal below runs only for the count buttons.
                return;
        }

        updateTotal();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_number);
        // The view holder must exist before initHelpers, which reads and writes its fields
        // throughout.
        binding = new PersonNumberViews(this, this);

        initHelpers(savedInstanceState);

        onSessionEnd();
    }
}
