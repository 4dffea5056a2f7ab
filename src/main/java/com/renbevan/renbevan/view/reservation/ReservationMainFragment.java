/*
 * Runs the train search screen for reservations. It gathers the departure and arrival stations,
 * the travel dates, the passenger or set counts, the train type and the seat choices, then turns
 * them into ReservationParams and one or two RsvInquiryRequest objects for the next screen.
 * onCreate reads the newInstance arguments, onCreateView binds the views, and onActivityCreated
 * calls onSessionEnd, which fills the views with defaults through setupDefaults. Each picker row
 * starts an activity with its own request code, and onActivityResult writes the returned choice
 * back into the fields and labels. The inquiry button runs several notice checks, then
 * confirmReservation and requestInquiry, and ends in inquireTrains, which also records the station
 * pair in the recent-history table.
 */
package com.renbevan.renbevan.view.reservation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.AlertDialogs;
import app.util.AppLog;
import app.util.StringUtil;

import com.netfunnel.api.NetFunnel;
import com.netfunnel.api.NetFunnelListener;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.AppState;
import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.constants.KTConst;
import com.renbevan.renbevan.dao.reservation.ReservationParams;
import com.renbevan.renbevan.dao.reservation.RsvInquiryRequest;
import com.renbevan.renbevan.dao.reservation.TourTrainInfoDao;
import com.renbevan.renbevan.dao.theme.ThemeListDao;
import com.renbevan.renbevan.orm.DatabaseManager;
import com.renbevan.renbevan.data.model.RecentStation;
import com.renbevan.renbevan.data.model.StationInfo;
import com.renbevan.renbevan.netfunnel.NetfunnelDialog;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util2.DateUtil;
import com.renbevan.renbevan.util2.JsonUtil;
import com.renbevan.renbevan.util2.NumberFormatUtils;
import com.renbevan.renbevan.util2.WeekdayUtil;
import com.renbevan.renbevan.view.common.BaseScreenFragment;
import com.renbevan.renbevan.view.common.CalendarActivity;
import com.renbevan.renbevan.view.common.EnumListActivity;
import com.renbevan.renbevan.view.theme.FamilyCardActivity;
import com.renbevan.renbevan.vo.CalendarItem;
import com.renbevan.renbevan.vo.SimplicityReservation;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 예매 기본화면 클래스
 */
public class ReservationMainFragment extends BaseScreenFragment implements View.OnClickListener {

    /**
     * Read from ARG1 in onCreate. bindViews, setupDefaults and inquireTrains all branch on it, so
     * it must be non-null before the view is built, because a switch over a null enum throws
     * NullPointerException.
     */
    KTConst.MenuType menuType; // 예매 메뉴타입(기본예매, 관광열차, 테마(가족, 비지니스))
    /**
     * Starts as "11" and is overwritten in bindViews for the family, business and discount menus.
     * It is copied into ReservationParams and into every RsvInquiryRequest.
     */
    private String menuId = "11"; // 최종적으로 입력될 메뉴 아이디(메뉴구분)
    private String titleName; // 타이틀명
    /**
     * Product number from ARG3. onCreate turns a null or empty value into "", and it is then sent
     * unchanged in ReservationParams, in each request and in the next screen's arguments.
     */
    private String goodNumber = "";
    /**
     * When non-empty, onCreate shows it in a yes/no confirm dialog.
     */
    private String goodContent = "";
    /**
     * The requests carry only the station names. The codes beside them are used when saving
     * recent-history rows, and they are swapped together with the names.
     */
    private String departureStation; // 출발역 이름
    private String arrivalStation; // 도착역 이름
    private String departureStationCode; // 출발역 코드
    private String arrivalStationCode;  // 도착역 코드
    /**
     * The start and return items begin as two separate objects holding the current time. After a
     * date pick one may be assigned to the other, so both fields can point at the same
     * CalendarItem.
     */
    private CalendarItem startDateItem; // 가는날 (출발일시)
    private CalendarItem returnDateItem; // 오는날 (돌아오는 출발일시)
    /**
     * Holds int counts under the *_count keys plus total_person_count. For the family and business
     * menus setupDefaults stores an empty Bundle, so every getInt on it returns 0.
     */
    private Bundle personCounts; // 승차인원 수 (각 인원수 Bundle 에 담음)
    private KTCode.DefaultTrainType trainType; // 열차타입
    private KTCode.FamilyTrainType familyTrainType; // 가족사랑 열차타입
    private KTCode.SeatType.Direction seatDirection; // 좌석 방향
    private KTCode.SeatType.Option seatOption; // 좌석 옵션
    private KTCode.SeatType.Location seatLocation; // 좌석 위치
    /**
     * RSV_DEFAULT means one way and RSV_GOING means a round trip. inquireTrains builds one request
     * or two depending on this value.
     */
    private KTCode.ReservationType reservationType = KTCode.ReservationType.RSV_DEFAULT; // 예매타입(편도, 가는열차)
    /**
     * Non-null only after the seat picker returns a special room. Code "027" switches the screen
     * and the parameters to set counts and card data, which is the same path the family menu
     * takes.
     */
    private KTCode.SeatType.SpecialRoom specialRoom; // 특수실
    /**
     * Read only for the family and business menus and for room "027". The seat picker result sets
     * it back to null for any other special room.
     */
    private KTCode.SetNumber setNumber; // 세트 수(가족사랑, 비즈니스)
    /**
     * Filled by the family card result. It is sent as the card number and password in slot 1 and
     * as the certificate number of every request.
     */
    String familyCardNumber = ""; // 가족사랑카드번호
    String familyCardPassword = ""; // 가족사랑비밀번호
    /**
     * JSON strings from ARG4 and ARG5. buildPassengerBundle parses them to derive default
     * passenger counts, and they are also passed on to the seat and passenger pickers.
     */
    private String specialRoomResponse; // 특수실권종 응답받은 데이터
    private String specialDcResponse; // 특수권종 할인응답받은 데이터

    /**
     * Comes from ARG2. When it is false, bindViews hides the transfer row.
     */
    private boolean showPersonNumber = true;

    /**
     * 예매 기본화면 View
     */
    ReservationViewHolder views;

