/*
 * Lets the user pick a discount for each seat of the first journey and then asks the server for
 * the discounted price. Each seat frame stores its own state in view tags: its index, its
 * passenger label and the id of its chosen discount radio. selectSeat, buildPriceParams and the
 * apply checks all read these tags. Some discounts open another screen (request codes 6002 to
 * 6005). That screen's result sets the shared dcNumber and the matching radio on the selected
 * seat. The apply button checks one merit rule, sends DiscountPriceDao with one parameter entry
 * per seat, stores the response in the reservation state and finishes with RESULT_OK.
 */
package com.renbevan.renbevan.view.discount;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.UserSession;
import com.renbevan.renbevan.dao.discount.DiscountPriceDao;
import com.renbevan.renbevan.dao.discount.DiscountPriceDao.DiscountPriceRequest;
import com.renbevan.renbevan.dao.discount.DiscountPriceDao.DiscountPriceResponse;
import com.renbevan.renbevan.dao.discount.DiscountPriceParams;
import com.renbevan.renbevan.dao.reservation.CommonReservationResponse.JrnyInfos;
import com.renbevan.renbevan.domain.reservation.JrnyInfo;
import com.renbevan.renbevan.domain.reservation.SeatInfo;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.view.common.BaseActivity;

import app.dialog.AlertDialogs;
import app.exception.AppException;
import app.task.Task;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class DiscountActivity extends BaseActivity implements OnClickListener {
    private DiscountViews binding;

    /**
     * Read from the "ply_position" extra, default 1; onTaskComplete uses the value 1 to store the
     * response as the outbound one.
     */
    private int plyPosition;

    /**
     * Journey 0 drives the seats, labels and price parameters; journey 1, if present, is used only
     * for the cabin/seat text in showPassengerInfo.
     */
    private List<JrnyInfo> journeys;

    String departureDate;

    /**
     * Set from the merit screen's result; it switches radio_2's discount code between "152" and
     * "151".
     */
    private boolean meritFree;

    /**
     * Number of seats in journey 0; it sizes priceParams and bounds the loops in the merit checks.
     */
    private int passengerCount;
    /**
     * One entry per seat, indexed like seatFrames. bindPassengers fills every entry, and
     * buildPriceParams replaces an entry whenever that seat's discount changes.
     * requestDiscountPrice sends all entries in index order.
     */
    private DiscountPriceParams[] priceParams;

    /**
     * Nine slots filled in initHelpers; only the first passengerCount slots are bound to seats and
     * tagged.
     */
    private View[] seatFrames = null;
    private View[] seatLabels = null;

    /**
     * Seat whose radio tag is read and written by setSeatRadioTag, getCheckedRadioId and the
     * onActivityResult branches.
     */
    int selectedIndex = 0;

    /**
     * getStringExtra in initHelpers can replace this default with null if the extra is absent.
     */
    private String pnrNo = "";
    /**
     * One number shared by radios 2, 6, 7 and 8: each sub-screen result overwrites it, and every
     * price entry built afterwards for those radios uses the latest value.
     */
    private String dcNumber = "";

    private OnClickListener seatClickListener = new PersonClickListener(this);
    private OnClickListener radioClickListener = new RadioClickListener(this);

    /**
     * The argument is not used; the radio to check is the one saved in the selected seat's tag, so
     * this re-shows that seat's saved choice.
     */
    void checkRadio(int radio) {
        ((RadioButton) findViewById(getCheckedRadioId(radio))).setChecked(true);
    }

    /**
     * The radio id must be saved in the seat tag before buildPriceParams, because buildPriceParams
     * reads the discount from that tag. The tag is written for selectedIndex, while the parameters
     * are built for index.
     */
    void applyDiscountRadio(int radio, int index) {
        ((RadioButton) findViewById(radio)).setChecked(true);
        setSeatRadioTag(radio);
        showDiscountLabel(radio);
        buildPriceParams(index);
    }

    /**
     * Resets every seat to unselected, highlights the given one, refreshes the passenger and
     * discount labels, then enables only the discount radios allowed for this seat's passenger
     * label.
     */
    void selectSeat(View view) {
        List<SeatInfo> seatInfos = journeys.get(0).getSeatInfos().getSeatInfoList();
        // 모든 좌석 비선택 상태로 변경
        for (int index = 0; index < seatInfos.size(); index++) {
            ((FrameLayout) seatFrames[index]).setBackgroundResource(R.drawable.c_selecseat_01);
            ((TextView) seatLabels[index]).setTextColor(Color.parseColor("#ed4f44"));
        }
        // 선택 좌석 상태로 변경
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            ((FrameLayout) view).setBackgroundDrawable(getResources().getDrawable(R.drawable.c_inactiveseat_03));
        } else {
            ((FrameLayout) view).setBackground(getResources().getDrawable(R.drawable.c_inactiveseat_03));
        }
        ((TextView) ((FrameLayout) view).getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));

        // 탑승객 정보 변경
        showPassengerInfo(view);

        // 선택 좌석의 할인에 대한 라벨 변경
        showSelectedDiscount(view);

        // 할인대상 분류에 따라 할인 수단 사용 가능 유무 결정
        String name = (String) view.getTag(R.id.tagid_dc_psg_type_name);
        // An empty label (passenger type code other than "1" or "3") leaves all radios as they
        // were.
        if (!StringUtil.isEmpty(name)) {
            // 모든 라디오를 비활성화후 다시 활성화
            for (int index = 0; index < binding.radioGroup.getChildCount(); index++) {
                // The enableRadio positions below are child indexes within radioGroup, not radio
                // ids.
                binding.radioGroup.getChildAt(index).setEnabled(false);
                ((RadioButton) binding.radioGroup.getChildAt(index)).setTextColor(Color.parseColor("#a0a0a0"));
            }

            // Any of these three member flags limits the choice to positions 0 and 6, whatever the
            // passenger label.
            if (AppPreferences.isSejongMember() || AppPreferences.isSinMember() || AppPreferences.isNajuMember()) {
                enableRadio(0);
                enableRadio(6);
            } else {
                // The code is taken from seat 0 and not from the selected seat, so it picks the
                // same table for every seat. Example: an "어린이" seat with a code other than
                // "502"/"508" gets positions 0, 4, 6 and 7.
                String correlationCode = seatInfos.get(0).getH_dcnt_knd_cd1();
                if ("502".equals(correlationCode) || "508".equals(correlationCode)) {
                    if ("청소년".equals(name)) {
                        enableRadio(0);
                        enableRadio(6);
                    } else if ("어른".equals(name)) {
                        enableRadio(0);
                        enableRadio(3);
                        enableRadio(6);
                        enableRadio(7);
                    } else if ("어린이".equals(name)) {
                        enableRadio(0);
                        enableRadio(4);
                        enableRadio(6);
                        enableRadio(7);
                    } else if ("경로".equals(name)) {
                        enableRadio(0);
                        enableRadio(6);
                        enableRadio(7);
                    } else if ("장13".equals(name) || "장46".equals(name)) {
                        enableRadio(0);
                        enableRadio(6);
                        enableRadio(7);
                    }
                } else {
                    if ("어른".equals(name)) {
                        enableRadio(0);
                        enableRadio(1);
                        enableRadio(2);
                        enableRadio(3);
                        enableRadio(5);
                        enableRadio(6);
                        enableRadio(7);
                    } else if ("어린이".equals(name)) {
                        enableRadio(0);
                        enableRadio(4);
                        enableRadio(6);
                        enableRadio(7);
                    } else if ("경로".equals(name)) {
                        enableRadio(0);
                        enableRadio(6);
                        enableRadio(7);
                    } else if ("장13".equals(name) || "장46".equals(name)) {
                        enableRadio(0);
                        enableRadio(6);
                        enableRadio(7);
                    }
                }
            }
        }
    }

    /**
     * Builds text like "할인대상 : 어른/3호차 5A ,3호차 6A": the label, then the journey 0 cabin and seat,
     * then the journey 1 cabin and seat at the same index.
     */
    private void showPassengerInfo(View view) {
        List<SeatInfo> seatInfos1 = null;
        List<SeatInfo> seatInfos0 =  null;
        if (journeys == null || journeys.size() == 0) return;

        if (journeys.size() > 0) seatInfos0 = journeys.get(0).getSeatInfos().getSeatInfoList();
        if (journeys.size() > 1) seatInfos1 = journeys.get(1).getSeatInfos().getSeatInfoList();
        // Index tag set in bindPassengers; journey 1 must have at least as many seats as this
        // index.
        int index = (Integer) view.getTag(R.id.tagid_dc_psg_index);

        StringBuilder sb = new StringBuilder();
        String header = "할인대상 : ";
        String displayName = (String) ((FrameLayout) seatFrames[index]).getTag(R.id.tagid_dc_psg_type_name);
        // 할인대상
        sb.append(header).append(displayName);
        String cmInstNo = seatInfos0.get(index).getCabinNumber();
        String seatNo = seatInfos0.get(index).getSeatNumber();
        sb.append("/");
        if (!StringUtil.isEmpty(cmInstNo)) {
            // parseInt drops leading zeros ("03" becomes "3"); a cabin value that is not numeric
            // throws NumberFormatException.
            int cabinNumber = Integer.parseInt(cmInstNo);
            sb.append(String.valueOf(cabinNumber)).append("호차 ");
            // 좌석
            if (!StringUtil.isEmpty(seatNo))
                sb.append(seatNo);
        }
        sb.append(" ");
        if (seatInfos1 != null && seatInfos1.size() > 0) {
            cmInstNo = seatInfos1.get(index).getCabinNumber();
            seatNo = seatInfos1.get(index).getSeatNumber();
            if (!StringUtil.isEmpty(cmInstNo)) {
                int cabinNumber = Integer.parseInt(cmInstNo);
                sb.append(",").append(String.valueOf(cabinNumber)).append("호차 ");
                // 좌석
                if (!StringUtil.isEmpty(seatNo))
                    sb.append(seatNo);
            }

        }

        binding.passengerCount.setText(sb);
    }

    void showSelectedDiscount(View view) {
        // 선택 좌석의 할인에 대한 라벨 변경
        StringBuilder sb = new StringBuilder();
        // Reads the radio id stored on this seat, so the button shows the seat's own saved choice,
        // not whichever radio is checked on screen.
        int checkedId = (int) view.getTag(R.id.tagid_dc_radio_checkedid);
        // 선택된 할인
        String selectedName = ((RadioButton) findViewById(checkedId)).getText().toString();
        String header = "할인적용 : ";
        sb.append(header).append(selectedName);
        binding.applyButton.setText(sb);
    }

    /**
     * The result comes back under request code 6002 in onActivityResult.
     */
    void openMeritActivity(String departureDate) {
        Intent intent = new Intent(this, DCMeritActivity.class);
        intent.putExtra("start_date", departureDate);
        startActivityForResult(intent, 6002);
    }

    /**
     * Same label as showSelectedDiscount, but taken from the given radio id instead of the seat
     * tag.
     */
    private void showDiscountLabel(int radio) {
        StringBuilder sb = new StringBuilder();
        String discount = ((RadioButton) findViewById(radio)).getText().toString();
        String header = "할인적용 : ";
        sb.append(header).append(discount);
        binding.applyButton.setText(sb);
    }

    void restoreRadio(View view) {
        ((RadioButton) findViewById((int) view.getTag(R.id.tagid_dc_radio_checkedid))).setChecked(true);
    }

    private void setSeatRadioTag(int checkedId) {
        seatFrames[selectedIndex].setTag(R.id.tagid_dc_radio_checkedid, checkedId);
    }

    /**
     * Position 3 is enabled only when hasSpecialDiscount finds a matching seat; otherwise it stays
     * disabled and grey.
     */
    private void enableRadio(int position) {
        if (position == 3) {
            if (hasSpecialDiscount()) {
                binding.radioGroup.getChildAt(position).setEnabled(true);
                ((RadioButton) binding.radioGroup.getChildAt(position)).setTextColor(Color.parseColor("#424242"));
            }
        } else {
            binding.radioGroup.getChildAt(position).setEnabled(true);
            ((RadioButton) binding.radioGroup.getChildAt(position)).setTextColor(Color.parseColor("#424242"));
        }
    }

    /**
     * 할인 수단에 대한 코드 얻기
     */
    private String discountCodeForRadio(int id) {
        String discountCode = "";
        switch (id) {
            case R.id.discount_radio_1:
                discountCode = "";
                break;
            case R.id.discount_radio_2:
                discountCode = meritFree ? "152" : "151";
                break;
            case R.id.discount_radio_3:
                discountCode = "172";
                break;
            case R.id.discount_radio_4:
                discountCode = "171";
                break;
            case R.id.discount_radio_5:
                discountCode = "321";
                break;
            case R.id.discount_radio_6:
                discountCode = "151";
                break;
            case R.id.discount_radio_7:
                discountCode = "401";
                break;
            case R.id.discount_radio_8:
                discountCode = "151";
                break;
            default:
                discountCode = "";
        }

        return discountCode;
    }

    /**
     * Only radios 2, 6, 7 and 8 carry the shared dcNumber; every other radio sends an empty
     * number.
     */
    private String dcNumberForRadio(int id) {
        String number = "";
        switch (id) {
            case R.id.discount_radio_2:
            case R.id.discount_radio_6:
            case R.id.discount_radio_7:
            case R.id.discount_radio_8:
                number = dcNumber;
                break;
            default:
        }

        return number;
    }

    /**
     * Copies the seat's own codes from journey 0 and adds the discount code and number resolved
     * from the radio tag on that seat's frame; the family number is always empty.
     */
    private void buildPriceParams(int index) {
        SeatInfo seat = journeys.get(0).getSeatInfos().getSeatInfoList().get(index);
        DiscountPriceParams param = new DiscountPriceParams();
        param.setPsg_tp_dv_cd(seat.getPassengerTypeCode());
        param.setPsrm_cl_cd(seat.getSeatClassCode());
        param.setDcnt_knd_cd1(seat.getH_dcnt_knd_cd1());
        // The tag must already be set; bindPassengers sets radio_1 before the first call.
        int checkedId = (int) ((FrameLayout) seatFrames[index]).getTag(R.id.tagid_dc_radio_checkedid);
        param.setHidDscpNo(dcNumberForRadio(checkedId));
        param.setHidDcntKndCd(discountCodeForRadio(checkedId));
        param.setHidFmlyNo("");
        priceParams[index] = param;
    }

    /**
     * 선택된 좌석에 체크된 Discount Radio Id
     */
    private int getCheckedRadioId(int radio) {
        return (int) seatFrames[selectedIndex].getTag(R.id.tagid_dc_radio_checkedid);
    }

    /**
     * PassengerType binding
     */
    private void bindPassengers() {
        // For each seat, draws it unselected, derives its label, sets its three tags (index,
        // label, default radio_1), makes seat 0 the shown selection, attaches the click listener
        // and builds its price entry.
        if (journeys == null || journeys.size() == 0) return;

        List<SeatInfo> seatInfos = journeys.get(0).getSeatInfos().getSeatInfoList();
        for (int index = 0; index < seatInfos.size(); index++) {
            // 모든 좌석 비선택 상태로 변경
            ((FrameLayout) seatFrames[index]).setBackgroundResource(R.drawable.c_selecseat_01);
            ((TextView) seatLabels[index]).setTextColor(Color.parseColor("#ed4f44"));

            String drNmNew = "";
            // Type "1" is labelled from its discount code, with "어른" as the fallback. Type "3"
            // becomes "어린이". Any other or null type gets an empty label, and selectSeat then
            // leaves the radios untouched for that seat.
            String psgTpDvCd = seatInfos.get(index).getPassengerTypeCode();
            if (psgTpDvCd != null) {
                if (psgTpDvCd.equals("1")) {
                    String hDcntKndCd1 = seatInfos.get(index).getH_dcnt_knd_cd1();
                    if ("000".equals(hDcntKndCd1))
                        drNmNew = "어른";
                    else if ("204".equals(hDcntKndCd1))
                        drNmNew = "경로";
                    else if ("205".equals(hDcntKndCd1))
                        drNmNew = "장13";
                    else if ("206".equals(hDcntKndCd1))
                        drNmNew = "장46";
                    else if ("508".equals(hDcntKndCd1))
                        drNmNew = "청소년";
                    else drNmNew = "어른";
                } else if (psgTpDvCd.equals("3")) {
                    drNmNew = "어린이";
                }
            }

            ((TextView) seatLabels[index]).setText(drNmNew);
            // font size 변경
            if (drNmNew.length() > 2) ((TextView) seatLabels[index]).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            ((FrameLayout) seatFrames[index]).setTag(R.id.tagid_dc_psg_index, index);
            ((FrameLayout) seatFrames[index]).setTag(R.id.tagid_dc_psg_type_name, drNmNew);
            ((FrameLayout) seatFrames[index]).setTag(R.id.tagid_dc_radio_checkedid, R.id.discount_radio_1);

            // This runs on every pass, after this seat's tags are set; on the first pass seat 0's
            // tags are already in place, so the tag reads inside succeed.
            selectSeat((FrameLayout) seatFrames[0]);
            restoreRadio((FrameLayout) seatFrames[0]);

            ((FrameLayout) seatFrames[index]).setOnClickListener(seatClickListener);

            // Built last, so the default radio_1 tag set above is what goes into the entry.
            buildPriceParams(index);
        }
    }

    /**
     * True as soon as any journey 0 seat has passenger type "1" and discount code "205"; this
     * decides whether enableRadio may turn on position 3.
     */
    private boolean hasSpecialDiscount() {
        List<SeatInfo> seatInfos = journeys.get(0).getSeatInfos().getSeatInfoList();
        for (int index = 0; index < seatInfos.size(); index++) {
            String psgTpDvCd = seatInfos.get(index).getPassengerTypeCode();
            String code = "205";
            String discountCode = seatInfos.get(index).getH_dcnt_knd_cd1();
            if (psgTpDvCd.equals("1")) {
                if (code.equals(discountCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 승객이 여러 명일 때 discount_radio_2 가 선택된 좌석이 있는지 확인
     */
    final boolean hasMeritSelected() {
        // A single passenger always gives false, whatever radio is chosen.
        if (passengerCount == 1) return false;
        for (int index = 0; index < passengerCount; index++) {
            int checkedId = (int) ((FrameLayout) seatFrames[index]).getTag(R.id.tagid_dc_radio_checkedid);
            if (checkedId == R.id.discount_radio_2) return true;
        }

        return false;
    }

    /**
     * discount_radio_3 선택 수가 discount_radio_2 선택 수보다 많은지 확인
     */
    private boolean isMeritExceeded() {
        // True when radio_3 is chosen on more seats than radio_2. Example: radio_3 on two seats
        // and radio_2 on one gives 1 < 2, so apply is blocked with a message.
        int countMerit = 0;
        for (int index = 0; index < passengerCount; index++) {
            int checkedId = (int) ((FrameLayout) seatFrames[index]).getTag(R.id.tagid_dc_radio_checkedid);
            if (checkedId == R.id.discount_radio_2) countMerit++;
        }

        int countYesTravel = 0;
        for (int index = 0; index < passengerCount; index++) {
            int checkedId = (int) ((FrameLayout) seatFrames[index]).getTag(R.id.tagid_dc_radio_checkedid);
            if (checkedId == R.id.discount_radio_3) countYesTravel++;
        }

        return countMerit < countYesTravel;
    }

    final void openEventScreen() {
        Intent intent = new Intent(this, DCEventActivity.class);
        startActivityForResult(intent, 6005);
    }

    final void openDelayScreen() {
        Intent intent = new Intent(this, DCDelayActivity.class);
        startActivityForResult(intent, 6004);
    }

    final void openCouponScreen() {
        Intent intent = new Intent(this, DCCouponActivity.class);
        startActivityForResult(intent, 6003);
    }

    /**
     * Builds six parallel lists from priceParams, so list position i always describes seat i, and
     * sends them with the booking number and passenger count.
     */
    private void requestDiscountPrice() {
        DiscountPriceDao dao = new DiscountPriceDao();
        DiscountPriceRequest request = dao.new DiscountPriceRequest();
        request.setTxtJobId("1101");
        request.setHidPnrNo(pnrNo);
        request.setTxtPsgGridcnt(String.valueOf(passengerCount));
        List<String> psgTpDvCdList = new ArrayList<String>();
        List<String> psrmClCdList = new ArrayList<String>();
        List<String> dcntKndCd1List = new ArrayList<String>();
        List<String> hidDscpNoList = new ArrayList<String>();
        List<String> hidDcntKndCdList = new ArrayList<String>();
        List<String> hidFmlyNoList = new ArrayList<String>();
        for (int index = 0; index < priceParams.length; index++) {
            psgTpDvCdList.add(priceParams[index].getPsg_tp_dv_cd());
            psrmClCdList.add(priceParams[index].getPsrm_cl_cd());
            dcntKndCd1List.add(priceParams[index].getDcnt_knd_cd1());
            hidDscpNoList.add(priceParams[index].getHidDscpNo());
            hidDcntKndCdList.add(priceParams[index].getHidDcntKndCd());
            hidFmlyNoList.add(priceParams[index].getHidFmlyNo());
        }
        request.setPsg_tp_dv_cd(psgTpDvCdList);
        request.setPsrm_cl_cd(psrmClCdList);
        request.setDcnt_knd_cd1(dcntKndCd1List);
        request.setHidDscpNo(hidDscpNoList);
        request.setHidDcntKndCd(hidDcntKndCdList);
        request.setHidFmlyNo(hidFmlyNoList);

        // The session must be available here; its non-member flag decides which customer fields go
        // out.
        UserSession userSession = KTApplication.get().getSessionState();
        // Customer details are added only for a non-member session; otherwise only booking and seat
        // fields are sent.
        if (userSession.isNonMember()) {
            request.setHiduserYn("N");
            request.setHidCustNo(userSession.getCustMgNo());
            request.setHidName(userSession.getCustomerName());
            request.setHidTeleNo(userSession.getPhoneNumber());
            request.setHidPwd(userSession.getPassword());
        }

        // The response comes back in onTaskComplete under the dao_discount_price task id.
        dao.setRequest(request);
        executeTask(dao);
    }

    @Override
    public void onSessionEnd() {

    }

    /**
     * Stores the discount response and closes. If no outbound response is held yet, the result
     * goes to the return slot. Otherwise plyPosition 1 replaces the outbound response and any
     * other value replaces the return one.
     */
    @Override
    public void onTaskComplete(Task task) {
        super.onTaskComplete(task);
        switch (task.getId()) {
            case R.id.dao_discount_price: {
                DiscountPriceDao dao = (DiscountPriceDao) task;
                DiscountPriceResponse response = dao.getResponse();
                // 고객이 예약한 것에 대해 할인 금액을 반영한다.
                if (KTApplication.get().getReservationState().getOutboundResponse() == null) {
                    KTApplication.get().getReservationState().setReturnResponse(response);
                } else {
                    if (plyPosition == 1) {
                        KTApplication.get().getReservationState().setOutboundResponse(response);
                    } else {
                        KTApplication.get().getReservationState().setReturnResponse(response);
                    }
                }
                setResult(RESULT_OK, new Intent());
                finish();
            }
            break;
        }
    }

    @Override
    public void onTaskError(Task task, AppException e) {
        super.onTaskError(task, e);
    }

    /**
     * Must run after binding exists. It fills seatFrames and seatLabels before bindPassengers,
     * which indexes both. Radio and apply listeners are attached even when there are no journeys.
     */
    protected void initHelpers(Bundle savedInstanceState) {
        setTitleWithClose(getResources().getString(R.string.title_dc_apply));
        // 좌석
        seatFrames = new View[9];
        seatFrames[0] = binding.person1Layout;
        seatFrames[1] = binding.person2Layout;
        seatFrames[2] = binding.person3Layout;
        seatFrames[3] = binding.person4Layout;
        seatFrames[4] = binding.person5Layout;
        seatFrames[5] = binding.person6Layout;
        seatFrames[6] = binding.person7Layout;
        seatFrames[7] = binding.person8Layout;
        seatFrames[8] = binding.person9Layout;
        // 좌석의 할인적용 대상
        seatLabels = new View[9];
        seatLabels[0] = binding.person1Text;
        seatLabels[1] = binding.person2Text;
        seatLabels[2] = binding.person3Text;
        seatLabels[3] = binding.person4Text;
        seatLabels[4] = binding.person5Text;
        seatLabels[5] = binding.person6Text;
        seatLabels[6] = binding.person7Text;
        seatLabels[7] = binding.person8Text;
        seatLabels[8] = binding.person9Text;

        if (getIntent() != null) {
            pnrNo = getIntent().getStringExtra("pnr_no");
            plyPosition = getIntent().getIntExtra("ply_position", 1);
            // Without this extra, or with an empty list, no seats are bound and priceParams stays
            // null.
            JrnyInfos item = ((JrnyInfos) getIntent().getSerializableExtra("dc_seat_info"));
            if (item != null) {
                journeys = item.getJrnyInfoList();
                if (journeys != null && journeys.size() > 0) {
                    departureDate = journeys.get(0).getDptDate();
                    passengerCount = journeys.get(0).getSeatInfos().getSeatInfoList().size();
                    priceParams = new DiscountPriceParams[passengerCount];
                    bindPassengers();
                }
            }
        }
        findViewById(R.id.discount_radio_1).setOnClickListener(radioClickListener);
        findViewById(R.id.discount_radio_2).setOnClickListener(radioClickListener);
        findViewById(R.id.discount_radio_3).setOnClickListener(radioClickListener);
        findViewById(R.id.discount_radio_4).setOnClickListener(radioClickListener);
        findViewById(R.id.discount_radio_5).setOnClickListener(radioClickListener);
        findViewById(R.id.discount_radio_6).setOnClickListener(radioClickListener);
        findViewById(R.id.discount_radio_7).setOnClickListener(radioClickListener);
        findViewById(R.id.discount_radio_8).setOnClickListener(radioClickListener);

        findViewById(R.id.discount_btn_apply).setOnClickListener(this);
    }

    /**
     * Each request code sets dcNumber, checks the matching radio and saves it on the selected
     * seat, then refreshes that seat's view and rebuilds its price entry. A cancelled or missing
     * result changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 6002: {
                    if (data != null) {
                        // Read before buildPriceParams below, which uses meritFree to choose
                        // radio_2's code.
                        meritFree = data.getBooleanExtra("dc_merit_free", false);
                        dcNumber = data.getStringExtra("dc_number");
                        ((RadioButton) findViewById(R.id.discount_radio_2)).setChecked(true);
                        setSeatRadioTag(R.id.discount_radio_2);
                        // selectSeat also recomputes which radios are enabled and updates the
                        // discount label for the new choice.
                        selectSeat(seatFrames[selectedIndex]);
                        buildPriceParams(selectedIndex);
                    }
                }
                break;
                case 6003: {
                    if (data != null) {
                        dcNumber = data.getStringExtra("dc_number");
                        ((RadioButton) findViewById(R.id.discount_radio_8)).setChecked(true);
                        setSeatRadioTag(R.id.discount_radio_8);
                        selectSeat(seatFrames[selectedIndex]);
                        buildPriceParams(selectedIndex);
                    }
                }
                break;
                case 6004: {
                    if (data != null) {
                        dcNumber = data.getStringExtra("dc_number");
                        ((RadioButton) findViewById(R.id.discount_radio_7)).setChecked(true);
                        setSeatRadioTag(R.id.discount_radio_7);
                        selectSeat(seatFrames[selectedIndex]);
                        buildPriceParams(selectedIndex);
                    }
                }
                break;
                case 6005: {
                    if (data != null) {
                        dcNumber = data.getStringExtra("dc_number");
                        ((RadioButton) findViewById(R.id.discount_radio_6)).setChecked(true);
                        setSeatRadioTag(R.id.discount_radio_6);
                        selectSeat(seatFrames[selectedIndex]);
                        buildPriceParams(selectedIndex);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.discount_btn_apply: {
                // The merit rule is checked first; only when it passes is the price request sent.
                if (isMeritExceeded()) {
                    AlertDialogs.showMessage(DiscountActivity.this, getResources().getString(R.string.dc_merit_message));
                } else {
                    // 할인금액 조회
                    requestDiscountPrice();
                }
            }
            break;
        }
    }

    /**
     * The order matters: the layout must be set before DiscountViews looks up views, and binding
     * must exist before initHelpers reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // View 초기화
        setContentView(R.layout.activity_discount);

        binding = new DiscountViews(this, this);

        initHelpers(savedInstanceState);

        onSessionEnd();
    }
}
