/*
 * Looks up the cart screen's list, settlement bar, settlement button and price text in the
 * fragment's root view. It also inflates a separate header view that holds a check-all box and a
 * delete button.
 */
package com.renbevan.renbevan.view.cart;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class CartHeaderHolder {
    final CartFragment fragment;
    ListView listView;
    LinearLayout settlementLayout;
    Button settlementButton;
    TextView priceText;
    CheckBox checkAll;

    private View headerView;

    public CartHeaderHolder(CartFragment fragment, View rootView) {
        this.fragment = fragment;
        listView = (ListView) rootView.findViewById(R.id.cart_nextlistview);
        settlementLayout = (LinearLayout) rootView.findViewById(R.id.cart_layout_settlement);
        settlementButton = (Button) rootView.findViewById(R.id.cart_btn_settlement);
        priceText = (TextView) rootView.findViewById(R.id.cart_list_txtv_price);
        inflateHeader();
    }

    private void inflateHeader() {
        // Needs the fragment to be attached to an activity at the time the holder is built,
        // because the inflater comes from getActivity().
        LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
        // Inflated with no parent, so the header stays detached until a caller attaches it through
        // getHeaderView.
        View header = inflater.inflate(R.layout.item_cart_list_header, null, false);
        checkAll = (CheckBox) header.findViewById(R.id.item_cart_list_header_chkbox_check_all);
        // Delete clicks go to the fragment's own onClick, not to a listener in this holder.
        header.findViewById(R.id.item_cart_list_header_btn_delete).setOnClickListener(fragment);
        headerView = header;
    }

    public View getHeaderView() {
        return headerView;
    }
}