    /**
     * 첫번째 화면에 보여질 화면 관련 Fragment 객체 생성
     * 
     * @param type 예매메뉴타입
     * @param showHideTransfer 환승여부 노출/미노출
     * @return ReservationMainFragment
     */
    public static ReservationMainFragment newInstance(KTConst.MenuType type, boolean showHideTransfer) {
        // Stores the menu type under ARG1 and the flag under ARG2. ARG3 to ARG5 stay absent, so
        // onCreate sees a null product bundle and null responses and falls back to the default
        // title and stations.
        ReservationMainFragment fragment = new ReservationMainFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("ARG1", type);
        bundle.putBoolean("ARG2", showHideTransfer);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 첫번째 화면에 보여질 관광열차,테마 화면 관련 Fragment 객체 생성
     * 
     * @param type 예매메뉴타입
     * @param showHidePerson 환승여부 노출/미노출
     * @param bgParams 호출화면에서 전달된 정보
     * @param treeRoomList 특수실권종 응답 데이터
     * @param seatInfoList 특수권종 할인 응답 데이터
     * @return ReservationMainFragment
     */
    public static ReservationMainFragment newInstance(KTConst.MenuType type, boolean showHidePerson
            , Bundle bgParams, String treeRoomList, String seatInfoList) {
        // Sets the same ARG1 and ARG2 as the short overload. It also stores the caller's product
        // bundle and the two response strings that onCreate copies into fields.
        ReservationMainFragment fragment = new ReservationMainFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("ARG1", type);
        bundle.putBoolean("ARG2", showHidePerson);
        bundle.putBundle("ARG3", bgParams);
        bundle.putString("ARG4", treeRoomList);
        bundle.putString("ARG5", seatInfoList);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 초기 데이터 세팅
     * 
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All of the setup below runs only when arguments exist. Without them menuType stays null.
        if (this.getArguments() != null) {

            this.menuType = (KTConst.MenuType) this.getArguments().getSerializable("ARG1");
            this.showPersonNumber = this.getArguments().getBoolean("ARG2");
            Bundle bundle = this.getArguments().getBundle("ARG3"); // 상품번호, 출발역, 도착역
            if (null != bundle) {
                this.titleName = bundle.getString("title_name");
                this.goodNumber = bundle.getString("txt_gd_no");
                this.goodContent =  bundle.getString("txt_gd_cont");
                this.departureStation = bundle.getString("start_stn");
                this.arrivalStation = bundle.getString("arrival_stn");
            }

            // Any exception thrown while showing the product dialog is caught and dropped, so the
            // rest of onCreate still runs.
            try {
                if(!StringUtil.isEmpty(goodContent)) {
                    AlertDialogs.showConfirm(getActivity(), goodContent, 
                            "네", new EmptyClickListener2(this), "아니오",  new IgnoreClickListener(this)); 
                }
            } catch(Exception e) {

            }

            this.specialRoomResponse = this.getArguments().getString("ARG4");
            this.specialDcResponse = this.getArguments().getString("ARG5");

            // An empty title falls back to the default reservation title resource. Later code that
            // matches titleName against tour train names therefore always sees a non-empty string.
            if (StringUtil.isEmpty(this.titleName))
                this.titleName = this.getResources().getString(R.string.title_rsv_main);

            if (StringUtil.isEmpty(this.goodNumber)) {
                this.goodNumber = "";
            }

            // 출발역과 도착역 정보 없을 경우 초기값 세팅
            AppState appPreferences = KTApplication.get().getAppState();
            // The departure fallbacks are tried in this order: the value saved in AppState, then
            // recent history, then the train list, then a fixed pair. When the name comes from
            // AppState, only the name is set and the code field keeps its prior value.
            if (StringUtil.isEmpty(this.departureStation)) {
            	String start = appPreferences.getStartStation();
            	if(!StringUtil.isEmpty(start)) {
            		this.departureStation= start;
            	} else {
	            	List<StationInfo> listTotal = DatabaseManager.getInstance().getTrains();
	                //이전에 조회한 것이 있으면 가져오고 아니면 리스트의 마지막에서 가져옴
	                List<RecentStation> recentList = DatabaseManager.getInstance().getHistories();
	                // Reversing the list and then reading its last element picks the original
	                // first entry. For example, histories [A, B, C] become [C, B, A], and A is
	                // used.
	                Collections.reverse(recentList);
	                if(recentList != null && recentList.size() > 0) {
	                    this.departureStation = recentList.get(recentList.size() - 1).getDepartureStation();
	                    this.departureStationCode = recentList.get(recentList.size() - 1).getDepartureStationCode();
	                } else if(listTotal != null && listTotal.size() > 0) {
	                    // With no history, the last StationInfo from getTrains supplies both the
	                    // name and the code.
	                    this.departureStation = listTotal.get(listTotal.size() - 1).getDepartureName();
	                    this.departureStationCode = listTotal.get(listTotal.size() - 1).getDepartureCode();
	                } else {
	                    // This is the last resort, used when both lists are empty or null.
	                    this.departureStation = "서울";
	                    this.departureStationCode = "0001";
	                }
            	}
            }
            // Mirrors the departure logic for the arrival side and reads the arrival name and code
            // of the same entry. The database is queried again rather than reusing the lists built
            // above.
            if (StringUtil.isEmpty(this.arrivalStation)) {
            	String arrival = appPreferences.getArrivalStation();
            	if(!StringUtil.isEmpty(arrival)) {
            		this.arrivalStation= arrival;
            	} else {
	            	List<StationInfo> listTotal = DatabaseManager.getInstance().getTrains();
	                //이전에 조회한 것이 있으면 가져오고 아니면 리스트의 마지막에서 가져옴
	                List<RecentStation> recentList = DatabaseManager.getInstance().getHistories();
	                Collections.reverse(recentList);
	                if(recentList != null && recentList.size() > 0) {
	                    this.arrivalStation = recentList.get(recentList.size() - 1).getArrivalStation();
	                    this.arrivalStationCode = recentList.get(recentList.size() - 1).getArrivalStationCode();
	                } else if(listTotal != null && listTotal.size() > 0) {
	                    this.arrivalStation = listTotal.get(listTotal.size() - 1).getArrivalName();
	                    this.arrivalStationCode = listTotal.get(listTotal.size() - 1).getArrivalCode();
	                } else {
	                    this.arrivalStation = "부산";
	                    this.arrivalStationCode = "0020";
	                }
            	}

            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Defaults are applied here rather than in onCreate because setupDefaults writes into
        // views. The framework calls onCreateView before onActivityCreated, so the holder already
        // exists at this point.
        onSessionEnd(); // 시작관련 setting
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rsv_main, container, false);
        // The holder must exist before bindViews, which reaches every widget through it.
        this.views = new ReservationViewHolder(this, view);
        return this.bindViews(view);
    }

    /**
    * 시작관련 setting.
    */
    @Override
    public void onSessionEnd() {
        // Refreshes the host activity first. The code below may then overwrite the stations chosen
        // in onCreate.
        getMainActivity().updateMainView();

        // The member flags are checked in this order, and only the first true one applies; each
        // fixes both names and codes. When no flag is set, the stations from onCreate or from
        // earlier picks stay.
        if (AppPreferences.isSejongMember()) {
            this.departureStation = "서울";
            this.departureStationCode = "0001";
            this.arrivalStation = "오송";
            this.arrivalStationCode = "0297";
        } else if (AppPreferences.isNajuMember()) {
            this.departureStation = "용산";
            this.departureStationCode = "0104";
            this.arrivalStation = "나주";
            this.arrivalStationCode = "0037";
        } else if (AppPreferences.isSinMember()) {
            this.departureStation = "서울";
            this.departureStationCode = "0001";
            this.arrivalStation = "신경주";
            this.arrivalStationCode = "0508";
        }

        // Resets the dates, passenger counts, train choice and seat choices for the current menu
        // each time this runs.
        this.setupDefaults(this.menuType);
    }

   /**
    * 예매 기본화면 내 View 관련 세팅
    * 
    * @param rootView
    */
    protected View  bindViews(View rootView) {
        View view = rootView;
        // 헤더 세팅
        this.setupHeader(this.titleName, view);

        // Sets menuId and shows or hides rows according to the menu. TOUR_TRAIN keeps the current
        // menuId, locks the train type row and shows the title as its text.
        switch (this.menuType) {
            case DEFAULT:
                this.menuId = "11";
                this.views.layoutPly.setVisibility(View.VISIBLE); // 왕복 Layout 보임
                break;
            case TOUR_TRAIN:
                this.views.layoutTrainType.setEnabled(false);
            	this.views.txtTrainType.setText(titleName);
                break;
            case THEME_FAMILY:
                this.menuId = "51";
                this.views.layoutSeatType.setVisibility(View.GONE);
                this.views.layoutFamilyCard.setVisibility(View.VISIBLE);
                break;
            case THEME_BUISNESS:
            	 this.menuId = "51";
                this.views.layoutSeatType.setVisibility(View.GONE);
                break;
            case THEME_DISCOUNT:
            	 this.menuId = "41";
                break;
            default:
                this.menuId = "11"; 
        }

        if (showPersonNumber) {
            this.views.layoutTransfer.setVisibility(View.VISIBLE);
        } else {
            this.views.layoutTransfer.setVisibility(View.GONE);
        }


        // 예매타입 선택(편도, 왕복)
        this.views.btnEachWay.setSelected(true);
        // One way is preselected, which matches the initial RSV_DEFAULT value of reservationType.
        this.views.btnEachWay.setOnClickListener(this);
        this.views.btnPlyWay.setOnClickListener(this);

        // 출발역, 도착역 설정 및 변경
        this.views.btnChange.setOnClickListener(this);
        this.views.layoutStartStn.setOnClickListener(this);
        this.views.layoutArrivalStn.setOnClickListener(this);

        // 인원 수 설정
        this.views.layoutPersonNumber.setOnClickListener(this);

        // 가는열차 출발일시, 오는열차 출발일시 설정
        this.views.layoutStartTime.setOnClickListener(this);
        this.views.layoutPlyStartTime.setOnClickListener(this);
        this.views.layoutTrainType.setOnClickListener(this);

        // 좌석 종류 설정
        this.views.layoutSeatType.setOnClickListener(this);
        // 가족사랑카드
        this.views.layoutFamilyCard.setOnClickListener(this);

        // 간편예매
        this.views.btnSub.setOnClickListener(this);

        // 조회하기 버튼
        this.views.btnInquiry.setOnClickListener(this);

        // 환승 여부 접근성 관련
        this.updateCheckDescription();

        return view;
    }

    /**
     * Builds both CalendarItems from the current time using padded month, day, hour and minute
     * strings, which formatDate and formatTime later concatenate.
     */
    private void setupDefaults(KTConst.MenuType type) {
        // 출발지 설정
        this.views.txtStartStn.setText(this.departureStation);
        this.views.txtArrivalStn.setText(this.arrivalStation);

        // 현재 날짜시간 세팅
        Calendar today = Calendar.getInstance(Locale.KOREA);
        // The Calendar is taken in the Korean locale, and the weekday name comes from WeekdayUtil.
        String year = String.valueOf(today.get(Calendar.YEAR));
        String month = DateUtil.padTwoDigits(today.get(Calendar.MONTH) + 1);
        String day = DateUtil.padTwoDigits(today.get(Calendar.DAY_OF_MONTH));
        String hour = DateUtil.padTwoDigits(today.get(Calendar.HOUR_OF_DAY));
        String minute = DateUtil.padTwoDigits(today.get(Calendar.MINUTE));
        String dayOfWeek = WeekdayUtil.getWeekdayName(today.get(Calendar.DAY_OF_WEEK));

        this.startDateItem = new CalendarItem(year, month, day, hour, minute, dayOfWeek);
        this.returnDateItem = new CalendarItem(year, month, day, hour, minute, dayOfWeek);

        StringBuilder strDate = new StringBuilder();
        strDate.append(year).append("년");
        strDate.append(month).append("월");
        strDate.append(day).append("일");
        strDate.append("(").append(dayOfWeek).append(") ");
        // The hour goes through parseIntSafe before it is appended to the label. Minutes are kept
        // in the items but not shown.
        strDate.append(NumberFormatUtils.parseIntSafe(hour)).append("시");

        // 출발일, 돌아오는날 설정
        this.views.txtStartTime.setText(strDate);
        // The return label gets the same text even while the return row is hidden.
        this.views.txtPlyStartTime.setText(strDate);

        // 인원 수
        Bundle bgParams = new Bundle();
        // Family and business menus count sets rather than people. They start at one set and keep
        // an empty personCounts bundle.
        if (type == KTConst.MenuType.THEME_FAMILY ||
                type == KTConst.MenuType.THEME_BUISNESS) { // 테마(가족, 비즈니스) 세팅
            this.views.txtPersonNumber.setText("1set");
            this.setNumber = KTCode.SetNumber.ONE_SET;   // 1set 설정

        } else { // 기본예매, 관광열차, 테마 세팅
            // buildPassengerBundle receives this.specialRoom before it is reset to null below. On
            // the first call it therefore sees null and uses the product response or the one-adult
            // default.
            bgParams = buildPassengerBundle(this.specialRoom, this.goodNumber, 
                    this.specialRoomResponse, this.specialDcResponse);

            // getInt returns 0 for a missing key. A theme response with no matching product
            // therefore makes the label read 0명.
            int totalCount = bgParams.getInt("total_person_count");
            this.views.txtPersonNumber.setText(totalCount + "명");
        }

        this.personCounts = bgParams;

        this.trainType = KTCode.DefaultTrainType.ALL; // 열차종류 - all
        this.familyTrainType = KTCode.FamilyTrainType.ALL;
        this.seatDirection = KTCode.SeatType.Direction.DEFAULT; // 좌석타입   - all
        this.seatOption = KTCode.SeatType.Option.DEFAULT; // 좌석타입 - all
        this.seatLocation = KTCode.SeatType.Location.DEFAULT; // 좌석타입 - all
        // Clearing the special room makes inquireTrains take the seat option code again.
        this.specialRoom = null;

        this.adjustLayoutForDefault(type);
    }

    /**
     *  기본예매 관련 버튼 세팅
     * 
     * @param type
     */
    private void adjustLayoutForDefault(KTConst.MenuType type) {
        // Only the default menu shows the quick reservation button. The inquiry button gets weight
        // 2 of a sum of 3, which leaves one unit for the rest of the bar.
        if (type == KTConst.MenuType.DEFAULT) {
            this.views.layoutBottomBar.setWeightSum(3);
            this.views.btnSub.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params;
            params = (LinearLayout.LayoutParams)this.views.btnInquiry.getLayoutParams();
            params.weight = 2;
            this.views.btnInquiry.setLayoutParams(params);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after each picker activity closes.
        clearSecureScreen();
    }

    @Override
    public void onClick(View v) {
        // Each row starts a picker whose result comes back through onActivityResult with the same
        // request code. The two trip buttons and the swap button change state at once.
        switch (v.getId()) {
            case R.id.rsv_main_btn_each_way: // 편도(기본)
                this.reservationType = KTCode.ReservationType.RSV_DEFAULT;
                this.updateReservationTypeButtons(this.reservationType);

                // Switching to one way hides the return row but keeps returnDateItem. It is not
                // sent, because only one request is built.
                this.views.txtMenuStartTime.setText("출발일시");
                this.views.layoutPlyStartTime.setVisibility(View.GONE);
                break;

            case R.id.rsv_main_btn_ply_way: // 왕복
                this.reservationType = KTCode.ReservationType.RSV_GOING;
                this.updateReservationTypeButtons(this.reservationType);

                this.views.txtMenuStartTime.setText("가는열차\n출발일시");
                this.views.layoutPlyStartTime.setVisibility(View.VISIBLE);
                break;

            case R.id.rsv_main_layout_start_stn: // 출발역
                this.startSearchStationActivity(REQ_DEPARTURE);
                break;

            case R.id.rsv_main_layout_arrival_stn: // 도착역
                this.startSearchStationActivity(REQ_ARRIVAL);
                break;

            // Swaps the labels, names and codes, then saves the new pair in AppState so that the
            // next onCreate starts from it.
            case R.id.rsv_main_btn_change: { // 출발지, 도착지 변경
                this.swapStations(this.views.txtStartStn, this.views.txtArrivalStn);
                AppState appPreferences = KTApplication.get().getAppState();
                appPreferences.setStartStation(this.departureStation);
                appPreferences.setArrivalStation(this.arrivalStation);
                break;
            }

            case R.id.rsv_main_layout_person_number: // 승차 인원 수
                // The set picker is used whenever the count means sets: the family or business
                // menus, or special room 027. Otherwise the passenger picker receives the current
                // counts and the product data.
                if (this.menuType == KTConst.MenuType.THEME_FAMILY ||
                       this.menuType == KTConst.MenuType.THEME_BUISNESS ||
                   (this.specialRoom != null && "027".equals(this.specialRoom.getCode()))) { // 테마(가족,비즈니스), 027 특수실 세트수 설정
                    this.startSetNumberActivity(REQ_SET_NUM, this.setNumber);
                } else {
                    this.startPersonNumberActivity(REQ_PERSON_NUMBER, this.personCounts, this.specialRoom, this.goodNumber, this.specialRoomResponse, this.specialDcResponse);
                }
                break;

            case R.id.rsv_main_layout_start_time: // 가는열차 출발시간
                this.startCalendarActivity(REQ_START_TIME, this.startDateItem);
                break;

            case R.id.rsv_main_layout_ply_start_time: // 오는열차 출발시간
                this.startCalendarActivity(REQ_PLY_START_TIME, this.returnDateItem);
                break;

            case R.id.rsv_main_layout_train_type: // 열차종류
                // Only the family menu uses FamilyTrainType. Every other menu picks from
                // DefaultTrainType, although bindViews disables this row for tours.
                if (this.menuType == KTConst.MenuType.THEME_FAMILY) { // 테마(가족) 열차종류 선택
                    this.startFamilyTrainTypeActivity(REQ_TRAIN_TYPE, this.familyTrainType);
                } else {
                    this.startTrainTypeActivity(REQ_TRAIN_TYPE, this.trainType);
                }
                break;

            case R.id.rsv_main_layout_seat_type: // 좌석조회
                this.startSeatTypeActivity(REQ_SEAT_TYPE, this.seatDirection, this.seatOption, this.seatLocation
                        , this.specialRoom, this.specialRoomResponse, this.goodNumber);
                break;

            case R.id.rsv_main_layout_family_card: // 가족사랑카드
                // The card screen receives the outbound date in formatDate form. A later change of
                // the start date asks for the card again.
                this.startFamilyCardActivity(REQ_FAMILY, this.formatDate(this.startDateItem));  // 가족사랑 열차 출발일 전달
                break;

            case R.id.rsv_main_btn_sub: // 간편예매
            	// When a quick reservation is saved, its summary is shown for confirmation.
            	// Otherwise a message from resources is shown with a different pair of listeners.
            	if(AppPreferences.getSimplicityReservation() != null) {
	            	AlertDialogs.showConfirm(getActivity(), buildConfirmMessage(), "네",  new RefreshClickListener(this), "아니오", new PlaceholderClickListener(this));
            	} else {
            		AlertDialogs.showConfirm(getActivity(), getResources().getString(R.string.simple_reservation_message), "확인",  new OpenSettingClickListener(this), "취소", new SpacerClickListener(this));
            	}

                break;

            case R.id.rsv_main_btn_inquiry: { // 조회하기
            	// The family card label reads 미입력 until the card result sets it to 입력. While it is
            	// still unset, inquiry stops here with a prompt.
            	String certFlagStr = this.views.txtFamilyCard.getText().toString();
            	if(this.menuType == KTConst.MenuType.THEME_FAMILY && "미입력".equals(certFlagStr)) {
            	    AlertDialogs.showConfirm(getActivity(), getResources().getString(R.string.family_cert_message), 
            	            new UnusedClickListener(this), new IgnoreClickListener(this));
            	    break;
            	}
            	// dayOfWeek is used only by the weekday test of the 검암 notice below.
            	String dayOfWeek = this.startDateItem.getDayOfWeekToString();
                // For a round trip the outbound time must not be later than the return. Equal
                // times pass because isAfter uses a strict comparison.
                if (this.reservationType==KTCode.ReservationType.RSV_GOING && this.isAfter(startDateItem, returnDateItem)) {
                    AlertDialogs.showMessage(getActivity(), this.getResources().getString(R.string.rsv_main_invalid_ply_date));
                    break;
                }
                // 광주 발착역에서 KTX 이외 열차로 직통 조회 시 광주송정역 이용 안내
                if(this.menuType == KTConst.MenuType.DEFAULT && getTripTypeCode().equals("1") 
                        && !this.trainType.getCode().equals(KTCode.DefaultTrainType.KTX.getCode())
                        && (this.arrivalStation.equals("광주") || this.departureStation.equals("광주"))) {
                    // Shown only for the default menu with the transfer box checked (trip code
                    // "1", described as 직통), a train type other than KTX, and 광주 at either end.
                    // The click then ends without a search.
                    AlertDialogs.showTitledMessage(getActivity()
                            , "이용안내", "KTX는 광주송정역을 이용하시기 바랍니다.", new EmptyClickListener2(this));
                    break;
                }

                // 검암역 발착 주중(광복절 제외) 이벤트 기간 안내
                if (Integer.parseInt("20160730") <= Integer.parseInt(this.formatDate(startDateItem))
                        && Integer.parseInt(this.formatDate(startDateItem)) <= Integer.parseInt("20160831")
                        && (dayOfWeek.equals("월") || dayOfWeek.equals("화")
                        || dayOfWeek.equals("수") || dayOfWeek.equals("목")
                        || dayOfWeek.equals("금")) && !this.formatDate(startDateItem).equals("20160815")
                        && (this.arrivalStation.equals("검암") || this.departureStation.equals("검암"))) {
                    // formatDate yields an eight-digit string that parses as an int, so the two
                    // fixed bounds form an inclusive numeric range. A weekday start date inside
                    // that range, other than the one excluded day, with 검암 at either end shows
                    // this notice instead of searching.
                    AlertDialogs.showTitledMessage(getActivity()
                            , "이용안내", "검암역 승하차 고객 주중 특실 요금 50%할인 서비스 이벤트 중입니다.\n*(기간)\u201816.7.30.~8.31.(승차일 기준)", new EmptyClickListener2(this));
                    break;
                }

                // Reached only when none of the notices above stopped the click.
                confirmReservation();
                break;
            }

            default:
                break;
        }
    }

    /**
     *  예약 확인
     * 
     */
    public void confirmReservation() {

    	// The wheelchair and bicycle options stop at a dialog whose listeners decide what happens
    	// next. Bicycle also stores job code 32 in session state first. Any other option clears
    	// the job code and searches at once.
    	if (this.seatOption == KTCode.SeatType.Option.WHEELCHAIR) { // 좌석타입 중 휠체어석 예약
            AlertDialogs.showConfirm(getActivity(), this.getResources().getString(R.string.reservation_check_message), "예"
                    , new CancelClickListener(this), "아니오", new PlaceholderClickListener(this));

        } else if (this.seatOption == KTCode.SeatType.Option.BICYCLE) { // 좌석타입 중 자전거 예약

            KTApplication.get().getSessionState().setJobCode("32");// 자전거 예약 job_id 32

            AlertDialogs.showMessage(getActivity(), this.getResources().getString(R.string.reservation_check_message3),
                    new CloseClickListener(this));   
        } else {
        	KTApplication.get().getSessionState().setJobCode("");
            requestInquiry();
        }
    }

    /**
     *  예약 조회
     * 
     */
    public void requestInquiry() {   // 예약 조회(기본버튼)
    	String kMenuId = "service_1";
        String job_id = "act_8";
		// inquireTrains runs only from onSuccess. Nothing is built or pushed unless the NetFunnel
		// check calls back, and the dialog instance comes from NetfunnelDialog.
		NetFunnel.checkNetfunnel(kMenuId, job_id, NetfunnelDialog.showInstance(getActivity()), new NetFunnelListener() {
            @Override
            public void onSuccess() {
                inquireTrains(menuType);
            }
        });
    }

    /**
     * 열차 조회 파라미터 구성 후 조회 화면으로 이동
     * 
     * @param type 예매메뉴타입
     */
    void inquireTrains(KTConst.MenuType type) {
        // The count is read back from the first character of the person label. For example, "3명"
        // gives 3 and "1set" gives 1.
        int personCount = Integer.parseInt(this.views.txtPersonNumber.getText().toString().substring(0, 1));
        String seatOptionCode;
        // A special room's code replaces the seat option code, both in seat attribute 4 and in
        // each request.
        if (this.specialRoom == null) {
            seatOptionCode = this.seatOption.getCode();
        } else {
            seatOptionCode = this.specialRoom.getCode();
        }
        String seatLocationCode = this.seatLocation.getCode();
        String seatDirectionCode = this.seatDirection.getCode();
        // Keys absent from personCounts read as 0, so the loops below skip those groups.
        int lowDisable = this.personCounts.getInt(L_DISABLE);
        int highDisable = this.personCounts.getInt(H_DISABLE);
        int senior = this.personCounts.getInt(SENIOR);
        int child = this.personCounts.getInt(CHILD);
        int adult = this.personCounts.getInt(ADULT);
        int teen = this.personCounts.getInt(TEEN);
        String tripTypeCode = getTripTypeCode();

        ReservationParams params = new ReservationParams();
        params.setMenuId(this.menuId);
        params.setTxtSeatAttCd1("000");
        params.setTxtSeatAttCd2(seatDirectionCode);
        params.setTxtSeatAttCd3(seatLocationCode);
        // The family and business menus always send fixed codes in seat attribute 4, whatever seat
        // option was picked.
        if (type == KTConst.MenuType.THEME_FAMILY) {
            params.setTxtSeatAttCd4("027");
        } else if (type == KTConst.MenuType.THEME_BUISNESS) {
            params.setTxtSeatAttCd4("038");
        } else {
            params.setTxtSeatAttCd4(seatOptionCode);
        }
        params.setTxtSeatAttCd5("000");
        params.setHidFreeFlg("N");
        params.setTxtStndFlg("N");
        params.setTxtJrnyCnt(tripTypeCode);
        params.setTxtGdNo(this.goodNumber);

        // Passenger slots are numbered from 1 and filled in a fixed order: adults, children,
        // seniors, the two disability groups, then teens. The first slot of each group also
        // carries that group's size. For example, 2 adults and 1 child fill slots 1 and 2 with
        // type "1" and compaCnt(1) = "2", then slot 3 with type "3" and compaCnt(3) = "1".
        int idx = 1;
        if (type != KTConst.MenuType.THEME_FAMILY
                && (this.specialRoom == null || !"027".equals(this.specialRoom.getCode()))) {
            if (type == KTConst.MenuType.THEME_BUISNESS) {
                // Business sets are sent as setCount slots of type "1", and all of them are
                // counted in slot 1.
                int setCount = Integer.parseInt(this.setNumber.getCode());
                params.setTxtTotPsgCnt(String.valueOf(setCount));
                for (int i = 1; i < setCount + 1; i++) {
                    params.setTxtPsgTpCd(i, "1");
                    params.setTxtDiscKndCd(i, "000");
                }
                params.setTxtCompaCnt(1, String.valueOf(setCount));
            } else {
                params.setTxtTotPsgCnt(String.valueOf(personCount));
                for (int i = 0; i < adult; i++) {
                    params.setTxtPsgTpCd(idx, "1");
                    params.setTxtDiscKndCd(idx, "000");
                    if (i == 0) {
                        params.setTxtCompaCnt(idx, String.valueOf(adult));
                    }
                    idx++;
                }
                for (int i = 0; i < child; i++) {
                    params.setTxtPsgTpCd(idx, "3");
                    params.setTxtDiscKndCd(idx, "000");
                    if (i == 0) {
                        params.setTxtCompaCnt(idx, String.valueOf(child));
                    }
                    idx++;
                }
                for (int i = 0; i < senior; i++) {
                    params.setTxtPsgTpCd(idx, "1");
                    params.setTxtDiscKndCd(idx, "131");
                    if (i == 0) {
                        params.setTxtCompaCnt(idx, String.valueOf(senior));
                    }
                    idx++;
                }
                for (int i = 0; i < highDisable; i++) {
                    params.setTxtPsgTpCd(idx, "1");
                    params.setTxtDiscKndCd(idx, "111");
                    if (i == 0) {
                        params.setTxtCompaCnt(idx, String.valueOf(highDisable));
                    }
                    idx++;
                }
                for (int i = 0; i < lowDisable; i++) {
                    params.setTxtPsgTpCd(idx, "1");
                    params.setTxtDiscKndCd(idx, "112");
                    if (i == 0) {
                        params.setTxtCompaCnt(idx, String.valueOf(lowDisable));
                    }
                    idx++;
                }
                for (int i = 0; i < teen; i++) {
                    params.setTxtPsgTpCd(idx, "1");
                    params.setTxtDiscKndCd(idx, "P11");
                    if (i == 0) {
                        params.setTxtCompaCnt(idx, String.valueOf(teen));
                    }
                    idx++;
                }
            }
        } else {
            // 가족사랑 또는 027 특수실: 카드 정보 포함
            int setCount = Integer.parseInt(this.setNumber.getCode());
            // setNumber must be non-null here. setupDefaults sets it for the family menu, and the
            // seat result sets it for room 027. The card code, number and password go only into
            // slot 1.
            params.setTxtTotPsgCnt(String.valueOf(setCount));
            params.setTxtCardCode(1, "C01");
            params.setTxtCardNo(1, this.familyCardNumber);
            params.setTxtCardPw(1, this.familyCardPassword);
            for (int i = 1; i < setCount + 1; i++) {
                params.setTxtPsgTpCd(i, "1");
                params.setTxtDiscKndCd(i, "000");
            }
            params.setTxtCompaCnt(1, String.valueOf(setCount));
        }
        // The parameters are stored in the shared reservation state before the next screen is
        // pushed.
        KTApplication.get().getReservationState().setParams(params);

        // One way gets one request and a round trip gets two. Index 0 is the outbound leg and
        // index 1 is the return.
        RsvInquiryRequest[] requests;
        if (this.reservationType == KTCode.ReservationType.RSV_DEFAULT) {
            requests = new RsvInquiryRequest[1];
        } else {
            requests = new RsvInquiryRequest[2];
        }
        for (int i = 0; i < requests.length; i++) {
            RsvInquiryRequest request = new RsvInquiryRequest();
            if (type == KTConst.MenuType.THEME_FAMILY) {
                request.setTxtSeatAttCd_4("027");
            } else if (type == KTConst.MenuType.THEME_BUISNESS) {
                request.setTxtSeatAttCd_4("038");
            } else {
                request.setTxtSeatAttCd_4(seatOptionCode);
            }
            request.setTxtSeatAttCd_3(seatLocationCode);
            request.setTxtSeatAttCd_2(seatDirectionCode);
            request.setTxtCardPsgCnt("0");
            // Teens are added to adults in flag 1, and the other four flags carry their own
            // groups. The set-based paths send the set code in flag 1 and zeros in the rest.
            if (type != KTConst.MenuType.THEME_FAMILY && type != KTConst.MenuType.THEME_BUISNESS
                    && (this.specialRoom == null || !"027".equals(this.specialRoom.getCode()))) {
                request.setTxtPsgFlg_1(String.valueOf(adult + teen));
                request.setTxtPsgFlg_2(String.valueOf(child));
                request.setTxtPsgFlg_3(String.valueOf(senior));
                request.setTxtPsgFlg_4(String.valueOf(highDisable));
                request.setTxtPsgFlg_5(String.valueOf(lowDisable));
            } else {
                request.setTxtPsgFlg_1(this.setNumber.getCode());
                request.setTxtPsgFlg_2("0");
                request.setTxtPsgFlg_3("0");
                request.setTxtPsgFlg_4("0");
                request.setTxtPsgFlg_5("0");
            }
            // Tour trains send the fixed go-train code "01" and take the train group code from the
            // title text. A title matching none of the names leaves the group code unset.
            if (type == KTConst.MenuType.TOUR_TRAIN) {
                request.setSelGoTrain("01");
            } else {
                request.setSelGoTrain(this.trainType.getCode());
            }
            if (type == KTConst.MenuType.TOUR_TRAIN) {
                if (!StringUtil.isEmpty(this.titleName)) {
                    if (this.titleName.equalsIgnoreCase("o-train")) {
                        request.setTxtTrnGpCd(KTCode.TourTrainType.O_TRAIN.getCode());
                    } else if (this.titleName.equalsIgnoreCase("v-train")) {
                        request.setTxtTrnGpCd(KTCode.TourTrainType.V_TRAIN.getCode());
                    } else if (this.titleName.equalsIgnoreCase("s-train")) {
                        request.setTxtTrnGpCd(KTCode.TourTrainType.S_TRAIN.getCode());
                    } else if (this.titleName.equalsIgnoreCase("dmz-train")) {
                        request.setTxtTrnGpCd(KTCode.TourTrainType.DMZ_TRAIN.getCode());
                    } else if (this.titleName.equals("정선아리랑열차")) {
                        request.setTxtTrnGpCd(KTCode.TourTrainType.A_TRAIN.getCode());
                    } else if (this.titleName.equals("서해금빛열차")) {
                        request.setTxtTrnGpCd(KTCode.TourTrainType.G_TRAIN.getCode());
                    }
                }
            } else if (type == KTConst.MenuType.THEME_FAMILY) {
                request.setTxtTrnGpCd(this.familyTrainType.getCode());
            } else {
                request.setTxtTrnGpCd(this.trainType.getCode());
            }
            if (i == 0) { // 가는열차
                request.setTxtGoStart(this.departureStation);
                request.setTxtGoEnd(this.arrivalStation);
                request.setTxtGoAbrdDt(this.formatDate(this.startDateItem));
                request.setTxtGoHour(this.formatTime(this.startDateItem));
            } else if (i == 1) { // 오는열차
                // The return leg swaps the stations and uses returnDateItem for the date and hour.
                request.setTxtGoStart(this.arrivalStation);
                request.setTxtGoEnd(this.departureStation);
                request.setTxtGoAbrdDt(this.formatDate(this.returnDateItem));
                request.setTxtGoHour(this.formatTime(this.returnDateItem));
            }
            // The job division follows the same title matching. Any other title, such as the
            // default screen title, sends an empty string.
            if (!StringUtil.isEmpty(this.titleName)) {
                if (this.titleName.equalsIgnoreCase("o-train")) {
                    request.setTxtJobDv("OTRN");
                } else if (this.titleName.equalsIgnoreCase("v-train")) {
                    request.setTxtJobDv("VTRN");
                } else if (this.titleName.equalsIgnoreCase("s-train")) {
                    request.setTxtJobDv("STRN");
                } else if (this.titleName.equalsIgnoreCase("dmz-train")) {
                    request.setTxtJobDv("DTRN");
                } else if (this.titleName.equals("정선아리랑열차")) {
                    request.setTxtJobDv("ATRN");
                } else if (this.titleName.equals("서해금빛열차")) {
                    request.setTxtJobDv("GTRN");
                } else {
                    request.setTxtJobDv("");
                }
            }
            request.setTxtMenuId(this.menuId);
            request.setRadJobId(tripTypeCode);
            request.setTxtGdNo(this.goodNumber);
            request.setTxtCertNo(this.familyCardNumber);
            // The card number is also kept in session state. Outside the family menu it is the
            // empty default.
            KTApplication.get().getSessionState().setCertNo(this.familyCardNumber);
            requests[i] = request;
        }
        // The next screen receives the trip type, the menu, the requests and the product number.
        // The station history is written after the push.
        pushScreen(ReservationInquiryFragment.newInstance(this.reservationType, this.menuType, requests, this.goodNumber)); // 예약내역조회 화면으로 이동

        // 출발지, 도착지 정보 DB 저장
        String startStation = this.departureStation;
        String arrivalStation = this.arrivalStation;
        String startStationCode = this.departureStationCode;
        String arrivalStationCode = this.arrivalStationCode;

        RecentStation historyItem = new RecentStation();
        historyItem.setDepartureStationCode(startStationCode);
        historyItem.setDepartureStation(startStation);
        historyItem.setArrivalStationCode(arrivalStationCode);
        historyItem.setArrivalStation(arrivalStation);
        // A pair is saved only when all four values are non-empty, the names are not already
        // stored together, and the two ends differ in both name and code.
        if (!StringUtil.isEmpty(startStation) && !StringUtil.isEmpty(arrivalStation)
                && !StringUtil.isEmpty(startStationCode) && !StringUtil.isEmpty(arrivalStationCode)
                && !containsStation(startStation, arrivalStation) // 중복되지 않는 값 DB 저장
                && !startStation.equals(arrivalStation) && !startStationCode.equals(arrivalStationCode)) {
            saveRecentStations(startStation, arrivalStation, startStationCode, arrivalStationCode);
        }
    }

    /**
    * 예약 flow 데이터 세팅
    */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled picker leaves every field unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
	                case REQ_DEPARTURE: { // 출발역
	                    // The departure picker may return a whole pair. When arrival_station_name
	                    // is present, both ends are replaced; otherwise only the departure side
	                    // is.
	                    String departure = data.getStringExtra("station_name");
                        String departureCode = data.getStringExtra("station_code");
                        this.departureStation = departure;
                        this.departureStationCode = departureCode;

                        String plyStationName = data.getStringExtra("arrival_station_name");
	                    if(!StringUtil.isEmpty(plyStationName)) { //왕복.
	                        if(!StringUtil.isEmpty(departure)) {
	                            this.views.txtStartStn.setText(departure);
	                            this.departureStation = departure;
	                        }
	                        this.views.txtArrivalStn.setText(plyStationName);
	                        this.arrivalStation = plyStationName;
	                        this.arrivalStationCode = data.getStringExtra("arrival_station_code");
	                    } else {
		                    if(!StringUtil.isEmpty(departure)) {
		                    	this.views.txtStartStn.setText(departure);
		                    	this.departureStation = departure;
		                    }
	                    }
	                    // The resulting pair is saved to AppState, which is the first source
	                    // onCreate reads.
	                    AppState appPreferences = KTApplication.get().getAppState();
	                    appPreferences.setStartStation(this.departureStation);
	                    appPreferences.setArrivalStation(this.arrivalStation);
	                    break;
	                }

	                case REQ_ARRIVAL: { // 도착역
	                	// In the pair case, station_name becomes the departure and
	                	// arrival_station_name becomes the arrival, and both codes are reassigned.
	                	// Otherwise only the arrival name changes, while the arrival code is
	                	// always taken from station_code.
	                	String arrival = data.getStringExtra("station_name");
                        this.arrivalStationCode = data.getStringExtra("station_code");
                        String depatureStation = data.getStringExtra("arrival_station_name");
                        if(!StringUtil.isEmpty(depatureStation)) { //왕복.
                            if(!StringUtil.isEmpty(arrival)) {
                        	    this.views.txtStartStn.setText(arrival);
                        	    this.departureStation = arrival;
                            }
                            this.views.txtArrivalStn.setText(depatureStation);
                            this.arrivalStation = depatureStation;
                            this.departureStationCode = data.getStringExtra("station_code");
                            this.arrivalStationCode = data.getStringExtra("arrival_station_code");
                        } else {
                            if(!StringUtil.isEmpty(arrival)) {
                                this.views.txtArrivalStn.setText(arrival);
                                this.arrivalStation = arrival;
                            }
                        }

                        AppState appPreferences = KTApplication.get().getAppState();
                        appPreferences.setStartStation(this.departureStation);
                        appPreferences.setArrivalStation(this.arrivalStation);
                    break;
	                }

                case REQ_PERSON_NUMBER: { // 승차인원
                	// The picker's bundle replaces personCounts as a whole. The label shows its
                	// total, which defaults to 0 when missing.
                	this.personCounts = data.getBundleExtra("person_number");

	                int personCount = this.personCounts.getInt(TOTAL_PERSON_COUNT, 0);
	                StringBuilder strTotal = new StringBuilder().append(String.valueOf(personCount)).append("명");
	                this.views.txtPersonNumber.setText(strTotal);

                    AppLog.debug("청소년: " + personCounts.getInt(TEEN) + "명");
                    AppLog.debug("어른\t: " + personCounts.getInt(ADULT) + "명");
                    AppLog.debug("어린이 : " + personCounts.getInt(CHILD) + "명");
                    AppLog.debug("경로 : " + personCounts.getInt(SENIOR) + "명");
                    AppLog.debug("장애1~3급 : " + personCounts.getInt(H_DISABLE) + "명");
                    AppLog.debug("장애4~6급 : " + personCounts.getInt(L_DISABLE) + "명");
                    break;
                }

                case REQ_START_TIME: // 출발일시
                    this.startDateItem = (CalendarItem) data.getSerializableExtra("calendar_item");
                    if(startDateItem != null) {
                        StringBuilder strDate = new StringBuilder();
                        strDate.append(startDateItem.getYear()).append("년");
                        strDate.append(startDateItem.getMonth()).append("월");
                        strDate.append(startDateItem.getDate()).append("일");
                        strDate.append("(").append(startDateItem.getDayOfWeekToString()).append(") ");
                        strDate.append(NumberFormatUtils.parseIntSafe(startDateItem.getHour())).append("시");
                        this.views.txtStartTime.setText(strDate);

                        // 가는열차 선택 날짜가 오는열차 선택 날짜 이후인 경우, 오는열차 선택날짜를 가는열차 날짜와 동일하게 설정
                        if(this.isAfter2(this.startDateItem, this.returnDateItem)) {
                            // For example, picking an outbound time later than the current return
                            // time makes the return use the very same item, so both labels match.
                            this.returnDateItem = this.startDateItem;
                            this.views.txtPlyStartTime.setText(strDate);
                        }
                    }
                    // 가족사랑카드 입력 후 출발일시가 바뀌면 재인증 안내
                    if(this.menuType == KTConst.MenuType.THEME_FAMILY && "입력".equals(this.views.txtFamilyCard.getText().toString())) {
                    	// Runs whether or not a date came back. The card must be checked again
                    	// because the card screen was given the previous date.
                    	AlertDialogs.showMessage(this.getActivity(), "출발일시가 변경되었습니다. 가족愛카드를 다시 인증받아주세요."
                    			,  new ResetInputClickListener(this));
                    }
                    break;

                case REQ_PLY_START_TIME: // 오는열차 출발일시
                    this.returnDateItem = (CalendarItem) data.getSerializableExtra("calendar_item");
                    if(returnDateItem != null) {
                        StringBuilder strDate = new StringBuilder();
                        strDate.append(returnDateItem.getYear()).append("년");
                        strDate.append(returnDateItem.getMonth()).append("월");
                        strDate.append(returnDateItem.getDate()).append("일");
                        strDate.append("(").append(returnDateItem.getDayOfWeekToString()).append(") ");
                        strDate.append(NumberFormatUtils.parseIntSafe(returnDateItem.getHour())).append("시");
                        this.views.txtPlyStartTime.setText(strDate);

                        // 오는열차 선택 날짜가 가는열차 선택 날짜 이전인 경우, 가는열차 선택날짜를 오는열차 날짜와 동일하게 설정
                        if(this.isAfter2(this.startDateItem, this.returnDateItem)) {
                            // The same rule applies in reverse: a return earlier than the outbound
                            // pulls the outbound to it.
                            this.startDateItem = this.returnDateItem;
                            this.views.txtStartTime.setText(strDate);
                        }
                    }
                    break;

                case REQ_TRAIN_TYPE: // 열차종류(기본, 관광열차, 테마(가족))
                    if (this.menuType == KTConst.MenuType.THEME_FAMILY) {
                        // The extra key depends on the menu and matches the key the picker was
                        // started with.
                        this.familyTrainType = (KTCode.FamilyTrainType) data.getSerializableExtra(REQ_FAMILY_TRAIN);
                        this.views.txtTrainType.setText(this.familyTrainType.getName());
                        AppLog.debug("열차명: " + this.familyTrainType.getName());
                        AppLog.debug("코드명 : " + this.familyTrainType.getCode());
                    } else {
                        this.trainType = (KTCode.DefaultTrainType) data.getSerializableExtra(TRAIN_TYPE);
                        this.views.txtTrainType.setText(this.trainType.getName()); 
                        AppLog.debug("열차명: " + this.trainType.getName());
                        AppLog.debug("코드명 : " + this.trainType.getCode());
                    }
                    break;

                case REQ_SEAT_TYPE: { // 좌석타입(기본예매, 관광열차, 테마(가족, 비지니스))
                    this.seatDirection = (KTCode.SeatType.Direction) data.getSerializableExtra("seat_type_direction");
                    this.seatOption = (KTCode.SeatType.Option) data.getSerializableExtra("seat_type_option");
                    this.seatLocation = (KTCode.SeatType.Location) data.getSerializableExtra("seat_type_location");
                    this.specialRoom = (KTCode.SeatType.SpecialRoom) data.getSerializableExtra("seat_type_special");

                    StringBuilder str = new StringBuilder();
                    // Without a special room, the seat label joins direction, option and location
                    // with "/". The person label is restored from personCounts, for example after
                    // room 027 had shown 1set.
                    if (this.specialRoom == null) { // 특수실 아닌 경우 -- 일반
                        this.views.layoutTransfer.setVisibility(View.VISIBLE);
                        str.append(this.seatDirection.getName()).append("/");
                        str.append(this.seatOption.getName()).append("/");
                        str.append(this.seatLocation.getName());

                        // 승차인원수 재설정
                        StringBuilder strTotal = new StringBuilder().append(String.valueOf(this.personCounts.getInt(TOTAL_PERSON_COUNT, 0))).append("명");
                        this.views.txtPersonNumber.setText(strTotal);
                    } else {
                        // 특수실인 경우
                        if("027".equals(this.specialRoom.getCode())) {
                        	// Room 027 forces the transfer box on, so getTripTypeCode returns "1".
                        	// It also hides the box and switches to one set.
                        	this.views.chkTransfer.setChecked(true);
                        	this.views.layoutTransfer.setVisibility(View.GONE);
                        	//1set
                        	this.views.txtPersonNumber.setText("1set");
                        	this.setNumber = KTCode.SetNumber.ONE_SET;
                        } else {
                        	this.views.layoutTransfer.setVisibility(View.VISIBLE);

                        	// Other special rooms get their passenger counts rebuilt from the tour
                        	// train response for that room, and any set count is dropped.
                        	Bundle bundle = buildPassengerBundle(this.specialRoom, this.goodNumber, 
                                    this.specialRoomResponse, this.specialDcResponse);
                            int totalCount = bundle.getInt("total_person_count");
                            this.views.txtPersonNumber.setText(totalCount + "명");
                            this.setNumber = null;
                            this.personCounts = bundle;
                        }

                        str.append(this.specialRoom.getName());
                    }
                    // The seat label is replaced only when the built text is non-empty.
                    if (!StringUtil.isEmpty(str.toString()))
                        this.views.txtSeatType.setText(str);
                    break;
                }
                case REQ_SET_NUM:
                    // The returned enum's name becomes the person label. inquireTrains later
                    // parses its code as an int.
                    this.setNumber = (KTCode.SetNumber) data.getSerializableExtra(REQ_SET_NUMBER);
                    this.views.txtPersonNumber.setText(this.setNumber.getName());
                    break;
                case REQ_FAMILY: // 테마(가족사랑)
                    this.familyCardNumber = data.getStringExtra("family_card_num"); // 가족사랑카드번호
                    this.familyCardPassword = data.getStringExtra("family_card_pw"); // 가족사랑카드 비밀번호
                    // The label 입력 is what the inquiry button and the start-time result test for.
                    this.views.txtFamilyCard.setText("입력");
                    break;
                default:
                    break;
                }
                break;
        }
    }

