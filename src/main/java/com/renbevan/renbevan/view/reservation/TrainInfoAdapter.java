/*
 * Binds one row of a train search list from a TrainInfo item. The row gets the train name and
 * number, the departure and arrival stations with times, and a seat button. The button's label and
 * colors come from the discount rate, the seat status text, the standing and free-seat codes and
 * the session's job code. A row view is reused from convertView when one is given and inflated
 * otherwise. Rows flagged as having no train replace the train layout with a next-day search
 * prompt built from the session's month and day.
 */
package com.renbevan.renbevan.view.reservation;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.KTApplication;
import com.renbevan.renbevan.application.state.UserSession;
import com.renbevan.renbevan.domain.reservation.TrainInfo;
import com.renbevan.renbevan.util2.DateUtil;
import com.renbevan.renbevan.util2.NumberFormatUtils;
import com.renbevan.renbevan.view.common.BaseListAdapter;

import app.util.StringUtil;

public class TrainInfoAdapter extends BaseListAdapter<TrainInfo> {
    private LayoutInflater mInflater;
    private int mItemViewResId;
    /**
     * When true, a status of exactly 예약대기 is replaced by a standing or free-seat label built from
     * the item's codes. When false, that status only gets the dark blue style.
     */
    private boolean isWaiting;

    public TrainInfoAdapter(Context context, int layoutResourceId, boolean isWaiting) {
        // The layout id goes to BaseListAdapter and is also kept in mItemViewResId, which getView
        // inflates when no recycled view is passed in.
        super(context, layoutResourceId);
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mItemViewResId = layoutResourceId;
        this.isWaiting = isWaiting;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = mInflater.inflate(mItemViewResId, null);
        }
        TrainInfo item = getItem(position);

