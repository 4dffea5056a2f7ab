/*
 * Adapter for cart rows. Each item's isCheck flag is the selection state: getCheckedPnrNos and
 * getCheckedTotalAmount read it, while setAllChecked and CartItemCheckListener write it. getView
 * binds one CartInfo into the row and attaches fresh per-position listeners that forward to the
 * three listener fields the fragment sets.
 */
package com.renbevan.renbevan.view.cart;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.StringUtil;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.cart.CartListDao;
import com.renbevan.renbevan.util2.DateUtil;
import com.renbevan.renbevan.util2.NumberFormatUtils;
import com.renbevan.renbevan.view.common.BaseListAdapter;

import java.util.List;

public class CartListAdapter extends BaseListAdapter<CartListDao.CartInfo> {

    private LayoutInflater inflater;

    /**
     * The inflater is kept for getView, which inflates rows only when no view is recycled.
     */
    public CartListAdapter(Context context, int layoutResource) {
        super(context, layoutResource);
        inflater = LayoutInflater.from(context);
    }

    // 체크된 항목의 PNR 번호 얻기 (키: 항목 위치)
    public SparseArray<String> getCheckedPnrNos() {
        // Keys are row positions. For example, rows 0 and 2 checked give keys 0 and 2 with their
        // PNRs; an empty adapter gives an empty array. The loop ascends, so each append key is
        // larger than the last.
        SparseArray<String> array = new SparseArray<>();
        if(!super.isEmpty()) {
            for(int i = 0; i <super.getCount(); i++) {
                if(super.getItem(i).isCheck()) {
                    array.append(i, super.getItem(i).getH_pnr_no());
                }
            }
            return array;
        } else {
            return array;
        }
    }

    // 상세 클릭 리스너
    OnDetailClickListener detailListener;
    /**
     * The three listener fields stay null until their setters run; a row click before then throws
     * NullPointerException in the per-row listener.
     */
    public void setOnDetailClickListener(OnDetailClickListener listener) {
        this.detailListener = listener;
    }