    /**
     * 간편 예매 데이터 처리
     * 
     */
    final void submitSimpleReservation() {
        // Builds a one-leg direct reservation straight from the saved quick reservation and skips
        // the inquiry screen. getSimplicityReservation must return non-null here, because every
        // getter is dereferenced without a check.
        SimplicityReservation simple = AppPreferences.getSimplicityReservation();
        int totalPersonCount = simple.getPersonNumber().getTotalCount();

        // The saved seat option code fills attribute 4 of leg 1. The screen's current menuId and
        // goodNumber are still used.
        String seatTypeSpecialCode = simple.getSeatTypeOption().getCode();
        String seatLocation = simple.getSeatTypeLocation().getCode();
        String seatDirection = simple.getSeatTypeDirection().getCode();
        KTCode.DefaultTrainType trainType = simple.getTrainType();
        int lowDisable = simple.getPersonNumber().getLowDisable();
        int highDisable = simple.getPersonNumber().getHighDisable();
        int senior = simple.getPersonNumber().getSenior();
        int child = simple.getPersonNumber().getChild();
        int adult = simple.getPersonNumber().getAdult();

        ReservationParams params = new ReservationParams();

        params.setMenuId(this.menuId);
        params.setTxtSeatAttCd1("000");
        params.setTxtSeatAttCd2(seatDirection);
        params.setTxtSeatAttCd3(seatLocation);
        params.setTxtSeatAttCd4(1, seatTypeSpecialCode);
        params.setTxtSeatAttCd5("000");
        params.setHidFreeFlg("N");
        params.setTxtStndFlg("N");
        params.setTxtJrnyCnt("1");
        params.setTxtGdNo(this.goodNumber);
        params.setTxtJobId("1101");
        params.setTxtJrnySqno(1, "001");
        params.setTxtJrnyTpCd(1, "11");
        // The date and time of leg 1 are the current time plus the offset named by the saved
        // reservation time, both taken through getTimeAfter.
        params.setTxtDptDt(1, DateUtil.formatDate(getTimeAfter(simple.getReservationTime().getCode())));
        params.setTxtDptRsStnCd(1, simple.getDepartureStationCode());
        params.setTxtDptTm(1, DateUtil.formatTime(getTimeAfter(simple.getReservationTime().getCode())));
        params.setTxtArvRsStnCd(1, simple.getArrivalStationCode());
        AppLog.logFrom(this, simple.getDepartureStationCode());
        AppLog.logFrom(this, simple.getArrivalStationCode());
        params.setTxtTrnNo(1, "");
        params.setTxtTrnGpCd(1, trainType.getCode());
        params.setTxtRunDt(1, "");
        params.setTxtPsrmClCd(1, "1");
        params.setTxtChgFlg(1,"N");

        // Passenger slots follow the same order and group-size rule as inquireTrains, but there is
        // no teen group.
        int idx = 1;
        params.setTxtTotPsgCnt(String.valueOf(totalPersonCount));
        for (int i = 0; i < adult; i++) {
            params.setTxtPsgTpCd(idx, "1");
            params.setTxtDiscKndCd(idx, "000");
            if (i == 0) {
                params.setTxtCompaCnt(idx, String.valueOf(adult));
            }

            idx++;
        }
        for (int i = 0; i < child; i++) {
            params.setTxtPsgTpCd(idx, "3");
            params.setTxtDiscKndCd(idx, "000");
            if (i == 0) {
                params.setTxtCompaCnt(idx, String.valueOf(child));
            }
            idx++;
        }

        for (int i = 0; i < senior; i++) {
            params.setTxtPsgTpCd(idx, "1");            
            params.setTxtDiscKndCd(idx, "131");
            if (i == 0) {
                params.setTxtCompaCnt(idx, String.valueOf(senior));
            }
            idx++;
        }

        for (int i = 0; i < highDisable; i++) {
            params.setTxtPsgTpCd(idx, "1");            
            params.setTxtDiscKndCd(idx, "111");
            if (i == 0) {
                params.setTxtCompaCnt(idx, String.valueOf(highDisable));
            }
            idx++;
        } 

        for (int i = 0; i < lowDisable; i++) {
            params.setTxtPsgTpCd(idx, "1");            
            params.setTxtDiscKndCd(idx, "112");
            if (i == 0) {
                params.setTxtCompaCnt(idx, String.valueOf(lowDisable));
            }
            idx++; 
        }

        KTApplication.get().getReservationState().setParams(params);
        // The result screen is pushed with the current reservationType, a fixed numeric argument
        // and the title 간편예매.
        pushScreen(ReservationResultFragment.newInstance(this.reservationType
                , 5001, "간편예매", "", null));

        // 출발지, 도착지 정보 DB 저장
        String startStation = simple.getDepartureStation();
        String arrivalStation = simple.getArrivalStation();
        String startStationCode = simple.getDepartureStationCode();
        String arrivalStationCode = simple.getArrivalStationCode();

        RecentStation historyItem = new RecentStation();
        historyItem.setDepartureStationCode(startStationCode);
        historyItem.setDepartureStation(startStation);
        historyItem.setArrivalStationCode(arrivalStationCode);
        historyItem.setArrivalStation(arrivalStation);
        // Uses the same history rule as inquireTrains, except that the two codes are not compared
        // with each other.
        if (!StringUtil.isEmpty(startStation) && !StringUtil.isEmpty(arrivalStation)
                && !StringUtil.isEmpty(startStationCode) && !StringUtil.isEmpty(arrivalStationCode)
                && !containsStation(startStation, arrivalStation) // 중복되지 않는 값 DB 저장
                && !startStation.equals(arrivalStation)) {
            saveRecentStations(startStation, arrivalStation, startStationCode, arrivalStationCode);
        }
    }

