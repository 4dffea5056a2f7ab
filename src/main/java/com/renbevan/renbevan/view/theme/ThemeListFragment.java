/*
 * Shows the discount/theme menu. Once the activity exists, it marks the screen secure and requests
 * the list for today's date with a ThemeListDao task, then builds the menu from the response. The
 * response is kept in the package-visible fields goodInfos, responseJson and familyGuide, which
 * ThemeItemClickListener reads when an entry is tapped. Menu entries are the discount names in
 * response order, followed by the fixed family-seat and business-room labels; onStop clears the
 * secure flag again.
 */
package com.renbevan.renbevan.view.theme;

import app.task.Task;
import app.exception.AppException;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.theme.ThemeListDao;
import com.renbevan.renbevan.util2.DateUtil;
import com.renbevan.renbevan.util2.JsonUtil;
import com.renbevan.renbevan.view.common.BaseScreenFragment;
import com.renbevan.renbevan.view.common.CommonListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 할인/테마 메뉴 목록 화면
 */
public class ThemeListFragment extends BaseScreenFragment implements View.OnClickListener {

    private ThemeListViews views;

    /** 할인/테마 목록 data */
    List<ThemeListDao.GoodInfo> goodInfos;
    /** 할인/테마 목록 응답 JSON */
    String responseJson;
    /**
     * Replaced by the response's family guide; the click listener forwards it only when it is
     * non-empty.
     */
    String familyGuide = "";

    public static ThemeListFragment newInstance() {
        return new ThemeListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_menu, parent, false);
        views = new ThemeListViews(this, view);

        return setupView(view);
    }

    protected View setupView(View view) {
        setupHeader(getResources().getString(R.string.title_dc_theme), view);

        return view;
    }


    @Override
    public void onTaskComplete(Task task) {
        super.onTaskComplete(task);

        switch (task.getId()) {
            case R.id.dao_theme_list: { //할인/테마 목록 조회
                ThemeListDao mDao = (ThemeListDao) task;
                ThemeListDao.ThemeListResponse response = mDao.getResponse();
                // The whole response is serialized here so the discount screen can receive it as a
                // string.
                responseJson = JsonUtil.toJson(response);

                List<String> discountList = new ArrayList<>();
                //가족석
                familyGuide = response.getH_fmly_guide();

                // With a null or empty list only the two fixed entries appear, so positions 0 and
                // 1 reach the label branches and never index goodInfos.
                goodInfos = response.getGdInfos().getGoodInfoList();
                if (goodInfos != null && goodInfos.size() > 0) {
                    for (int i = 0; i < goodInfos.size(); i++) {
                        discountList.add(goodInfos.get(i).getH_cnd_flg_disc_nm());
                    }
                }
                discountList.add("가족석");
                discountList.add("비즈니스실");

                setupList(discountList);
                break;
            }
        }
    }

    private void setupList(List<String> list) {
        // The adapter gets its own copy of the list, while the listener keeps the original to map
        // positions to names.
        CommonListAdapter adapter = new CommonListAdapter(getActivity(), new ArrayList<>(list), -1);
        views.listView.setAdapter(adapter);
        views.listView.setOnItemClickListener(new ThemeItemClickListener(this, list));
    }

    @Override
    public void onTaskError(Task task, AppException e) {
        super.onTaskError(task, e);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The secure flag and the list request start through onSessionEnd only after the host
        // activity exists.
        onSessionEnd();
    }

    @Override
    public void onSessionEnd() {
        setSecureScreen();
        ThemeListDao mDao = new ThemeListDao();
        ThemeListDao.ThemeListRequest mRequest = mDao.new ThemeListRequest();
        mRequest.setTxtAbrdDt(String.valueOf(DateUtil.getTodayDate()));
        mDao.setRequest(mRequest);
        executeTask(mDao);
    }

    @Override
    public void onStop() {
        super.onStop();
        clearSecureScreen();
    }

    @Override
    public void onClick(View v) {

    }
}
