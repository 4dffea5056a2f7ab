/*
 * Renders each reservation product row: its name, its payment deadline formatted by DateUtil, and
 * its state name, colored by settlement state. It uses the holder pattern, where
 * ReservationProductItemHolder caches the row's text views in the view's tag.
 */
package com.renbevan.renbevan.view.reservationproduct;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevan.renbevan.domain.reservation.ReservationProduct;
import com.renbevan.renbevan.domain.type.SettlementStateType;
import com.renbevan.renbevan.util2.DateUtil;
import com.renbevan.renbevan.view.common.BaseListAdapter;

public class ReservationProductAdapter extends BaseListAdapter<ReservationProduct> {

    private LayoutInflater inflater;

    public ReservationProductAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReservationProduct item = super.getItem(position);

        ReservationProductItemHolder holder;
        // Inflates only when no recycled row is offered, and stores the holder in the tag. Every
        // recycled row comes from this adapter and so carries a ReservationProductItemHolder tag.
        if (convertView == null) {
            convertView = inflater.inflate(getLayoutResource(), parent, false);
            holder = new ReservationProductItemHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ReservationProductItemHolder) convertView.getTag();
        }

        // 상품명
        holder.nameView.setText(item.getProductName());
        // 결제기한일
        holder.deadlineView.setText(DateUtil.formatDateKoreanSpaced(item.getDeadlineSettlement()));
        // 결제, 취소 등 예약상태 코드명
        String colorValue = item.getSettlementStateType() == SettlementStateType.결제완료 ? "#ED4F44" : "#0397D6";
        holder.settlementStateView.setTextColor(Color.parseColor(colorValue));
        holder.settlementStateView.setText(item.getStrRsvSttNm());

        return convertView;
    }
}