    /**
     * 간편예매 메세지 생성
     * 
     * @return
     */
    private String buildConfirmMessage() {
        // Reads the saved quick reservation again and lists the stations, total passengers, train
        // type, a fixed direct journey and the seat types. The seat types are joined by
        // File.separator, which is "/" on Android. The message ends with a question naming the
        // time offset.
        SimplicityReservation simple = AppPreferences.getSimplicityReservation();
        StringBuilder message = new StringBuilder();
        message.append("• 출발지 : ").append(simple.getDepartureStation()).append("\n");
        message.append("• 도착지 : ").append(simple.getArrivalStation()).append("\n");
        message.append("• 승차인원 : ").append(simple.getPersonNumber().getTotalCount()).append("명").append("\n");

        KTCode.DefaultTrainType trainType = simple.getTrainType();
        message.append("• 열차종류 : ").append(trainType.getName()).append("\n");
        message.append("• 여정 : 직통").append("\n");
        message.append("• 좌석종류 : ").append(simple.getSeatTypeToString(File.separator)).append("\n").append("\n");
        message.append("본 정보로 ").append(simple.getReservationTime().getName()).append(" 이후 승차권을 예매하시겠습니까?");

        return message.toString();
    }

    /**
     * Each picker launch goes through startActivityForResultFromMain with the request code that
     * onActivityResult switches on.
     */
    private void startSearchStationActivity(int requestCode) {
        Intent intent = new Intent(getActivity(), SearchStationActivity.class);
        startActivityForResultFromMain(intent, requestCode);
    }

