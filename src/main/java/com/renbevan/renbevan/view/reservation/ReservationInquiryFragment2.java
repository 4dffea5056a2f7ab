/*
 * Shows the detail screen for one or two chosen trains, with a row per train whose seat-class
 * checkboxes or plain labels reflect availability codes, and fills the shared ReservationParams
 * with per-segment journey fields. onCreate reads the reservation type, menu type, inquiry
 * requests and train infos from the arguments, takes the params object from the application's
 * reservation state and works out the delay flag. setupViews then calls populateTrainRows, which
 * must run before hasValidSelection, isSelectionComplete and getPassengerClassCodes, because these
 * read the checkbox visibility and checked state it sets up. onClick routes the seat button to the
 * car-selection screen, and the reservation button through validation, fillReservationParams and
 * an optional notice dialog to inquireReservation. For the going type that ends in a
 * ReservationDao task, whose result arrives in onTaskComplete; the hasWaitingSeat flag set during
 * row building picks job ids and result codes along the way.
 */
package com.renbevan.renbevan.view.reservation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.dialog.AlertDialogs;
import app.task.Task;
import app.util.StringUtil;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.UserSession;
import com.renbevan.renbevan.application.ticket.TextTruncator;
import com.renbevan.renbevan.constants.KTCode.FrontPhoneNumber;
import com.renbevan.renbevan.constants.KTCode.ReservationType;
import com.renbevan.renbevan.constants.KTCode.TourTrainType;
import com.renbevan.renbevan.constants.KTConst.MenuType;
import com.renbevan.renbevan.dao.reservation.ReservationDao;
import com.renbevan.renbevan.dao.reservation.ReservationDao.ReservationRequest;
import com.renbevan.renbevan.dao.reservation.ReservationDao.ReservationResponse;
import com.renbevan.renbevan.dao.reservation.ReservationParams;
import com.renbevan.renbevan.dao.reservation.RsvInquiryRequest;
import com.renbevan.renbevan.domain.reservation.TrainInfo;
import com.renbevan.renbevan.util2.DateUtil;
import com.renbevan.renbevan.view.common.BaseScreenFragment;
import com.renbevan.renbevan.view.common.EnumListActivity;

public class ReservationInquiryFragment2 extends BaseScreenFragment implements View.OnClickListener {


	/**
	 * Starts as "11" and is replaced in onCreate by the menu id of the stored params when they
	 * exist; it is passed on to the train-info and car-selection screens.
	 */
	String menuId = "11";

	/**
	 * Together with arrivalStnName, overwritten for every row by populateTrainRows, so afterwards
	 * both hold the last train's stations; setupViews reads them for the station notice in the
	 * single-train case.
	 */
	String startStnName = "";
	String arrivalStnName = "";

	/**
	 * Starts false and is only ever set to true, by populateTrainRows when a waiting-seat checkbox
	 * is shown; it then selects job id "1102" over "1101", result code 5003 over 5001, and hides
	 * the seat button.
	 */
	private boolean hasWaitingSeat;

	// 지연된 열차가 있는지 여부
	private boolean delayTrain;
	// 예매구분
	private ReservationType reservationType;
	// 메뉴구분
	private MenuType menuType;
	// 조회정보
	RsvInquiryRequest[] rsvInquiryRequests;
	// 열차정보
	TrainInfo[] trainInfos;

	/**
	 * Shared with the application's reservation state; populateTrainRows writes into it without a
	 * null check, so it must be present whenever trains are shown.
	 */
	private ReservationParams reservationParams;

	/**
	 * Created in onCreateView; every method that walks the train rows goes through its container,
	 * so none of them may run before the view exists.
	 */
	InquiryDetailViews views;

	/**
	 * Overwritten for every row, so after population it holds the last train's stand code.
	 */
	String standRsvCode = "";

	/**
	 * Set by onActivityResult for request 9004 and handed back to the list screen on the next
	 * pick; it is null until the user has chosen once.
	 */
	private FrontPhoneNumber frontPhoneNumber;

	/**
	 * When logged in, clears the main activity's result first. For the default and coming types it
	 * pushes the result screen (5003 if a waiting seat was offered, else 5001), for the going type
	 * it sends the reservation request, and for any other type it does nothing more.
	 */
	final void inquireReservation() {
		if (KTApplication.get().getSessionState().isLoggedIn()) {
			getMainActivity().clearResult();
		}

		if (reservationType == ReservationType.RSV_DEFAULT || reservationType == ReservationType.RSV_COMMING) {
			if (hasWaitingSeat) {
				pushScreen(ReservationResultFragment.newInstance(reservationType, 5003, "열차조회상세", "", null));
			} else {
				pushScreen(ReservationResultFragment.newInstance(reservationType, 5001, "열차조회상세", "", null));
			}
		} else if (reservationType == ReservationType.RSV_GOING) {
			sendReservationRequest(reservationParams);
		}
	}

	/**
	 * Reads only the first train's flag. It reports false when the flag is empty or contains "N"
	 * anywhere, so a flag of "YN" counts as unavailable just like "N".
	 */
	private boolean isSeatMapAvailable() {
		boolean available = true;

		String h_rd_seat_map_flg = trainInfos[0].getH_rd_seat_map_flg();

		if (!StringUtil.isEmpty(h_rd_seat_map_flg)) {
			if (h_rd_seat_map_flg.contains("N")) {
				available = false;
			}
		} else {
			available = false;
		}

		return available;
	}

	/**
	 * 인원정보를 나타내는 코드 배열을 반환한다.
	 */
	private String[] getPassengerClassCodes() {
		// One entry per row, with slots matching the row order. Only the special and general
		// checkboxes count; a row where neither is visible keeps a null entry, and a row that is
		// visible but unchecked repeats the previous code. For example, row 0 with special checked
		// and row 1 unchecked gives {"2", "2"}.
		int length = views.container.getChildCount();
		String[] passengerClassCodes = new String[length];
		// 어느 쪽도 체크되지 않은 행은 직전에 정해진 코드를 그대로 사용한다
		String code = "";
		for (int i = 0; i < length; i++) {
			CheckBox chkSpecial = (CheckBox) views.container.getChildAt(i).findViewById(R.id.item_rsv_inquiry_detail_chk_special);
			CheckBox chkGeneral = (CheckBox) views.container.getChildAt(i).findViewById(R.id.item_rsv_inquiry_detail_chk_general);

			if (chkSpecial.getVisibility() == View.VISIBLE || chkGeneral.getVisibility() == View.VISIBLE) {
				if (chkSpecial.isChecked()) {
					code = "2";
				} else if (chkGeneral.isChecked()) {
					code = "1";
				}
				passengerClassCodes[i] = code;
			}
		}
		return passengerClassCodes;
	}