    // 예약 취소 클릭 리스너
    OnDeleteClickListener deleteListener;
    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteListener = listener;
    }

    //체크 체인지 클릭 리스너
    OnCheckChangedListener checkListener;
    public void setOnCheckChangedListener(OnCheckChangedListener listener) {
        this.checkListener = listener;
    }

    // 전체 체크 or 언체크
    public void setAllChecked(boolean tof) {
        // notifyDataSetChanged redraws visible checkboxes from the new flags; an empty adapter is
        // left untouched.
        if(!super.isEmpty()) {
            for(int i = 0; i <super.getCount(); i++) {
                super.getItem(i).setCheck(tof);
            }
            super.notifyDataSetChanged();
        }
    }

    // 선택된 상품의 결제 금액합계 가져오기
    public int getCheckedTotalAmount() {
        // Unparseable or empty amounts count as 0 through parseIntSafe. For example, checked
        // "12000" and "abc" sum to 12000.
        int total = 0;
        if(!super.isEmpty()) {
            for(int i = 0; i <super.getCount(); i++) {
                if(super.getItem(i).isCheck()) {
                    total += NumberFormatUtils.parseIntSafe(super.getItem(i).getH_rcvd_amt());
                }
            }
            return total;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every view below is set on each call, including hidden states, or
        // a row would keep the previous item's values.
        if (convertView == null) {
            convertView = inflater.inflate(super.getLayoutResource(), parent, false);
        }

        //UI Component
        CheckBox chkbox = convertView.findViewById(R.id.item_cart_list_chkbox);
        TextView reservationDate = convertView.findViewById(R.id.item_cart_list_txtv_reservation_date);
        ImageView productType = convertView.findViewById(R.id.item_cart_list_imgv_product_type);
        TextView productName = convertView.findViewById(R.id.item_cart_list_txtv_product_name);
        TextView productName2 = convertView.findViewById(R.id.item_cart_list_txtv_product_name2);
        TextView reservationCount = convertView.findViewById(R.id.item_cart_list_txtv_reservation_txt);
        TextView productPrice = convertView.findViewById(R.id.item_cart_list_txtv_product_price);
        TextView settlementDeadline = convertView.findViewById(R.id.item_cart_list_txtv_settlement_deadline);
        Button detailView = convertView.findViewById(R.id.item_cart_list_btn_detail_view);
        Button paymentCancel = convertView.findViewById(R.id.item_cart_list_btn_rsv_cancel);

        CartListDao.CartInfo data = getItem(position);

        // The checkbox shows the item's flag, which CartItemCheckListener flips on click.
        chkbox.setChecked(data.isCheck());

        //상품 구분별 아이콘 변경 ("0": 승차권, 그 외: 패키지)
        String itemDv = data.getH_item_dv_cd();
        // "0" shows the ticket icon with the cancel button; any other non-empty code shows the
        // package icon; an empty code shows no icon. The cancel button is hidden in both of those
        // cases.
        if (!StringUtil.isEmpty(itemDv)) {
            if("0".equals(itemDv)) {
                //승차권
                productType.setImageResource(R.drawable.r_ticket);
                paymentCancel.setVisibility(View.VISIBLE);
            } else {
                //패키지
                productType.setImageResource(R.drawable.r_packages);
                //예약 취소 버튼 숨김
                paymentCancel.setVisibility(View.GONE);
            }
        } else {
            productType.setImageDrawable(null);
            paymentCancel.setVisibility(View.GONE);
        }

        //상품 이름
        List<String> names = data.getGdNameList();
        if (names != null && names.size() > 0) {
            productName.setText(names.get(0));
            // The second name line is hidden first and shown only when a second name exists, so
            // recycled rows do not keep stale text.
            productName2.setVisibility(View.GONE);
            if(names.size() > 1) {
                productName2.setText(names.get(1));
                productName2.setVisibility(View.VISIBLE);
            }
        } else {
            productName.setText("");
            productName2.setVisibility(View.GONE);
        }

        //출발 날짜
        String reservationDateStr = data.getH_dpt_dt();
        if (!StringUtil.isEmpty(reservationDateStr)) {
            reservationDate.setText(DateUtil.formatDateKoreanWeekday(reservationDateStr));
        } else {
            reservationDate.setText("");
        }


        //예약 인원
        String reservationCountStr = data.getH_tk_cnt();
        if (!StringUtil.isEmpty(reservationCountStr)) {
            StringBuilder reservationCountBuilder = new StringBuilder();
            // Code "F" labels the count as people, all others as tickets. For example, "03" shows
            // "예약매수 : 3장", since parseIntSafe turns "03" into 3.
            if ("F".equals(itemDv)) {
                reservationCountBuilder.append("예약인원 : ");
            } else {
                reservationCountBuilder.append("예약매수 : ");
            }
            reservationCount.setText(reservationCountBuilder
                    .append(NumberFormatUtils.parseIntSafe(reservationCountStr)).append("장"));
        } else {
            reservationCount.setText("");
        }

        //판매금액
        String productPriceStr = data.getH_rcvd_amt();
        if (!StringUtil.isEmpty(productPriceStr)) {
            // For example, "12000" shows "12,000"; formatWithCommas parses with Integer.parseInt.
            productPrice.setText(NumberFormatUtils.formatWithCommas(productPriceStr));
        } else {
            productPrice.setText("");
        }

        //결제마감일시
        String settlementDeadlineStr = data.getH_stl_lmt_tm();
        if (!StringUtil.isEmpty(settlementDeadlineStr)) {
            settlementDeadline.setText(DateUtil.formatDateTimeKorean(settlementDeadlineStr));
        } else {
            settlementDeadline.setText("");
        }

        // 체크 박스(chkbox)
        // 장바구니 checkbox Click Listener
        chkbox.setOnClickListener(new CartItemCheckListener(this, position));

        // 상세보기
        // 장바구니 상세보기 Click Listener
        detailView.setOnClickListener(new CartDetailClickListener(this, position));

        //예약 취소(paymentCancel)
        // 장바구니 예약취소 Click Listener
        paymentCancel.setOnClickListener(new CartDeleteClickListener(this, position));

        // The listeners are created anew on each bind because a recycled row may now show a
        // different position.
        return convertView;
    }
}