    private void startTrainTypeActivity(int requestCode, KTCode.DefaultTrainType trainType) {
        Intent intent = new Intent(getActivity(), EnumListActivity.class);
        // The current choice is passed so the list can show it. The result is read back under the
        // same key.
        intent.putExtra(ReservationMainFragment.TRAIN_TYPE, trainType);
        startActivityForResultFromMain(intent, requestCode);
    }

    private void startFamilyTrainTypeActivity(int requestCode, KTCode.FamilyTrainType trainType) {
        Intent intent = new Intent(getActivity(), EnumListActivity.class);
        intent.putExtra(REQ_FAMILY_TRAIN, trainType);
        startActivityForResultFromMain(intent, requestCode);
    }

    private void startSetNumberActivity(int requestCode, KTCode.SetNumber set) {
        Intent intent = new Intent(getActivity(), EnumListActivity.class);
        intent.putExtra(REQ_SET_NUMBER, set);
        startActivityForResultFromMain(intent, requestCode);
    }


    private void startSeatTypeActivity(int requestCode, KTCode.SeatType.Direction direction
            , KTCode.SeatType.Option option, KTCode.SeatType.Location location, KTCode.SeatType.SpecialRoom room
            , String specialRoomResponse, String goodNumber) {
        // These extra names match the ones onActivityResult reads back for REQ_SEAT_TYPE.
        Intent intent = new Intent(getActivity(), SeatTypeActivity.class);
        intent.putExtra("seat_type_direction", direction);
        intent.putExtra("seat_type_option", option);
        intent.putExtra("seat_type_location", location);
        intent.putExtra("seat_type_special", room);
        intent.putExtra("special_room_response", specialRoomResponse);
        intent.putExtra("good_number", goodNumber);
        startActivityForResultFromMain(intent, requestCode);
    }