        // 환승 구간에 따른 구분선 표시
        if ("1".equals(item.getTransferTypeCode())) {
            // A transfer type code of "1" shows the divider. Otherwise a transfer sequence number
            // of "1" hides it, and any other pair shows it; for example, type "0" with sequence
            // "1" hides the line.
            view.findViewById(R.id.rsv_inquiry_item_line).setVisibility(View.VISIBLE);
        } else if ("1".equals(item.getTrasferSeqNo())) {
            view.findViewById(R.id.rsv_inquiry_item_line).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.rsv_inquiry_item_line).setVisibility(View.VISIBLE);
        }

        TextView trainText = (TextView)view.findViewById(R.id.rsv_inquiry_item_textview_direct_train);
        TextView startStnText = (TextView)view.findViewById(R.id.rsv_inquiry_item_textview_direct_start_stn);
        TextView arrivalStnText = (TextView)view.findViewById(R.id.rsv_inquiry_item_textview_direct_arrival_stn);
        Button b = (Button)view.findViewById(R.id.rsv_inquiry_item_direct_button);
        // 열차 Layout
        ViewGroup trainLayout = (ViewGroup)view.findViewById(R.id.item_rsv_inquiry_layout_train);
        // 열차없는 경우
        TextView noneTrain = (TextView) view.findViewById(R.id.item_rsv_inquiry_txt_none);

        String train_name = item.getTrainName();            // 열차명
        String train_num = item.getTrainNumber();            // 열차번호

        // The train label is built only when both name and number are non-empty, as name, newline
        // and number, for example "KTX\n101".
        if (!StringUtil.isEmpty(train_name) && !StringUtil.isEmpty(train_num)) {
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append(train_name);
            sBuilder.append("\n");
            sBuilder.append(train_num);

            // getDelayHour must hold an integer string; Integer.parseInt throws
            // NumberFormatException on null, empty or non-digit text. Any positive value appends
            // "(지연)".
            int delayHour = Integer.parseInt(item.getDelayHour());

            if (delayHour > 0) {
                sBuilder.append("(지연)");
            }

            trainText.setText(sBuilder);

            // Only the characters between the first "(" and the first ")" are colored. For
            // "KTX\n101(지연)", start is 8 and end is 10, covering "지연".
            if (delayHour > 0) {
                String train_txt = trainText.getText().toString();
                SpannableStringBuilder raw = new SpannableStringBuilder(train_txt);
                int start = train_txt.indexOf("(") + 1;
                int end = train_txt.indexOf(")");

                raw.setSpan(new ForegroundColorSpan(Color.parseColor("#7ac142")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                trainText.setText(raw);
            }

            // Type code "10" colors the text from its start through the end of the train number.
            // For "KTX\n101", indexOf returns 4, so end is 4 + 3 = 7.
            String trn_clsf_cd = item.getTrainTypeCode();        // 열차종류
            if (!StringUtil.isEmpty(trn_clsf_cd) && "10".equals(trn_clsf_cd)) {
                String train_txt = trainText.getText().toString();
                SpannableStringBuilder raw = new SpannableStringBuilder(train_txt);
                int start = 0;
                int end = train_txt.indexOf(train_num) + train_num.length();

                raw.setSpan(new ForegroundColorSpan(Color.parseColor("#8041d9")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                trainText.setText(raw);
            }
        }

        // 출발역
        String dpting_stn = item.getStartStnName();
        // 출발시간
        String dpt_tm = item.getStartTime();
        // Station and time are shown only when both are present, with the time passed through
        // DateUtil.formatTimeHourMinute on the second line.
        if (!StringUtil.isEmpty(dpting_stn) && !StringUtil.isEmpty(dpt_tm)) {
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append(dpting_stn);
            sBuilder.append("\n");
            sBuilder.append(DateUtil.formatTimeHourMinute(dpt_tm));
            startStnText.setText(sBuilder);
        }
        // 도착역
        String i_arrving_stn = item.getArrivalStnName();
        // 도착시간
        String arv_time = item.getArrivalTime();
        // The arrival station and time use the same two-line form and the same both-present rule.
        if (!StringUtil.isEmpty(i_arrving_stn) && !StringUtil.isEmpty(arv_time)) {
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append(i_arrving_stn);
            sBuilder.append("\n");
            sBuilder.append(DateUtil.formatTimeHourMinute(arv_time));
            arrivalStnText.setText(sBuilder);
        }

        int h_train_disc_gen_rt = 0;
        String i_h_train_disc_gen_rt = item.getH_train_disc_gen_rt();

        if (!StringUtil.isEmpty(i_h_train_disc_gen_rt)) {
            // The rate may carry a fraction; parsing it as a float and calling intValue()
            // truncates toward zero, so "12.7" becomes 12. A null or empty rate leaves 0, which
            // rules out the discount label below.
            h_train_disc_gen_rt = Float.valueOf(Float.parseFloat(i_h_train_disc_gen_rt)).intValue();
        }

        String i_rsv_seat_attcd = item.getSeatAttCd();
        UserSession session = KTApplication.get().getSessionState();
        // The next condition reads seat status and seat attribute only when the rate is above 0,
        // since && stops at the first false operand. In that case both must be non-null.
        String rsv_psb_yn = item.getSeatRsvStatus();

        // h_train_disc_gen_rt이 0보다 크고 좌석상태가 예약가능이며 좌석속성이 027, 038이 아닐 경우
        if (h_train_disc_gen_rt > 0 && rsv_psb_yn.contains("예약가능") && !i_rsv_seat_attcd.equals("027")
                && !i_rsv_seat_attcd.equals("038")) {
            // With a positive received amount the label is "(12%)" followed by
            // NumberFormatUtils.formatWon of the amount on a second line; otherwise it is just
            // "12%". A non-null h_rcvd_amt must parse as an integer.
            StringBuilder sb = new StringBuilder();
            String h_rcvd_amt = item.getH_rcvd_amt();

            if (h_rcvd_amt != null && Integer.parseInt(h_rcvd_amt) > 0) {
                sb.append("(");
                sb.append(h_train_disc_gen_rt);
                sb.append("%");
                sb.append(")");
                sb.append("\n");
                sb.append(NumberFormatUtils.formatWon(h_rcvd_amt));
            } else {
                sb.append(h_train_disc_gen_rt);
                sb.append("%");
            }

            b.setText(sb);
            b.setTextColor(Color.parseColor("#ffffff"));
            b.setBackgroundColor(Color.parseColor("#0397d6"));
        }
        else {
            // Without a discount label, the button shows the raw seat status, and the branches
            // below pick colors by substring. Their order matters: "할인부족" contains "부족" but is
            // caught first by the 예약대기/할인부족 branch, so it never reaches the red branch.
            String text = item.getSeatRsvStatus();

            if (!StringUtil.isEmpty(text)) {
                b.setText(text);

                if (text.contains("예약가능") || text.contains("%")) {
                    b.setTextColor(Color.parseColor("#ffffff"));
                    b.setBackgroundColor(Color.parseColor("#0397d6"));
                    // A standing or free-seat code of "11" together with job code "32" turns the
                    // label into "-" in black on white. Any exception here is caught, leaving the
                    // blue style.
                    String r_state = item.getStandRsvCode();
                    String f_state =item.getFreeRsvCode();
                    try {
                        if (("11".equals(r_state) || "11".equals(f_state)) && !StringUtil.isEmpty(session.getJobCode())
                                && session.getJobCode().equals("32")) {
                            b.setText("-");
                            b.setTextColor(Color.parseColor("#000000"));
                            b.setBackgroundColor(Color.parseColor("#ffffff"));
                        }
                    } catch (Exception ex) {
                    }
                } else if (text.contains("예약대기") || text.contains("할인부족")) {

                    // The breakdown applies only to an exact "예약대기" status with isWaiting set, and
                    // only when both codes are non-empty. A "할인부족" status, or one that merely
                    // contains 예약대기, gets the dark blue style in the else branch.
                    if (text.equals("예약대기") && isWaiting) {
                        String r_state = item.getStandRsvCode();
                        String f_state =item.getFreeRsvCode();
                        // 입석, 자유석 코드가 모두 00이면 매진
                        if (!StringUtil.isEmpty(r_state) && !StringUtil.isEmpty(f_state)) {
                            if ("00".equals(r_state) && "00".equals(f_state)) {
                                b.setText("매진");
                                b.setTextColor(Color.parseColor("#ffffff"));
                                b.setBackgroundColor(Color.parseColor("#ed4f44"));
                            } else {
                                // The first line is "입석" unless the standing code is "00", in
                                // which case it is "자유석". For example, standing "00" with free
                                // "13" gives "자유석\n매진" in red.
                                StringBuilder sBuilder = new StringBuilder();

                                if (!"00".equals(r_state)) {
                                    sBuilder.append("입석");
                                } else {
                                    sBuilder.append("자유석");
                                }
                                sBuilder.append("\n");

                                if ("13".equals(r_state) || "13".equals(f_state)) {
                                    sBuilder.append("매진");
                                    b.setTextColor(Color.parseColor("#ffffff"));
                                    b.setBackgroundColor(Color.parseColor("#ed4f44"));
                                } else if (!"01".equals(r_state) && !"01".equals(f_state)) {
                                    // This is reached when neither code is "13" and neither is
                                    // "01"; for example, standing "02" with free "00" gives
                                    // "입석\n역발매중". An empty job code makes the button green, and
                                    // job code "32" empties the builder to "-" in black on white.
                                    // When either code is "01", nothing follows the newline.
                                    sBuilder.append("역발매중");
                                    try {
                                        if (!StringUtil.isEmpty(session.getJobCode())) {
                                            if (session.getJobCode().equals("32")) {
                                                sBuilder.setLength(0);
                                                sBuilder.append("-");
                                                b.setTextColor(Color.parseColor("#000000"));
                                                b.setBackgroundColor(Color.parseColor("#ffffff"));
                                            }
                                        } else {
                                            b.setTextColor(Color.parseColor("#ffffff"));
                                            b.setBackgroundColor(Color.parseColor("#7ac142"));
                                        }
                                    } catch (Exception ex) {
                                        b.setTextColor(Color.parseColor("#ffffff"));
                                        b.setBackgroundColor(Color.parseColor("#7ac142"));
                                    }
                                }
                                // This runs after every branch above; for division "32" the label
                                // is "-" in black-on-white colors.
                                b.setText(sBuilder);
                            }
                        }
                    } else {
                        b.setTextColor(Color.parseColor("#ffffff"));
                        b.setBackgroundColor(Color.parseColor("#083b82"));
                    }
                } else if (text.contains("역발매중")) {
                    // A status containing 역발매중 gets the same job-code handling: an empty code is
                    // green, "32" gives a "-" label in black on white, and an exception also falls
                    // back to green.
                    try {
                        if (!StringUtil.isEmpty(session.getJobCode())) {
                            if (session.getJobCode().equals("32")) {
                                b.setText("-");
                                b.setTextColor(Color.parseColor("#000000"));
                                b.setBackgroundColor(Color.parseColor("#ffffff"));
                            }
                        } else {
                            b.setTextColor(Color.parseColor("#ffffff"));
                            b.setBackgroundColor(Color.parseColor("#7ac142"));
                        }
                    } catch (Exception ex) {
                        b.setTextColor(Color.parseColor("#ffffff"));
                        b.setBackgroundColor(Color.parseColor("#7ac142"));
                    }
                } else if (text.contains("부족") || text.contains("매진") || text.contains("좌석부족") || text.contains("할인매진")) {
                    // Any remaining status containing 부족 or 매진 is shown in red. Other statuses
                    // keep the button's current colors.
                    b.setTextColor(Color.parseColor("#ffffff"));
                    b.setBackgroundColor(Color.parseColor("#ed4f44"));
                }
            }
        }

        if (item.isNoneTrain()) {
            noneTrain.setVisibility(View.VISIBLE);
            // Builds "다음날(", month, "월", day, "일) 조회하기" from the session, so month "3" and day
            // "15" give "다음날(3월15일) 조회하기". The train layout is hidden while this text shows, and
            // the reverse holds for rows that have a train.
            StringBuilder sb = new StringBuilder();
            String month = session.getNextDayMonth();
            String day = session.getNextDayDate();
            sb.append("다음날");
            sb.append("(");
            sb.append(month);
            sb.append("월");
            sb.append(day);
            sb.append("일");
            sb.append(")");
            sb.append(" 조회하기");
            noneTrain.setText(sb);
            trainLayout.setVisibility(View.GONE);
        } else {
            noneTrain.setVisibility(View.GONE);
            trainLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