	/**
	 * 좌석선택 단계가 존재하는지를 확인한다. 조회결과의 인원정보에서 체크박스가 보이는 인원이 하나도 없다면 좌석선택 단계를 보여주지 않는다.
	 */
	private boolean hasValidSelection() {
		// Only one or two rows are handled; any other row count returns false. The stand checkbox
		// counts as a visible choice here, unlike in getPassengerClassCodes.
		boolean selectSeat = false;

		int length = views.container.getChildCount();

		if (length == 1) {
			boolean firstValid = false;

			for (int i = 0; i < length; i++) {
				CheckBox chkSpecial = (CheckBox) views.container.getChildAt(i).findViewById(R.id.item_rsv_inquiry_detail_chk_special);
				CheckBox chkGeneral = (CheckBox) views.container.getChildAt(i).findViewById(R.id.item_rsv_inquiry_detail_chk_general);
				CheckBox chkStand = (CheckBox) views.container.getChildAt(i).findViewById(R.id.item_rsv_inquiry_detail_chk_stand);
				if (chkSpecial.getVisibility() == View.VISIBLE || chkGeneral.getVisibility() == View.VISIBLE || chkStand.getVisibility() == View.VISIBLE) {
					// With a single row, i is always 0, so this is true whenever that row shows
					// any checkbox.
					firstValid = i == 0 ? true : false;
				}
			}

			if (firstValid) {
				selectSeat = true;
			}

		} else if (length == 2) {
			boolean firstValid = false;
			boolean secondValid = false;
			for (int i = 0; i < length; i++) {
				CheckBox chkSpecial = (CheckBox) views.container.getChildAt(i).findViewById(R.id.item_rsv_inquiry_detail_chk_special);
				CheckBox chkGeneral = (CheckBox) views.container.getChildAt(i).findViewById(R.id.item_rsv_inquiry_detail_chk_general);
				CheckBox chkStand = (CheckBox) views.container.getChildAt(i).findViewById(R.id.item_rsv_inquiry_detail_chk_stand);
				if (chkSpecial.getVisibility() == View.VISIBLE || chkGeneral.getVisibility() == View.VISIBLE || chkStand.getVisibility() == View.VISIBLE) {
					if (i == 0) {
						firstValid = true;
					} else if (i == 1) {
						secondValid = true;
					}
				}
			}

			// For two trains, one row with a visible checkbox is enough to allow the seat step.
			if (firstValid || secondValid) {
				selectSeat = true;
			}
		}
		return selectSeat;
	}

	/**
	 * 좌석선택 단계로 진행하기 위해 인원선택이 완료되었는지 확인한다.
	 */
	private boolean isSelectionComplete() {
		// As in hasValidSelection, only one or two rows are handled and other counts return false.
		// Checked state is read without looking at visibility, so the result depends on the
		// checked state alone.
		boolean selectSeat = false;

		int length = views.container.getChildCount();

		if (length == 1) {
			boolean firstY = false;

			for (int i = 0; i < length; i++) {
				CheckBox chkSpecial = (CheckBox) views.container.getChildAt(i).findViewById(R.id.item_rsv_inquiry_detail_chk_special);
				CheckBox chkGeneral = (CheckBox) views.container.getChildAt(i).findViewById(R.id.item_rsv_inquiry_detail_chk_general);
				CheckBox chkStand = (CheckBox) views.container.getChildAt(i).findViewById(R.id.item_rsv_inquiry_detail_chk_stand);
				if (i == 0) {
					if (chkSpecial.isChecked() || chkGeneral.isChecked() || chkStand.isChecked()) {
						firstY = true;
					}
				}

			}

			if (firstY) {
				selectSeat = true;
			}

		} else if (length == 2) {
			boolean firstY = false;
			boolean secondY = false;
			for (int i = 0; i < length; i++) {
				CheckBox chkSpecial = (CheckBox) views.container.getChildAt(i).findViewById(R.id.item_rsv_inquiry_detail_chk_special);
				CheckBox chkGeneral = (CheckBox) views.container.getChildAt(i).findViewById(R.id.item_rsv_inquiry_detail_chk_general);
				CheckBox chkStand = (CheckBox) views.container.getChildAt(i).findViewById(R.id.item_rsv_inquiry_detail_chk_stand);
				if (i == 0) {
					if (chkSpecial.isChecked() || chkGeneral.isChecked() || chkStand.isChecked()) {
						firstY = true;
					}
				} else if (i == 1) {
					if (chkSpecial.isChecked() || chkGeneral.isChecked() || chkStand.isChecked()) {
						secondY = true;
					}
				}
			}

			// Two rows count as complete only when both rows have a checked box, for example
			// special on row 0 and stand on row 1.
			if (firstY && secondY) {
				selectSeat = true;
			}
		}

		return selectSeat;
	}