    private void startPersonNumberActivity(int requestCode, Bundle bundle, KTCode.SeatType.SpecialRoom room, String goodNumber, String specialRoomResponse, String specialDcResponse) {
        // The current counts go out under person_number, which is also the key the result is read
        // from.
        Intent intent = new Intent(getActivity(), PersonNumberActivity.class);
        intent.putExtra("person_number", bundle);
        intent.putExtra("special_room_type", room);
        intent.putExtra("good_number", goodNumber);
        intent.putExtra("special_room_response", specialRoomResponse);
        intent.putExtra("special_dc_response", specialDcResponse);
        startActivityForResultFromMain(intent, requestCode);
    }

    private void startCalendarActivity(int requestCode, CalendarItem item) {
        Intent intent = new Intent(getActivity(), CalendarActivity.class);
        intent.putExtra("calendar_item", item);
        startActivityForResultFromMain(intent, requestCode);

    }

    // 가족사랑카드
    private void startFamilyCardActivity(int requestCode, String startDate) {
        Intent intent = new Intent(getActivity(), FamilyCardActivity.class);
        // START_DATE carries the outbound date in formatDate form.
        intent.putExtra(START_DATE, startDate);
        startActivityForResultFromMain(intent, requestCode);
    }

    /**
     * 출발지 도착지 교환 및 설정
     * 
     * @param txtStartStn
     * @param txtArrivalStn
     */
    private void swapStations(TextView txtStartStn, TextView txtArrivalStn) {
        // One fade-in animation lasting 1200 ms is shared by both labels.
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(1200);

        String startStation = txtStartStn.getText().toString();

        txtStartStn.setText(txtArrivalStn.getText().toString());
        txtStartStn.setAnimation(fadeIn);

        txtArrivalStn.setText(startStation);
        txtArrivalStn.setAnimation(fadeIn);

        // The name fields are read back from the swapped labels. The codes are swapped separately
        // through a temporary.
        this.departureStation = txtStartStn.getText().toString();
        this.arrivalStation = txtArrivalStn.getText().toString();

        String tempCode = this.departureStationCode;
        this.departureStationCode = this.arrivalStationCode;
        this.arrivalStationCode = tempCode;
    }

