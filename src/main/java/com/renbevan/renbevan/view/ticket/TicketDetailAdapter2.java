/*
 * Builds the list rows for commutation ticket details. Each row inflates one item layout and is
 * filled from a TicketDetailResponse, with dates and train class taken from its first TicketInfo.
 * The three constructor flags turn on optional parts of a row: the return number, a delayed
 * security animation started through AnimationStarter2, and a stamp that overrides the status
 * image. Rows are recycled through convertView, so getView resets most views on every call and
 * clears the route container before adding a new RouteView.
 */
package com.renbevan.renbevan.view.ticket;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTConst.TicketType;
import com.renbevan.renbevan.dao.ticket.TicketDetailDao.TicketDetailResponse;
import com.renbevan.renbevan.util2.DateUtil;
import com.renbevan.renbevan.util2.FontUtil;
import com.renbevan.renbevan.util2.NumberFormatUtils;
import com.renbevan.renbevan.vo.TicketInfo;
import com.renbevan.renbevan.widget.RouteView;

import app.util.StringUtil;

import java.util.List;

public class TicketDetailAdapter2 extends BaseAdapter {
    /** consturctor parameter. */
    private Context context;

    /** Layout inflater. */
    private LayoutInflater inflater;

    /** Item layout. */
    private int layoutResId;

    /** consturctor parameter. */
    private List<?> items;

    /**
     * These flags are fixed at construction and read on every getView call. Each one enables one
     * optional part of the row, described where getView checks it.
     */
    private boolean showSecurityAnim;
    private boolean showReturnInfo;
    private boolean showBisangStamp;