	/**
	 * The four values are stored under keys "ARG1" to "ARG4", and onCreate reads them back under
	 * the same keys, so the two must change together.
	 */
	public static ReservationInquiryFragment2 newInstance(ReservationType reservationType, MenuType menuType, RsvInquiryRequest[] requests, TrainInfo[] trainInfos) {
		ReservationInquiryFragment2 f = new ReservationInquiryFragment2();
		Bundle args = new Bundle();
		args.putSerializable("ARG1", reservationType);
		args.putSerializable("ARG2", menuType);
		args.putSerializable("ARG3", requests);
		args.putSerializable("ARG4", trainInfos);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public boolean consumeBackPress() {
		// Returning false leaves back-press handling to the caller rather than to this screen.
		return false;
	}

	/**
	 * The current choice goes along as an extra and may be null. The picked value comes back
	 * through onActivityResult under the given request code, which is 9004 from onClick.
	 */
	private void startEnumListForResult(int requestCode, FrontPhoneNumber frontPhoneNumber) {
		Intent i = new Intent(getActivity(), EnumListActivity.class);
		i.putExtra("front_phone_num", frontPhoneNumber);
		startActivityForResultFromMain(i, requestCode);
	}
	
	private void populateTrainRows(ViewGroup container, TrainInfo... infos) {
		String startTime;
		String arrivalTime;
		
		String dptDate;

		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// Parameter slots are 1-based: the first train fills slot 1 and the second slot 2,
		// matching the i + 1 used by fillReservationParams.
		int index = 1;

		for (TrainInfo ti : infos) {
			// The number of trains, not the row position, decides the journey sequence and type
			// codes written at the end of each pass.
			int length = infos.length;
			View row = inflater.inflate(R.layout.item_rsv_inquiry_detail, null);
			TextView txtDate = (TextView) row.findViewById(R.id.item_rsv_inquiry_detail_txt_date);
			TextView txtTrain = (TextView) row.findViewById(R.id.item_rsv_inquiry_detail_txt_train);
			TextView txtStartStn = (TextView) row.findViewById(R.id.item_rsv_inquiry_detail_txt_start_stn);
			TextView txtStartTime = (TextView) row.findViewById(R.id.item_rsv_inquiry_detail_txt_start_time);
			TextView txtArrivalStn = (TextView) row.findViewById(R.id.item_rsv_inquiry_detail_txt_arrival_stn);
			TextView txtArrivalTime = (TextView) row.findViewById(R.id.item_rsv_inquiry_detail_txt_arrival_time);
			TextView txtVia = (TextView) row.findViewById(R.id.item_rsv_inquiry_detail_txt_via);
			TextView txtSpecial = (TextView) row.findViewById(R.id.item_rsv_inquiry_detail_txt_special);
			TextView txtGeneral = (TextView) row.findViewById(R.id.item_rsv_inquiry_detail_txt_general);
			TextView txtStand = (TextView) row.findViewById(R.id.item_rsv_inquiry_detail_txt_stand);
			CheckBox chkSpecial = (CheckBox) row.findViewById(R.id.item_rsv_inquiry_detail_chk_special);
			CheckBox chkGeneral = (CheckBox) row.findViewById(R.id.item_rsv_inquiry_detail_chk_general);
			CheckBox chkStand = (CheckBox) row.findViewById(R.id.item_rsv_inquiry_detail_chk_stand);
			
			// Each of the three checkboxes gets an accessibility description naming its seat kind;
			// the same text is set whether or not it is checked.
			if (chkSpecial.isChecked()) {
				chkSpecial.setContentDescription("특실예약가능");
			} else {
				chkSpecial.setContentDescription("특실예약가능");
			}
			
			if (chkGeneral.isChecked()) {
				chkGeneral.setContentDescription("일반실예약가능");
			} else {
				chkGeneral.setContentDescription("일반실예약가능");
			}
			
			if (chkStand.isChecked()) {
				chkStand.setContentDescription("입석예약가능");
			} else {
				chkStand.setContentDescription("입석예약가능");
			}

			// The special and general checkboxes each get a listener that is handed the row's
			// other checkbox and this train.
			chkSpecial.setOnCheckedChangeListener(new NonstopCheckChangeListener(this, chkGeneral, ti));
			chkGeneral.setOnCheckedChangeListener(new DetourCheckedChangeListener(this, chkSpecial, ti));

			dptDate = ti.getDptDate();
			if (!StringUtil.isEmpty(dptDate)) {
				txtDate.setText(DateUtil.formatDateKoreanLineBreak(dptDate));
			}

			String trainName = ti.getTrainName();
			String trainNumber = ti.getTrainNumber();
			String carTpNm = ti.getCarTpNm();
			// When name and number are present, the car type must be non-null. A car type equal to
			// "RDC" is appended after the name; the number always goes on a second line.
			if (!StringUtil.isEmpty(trainName) && !StringUtil.isEmpty(trainNumber)) {
				StringBuilder sb = new StringBuilder();
				if (carTpNm.equals("RDC")) {
					sb.append(trainName);
					sb.append(carTpNm);
					sb.append("\n");
					sb.append(trainNumber);
					txtTrain.setText(sb);
				} else {
					sb.append(trainName);
					sb.append("\n");
					sb.append(trainNumber);
					txtTrain.setText(sb);
				}
			}

			// Written to the fields rather than locals, so the last row's stations remain for
			// setupViews.
			startStnName = ti.getStartStnName();
			if (!StringUtil.isEmpty(startStnName)) {
				txtStartStn.setText(TextTruncator.truncateByCharKind(startStnName));
			}

			startTime = ti.getStartTime();
			if (!StringUtil.isEmpty(startTime)) {
				txtStartTime.setText(DateUtil.formatTimeHourMinute(startTime));
			}

			arrivalStnName = ti.getArrivalStnName();
			if (!StringUtil.isEmpty(arrivalStnName)) {
				txtArrivalStn.setText(TextTruncator.truncateByCharKind(arrivalStnName));
			}

			arrivalTime = ti.getArrivalTime();
			if (!StringUtil.isEmpty(arrivalTime)) {
				// Appended rather than set, so the formatted time follows any text the layout
				// already gives this view.
				txtArrivalTime.append(DateUtil.formatTimeHourMinute(arrivalTime));
			}

			String via = ti.getDtourTxt();

			if (!StringUtil.isEmpty(via)) {
				// A "-" detour text is shown as blank rather than as a dash.
				if ("-".equals(via)) {
					txtVia.setText("");
				} else {
					txtVia.setText(via);
				}
			}

			String specialSeatStatus = ti.getSpecialRsvCode();
			String waitRsvSeatFlg = ti.getWaitRsvFlag();
			
			// Whether this is a tour train is decided from the group code, and it switches the
			// column labels from the special or general wording to the plain seat wording.
			boolean isTourTrain = TourTrainType.isTourTrain(ti.getTrainGpCode());

			// The special column is filled only when the waiting flag is non-empty. The flag value
			// " 9" has a leading space and must match exactly; on a tour train it turns the
			// special checkbox into a waiting-seat box.
			if (!StringUtil.isEmpty(waitRsvSeatFlg)) {
				if (" 9".equals(waitRsvSeatFlg) && isTourTrain) {
					hasWaitingSeat = true;
					StringBuilder sb = new StringBuilder();
					sb.append("좌석");
					sb.append("\n");
					sb.append("예약대기");
					chkSpecial.setText(sb);
					chkSpecial.setBackgroundResource(R.drawable.selector_rsv_waiting_checkbox);
					chkSpecial.setVisibility(View.VISIBLE);
				} else {
					if (!StringUtil.isEmpty(specialSeatStatus)) {
						// "11" and "21" make the box checkable: "11" shows a fixed available label
						// and "21" shows the train's seat reservation status text on the second
						// line.
						if ("11".equals(specialSeatStatus) || "21".equals(specialSeatStatus)) {
							StringBuilder sb = new StringBuilder();
							if (isTourTrain) {
								sb.append("좌석");
							} else {
								sb.append("특실");
							}
							sb.append("\n");
							if ("11".equals(specialSeatStatus)) {
								sb.append("예약가능");
							} else {
								sb.append(ti.getSeatRsvStatus());
							}
							chkSpecial.setText(sb);
							chkSpecial.setBackgroundResource(R.drawable.selector_rsv_ok_checkbox);
							chkSpecial.setVisibility(View.VISIBLE);
						} else if ("22".equals(specialSeatStatus)) {
							StringBuilder sb = new StringBuilder();
							if (isTourTrain) {
								sb.append("좌석");
								sb.append("\n");
							} else {
								sb.append("특실");
								sb.append("\n");
							}
							sb.append("할인부족");
							chkSpecial.setText(sb);
							chkSpecial.setBackgroundResource(R.drawable.selector_rsv_waiting_checkbox);
							chkSpecial.setVisibility(View.VISIBLE);
						} else {
							// "00" only reveals the plain label with whatever text the layout
							// gives it. Other codes show a red label, and a code not listed below
							// gets just the first-line prefix.
							if ("00".equals(specialSeatStatus)) {
								txtSpecial.setVisibility(View.VISIBLE);
							} else {
								StringBuilder sb = new StringBuilder();
								if (isTourTrain) {
									sb.append("좌석");
									sb.append("\n");
								} else {
									sb.append("특실");
									sb.append("\n");
								}

								if ("12".equals(specialSeatStatus)) {
									if (isTourTrain) {
										sb.append("부족");
									} else {
										sb.append("좌석부족");
									}
								} else if ("13".equals(specialSeatStatus)) {
									sb.append("매진");
								} else if ("01".equals(specialSeatStatus)) {
									sb.append("역발매중");
								} else if ("02".equals(specialSeatStatus)) {
									sb.append("예약중");
								} else if ("23".equals(specialSeatStatus)) {
									sb.append("할인매진");
								}
								txtSpecial.setText(sb);
								txtSpecial.setTextColor(Color.parseColor("#ffffff"));
								txtSpecial.setBackgroundColor(Color.parseColor("#ed4f44"));
								txtSpecial.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}

			String generalSeatStatus = ti.getGeneralRsvCode();
			if (!StringUtil.isEmpty(waitRsvSeatFlg)) {
				// " 9" on a non-tour train shows a red sold-out label for the going and coming
				// types. For other types it offers a waiting checkbox and sets hasWaitingSeat.
				if (!isTourTrain && " 9".equals(waitRsvSeatFlg)) {
					if (reservationType == ReservationType.RSV_GOING || reservationType == ReservationType.RSV_COMMING) {
						String str = "일반실" + "\n" + "매진";
						txtGeneral.setText(str);
						txtGeneral.setTextColor(Color.parseColor("#ffffff"));
						txtGeneral.setBackgroundColor(Color.parseColor("#ed4f44"));
						txtGeneral.setVisibility(View.VISIBLE);
					} else {
						hasWaitingSeat = true;
						StringBuilder sb = new StringBuilder();
						sb.append("일반실");
						sb.append("\n");
						sb.append("예약대기");
						chkGeneral.setText(sb);
						chkGeneral.setBackgroundResource(R.drawable.selector_rsv_waiting_checkbox);
						chkGeneral.setVisibility(View.VISIBLE);
					}
				} else {
					// Unlike the special column, "22" is tested before the empty check. It yields
					// a checkable box on the waiting background.
					if ("22".equals(generalSeatStatus)) {
						StringBuilder sb = new StringBuilder();
						if (isTourTrain) {
							sb.append("좌석");
							sb.append("\n");
						} else {
							sb.append("일반실");
							sb.append("\n");
						}
						sb.append("할인부족");
						chkGeneral.setText(sb);
						chkGeneral.setBackgroundResource(R.drawable.selector_rsv_waiting_checkbox);
						chkGeneral.setVisibility(View.VISIBLE);
					} else {
						if (!StringUtil.isEmpty(generalSeatStatus)) {
							if ("11".equals(generalSeatStatus) || "21".equals(generalSeatStatus)) {
								StringBuilder sb = new StringBuilder();
								if (isTourTrain) {
									sb.append("좌석");
									sb.append("\n");
								} else {
									sb.append("일반실");
									sb.append("\n");
								}
								if ("11".equals(generalSeatStatus)) {
									sb.append("예약가능");
								} else {
									sb.append(ti.getSeatRsvStatus());
								}
								chkGeneral.setText(sb);
								chkGeneral.setBackgroundResource(R.drawable.selector_rsv_ok_checkbox);
								chkGeneral.setVisibility(View.VISIBLE);
							} else {
								if ("00".equals(generalSeatStatus)) {
									txtGeneral.setVisibility(View.VISIBLE);
								} else {
									StringBuilder sb = new StringBuilder();
									if (isTourTrain) {
										sb.append("좌석");
										sb.append("\n");
									} else {
										sb.append("일반실");
										sb.append("\n");
									}

									if ("12".equals(generalSeatStatus)) {
										if (isTourTrain) {
											sb.append("부족");
										} else {
											sb.append("좌석부족");
										}
									} else if ("13".equals(generalSeatStatus)) {
										sb.append("매진");
									} else if ("01".equals(generalSeatStatus)) {
										sb.append("역발매중");
									} else if ("02".equals(generalSeatStatus)) {
										sb.append("예약중");
									} else if ("21".equals(generalSeatStatus)) {
										sb.append("할인율");
									} else if ("23".equals(generalSeatStatus)) {
										sb.append("할인매진");
									}
									txtGeneral.setText(sb);
									txtGeneral.setTextColor(Color.parseColor("#ffffff"));
									txtGeneral.setBackgroundColor(Color.parseColor("#ed4f44"));
									txtGeneral.setVisibility(View.VISIBLE);
								}
							}
						}
					}
				}
			}

			standRsvCode = ti.getStandRsvCode();
			String freeSeatStatus = ti.getFreeRsvCode();

			// When either seated class reports "11" and the stand code is "01", the stand column
			// shows only "-" and the free-seat code is not looked at.
			if (("11".equals(specialSeatStatus) || "11".equals(generalSeatStatus)) && "01".equals(standRsvCode)) {
				txtStand.setText("-");
				txtStand.setVisibility(View.VISIBLE);
			} else {
				// Both the stand and free-seat codes must be non-empty for the column to show
				// anything; both "00" reveals the plain label as laid out.
				if (!StringUtil.isEmpty(standRsvCode) && !StringUtil.isEmpty(freeSeatStatus)) {
					if ("00".equals(standRsvCode) && "00".equals(freeSeatStatus)) {
						txtStand.setVisibility(View.VISIBLE);
					} else {
						StringBuilder sb = new StringBuilder();
						// A stand code other than "00" labels the column as stand. Otherwise it is
						// labelled free seat, adding the car count when the free code is "01" and
						// the count is a positive number: "03" appends "3" then the car unit. The
						// count must be numeric or parseInt throws.
						if (!"00".equals(standRsvCode)) {
							sb.append("입석");
						} else {
							sb.append("자유석");
							if ("01".equals(freeSeatStatus)) {
								String count = ti.getH_free_sracar_cnt();
								if (!StringUtil.isEmpty(count)) {
									if (Integer.parseInt(count) > 0) {
										sb.append(String.valueOf(Integer.parseInt(count)));
										sb.append("량");
									}
								}
							}
						}
						sb.append("\n");

						// A "13" in either code wins over "01" and "11", giving a red sold-out
						// label.
						if ("13".equals(standRsvCode) || "13".equals(freeSeatStatus)) {
							sb.append("매진");
							txtStand.setBackgroundColor(Color.parseColor("#ed4f44"));
							txtStand.setText(sb);
							txtStand.setTextColor(Color.parseColor("#ffffff"));
							txtStand.setVisibility(View.VISIBLE);
						} else if ("01".equals(standRsvCode) || "01".equals(freeSeatStatus)) {
							KTApplication app = KTApplication.get();
							UserSession session = app.getSessionState();

							// With a non-empty job code, only "32" produces a "-" label and any
							// other job code leaves the column hidden. An empty job code, or any
							// exception such as a missing session, shows the green station-sale
							// label.
							try {
								if (!StringUtil.isEmpty(session.getJobCode())) {
									if (session.getJobCode().equals("32")) {
										txtStand.setText("-");
										txtStand.setBackgroundColor(Color.parseColor("#ffffff"));
										txtStand.setTextColor(Color.parseColor("#000000"));
										txtStand.setVisibility(View.VISIBLE);
									}
								} else {
									sb.append("역발매중");
									txtStand.setText(sb);
									txtStand.setBackgroundColor(Color.parseColor("#7ac142"));
									txtStand.setTextColor(Color.parseColor("#ffffff"));
									txtStand.setVisibility(View.VISIBLE);
								}
							} catch (Exception e) {
								sb.append("역발매중");
								txtStand.setText(sb);
								txtStand.setBackgroundColor(Color.parseColor("#7ac142"));
								txtStand.setTextColor(Color.parseColor("#ffffff"));
								txtStand.setVisibility(View.VISIBLE);
							}
						} else if ("11".equals(standRsvCode) || "11".equals(freeSeatStatus)) {
							KTApplication app = KTApplication.get();
							UserSession session = app.getSessionState();

							// Same job-code rule as the "01" case, but an empty job code or an
							// exception makes the stand checkbox checkable, which lets
							// hasValidSelection and fillReservationParams see a stand choice.
							try {
								if (!StringUtil.isEmpty(session.getJobCode())) {
									if (session.getJobCode().equals("32")) {
										txtStand.setText("-");
										txtStand.setBackgroundColor(Color.parseColor("#ffffff"));
										txtStand.setTextColor(Color.parseColor("#000000"));
										txtStand.setVisibility(View.VISIBLE);
									}
								} else {
									sb.append("예약가능");
									chkStand.setText(sb);
									chkStand.setBackgroundResource(R.drawable.selector_rsv_ok_checkbox);
									chkStand.setVisibility(View.VISIBLE);
								}
							} catch (Exception e) {
								sb.append("예약가능");
								chkStand.setText(sb);
								chkStand.setBackgroundResource(R.drawable.selector_rsv_ok_checkbox);
								chkStand.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}

			// Shown once any row built so far has set the waiting flag; later rows cannot hide it
			// again.
			if (hasWaitingSeat) {
				views.waitMsgLayout.setVisibility(View.VISIBLE);
			}


			// Rows are added in train order, so child index i corresponds to parameter slot i + 1
			// and to trainInfos[i].
			container.addView(row);

			// One train gets sequence "001" and type "11". Two trains get sequences "001" and
			// "002" with type "14" on both. Any other count leaves these two fields unset.
			if (length == 1) {
				reservationParams.setTxtJrnySqno(index, "001");
				reservationParams.setTxtJrnyTpCd(index, "11");
			} else if (length == 2) {
				if (index == 1) {
					reservationParams.setTxtJrnySqno(index, "001");
				} else if (index == 2) {
					reservationParams.setTxtJrnySqno(index, "002");
				}
				reservationParams.setTxtJrnyTpCd(index, "14");
			}

			reservationParams.setTxtDptDt(index, ti.getDptDate());
			reservationParams.setTxtDptRsStnCd(index, ti.getStartStnCode());
			reservationParams.setTxtDptTm(index, ti.getStartTime());
			reservationParams.setTxtArvRsStnCd(index, ti.getArrivalStnCode());
			reservationParams.setTxtTrnNo(index, ti.getTrainNumber());
			reservationParams.setTxtTrnGpCd(index, ti.getTrainGpCode());
			reservationParams.setTxtRunDt(index, ti.getRunDate());
			reservationParams.setTxtTrnClsfCd(index, ti.getTrainTypeCode());
			reservationParams.setTxtChgFlg(index, "N");
			reservationParams.setTxtDptStnRunOrdr(index, ti.getDptStnRunOrdr());
			reservationParams.setTxtArvStnRunOrdr(index, ti.getArvStnRunOrdr());
			reservationParams.setTxtDptStnConsOrdr(index, ti.getDptStnConsOrdr());
			reservationParams.setTxtArvStnConsOrdr(index, ti.getArvStnConsOrdr());

			// An empty seat attribute falls back to "015".
			String seatAttCd = ti.getSeatAttCd();

			if (!StringUtil.isEmpty(seatAttCd)) {
				reservationParams.setTxtSeatAttCd4(index, seatAttCd);
			} else {
				reservationParams.setTxtSeatAttCd4(index, "015");
			}

			// No car or seat is chosen on this screen, so car and seat are blank and the car count
			// is "0"; the car-selection screen is reached separately through the seat button.
			reservationParams.setTxtSrcarNo(index, "");
			reservationParams.setTxtSeatNo(index, "");
			reservationParams.setTxtSrcarCnt(index, "0");

			index++;
		}

	}
	
	/**
	 * Reads the rows, the waiting and SMS checkboxes and the phone fields, then stores the params
	 * back into the reservation state after clearing payment info, so every later step sees the
	 * same object.
	 */
	private void fillReservationParams(ReservationParams reservationParams) {
		int length = views.container.getChildCount();
		reservationParams.setTxtStndFlg("N");
		for (int i = 0; i < length; i++) {
			CheckBox chkSpecial = (CheckBox) views.container.getChildAt(i).findViewById(R.id.item_rsv_inquiry_detail_chk_special);
			CheckBox chkGeneral = (CheckBox) views.container.getChildAt(i).findViewById(R.id.item_rsv_inquiry_detail_chk_general);
			CheckBox chkStand = (CheckBox) views.container.getChildAt(i).findViewById(R.id.item_rsv_inquiry_detail_chk_stand);
			// Special maps to "2", general or stand to "1", and nothing checked to "". For
			// example, row 0 with general and row 1 with stand only gives "1" in both slots and
			// sets the stand flag to "Y".
			String checkSeatClsCd = chkSpecial.isChecked() ? "2" : (chkGeneral.isChecked() ? "1" : (chkStand.isChecked() ? "1" : ""));

			// The stand flag starts at "N" and is set to "Y" when any row is stand-only.
			if (!chkSpecial.isChecked() && !chkGeneral.isChecked() && chkStand.isChecked()) {
				reservationParams.setTxtStndFlg("Y");
			}
			reservationParams.setTxtPsrmClCd(i + 1, checkSeatClsCd);
		}
		
		if (views.waitCheckBox.isChecked()) {
			reservationParams.setTxtPsrmClChgFlg("Y");
		} else {
			reservationParams.setTxtPsrmClChgFlg("N");
		}

		if (views.smsCheckBox.isChecked()) {
			reservationParams.setTxtSmsSndFlg("Y");
		} else {
			reservationParams.setTxtSmsSndFlg("N");
		}

		String frontPusNum = views.frontPhoneText.getText().toString();
		String midPusNum = views.middlePhoneEdit.getText().toString();
		String lastPusNum = views.lastPhoneEdit.getText().toString();
		// The three parts are joined without separators, and an empty part simply adds nothing.
		String pusNum = frontPusNum + midPusNum + lastPusNum;
		reservationParams.setTxtCpNo(pusNum);

		KTApplication.get().getSessionState().clearPaymentInfo();

		KTApplication.get().getReservationState().setParams(reservationParams);
	}
	
	/**
	 * The array must hold at least one train; a second train is sent only when there is one. The
	 * delay flag worked out in onCreate goes along with the menu id.
	 */
	void startTrainInfoActivity(String activityName, String menuId, TrainInfo[] infos) {
		Intent intent = new Intent(getActivity(), TrainInfoActivity.class);
		intent.putExtra("activity_name", activityName);
		intent.putExtra("delay_train", delayTrain);
		intent.putExtra("menu_id", menuId);
		intent.putExtra("train_info_1", infos[0]);
		if (infos.length > 1) {
			intent.putExtra("train_info_2", infos[1]);
		}
		startActivity(intent);
	}
	
	/**
	 * Stops at the first train whose delay hour is above zero. Each delay hour must be a numeric
	 * string, since a null or non-numeric value makes parseInt throw, and the array itself must
	 * not be null.
	 */
	private boolean hasDelay(TrainInfo[] info) {
		boolean delay = false;
		for (int i = 0; i < info.length; i++) {
			String delayHour = info[i].getDelayHour();
			if (Integer.parseInt(delayHour) > 0) {
				delay = true;
				break;
			}
		}
		return delay;
	}
	
	private void sendReservationRequest(ReservationParams params) {
		ReservationDao dao = new ReservationDao();
		ReservationRequest request = dao.new ReservationRequest();
		// Only the going type sets this flag on the request. The task's result comes back through
		// onTaskComplete under R.id.dao_reservation.
		if (reservationType == ReservationType.RSV_GOING) {
			request.setPly(true);
		}
		request.setReservationParamsMap(params);
		dao.setRequest(request);
		executeTask(dao);
	}
	
	/**
	 * The index must refer to an existing row. As in getPassengerClassCodes, the stand checkbox is
	 * not counted.
	 */
	private boolean isPassengerRowVisible(int index) {
		CheckBox chkSpecial = (CheckBox) views.container.getChildAt(index).findViewById(R.id.item_rsv_inquiry_detail_chk_special);
		CheckBox chkGeneral = (CheckBox) views.container.getChildAt(index).findViewById(R.id.item_rsv_inquiry_detail_chk_general);
		if (chkSpecial.getVisibility() == View.VISIBLE || chkGeneral.getVisibility() == View.VISIBLE) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Builds the same label as the row text but with a space instead of a line break, and returns
	 * an empty string when the name or number is missing.
	 */
	private String getTrainLabel(int index) {
		StringBuilder sb = new StringBuilder();
		String trainName = trainInfos[index].getTrainName();
		String trainNumber = trainInfos[index].getTrainNumber();
		String carTpNm = trainInfos[index].getCarTpNm();
		if (!StringUtil.isEmpty(trainName) && !StringUtil.isEmpty(trainNumber)) {
			if (carTpNm.equals("RDC")) {
				sb.append(trainName);
				sb.append(carTpNm);
				sb.append(" ");
				sb.append(trainNumber);
			} else {
				sb.append(trainName);
				sb.append(" ");
				sb.append(trainNumber);
			}
		}
		return sb.toString();
	}
	
	@Override
	public void onSessionEnd() {

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View content = inflater.inflate(R.layout.fragment_rsv_inquiry_detail, container, false);
		// The view holder must exist before setupViews, because populateTrainRows and the
		// selection checks all read through it.
		views = new InquiryDetailViews(this, content);
		
		KTApplication.get().getSessionState();
		
		return setupViews(content);
	}

	protected View setupViews(View content) {

		// The going and coming types get their own titles, and every other type gets the general
		// reservation title.
		if (reservationType == ReservationType.RSV_GOING) {
			setupHeader(getResources().getString(R.string.title_going_reservation), content);
		} else if (reservationType == ReservationType.RSV_COMMING) {
			setupHeader(getResources().getString(R.string.title_comming_reservation), content);
		} else {
			setupHeader(getResources().getString(R.string.title_reservation), content);
		}

		if (trainInfos != null && trainInfos.length > 0) {
			populateTrainRows(views.container, trainInfos);
		}
		
		// The seat button is shown only if some row offers a checkbox, no waiting seat was offered
		// and the first train's seat-map flag allows it.
		if (hasValidSelection() && !hasWaitingSeat && isSeatMapAvailable()) {
			views.seatButton.setVisibility(View.VISIBLE);
			
			// For two trains, a stand code of "11" on either train hides the button again. With
			// one train, trainInfos[1] throws before the length test and the empty catch leaves
			// the button visible.
			try {
				String standCode1 = trainInfos[0].getStandRsvCode();
				String standCode2 = trainInfos[1].getStandRsvCode();

				// 왕복일 경우
				if(trainInfos.length == 2) {
					if(standCode1.equals("11") || standCode2.equals("11")) {
						views.seatButton.setVisibility(View.GONE);
					}
				}
			} catch(Exception e) {}

		} else {
			views.seatButton.setVisibility(View.GONE);
		}
		
		if (delayTrain) {
			content.findViewById(R.id.rsv_inquiry_detail_button_time).setBackgroundResource(R.drawable.r_delaytime_btn);
		}

		// From here on trainInfos must be non-null, because this check is not guarded like the one
		// above.
		if (trainInfos.length == 1) {
			String arrivalText = trainInfos[0].getDtourTxt();
			if (arrivalText != null && !"-".equals(arrivalText)) {
				AlertDialogs.showMessage(getActivity(), String.format("해당열차는 %s합니다.", arrivalText));
			}
			
			// The station names come from the fields set by populateTrainRows, which for a single
			// train are that train's own, and the notice uses the same three conditions as the
			// seat button.
			if (((startStnName.equals("인천공항")) || (arrivalStnName.equals("인천공항"))) && hasValidSelection() && !hasWaitingSeat && isSeatMapAvailable()) {
				AlertDialogs.showMessage(getActivity(), String.format("차내 휴대물품보관소에 인접한 좌석을 원하시는 고객께서는「좌석선택」메뉴에서 좌석을 직접 선택하신 후 승차권을 구입하시기 바랍니다.\n\n* 열차(KTX) 내 휴대물품보관소 위치\n3호차/5호차/6호차/7호차/8호차/10호차/11호차/16호차/17호차"));
			}
		} else if (trainInfos.length == 2) {

			String arrival1Text = trainInfos[0].getDtourTxt();
			String arrival2Text = trainInfos[1].getDtourTxt();
			
			// The second train's detour notice is opened before the first train's.
			if (arrival2Text != null && !"-".equals(arrival2Text)) {
				AlertDialogs.showMessage(getActivity(), String.format("후행열차는 %s합니다.", arrival2Text));
			}
			if (arrival1Text != null && !"-".equals(arrival1Text)) {
				AlertDialogs.showMessage(getActivity(), String.format("선행열차는 %s합니다.", arrival1Text));
			}

			// For two trains the check looks at the first train's start and the second train's
			// arrival, not at the fields.
			String ltStartStnName = trainInfos[0].getStartStnName();
			String ltArrivalStnName = trainInfos[1].getArrivalStnName();

			if ((ltStartStnName.equals("인천공항")) || (ltArrivalStnName.equals("인천공항"))){
				if (hasValidSelection() && !hasWaitingSeat && isSeatMapAvailable()) {
					AlertDialogs.showMessage(getActivity(), String.format("차내 휴대물품보관소에 인접한 좌석을 원하시는 고객께서는「좌석선택」메뉴에서 좌석을 직접 선택하신 후 승차권을 구입하시기 바랍니다.\n\n* 열차(KTX) 내 휴대물품보관소 위치\n3호차/5호차/6호차/7호차/8호차/10호차/11호차/16호차/17호차"));
				}
			}
		}
		
		views.smsCheckBox.setOnCheckedChangeListener(new MobileCheckChangeListener(this));

		content.findViewById(R.id.rsv_inquiry_detail_button_fare).setOnClickListener(this);
		content.findViewById(R.id.rsv_inquiry_detail_button_time).setOnClickListener(this);
		content.findViewById(R.id.rsv_inquiry_detail_button_seat).setOnClickListener(this);
		content.findViewById(R.id.rsv_inquiry_detail_button_rsv).setOnClickListener(this);
		content.findViewById(R.id.rsv_inquiry_detail_txt_front_phone_num).setOnClickListener(this);

		return content;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only successful results are handled. For 9004 the returned FrontPhoneNumber becomes the
		// field and its name fills the front phone text that fillReservationParams reads.
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {
			case 9004:
				frontPhoneNumber = (FrontPhoneNumber) data.getSerializableExtra("front_phone_num");
				views.frontPhoneText.setText(frontPhoneNumber.getName());
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void onTaskComplete(Task task) {
		super.onTaskComplete(task);

		int id = task.getId();

		switch (id) {
		case R.id.dao_reservation:
			// The response is kept in the reservation state as the outbound response before the
			// confirmation opens, so the dialog's listener can use it.
			ReservationDao dao = (ReservationDao) task;
			ReservationResponse response = dao.getResponse();
			KTApplication.get().getReservationState().setOutboundResponse(response);
			AlertDialogs.showMessage(getActivity(), getResources().getString(R.string.rsv_inquiry_detail_rsv_ok), new CommingReservationClickListener(ReservationInquiryFragment2.this));
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// The keys and casts match those written by newInstance. The params must already sit
			// in the reservation state, since populateTrainRows writes into them.
			reservationType = (ReservationType) getArguments().getSerializable("ARG1");
			menuType = (MenuType) getArguments().getSerializable("ARG2");
			rsvInquiryRequests = (RsvInquiryRequest[]) getArguments().getSerializable("ARG3");
			trainInfos = (TrainInfo[]) getArguments().getSerializable("ARG4");
			reservationParams = KTApplication.get().getReservationState().getParams();
			
			if (reservationParams != null) {
				menuId = reservationParams.getMenuId();
			}

			// Worked out once here and reused by the time button, startTrainInfoActivity and
			// setupViews.
			delayTrain = hasDelay(trainInfos);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		clearSecureScreen();
	}

	@Override
	public void onClick(View view) { 
		switch (view.getId())
		{
			case R.id.rsv_inquiry_detail_button_time:
				// With a delayed train the message's listener takes over, and the return skips
				// opening the time screen directly.
				if (delayTrain) {
					AlertDialogs.showMessage(getActivity(), getResources().getString(R.string.rsv_train_delay_message), new ScheduleClickListener(this));
					return;
				}
				startTrainInfoActivity("열차시각", menuId, trainInfos);
				break;
			case R.id.rsv_inquiry_detail_button_fare:
				startTrainInfoActivity("운임요금", menuId, trainInfos);
				break;
			case R.id.rsv_inquiry_detail_txt_front_phone_num:
				startEnumListForResult(9004, frontPhoneNumber);
				break;
			case R.id.rsv_inquiry_detail_button_seat:
				
				// The job id is set before fillReservationParams stores the params, and the class
				// codes and passenger count are read afterwards for the car-selection screen.
				if (isSelectionComplete()) {
					
					if (hasWaitingSeat) {
						reservationParams.setTxtJobId("1102");
					} else {
						reservationParams.setTxtJobId("1101");
					}
					
					fillReservationParams(reservationParams);
					
					pushScreen(SelectCarFragment.newInstance(menuId, getPassengerClassCodes(), reservationParams.getTotPsgCount(), reservationType, trainInfos, rsvInquiryRequests));
					
				} else {
					AlertDialogs.showMessage(getActivity(), getResources().getString(R.string.rsv_not_selected_seat));
				}
				break;
			case R.id.rsv_inquiry_detail_button_rsv:
				if (hasValidSelection()) {
					if (isSelectionComplete()) {
						if (hasWaitingSeat) {
							// The phone number is required only when the SMS box is checked; each
							// of its three parts must be non-empty.
							if (views.smsCheckBox.isChecked()) {
								String frontPusNum = views.frontPhoneText.getText().toString();
								String midPusNum =  views.middlePhoneEdit.getText().toString();
								String lastPusNum = views.lastPhoneEdit.getText().toString();

								if (frontPusNum.length() == 0 || midPusNum.length() == 0 || lastPusNum.length() == 0) {
									AlertDialogs.showMessage(getActivity(), "휴대폰 번호를 정확히 입력해주세요.");
									return;
								}
							}
							// In the waiting path the params are filled before the confirm dialog,
							// so its listener sees them complete.
							reservationParams.setTxtJobId("1102");
							fillReservationParams(reservationParams);
							
							AlertDialogs.showConfirm(getActivity(), getResources().getString(R.string.rsv_waiting_message), new FirstInquiryClickListener(this), new NoOpClickListener(this));
						} else {
							reservationParams.setTxtJobId("1101");
							
							fillReservationParams(reservationParams);
							
							
							String pubName = rsvInquiryRequests[0].getTxtJobDv();
							String nonStopMessage = trainInfos[0].getNonstopMsg();
							String nonstopMsgTxt = trainInfos[0].getNonstopMsgTxt();
		
							String nonStopMessage2 = "";
							String nonstopMsgTxt2 = "";
		
							// A single train has no trainInfos[1]; the exception is swallowed and
							// both second-train messages stay empty.
							try {
								nonStopMessage2 = trainInfos[1].getNonstopMsg();
								nonstopMsgTxt2 = trainInfos[1].getNonstopMsgTxt();
							} catch (Exception e) {
		
							}
		
							// Notices are checked in order, and the first match opens a dialog
							// whose listener takes over: the first train's message, the second
							// train's, then the params' guide number "B131209001GY". A message
							// code whose text is empty skips the dialog and reserves at once.
							if (!StringUtil.isEmpty(nonStopMessage)) {
								// The job type "DTRN" together with message code "MRT200144" shows
								// a fixed resource message instead of the train's own text.
								if ("DTRN".equals(pubName) && "MRT200144".equals(nonStopMessage)) {
									AlertDialogs.showMessage(getActivity(), getResources().getString(R.string.tour_dmz_train_message), new SecondInquiryClickListener(this));
								} else {
									if (!StringUtil.isEmpty(nonstopMsgTxt)) {
										AlertDialogs.showMessage(getActivity(), nonstopMsgTxt, new ThirdInquiryClickListener(this));
									} else {
										inquireReservation();
									}
								}
							} else if (!StringUtil.isEmpty(nonStopMessage2)) {
								if (!StringUtil.isEmpty(nonstopMsgTxt2)) {
									AlertDialogs.showMessage(getActivity(), nonstopMsgTxt2, new FourthInquiryClickListener(this));
								} else {
									inquireReservation();
								}
							} else if ("B131209001GY".equals(reservationParams.getTxtGdNo())) {
								AlertDialogs.showMessage(getActivity(), getResources().getString(R.string.special_discount_message), new FifthInquiryClickListener(this));
							} else {
								inquireReservation();
							}
						}
					} else {
						AlertDialogs.showMessage(getActivity(), getResources().getString(R.string.rsv_not_selected_seat));
					}
				} else {
					// Reached when no row offers any checkbox. The message names the first train
					// whose row lacks a special and general checkbox, and checks row 1 only when
					// row 0 has one.
					StringBuilder sb = new StringBuilder();
					if (reservationType == ReservationType.RSV_GOING) {
						sb.append("죄송합니다.\n");
						sb.append("가는열차 (");
						if (!isPassengerRowVisible(0)) {
							sb.append(getTrainLabel(0));
						} else {
							if (!isPassengerRowVisible(1)) {
								sb.append(getTrainLabel(1));
							}
						}
						sb.append(") 열차의 좌석이 입석/자유석만 존재합니다.\n");
						sb.append("자유석 또는 입석은 역에서만 구입하실 수 있습니다.\n");
						sb.append("이전 단계에서 다른 열차편을 선택해주세요.");
						AlertDialogs.showMessage(getActivity(), sb.toString(), new SubmitClickListener(this));
					} else if (reservationType == ReservationType.RSV_COMMING) {
						sb.append("죄송합니다.\n");
						sb.append("오는열차 (");
						if (!isPassengerRowVisible(0)) {
							sb.append(getTrainLabel(0));
						} else {
							if (!isPassengerRowVisible(1)) {
								sb.append(getTrainLabel(1));
							}
						}
						sb.append(") 열차의 좌석이 입석/자유석만 존재합니다.\n");
						sb.append("자유석 또는 입석은 역에서만 구입하실 수 있습니다.\n");
						sb.append("이전 단계에서 다른 열차편을 선택해주세요.");
						AlertDialogs.showMessage(getActivity(), sb.toString(), new SubmitClickListener(this));
					} else 	{
						// For other reservation types a confirm dialog shows the no-seat resource
						// text, appended to the still-empty builder.
						AlertDialogs.showConfirm(getActivity(), sb.append(getResources().getString(R.string.rsv_inquiry_detail_no_seat)).toString(), new SelectTabClickListener(this), new NoOpClickListener(this));
					}
				}
				break;
			default:
				break;
		}
	}

}