    private void updateReservationTypeButtons(KTCode.ReservationType type) {
        // Both buttons are reset to off before the selected one is turned on.
        this.views.btnEachWay.setBackgroundResource(R.drawable.r_train_btn_off01);
        this.views.btnPlyWay.setBackgroundResource(R.drawable.r_train_btn_off02);

        if (type == KTCode.ReservationType.RSV_DEFAULT) {
            this.views.btnEachWay.setBackgroundResource(R.drawable.r_train_btn_on01);
        } else {
            this.views.btnPlyWay.setBackgroundResource(R.drawable.r_train_btn_on02);
        }
    }

    /**
     * 날짜 포맷 구성 및 파라미터 세팅 YYYYMMDD
     * 
     * @param date
     * @return
     */
    private String formatDate(CalendarItem date) {
        // This is plain string concatenation. It yields eight digits only when the month and day
        // are already two characters; for example, a year followed by "07" and "09" ends in
        // "0709".
        return date.getYear() + date.getMonth() + date.getDate();
    }

    /**
     * 시간 포맷 구성 및 파라미터 세팅 HHMM00
     * 
     * @param date
     * @return
     */
    private String formatTime(CalendarItem date) {
        // For example, hour "14" and minute "05" give "140500".
        return date.getHour() + date.getMinute() + "00";
    }

    private String getTripTypeCode() {
        // A checked transfer box yields "1" and an unchecked one yields "2". The value becomes
        // txtJrnyCnt and radJobId.
        return this.views.chkTransfer.isChecked() ? "1" : "2";
    }

    /**
     * Strictly later: equal millisecond values return false.
     */
    private boolean isAfter(CalendarItem date1, CalendarItem date2) {
        return (date1.getTimeMillis() > date2.getTimeMillis()); 
    }

    /**
     * Uses the same strict comparison. It keeps the two dates in order after a date pick.
     */
    private boolean isAfter2(CalendarItem date1, CalendarItem date2) {
        return (date1.getTimeMillis() > date2.getTimeMillis()); 
    }

    /**
     * Adds the offset named by the code string to the current time, and an unknown code adds
     * nothing. For example, "30분" at 14:50 gives 15:20, and "2시간" adds two hours.
     */
    private Date getTimeAfter(String date) {
        Date d = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        if (date.equals("10분")) {
            cal.add(Calendar.MINUTE, 10);
        } else if (date.equals("20분")) {
            cal.add(Calendar.MINUTE, 20);
        } else if (date.equals("30분")) {
            cal.add(Calendar.MINUTE, 30);
        } else if (date.equals("1시간")) {
            cal.add(Calendar.HOUR_OF_DAY, 1);
        } else if (date.equals("2시간")) {
            cal.add(Calendar.HOUR_OF_DAY, 2);
        } else if (date.equals("3시간")) {
            cal.add(Calendar.HOUR_OF_DAY, 3);
        } else if (date.equals("4시간")) {
            cal.add(Calendar.HOUR_OF_DAY, 4);
        } else if (date.equals("5시간")) {
            cal.add(Calendar.HOUR_OF_DAY, 5);
        }
        AppLog.logFrom(this,cal.getTime().toString());
        return cal.getTime();

    }

    /**
     * Sets the accessibility description from the transfer box state: checked reads 직통 and
     * unchecked reads 환승.
     */
    private void updateCheckDescription() {
        if (this.views.chkTransfer.isChecked()) {
            this.views.chkTransfer.setContentDescription("직통");
        } else {
            this.views.chkTransfer.setContentDescription("환승");
        }
    }