    /**
     * consturctor.
     * 
     * @param context
     * @param items
     *            <TicketDetailResponse>
     * @param showSecurityAnim
     * @param showReturnInfo
     * @param showBisangStamp
     */
    public TicketDetailAdapter2(Context context, List<?> items, boolean showSecurityAnim, boolean showReturnInfo, boolean showBisangStamp) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutResId = R.layout.item_ticket_comm_detail;
        this.items = items;
        this.showSecurityAnim = showSecurityAnim;
        this.showReturnInfo = showReturnInfo;
        this.showBisangStamp = showBisangStamp;
    }

    @Override
    public int getCount() {
        // getView casts each element to TicketDetailResponse, so every item in the list must be of
        // that type or the cast throws.
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            // A recycled row is reused as it is. A new row is inflated without a parent, so the
            // ListView does not apply the root's layout params.
            view = inflater.inflate(layoutResId, null);
        }

        ImageView vImgTicketTop = (ImageView) view.findViewById(R.id.item_ticket_comm_detail_img_ticket_top);
        TextView vTxtTicktetName = (TextView) view.findViewById(R.id.item_ticket_comm_detail_txt_ticket_name);
        LinearLayout vTicketArea = (LinearLayout) view.findViewById(R.id.item_ticket_comm_detail_txt_ticket_background);
        TextView vTxtDate = (TextView) view.findViewById(R.id.item_ticket_comm_detail_txt_date);
        TextView vTxtDate2 = (TextView) view.findViewById(R.id.item_ticket_comm_detail_txt_date2);
        LinearLayout layoutStationInfo = (LinearLayout) view.findViewById(R.id.item_ticket_comm_detail_linear_stationinfo);
        TextView vTxtTarin = (TextView) view.findViewById(R.id.item_ticket_comm_detail_txt_train);
        TextView vTxtUserInfo = (TextView) view.findViewById(R.id.item_ticket_comm_detail_txt_user);
        View vTxtBg = view.findViewById(R.id.item_ticket_comm_detail_txt_background);
        ImageView vTxtUp = (ImageView) view.findViewById(R.id.item_ticket_comm_detail_txt_ticket_image_up);
        ImageView vTxtDown = (ImageView) view.findViewById(R.id.item_ticket_comm_detail_txt_ticket_image_down);
        TextView vTxtAddMsg = (TextView) view.findViewById(R.id.item_ticket_comm_detail_txt);
        TextView vTxtDiscount = (TextView) view.findViewById(R.id.item_ticket_comm_detail_txt_dtour);
        TextView vTxtAmount = (TextView) view.findViewById(R.id.item_ticket_comm_detail_txt_amount);
        TextView vTxtReturnNumber = (TextView) view.findViewById(R.id.item_ticket_comm_detail_txt_ret_num);
        TextView vTxtSaleTime = (TextView) view.findViewById(R.id.item_ticket_comm_detail_txt_sale_tm);
        ImageView vImgSecurity = (ImageView) view.findViewById(R.id.item_ticket_comm_detail_img_security);
        TextView vTxtBisang = (TextView) view.findViewById(R.id.item_ticket_comm_detail_txt_bisang);
        ImageView vImgStatus = (ImageView) view.findViewById(R.id.item_ticket_general_detail_img_status);

        // Only the first row shows the top image. The else branch is needed because a recycled
        // first row may be reused further down the list.
        if (position == 0) {
            vImgTicketTop.setVisibility(View.VISIBLE);
        } else {
            vImgTicketTop.setVisibility(View.GONE);
        }

        // Cast item
        TicketDetailResponse item = (TicketDetailResponse) getItem(position);
        // Get h_tk_knd_nm
        String h_tk_knd_nm = item.getH_tk_knd_nm();
        // Set ticket name
        if (!StringUtil.isEmpty(h_tk_knd_nm)) {
            // A non-empty kind name gets the bracketed prefix. An empty or null name shows a fixed
            // bracketed label instead.
            vTxtTicktetName.setText("[정기] " + h_tk_knd_nm);
        } else {
            vTxtTicktetName.setText("[정기승차권]");
        }
        vTxtTicktetName.setTypeface(FontUtil.loadTypeface(this.context), Typeface.BOLD);
        String h_schd_tk_knd_cd;
        // A null schedule kind code throws on equals and lands in the catch, which applies the
        // same colors and images as the else branch. For example, "03" picks the first scheme and
        // "02" the second.
        try {
            h_schd_tk_knd_cd = item.getH_schd_tk_knd_cd();
            if (h_schd_tk_knd_cd.equals("01") || h_schd_tk_knd_cd.equals("03") || h_schd_tk_knd_cd.equals("09") || h_schd_tk_knd_cd.equals("10")) {
                vTicketArea.setBackgroundColor(Color.parseColor("#694dc8"));
                vTxtBg.setBackgroundColor(Color.parseColor("#694dc8"));
                vTxtUp.setBackgroundResource(R.drawable.c_ticket2_up);
                vTxtDown.setBackgroundResource(R.drawable.c_ticket2_down);
            } else {
                vTicketArea.setBackgroundColor(Color.parseColor("#006895"));
                vTxtBg.setBackgroundColor(Color.parseColor("#006895"));
                vTxtUp.setBackgroundResource(R.drawable.c_ticket4_up);
                vTxtDown.setBackgroundResource(R.drawable.c_ticket4_down);
            }
        } catch (Exception e) {
            vTicketArea.setBackgroundColor(Color.parseColor("#006895"));
            vTxtBg.setBackgroundColor(Color.parseColor("#006895"));
            vTxtUp.setBackgroundResource(R.drawable.c_ticket4_up);
            vTxtDown.setBackgroundResource(R.drawable.c_ticket4_down);
        }

        TicketDetailResponse detail = item;
        // Dates and train class come only from the first TicketInfo, so the list must have at
        // least one entry.
        List<TicketInfo> ticketInfos = detail.getTicketInfos().getTicketInfoList();
        
        String h_dpt_dt = ticketInfos.get(0).getH_dpt_dt();
        String h_arv_dt = ticketInfos.get(0).getH_arv_dt();
        StringBuilder sbDate1 = new StringBuilder();
        StringBuilder sbDate2 = new StringBuilder();
        // The first line ends with " ~ " and the second holds only the arrival date, so the range
        // reads across the two text views.
        sbDate1.append(DateUtil.formatShortYearDate(h_dpt_dt));
        sbDate1.append(" ~ ");
        sbDate2.append(DateUtil.formatShortYearDate(h_arv_dt));

        vTxtDate.setText(sbDate1);
        vTxtDate.setTypeface(FontUtil.loadTypeface(context), Typeface.BOLD);
        vTxtDate2.setText(sbDate2);
        vTxtDate2.setTypeface(FontUtil.loadTypeface(context), Typeface.BOLD);
        
        RouteView routeView = new RouteView(context, detail, TicketType.COMMUTATION);
        // Clearing first keeps a recycled row from holding the previous item's RouteView next to
        // the new one.
        layoutStationInfo.removeAllViews();
        layoutStationInfo.addView(routeView);

        String h_dtour = detail.getH_dtour();
        // When the value is null the text is cleared.
        if (h_dtour != null) {
            vTxtDiscount.setText(h_dtour);
        } else {
            vTxtDiscount.setText("");
        }
        
        String h_trn_clsf_nm = ticketInfos.get(0).getH_trn_clsf_nm();
        if (!StringUtil.isEmpty(h_trn_clsf_nm)) {
            vTxtTarin.setText(h_trn_clsf_nm);
            vTxtTarin.setTypeface(FontUtil.loadTypeface(this.context), Typeface.BOLD);
        } else {
            vTxtTarin.setText("");
        }

        // Passenger info
        StringBuilder sbUserInfo = new StringBuilder();
        // Name and sex are each prefixed by "/", and the birth date, formatted by
        // NumberFormatUtils, goes in parentheses. With all three set the text reads
        // "/name/sex(birth)"; with none set it is empty.
        String h_abrd_ps_nm = detail.getH_abrd_ps_nm();
        String h_abrd_ps_sex = detail.getH_abrd_ps_sex();
        String s_brth = detail.getS_brth();
        if (!StringUtil.isEmpty(h_abrd_ps_nm)) {
            sbUserInfo.append("/");
            sbUserInfo.append(h_abrd_ps_nm);
        }
        if (!StringUtil.isEmpty(h_abrd_ps_sex)) {
            sbUserInfo.append("/");
            sbUserInfo.append(h_abrd_ps_sex);
        }
        if (!StringUtil.isEmpty(s_brth)) {
            sbUserInfo.append("(");
            sbUserInfo.append(NumberFormatUtils.formatBirthDate(s_brth));
            sbUserInfo.append(")");
        }
        vTxtUserInfo.setText(sbUserInfo);
        vTxtUserInfo.setTypeface(FontUtil.loadTypeface(this.context), Typeface.NORMAL);

        // amount
        String h_tot_rcvd_amt = item.getH_tot_rcvd_amt();
        if (!StringUtil.isEmpty(h_tot_rcvd_amt)) {
            vTxtAmount.setText("영수액   " + NumberFormatUtils.formatWithCommas(h_tot_rcvd_amt) + "원");
            SpannableStringBuilder sb = new SpannableStringBuilder(vTxtAmount.getText());
            // The label and its three spaces fill indexes 0 to 5. The bold span therefore runs
            // from the first character of the formatted amount up to, but not including, the
            // trailing "원".
            sb.setSpan(new StyleSpan(Typeface.BOLD), 6, vTxtAmount.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vTxtAmount.setText(sb);
            vTxtAmount.setTypeface(FontUtil.loadTypeface(this.context), Typeface.NORMAL);
        } else {
            vTxtAmount.setText("");
        }

        // Sale date & sale time
        StringBuilder sbSaleTime = new StringBuilder();
        String h_sale_dt = item.getH_sale_dt();
        String h_sale_tm = item.getH_sale_tm();
        // Both values must be non-empty. The substrings need at least 8 characters in the date and
        // 6 in the time. Characters 5 to 8 of the date give month/day, and a time of "093015"
        // becomes "09:30:15".
        if (!StringUtil.isEmpty(h_sale_dt) && !StringUtil.isEmpty(h_sale_tm)) {
            sbSaleTime.append(h_sale_dt.substring(4, 6));
            sbSaleTime.append("/");
            sbSaleTime.append(h_sale_dt.substring(6, 8));
            sbSaleTime.append(" ");
            sbSaleTime.append(h_sale_tm.substring(0, 2));
            sbSaleTime.append(":");
            sbSaleTime.append(h_sale_tm.substring(2, 4));
            sbSaleTime.append(":");
            sbSaleTime.append(h_sale_tm.substring(4, 6));
        }
        // The view is always made visible, so when either value is empty the row shows an empty
        // text at size 18.
        vTxtSaleTime.setText(sbSaleTime);
        vTxtSaleTime.setTextSize(18f);
        vTxtSaleTime.setVisibility(View.VISIBLE);
        vTxtSaleTime.setTypeface(FontUtil.loadTypeface(this.context), Typeface.NORMAL);

        if (showReturnInfo) {
            // 반환번호
            StringBuilder sbReturnNumber = new StringBuilder();
            String h_orgtk_wct_no = item.getH_orgtk_wct_no();
            String h_orgtk_ret_sale_dt = item.getH_orgtk_ret_sale_dt();
            String h_orgtk_sale_sqno = item.getH_orgtk_sale_sqno();
            String h_orgtk_ret_pwd = item.getH_orgtk_ret_pwd();
            // All four parts must be non-empty; otherwise the view is hidden.
            // They are joined with "-" in the order h_orgtk_wct_no, h_orgtk_ret_sale_dt,
            // h_orgtk_sale_sqno, h_orgtk_ret_pwd.
            if (!StringUtil.isEmpty(h_orgtk_wct_no) && !StringUtil.isEmpty(h_orgtk_sale_sqno)
                    && !StringUtil.isEmpty(h_orgtk_ret_sale_dt) && !StringUtil.isEmpty(h_orgtk_ret_pwd)) {
                sbReturnNumber.append(h_orgtk_wct_no);
                sbReturnNumber.append("-");
                sbReturnNumber.append(h_orgtk_ret_sale_dt);
                sbReturnNumber.append("-");
                sbReturnNumber.append(h_orgtk_sale_sqno);
                sbReturnNumber.append("-");
                sbReturnNumber.append(h_orgtk_ret_pwd);
                vTxtReturnNumber.setText(sbReturnNumber);
                vTxtReturnNumber.setVisibility(View.VISIBLE);
                vTxtReturnNumber.setTypeface(FontUtil.loadTypeface(this.context), Typeface.NORMAL);
            } else {
                vTxtReturnNumber.setVisibility(View.GONE);
            }
        }

        if (showSecurityAnim) {
            // The background resource must be an animation-list, because getBackground is cast to
            // AnimationDrawable. A new Handler on the calling thread runs AnimationStarter2 300 ms
            // later to start the frames, after the row has been handed back to the list.
            vImgSecurity.setBackgroundResource(R.drawable.anim_ticket_security);
            AnimationDrawable frameAnimation = (AnimationDrawable) vImgSecurity.getBackground();
            Handler handler = new Handler();
            handler.postDelayed(new AnimationStarter2(this, frameAnimation), 300);
            vImgSecurity.setVisibility(View.VISIBLE);
        }

        // Status stamp
        if (!showSecurityAnim) {
            String h_pbp_acep_tgt_flg = detail.getH_pbp_acep_tgt_flg();
            String h_dlay_flg = detail.getH_dlay_flg();
            String h_ret_flg = detail.getH_ret_flg();
            String h_tk_stt_cd = detail.getH_tk_stt_cd();

            // Stamps are checked in a fixed order: the accept flag wins over the return flag,
            // which wins over the delay flag. With none of them "Y" the image is hidden. For
            // example, a detail with both return and delay flags "Y" shows a return stamp.
            if ("Y".equals(h_pbp_acep_tgt_flg)) {
                vImgStatus.setImageResource(R.drawable.c_ticket_stamp01);
                vImgStatus.setVisibility(View.VISIBLE);
            } else if ("Y".equals(h_ret_flg)) {
                try {
                    // For a returned ticket, state code "07" or "08" picks one stamp, and any
                    // other value, including null, picks the default return stamp.
                    if ("07".equals(h_tk_stt_cd) || "08".equals(h_tk_stt_cd)) {
                        vImgStatus.setImageResource(R.drawable.c_ticket_stamp05);
                        vImgStatus.setVisibility(View.VISIBLE);
                    } else {
                        vImgStatus.setImageResource(R.drawable.c_ticket_stamp03);
                        vImgStatus.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    vImgStatus.setImageResource(R.drawable.c_ticket_stamp03);
                    vImgStatus.setVisibility(View.VISIBLE);
                }
            } else if ("Y".equals(h_dlay_flg)) {
                vImgStatus.setImageResource(R.drawable.c_ticket_stamp02);
                vImgStatus.setVisibility(View.VISIBLE);
            } else {
                vImgStatus.setVisibility(View.GONE);
            }
        } else {
            // While the security animation is on, the status image is hidden whatever the flags
            // say.
            vImgStatus.setVisibility(View.GONE);
        }

        // This check runs after the status logic, so when showBisangStamp is set its stamp
        // replaces any status image chosen above, and the two related texts are shown.
        if (showBisangStamp) {
            vImgStatus.setImageResource(R.drawable.c_ticket_stamp04);
            vImgStatus.setVisibility(View.VISIBLE);
            vTxtBisang.setVisibility(View.VISIBLE);
            vTxtAddMsg.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
