/*
 * Binds a list of pass ticket detail responses to rows of the pass detail layout. getView reuses
 * or inflates a row, then fills it from the item at that position: pass name, validity dates,
 * holder and companion, received amount, optional return and discount numbers, window name and a
 * single status stamp. Three constructor flags, fixed for the adapter's life, decide whether
 * return info, the security frame animation and the bisang stamp appear; the security animation
 * suppresses the status stamps. Every item must be a TicketDetailResponse with at least one
 * TicketInfo, because getView casts the item and reads index 0.
 */
package com.renbevan.renbevan.view.ticket;

import android.content.Context;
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
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.ticket.TicketDetailDao.TicketDetailResponse;
import com.renbevan.renbevan.util2.DateUtil;
import com.renbevan.renbevan.util2.FontUtil;
import com.renbevan.renbevan.util2.NumberFormatUtils;
import com.renbevan.renbevan.vo.TicketInfo;

import app.util.StringUtil;

import java.util.List;

public class TicketPassDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * Loosely typed, but getView casts every element to TicketDetailResponse, so an element of any
     * other type throws ClassCastException.
     */
    private List<?> items;
    private LayoutInflater inflater;
    private int layoutResId;
    /**
     * When true, each row posts a delayed frame animation and its status stamp is hidden.
     */
    private boolean showSecurityAnimation;
    /**
     * Controls both the discount-number text and the return-number block.
     */
    private boolean showReturnInfo;
    /**
     * When true, the bisang stamp and text replace whatever status stamp was chosen for the row.
     */
    private boolean showBisang;

    public TicketPassDetailAdapter(Context context, List<?> items, boolean showSecurityAnimation, boolean showReturnInfo, boolean showBisang) {
        this.context = context;
        // The inflater is fetched once here and reused for every row that has to be created.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutResId = R.layout.item_ticket_pass_detail;
        this.items = items;
        this.showSecurityAnimation = showSecurityAnimation;
        this.showReturnInfo = showReturnInfo;
        this.showBisang = showBisang;
    }

    @Override
    public int getCount() {
        // items must be non-null; the row count is exactly the list size.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than identifying items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old state. Views that change with the item are reset below, and
        // views touched only under a constructor flag stay consistent because the flag is the same
        // for every row.
        if (convertView == null) {
            // Inflated with no parent, so the layout_ attributes on the root of the XML are not
            // applied.
            convertView = inflater.inflate(layoutResId, null);
        }

        ImageView img_ticket_top = (ImageView) convertView.findViewById(R.id.item_ticket_pass_detail_img_ticket_top);

        TextView txt_ticket_name = (TextView) convertView.findViewById(R.id.item_ticket_pass_detail_txt_ticket_name);
        TextView txt_date = (TextView) convertView.findViewById(R.id.item_ticket_pass_detail_txt_date);
        TextView txt_date2 = (TextView) convertView.findViewById(R.id.item_ticket_pass_detail_txt_date2);
        TextView txt_user1 = (TextView) convertView.findViewById(R.id.item_ticket_pass_detail_txt_user1);
        TextView txt_user2 = (TextView) convertView.findViewById(R.id.item_ticket_pass_detail_txt_user2);
        TextView txt_amount = (TextView) convertView.findViewById(R.id.item_ticket_pass_detail_txt_amount);
        TextView txt_dscp = (TextView) convertView.findViewById(R.id.item_ticket_pass_detail_txt_dscp);
        TextView txt_wct_nm = (TextView) convertView.findViewById(R.id.item_ticket_pass_detail_txt_wct_nm);
        TextView txt_ret_num = (TextView) convertView.findViewById(R.id.item_ticket_pass_detail_txt_ret_num);
        ViewGroup ret_num_layout = (ViewGroup) convertView.findViewById(R.id.item_ticket_pass_detail_layout_ret_num);
        ImageView imgSecurity = (ImageView) convertView.findViewById(R.id.item_ticket_pass_detail_img_security);

        TextView bisangText = (TextView) convertView.findViewById(R.id.item_ticket_pass_detail_txt_bisang);

        ImageView img_discount = (ImageView) convertView.findViewById(R.id.item_ticket_general_detail_img_status);

        // Only the first row shows the top ticket image; every other row removes it from layout
        // with GONE.
        if (position == 0) {
            img_ticket_top.setVisibility(View.VISIBLE);
        } else {
            img_ticket_top.setVisibility(View.GONE);
        }

        // 아이템 가져오기
        TicketDetailResponse item = (TicketDetailResponse) getItem(position);

        // 표이름 출력하기
        String ticketPassName = item.getH_tk_knd_nm();
        // An empty or missing kind name falls back to the fixed label "패스".
        if (!StringUtil.isEmpty(ticketPassName)) {
            txt_ticket_name.setText(ticketPassName);
        } else {
            txt_ticket_name.setText("패스");
        }
        txt_ticket_name.setTypeface(FontUtil.loadTypeface(context), Typeface.BOLD);

        // 여정정보 파라미터 중에서 출발시각, 도착시각 가져오기
        List<TicketInfo> ticketInfoList = item.getTicketInfos().getTicketInfoList();
        // Only the first journey entry supplies the dates; an empty list throws
        // IndexOutOfBoundsException.
        String depart_date = ticketInfoList.get(0).getH_dpt_dt();
        String arr_date = ticketInfoList.get(0).getH_arv_dt();
        StringBuilder str_depart = new StringBuilder();
        StringBuilder str_arrive = new StringBuilder();

        //출발시각, 도착시각 출력하기
        String formated_depart_date = DateUtil.formatShortYearDate(depart_date);

        // The range is split across two views: the first shows "start ~" and the second shows the
        // end date.
        str_depart.append(formated_depart_date);
        str_depart.append(" ~ ");

        String formated_r_arr_date = DateUtil.formatShortYearDate(arr_date);

        str_arrive.append(formated_r_arr_date);

        txt_date.setText(str_depart);
        txt_date.setTypeface(FontUtil.loadTypeface(context), Typeface.BOLD);
        txt_date2.setText(str_arrive);
        txt_date2.setTypeface(FontUtil.loadTypeface(context), Typeface.BOLD);

        // 유저1정보 출력하기
        StringBuilder str_users1 = new StringBuilder();
        String txt_user1_name = item.getH_abrd_ps_nm();
        String txt_user1_sex = item.getH_abrd_ps_sex();
        String txt_user1_birth = item.getS_brth();

        // Built as name/sex(birth). The slash is always appended, so a holder with no name and no
        // sex shows just "/". With name A, no sex and a birth date, the text is "A/(formatted
        // birth)".
        if (!StringUtil.isEmpty(txt_user1_name)) {
            str_users1.append(txt_user1_name);
        }

        if (!StringUtil.isEmpty(txt_user1_sex)) {
            str_users1.append("/");
            str_users1.append(txt_user1_sex);
        } else {
            str_users1.append("/");
        }

        if (!StringUtil.isEmpty(txt_user1_birth)) {
            str_users1.append("(");
            str_users1.append(NumberFormatUtils.formatBirthDate(txt_user1_birth));
            str_users1.append(")");
        }

        txt_user1.setText(str_users1);
        txt_user1.setTypeface(FontUtil.loadTypeface(context), Typeface.NORMAL);

        // 유저2정보 출력하기
        StringBuilder str_users2 = new StringBuilder("");
        String txt_user2_name = item.getH_compa_nm();
        String txt_user2_sex = item.getH_compa_sex_dv();
        String txt_user2_birth = item.getH_compa_brth();

        // The companion line starts GONE and becomes visible only when a companion name exists.
        // Its text is still set otherwise, for example "/" when every field is empty, but it stays
        // hidden.
        txt_user2.setVisibility(View.GONE);
        if (!StringUtil.isEmpty(txt_user2_name)) {
            str_users2.append(txt_user2_name);
            txt_user2.setVisibility(View.VISIBLE);
        }

        if (!StringUtil.isEmpty(txt_user2_sex)) {
            str_users2.append("/");
            str_users2.append(txt_user2_sex);
        } else {
            str_users2.append("/");
        }

        if (!StringUtil.isEmpty(txt_user2_birth)) {
            str_users2.append("(");
            str_users2.append(NumberFormatUtils.formatBirthDate(txt_user2_birth));
            str_users2.append(")");
        }
        txt_user2.setText(str_users2);
        txt_user2.setTypeface(FontUtil.loadTypeface(context), Typeface.NORMAL);

        // 영수액 가져오기
        String total_receive_amt = item.getH_tot_rcvd_amt();
        // An empty amount clears the text, so a recycled row never keeps a previous item's amount.
        if (!StringUtil.isEmpty(total_receive_amt)) {
            StringBuilder str_total_receive_amt = new StringBuilder();
            str_total_receive_amt.append("영수액   ");
            str_total_receive_amt.append(NumberFormatUtils.formatWithCommas(total_receive_amt));
            str_total_receive_amt.append("원");
            txt_amount.setText(str_total_receive_amt);

            // The span is built from the text just set, so its indices match the assembled string
            // exactly.
            SpannableStringBuilder ss1 = new SpannableStringBuilder(txt_amount.getText());
            // "영수액   " is 6 characters, so the bold span starts at the first digit, and length - 1
            // leaves the trailing "원" plain. For an amount shown as "12,000", the text has length
            // 13 and the span 6..12 covers "12,000".
            ss1.setSpan(new StyleSpan(Typeface.BOLD), 6, txt_amount.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt_amount.setText(ss1);

            txt_amount.setTypeface(FontUtil.loadTypeface(context), Typeface.NORMAL);
        } else {
            txt_amount.setText("");
        }

        // The discount text is hidden first and shown only for a non-empty value other than "0".
        if (showReturnInfo) {
            txt_dscp.setVisibility(View.GONE);
            String discon_mc = item.getH_dscp_no();
            if (!StringUtil.isEmpty(discon_mc)) {
                if (!discon_mc.equals("0")) {
                    txt_dscp.setText(discon_mc);
                    txt_dscp.setTypeface(FontUtil.loadTypeface(context), Typeface.NORMAL);
                    txt_dscp.setVisibility(View.VISIBLE);
                }
            }
        }

        // The return number appears only when all four parts are present. They are joined with
        // dashes as window-date-sequence-password, so parts A, B, C, D show as "A-B-C-D".
        if (showReturnInfo) {
            ret_num_layout.setVisibility(View.GONE);
            StringBuilder ret_num = new StringBuilder();
            String wct_no = item.getH_orgtk_wct_no();
            String wct_date = item.getH_orgtk_ret_sale_dt();
            String wct_no_seq = item.getH_orgtk_sale_sqno();
            String wct_auth = item.getH_orgtk_ret_pwd();

            if (!StringUtil.isEmpty(wct_no) && !StringUtil.isEmpty(wct_no_seq) && !StringUtil.isEmpty(wct_date) && !StringUtil.isEmpty(wct_auth)) {
                ret_num.append(wct_no);
                ret_num.append("-");
                ret_num.append(wct_date);
                ret_num.append("-");
                ret_num.append(wct_no_seq);
                ret_num.append("-");
                ret_num.append(wct_auth);
                txt_ret_num.setText(ret_num);
                txt_ret_num.setTypeface(FontUtil.loadTypeface(context), Typeface.NORMAL);
                ret_num_layout.setVisibility(View.VISIBLE);
            }
        }

        // The background comes from an animation resource, so getBackground returns an
        // AnimationDrawable. Start is posted 300 ms later on a Handler bound to the calling
        // thread's looper instead of starting immediately, and each bind of the row posts a new
        // starter.
        if (showSecurityAnimation) {
            imgSecurity.setBackgroundResource(R.drawable.anim_ticket_security);
            AnimationDrawable frameAnimation = (AnimationDrawable) imgSecurity.getBackground();

            Handler handler = new Handler();
            handler.postDelayed(new AnimationStarter(this, frameAnimation), 300);

            imgSecurity.setVisibility(View.VISIBLE);
        }

        String tk_knd_cd = item.getH_schd_tk_knd_cd();
        String wct_nm = item.getH_wct_nm();

        // Codes "14" and "08" show the name if one is present. Any other non-empty code hides it
        // but keeps its space (INVISIBLE). An empty code or a missing name hides it the same way.
        txt_wct_nm.setVisibility(View.INVISIBLE);
        if (!StringUtil.isEmpty(tk_knd_cd)) {
            // 종류 코드가 "14", "08"일 때만 wct_nm 표시
            if ("14".equals(tk_knd_cd) || "08".equals(tk_knd_cd)) {
                if (!StringUtil.isEmpty(wct_nm)) {
                    txt_wct_nm.setText(wct_nm);
                    txt_wct_nm.setTypeface(FontUtil.loadTypeface(context), Typeface.NORMAL);
                    txt_wct_nm.setVisibility(View.VISIBLE);
                }
            } else {
                txt_wct_nm.setVisibility(View.INVISIBLE);
            }
        }

        // 상태 스탬프 이미지
        if (!showSecurityAnimation) {
            String pbd_acep_tgt_flg = item.getH_pbp_acep_tgt_flg();
            String h_dlay_flg = item.getH_dlay_flg();
            String h_ret_flg = item.getH_ret_flg();
            String h_tk_stt_cd = item.getH_tk_stt_cd();

            if ("Y".equals(pbd_acep_tgt_flg)) {
                img_discount.setImageResource(R.drawable.c_ticket_stamp01);
                img_discount.setVisibility(View.VISIBLE);
            } else if ("Y".equals(h_ret_flg)) {
                // Any exception raised in this branch still leaves the row showing stamp03.
                try {
                    if ("07".equals(h_tk_stt_cd) || "08".equals(h_tk_stt_cd)) {
                        img_discount.setImageResource(R.drawable.c_ticket_stamp05);
                        img_discount.setVisibility(View.VISIBLE);
                    } else {
                        img_discount.setImageResource(R.drawable.c_ticket_stamp03);
                        img_discount.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    img_discount.setImageResource(R.drawable.c_ticket_stamp03);
                    img_discount.setVisibility(View.VISIBLE);
                }
            } else if ("Y".equals(h_dlay_flg)) {
                img_discount.setImageResource(R.drawable.c_ticket_stamp02);
                img_discount.setVisibility(View.VISIBLE);
            } else {
                img_discount.setVisibility(View.GONE);
            }
        } else {
            img_discount.setVisibility(View.GONE);
        }

        // Evaluated after the status logic, so it replaces any stamp, including the GONE set while
        // the security animation is on.
        if (showBisang) {
            img_discount.setImageResource(R.drawable.c_ticket_stamp04);
            img_discount.setVisibility(View.VISIBLE);
            bisangText.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

}
