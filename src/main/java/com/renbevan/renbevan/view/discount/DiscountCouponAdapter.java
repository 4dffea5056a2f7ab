/*
 * Fills each row of a discount coupon list from a DiscountCoupon, reusing a recycled row view when
 * the list supplies one. A row shows a labelled coupon number and a labelled end date formatted by
 * DateUtil with a fixed suffix. It also shows weekday and weekend discount values, whose unit
 * depends on the coupon's discount type code. Fields that are empty in the coupon leave their view
 * blank.
 */
package com.renbevan.renbevan.view.discount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.StringUtil;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.domain.DiscountCoupon;
import com.renbevan.renbevan.util2.DateUtil;
import com.renbevan.renbevan.util2.NumberFormatUtils;
import com.renbevan.renbevan.view.common.BaseListAdapter;

/**
 * Discount coupon list adapter.
 */
public class DiscountCouponAdapter extends BaseListAdapter<DiscountCoupon>
{
    /**
     * Created once from the constructor's context and reused for every row that getView inflates.
     */
    private LayoutInflater inflater;

    public DiscountCouponAdapter(Context context, int itemLayoutId)
    {
        super(context, itemLayoutId);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Inflates a new row only when convertView is null. Otherwise the recycled row is rebound in
     * place, so the text views set below must be reset before use.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        DiscountCoupon item = getItem(position);
        View itemView = convertView;
        if (convertView == null)
        {
            itemView = inflater.inflate(getLayoutResource(), parent, false);
        }

        TextView numberView = (TextView) itemView.findViewById(R.id.item_dc_coupon_txt_coupon_number);
        TextView endDateView = (TextView) itemView.findViewById(R.id.item_dc_coupon_txt_expire_date);
        TextView weekInView = (TextView) itemView.findViewById(R.id.item_dc_coupon_txt_dc_weekin);
        TextView weekEndView = (TextView) itemView.findViewById(R.id.item_dc_coupon_txt_dc_weekend);
        TextView remainCountView = (TextView) itemView.findViewById(R.id.item_dc_coupon_txt_remain_count);

        // Cleared first because a recycled row still holds the previous coupon's text and every
        // later setText is conditional.
        numberView.setText("");
        endDateView.setText("");
        weekInView.setText("");
        weekEndView.setText("");

        StringBuilder sb = new StringBuilder("쿠폰번호 : ");
        String couponNumer = item.getH_cpn_no();

        // An empty or missing coupon number leaves numberView blank for this row.
        if (!StringUtil.isEmpty(couponNumer))
        {
            numberView.setText(sb.append(couponNumer));
        }

        // A new builder is needed because sb already holds the coupon label and number.
        sb = new StringBuilder("사용종료일 : ");
        String endDate = item.getH_fdcert_mg_cls_dt();

        if (!StringUtil.isEmpty(endDate))
        {
            endDateView.setText(sb.append(DateUtil.formatDateKorean(endDate)).append("(승차일 기준)"));
        }

        // A missing type code skips the whole block, so both value views stay blank.
        String discountType = item.getH_disc_rt_amt_dv_cd();

        if (!StringUtil.isEmpty(discountType))
        {
            String weekinValue = item.getH_inwk_prc_disc_rt_amt();
            String weekendValue = item.getH_wknd_prc_disc_rt_amt();

            StringBuilder weekinStr = new StringBuilder("");
            StringBuilder weekendStr = new StringBuilder("");

            weekinStr.append("주중 : ");
            weekendStr.append("주말 : ");

            // Both the weekday and weekend values must be non-empty, or both views stay blank.
            if (!StringUtil.isEmpty(weekinValue) && !StringUtil.isEmpty(weekendValue))
            {
                // Code "01" passes both values through NumberFormatUtils.formatWithCommas and adds
                // 원. Code "02" parses them with NumberFormatUtils.parseIntSafe and adds a percent
                // sign. Any other non-empty code, for example "03", still sets both views, but
                // only to the bare labels with no value.
                if ("01".equals(discountType))
                {
                    weekinStr.append(NumberFormatUtils.formatWithCommas(weekinValue)).append("원");
                    weekendStr.append(NumberFormatUtils.formatWithCommas(weekendValue)).append("원");
                }
                else if ("02".equals(discountType))
                {
                    weekinStr.append(NumberFormatUtils.parseIntSafe(weekinValue)).append("%");
                    weekendStr.append(NumberFormatUtils.parseIntSafe(weekendValue)).append("%");
                }

                weekInView.setText(weekinStr);
                weekEndView.setText(weekendStr);
            }
        }

        item.getH_inwk_fare_disc_rt_amt();
        item.getH_wknd_fare_disc_rt_amt();

        return itemView;
    }
}
