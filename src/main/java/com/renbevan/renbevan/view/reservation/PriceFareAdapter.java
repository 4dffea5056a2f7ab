/*
 * List adapter that shows one row per PriceFare in three text views: seat class on the left,
 * passenger type in the center and price on the right. A row is inflated from the constructor's
 * layout id only when no view is offered for reuse. The adapter keeps the passed list itself, so
 * getCount and getItem read it at each call.
 */
package com.renbevan.renbevan.view.reservation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.domain.reservation.PriceFare;

import java.util.List;

public class PriceFareAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private int mItemViewResId;
    /**
     * The list is typed as List<?>, but getView casts each item to PriceFare, so every element
     * must be one or a ClassCastException is thrown.
     */
    private List<?> mList;

    /**
     * @param context
     * @param layoutResourceId item layout id (R.layout....)
     * @param data list data
     */
    public PriceFareAdapter (Context context, int layoutResourceId, List<?> data) {
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mItemViewResId = layoutResourceId;
        mList = data;
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays with its item only while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = mInflater.inflate(mItemViewResId, null);
        }
        PriceFare mData = (PriceFare)getItem(position);
        // 좌석등급 텍스트
        TextView seatText = (TextView)view.findViewById(R.id.traininfo_list_textview_left);
        // 승객 유형 텍스트
        TextView priceText = (TextView)view.findViewById(R.id.traininfo_list_textview_center);
        // 요금 텍스트
        TextView saleText = (TextView)view.findViewById(R.id.traininfo_list_textview_right);
        String seatClassName = mData.getSeatClass();
        // A null value clears whatever text the row view already holds.
        if (seatClassName != null) {
            seatText.setText(seatClassName);
        } else {
            seatText.setText("");
        }
        // Despite its name, this holds the passenger type, which fills the center view.
        String standardMoneyStr = mData.getPassengerType();
        if (standardMoneyStr != null) {
            priceText.setText(standardMoneyStr);
        } else {
            priceText.setText("");
        }
        String saleMoneyStr = mData.getPrice();
        if (saleMoneyStr != null) {
            saleText.setText(saleMoneyStr);
        } else {
            saleText.setText("");
        }
        return view;
    }
}
