/*
 * Routes a tap on the theme menu to a ReservationMainFragment screen that the owning
 * ThemeListFragment pushes. The two fixed labels are matched by text and open the family or
 * business menu type. Every other position indexes the fragment's goodInfos directly, which relies
 * on the list holding the discount names first, in the same order, with the two labels at the end.
 */
package com.renbevan.renbevan.view.theme;

import app.util.StringUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.renbevan.renbevan.constants.KTConst;
import com.renbevan.renbevan.view.reservation.ReservationMainFragment;

import java.util.List;

class ThemeItemClickListener implements AdapterView.OnItemClickListener {

    final ThemeListFragment fragment;
    private final List items;

    ThemeItemClickListener(ThemeListFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String menuName = (String) items.get(position);
        Bundle bundle = new Bundle();

        // A discount whose name equals one of the fixed labels goes down that label's branch
        // instead of the discount branch.
        if (menuName.equals("가족석")) {
            bundle.putString("title_name", menuName);
            if (!StringUtil.isEmpty(fragment.familyGuide)) {
                bundle.putString("txt_gd_cont", fragment.familyGuide);
            }
            fragment.pushScreen(ReservationMainFragment.newInstance(KTConst.MenuType.THEME_FAMILY, false, bundle, null, null));
        } else if (menuName.equals("비즈니스실")) {
            bundle.putString("title_name", menuName);
            fragment.pushScreen(ReservationMainFragment.newInstance(KTConst.MenuType.THEME_BUISNESS, false, bundle, null, null));
        } else {
            // 목록 앞쪽 항목은 조회된 할인/테마 정보와 순서가 같다
            String disctGdNm = fragment.goodInfos.get(position).getH_cnd_flg_disc_nm();
            String disctGdNo2 = fragment.goodInfos.get(position).getH_cnd_flg_disc_no();
            String gdCont2;
            // If this getter throws, the description falls back to an empty string and the tap
            // still goes through.
            try {
                gdCont2 = fragment.goodInfos.get(position).getLn1_dsc_cont();
            } catch (Exception e) {
                gdCont2 = "";
            }

            String txtChtnAllwFlg = fragment.goodInfos.get(position).getPsgInfos().getH_chtn_allw_flg();
            // Allowed unless the flag is N or n: an empty flag or Y both give true.
            boolean isChtnAllwFlg = StringUtil.isEmpty(txtChtnAllwFlg) || !"N".equalsIgnoreCase(txtChtnAllwFlg);

            bundle.putString("title_name", disctGdNm);
            bundle.putString("txt_gd_no", disctGdNo2);
            bundle.putString("txt_gd_cont", gdCont2);
            // Only the discount branch passes the full list response JSON on to the next screen.
            fragment.pushScreen(ReservationMainFragment.newInstance(KTConst.MenuType.THEME_DISCOUNT, isChtnAllwFlg, bundle, null, fragment.responseJson));
        }
    }
}