    /**
     * 출발지, 도착지 중복저장 방지 로직
     * 
     * @param start
     * @param arrival
     * @return
     */
    private boolean containsStation(String start, String arrival) {
        // Matches on names only, ignores the codes, and stops at the first matching row.
        boolean contains = false;
        List<RecentStation> list = DatabaseManager.getInstance().getHistories();
        // When exactly one history row exists, the preference id is set to "1". saveRecentStations
        // later parses that id to choose the row to delete.
        if(list.size() == 1) {
            AppPreferences.setId("1");
        }
        for (int i=0; i<list.size(); i++) {
            RecentStation item = list.get(i);
            if (start.equals(item.getDepartureStation()) && arrival.equals(item.getArrivalStation())) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /** 최근 사용된 출발지, 도착지를 저장한다. */
    private void saveRecentStations(String departureStation, String arrivalStation, String departureStationCode, String arrivalStationCode) {
        // History is capped at three rows. At three rows, the row whose id is stored in
        // AppPreferences is deleted before the insert, so that id must be a numeric string.
        if (DatabaseManager.getInstance().getHistories().size() == 3) { // 3개 제한 
            int id = Integer.parseInt(AppPreferences.getId());
            DatabaseManager.getInstance().deleteReservation(id);
            RecentStation historyItem = new RecentStation();
            historyItem.setDepartureStation(departureStation);
            historyItem.setArrivalStation(arrivalStation);
            historyItem.setDepartureStationCode(departureStationCode);
            historyItem.setArrivalStationCode(arrivalStationCode);

            DatabaseManager.getInstance().insertHistory(historyItem);
        } else {
            // Below three rows, the new pair is inserted and its four values are written to the
            // log.
            RecentStation historyItem = new RecentStation();
            historyItem.setDepartureStation(departureStation);
            historyItem.setArrivalStation(arrivalStation);
            historyItem.setDepartureStationCode(departureStationCode);
            historyItem.setArrivalStationCode(arrivalStationCode);
            Log.e("departureStation", departureStation);
            Log.e("arrivalStation", arrivalStation);
            Log.e("departureStationCode", departureStationCode);
            Log.e("arrivalStationCode", arrivalStationCode);
            DatabaseManager.getInstance().insertHistory(historyItem);
        }
    }


    /**
     * Keys for extras and bundles that are shared with the picker activities. Every personCounts
     * bundle is read through the count keys, whichever code produced it.
     */
    private static final String TRAIN_TYPE = "train_type";
    private static final String REQ_FAMILY_TRAIN = "family_train_type";
    private static final String REQ_SET_NUMBER = "set_number";
    private static final String START_DATE = "start_date";
    private static final String TEEN = "teen_count";
    private static final String ADULT = "adult_count";
    private static final String CHILD = "child_count";
    private static final String SENIOR = "senior_count";
    private static final String H_DISABLE = "hight_disable_count";
    private static final String L_DISABLE = "low_disable_count";
    private static final String TOTAL_PERSON_COUNT = "total_person_count";
    /**
     * The request codes are distinct so that onActivityResult can tell the pickers apart.
     * REQ_TRAIN_TYPE is shared by the default and family train pickers, which are told apart by
     * menuType.
     */
    public static final int REQ_TRAIN_TYPE = 3006;
    private static final int REQ_SEAT_TYPE = 3007;
    private static final int REQ_PLY_START_TIME = 3005;
    private static final int REQ_PERSON_NUMBER = 3003;
    public static final int REQ_START_TIME = 3004;
    public static final int REQ_ARRIVAL = 3002;
    public static final int REQ_DEPARTURE = 3001;
    private static final int REQ_SET_NUM = 3011;
    private static final int REQ_FAMILY = 3013;

    /**
     * Derives default passenger counts from the product response when one exists, otherwise from
     * the special-room response, otherwise one adult.
     */
    private Bundle buildPassengerBundle(KTCode.SeatType.SpecialRoom specialRoom, String goodNumber, String specialRoomResponse, String specialDcResponse) {
	     Bundle bundle = new Bundle();
	     // goodNumber is "" rather than null after onCreate, so this branch is chosen by
	     // specialDcResponse alone.
	     if(goodNumber != null && !StringUtil.isEmpty(specialDcResponse)) {
	         //====================
             // 테마고객 세팅
	         List<ThemeListDao.GoodInfo> goodInfoList = JsonUtil.fromJson(specialDcResponse, ThemeListDao.ThemeListResponse.class)
	                 .getGdInfos().getGoodInfoList();
	         for (int i = 0; i < goodInfoList.size(); i++) {
	             ThemeListDao.GoodInfo goodInfo = goodInfoList.get(i);
	             // Only goods whose discount number equals goodNumber contribute. With no match
	             // the bundle stays empty and every count reads 0.
	             if (!goodInfo.getH_cnd_flg_disc_no().equals(goodNumber)) {
	                 continue;
	             }
    	         ThemeListDao.PsgInfos psgInfos01 = goodInfo.getPsgInfos();
    	         String h_min_cnt = psgInfos01 != null ? psgInfos01.getH_min_cnt() : null;
                 // A missing minimum count defaults to "1".
                 if(StringUtil.isEmpty(h_min_cnt)) {
                     h_min_cnt = "1";
                 }

    	         if(psgInfos01 != null) {
    	             List<ThemeListDao.PsgInfo> psgInfos02 = psgInfos01.getPsgInfoList();
                     final String ADULT_CODE = "000";
                     final String CHILD_CODE = "201";
                     final String SENIOR_CODE = "204";
                     final String H_DISABLE_CODE = "205";
                     final String L_DISABLE_CODE = "206";
                     final String TEEN_CODE = "P11";

        	         if(psgInfos02 != null && psgInfos02.size() > 0) {
        	             for(int j=0; j<psgInfos02.size(); j++) {
        	                 String h_dcnt_knd_cd = psgInfos02.get(j).getH_dcnt_knd_cd();// 요금권종코드
        	                 String h_st_prnb = psgInfos02.get(j).getH_st_prnb();       // 인원수
        	                 // Each passenger entry maps a fare kind code to one count key. A
        	                 // later entry with the same code overwrites the earlier one, and a
        	                 // non-numeric count throws NumberFormatException.
        	                 if (ADULT_CODE.equals(h_dcnt_knd_cd)) {
                            	 bundle.putInt(ADULT, Integer.parseInt(h_st_prnb));
                             }
                             if (CHILD_CODE.equals(h_dcnt_knd_cd)) {
                            	 bundle.putInt(CHILD, Integer.parseInt(h_st_prnb));
                             }
                             if (SENIOR_CODE.equals(h_dcnt_knd_cd)) {
                            	 bundle.putInt(SENIOR, Integer.parseInt(h_st_prnb));
                             }
                             if (H_DISABLE_CODE.equals(h_dcnt_knd_cd)) {
                            	 bundle.putInt(H_DISABLE, Integer.parseInt(h_st_prnb));
                             }
                             if (L_DISABLE_CODE.equals(h_dcnt_knd_cd)) {
                            	 bundle.putInt(L_DISABLE, Integer.parseInt(h_st_prnb));
                             }
                             if (TEEN_CODE.equals(h_dcnt_knd_cd)) {
                            	 bundle.putInt(TEEN, Integer.parseInt(h_st_prnb));
                             }
        	             }

        	             // The total is the product's minimum count, not the sum of the counts.
        	             // For example, adult 2 and child 1 with h_min_cnt "3" give a total of 3,
        	             // and all zero counts give one adult with a total of 1.
        	             int adultCount = bundle.getInt(ADULT);
        	             int childCount = bundle.getInt(CHILD);
        	             int seniorCount = bundle.getInt(SENIOR);
        	             int highDisCount = bundle.getInt(H_DISABLE);
        	             int lowDisCount = bundle.getInt(L_DISABLE);
        	             int teenCount = bundle.getInt(TEEN);
        	             // 인원이 지정되지 않은 경우 어른 1명
        	             if(adultCount == 0 && childCount == 0 && seniorCount == 0
        	                     && highDisCount == 0 && lowDisCount == 0 && teenCount == 0) {
        	            	 bundle.putInt(ADULT, 1);
        	            	 bundle.putInt(TOTAL_PERSON_COUNT, 1);
        	             } else {
                             bundle.putInt(TOTAL_PERSON_COUNT, Integer.parseInt(h_min_cnt));
        	             }

        	         }
    	         }
	         }
	     } else if (specialRoom != null && !StringUtil.isEmpty(specialRoomResponse)) {
	         //====================
             // 관광열차 세팅
	         TourTrainInfoDao.TourTrainInfoResponse tourTrainInfoResponse = JsonUtil.fromJson(specialRoomResponse, TourTrainInfoDao.TourTrainInfoResponse.class);
	         // Only seat entries whose attribute code equals the chosen room's code are used, and
	         // only the passenger number of the first additional-info row. All of them are counted
	         // as adults, and teen is not set, so it reads as 0.
	         TourTrainInfoDao.SeatInfos seatInfos = tourTrainInfoResponse.getSeatInfos();
	         if(seatInfos != null) {
    	         List<TourTrainInfoDao.SeatInfo> seatInfoList = seatInfos.getSeatInfoList();
	             if(seatInfoList != null) {
	                 for(int i=0; i<seatInfoList.size(); i++) {
	                     TourTrainInfoDao.SeatInfo seatInfo = seatInfoList.get(i);
	                     String seatAttCode = seatInfo.getH_seat_att_cd();
	                     if(!StringUtil.isEmpty(seatAttCode) && seatAttCode.equals(specialRoom.getCode())) {
	                         TourTrainInfoDao.SeatAddInfos seatAddInfos = seatInfo.getSeatAddInfos();
	                         if(seatAddInfos != null) {
                                 List<TourTrainInfoDao.SeatAddInfo> seatAddInfoList = seatAddInfos.getSeat_add_infos();
	                             if(seatAddInfoList != null && seatAddInfoList.size() > 0) {
        	                         int adultCount = Integer.parseInt(seatAddInfoList.get(0).getH_psg_num());
        	                         bundle.putInt(ADULT, adultCount);
                                 	 bundle.putInt(CHILD, 0);
                                 	 bundle.putInt(SENIOR, 0);
                                 	 bundle.putInt(H_DISABLE, 0);
                                 	 bundle.putInt(L_DISABLE, 0);
                                 	 bundle.putInt(TOTAL_PERSON_COUNT, adultCount);
	                             }
	                         }
	                     }
	                 }
	             }
	         }
	     } else {
	        // Default for the plain menus: one adult and a total of 1.
	        bundle.putInt(ADULT, 1);
            bundle.putInt(CHILD, 0);
            bundle.putInt(SENIOR, 0);
            bundle.putInt(H_DISABLE, 0);
            bundle.putInt(L_DISABLE, 0);
            bundle.putInt(TOTAL_PERSON_COUNT, 1);
		}

        return bundle;
     }

}
