/*
 * Shows every constant of one enum type, chosen by which known key appears in the intent extras,
 * and marks the constant passed under that key as selected. onCreate creates the items list and
 * the view holder before initHelpers, because initHelpers appends to items and uses the holder's
 * list view. For the matched key, initHelpers sets the title, selectedEnum and extraKey, then
 * builds the EnumListAdapter and the click listener from them.
 */
package com.renbevan.renbevan.view.common;

import android.os.Bundle;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTCode;

import java.util.ArrayList;

/**
 * enum 유형의 정보 선택을 위한 공통 목록 화면
 */
public class EnumListActivity extends BaseActivity {

    private EnumListHolder binding;

    EnumListAdapter adapter;

    /**
     * Cast to the enum type that matches the key; null when that extra holds nothing.
     */
    private Enum<? extends Named> selectedEnum;

    /**
     * It stays null until onCreate replaces it, so initHelpers must not run before that assignment
     * or items.add throws.
     */
    ArrayList<Enum<? extends Named>> items = null;

    /**
     * Records which intent key matched; it stays null when no known key is present.
     */
    String extraKey;

    @Override
    public void onSessionEnd() {
    }

    protected void initHelpers(Bundle savedInstanceState) {

        if (getIntent() != null) {
            // getExtras() must not be null. Each matched key appends all constants of its enum, so
            // if two known keys were present the list would hold both sets, and the title,
            // selectedEnum and extraKey would come from the key visited last.
            for (String key : getIntent().getExtras().keySet()) {

                if ("train_type".equals(key)) {
                    setTitleWithClose(getResources().getString(R.string.title_train_type));
                    // A serialized value of another type under this key throws ClassCastException
                    // here.
                    selectedEnum = (KTCode.DefaultTrainType) getIntent().getSerializableExtra("train_type");
                    for (KTCode.DefaultTrainType type : KTCode.DefaultTrainType.values()) {
                        items.add(type);
                    }
                    extraKey = key;
                } else if ("family_train_type".equals(key)) {
                    setTitleWithClose(getResources().getString(R.string.title_train_type));
                    selectedEnum = (KTCode.FamilyTrainType) getIntent().getSerializableExtra("family_train_type");
                    for (KTCode.FamilyTrainType type : KTCode.FamilyTrainType.values()) {
                        items.add(type);
                    }
                    extraKey = key;
                } else if ("comm_train_type".equals(key)) {
                    setTitleWithClose(getResources().getString(R.string.title_train_type));
                    selectedEnum = (KTCode.CommTrainType) getIntent().getSerializableExtra("comm_train_type");
                    for (KTCode.CommTrainType type : KTCode.CommTrainType.values()) {
                        items.add(type);
                    }
                    extraKey = key;
                } else if ("installment_type".equals(key)) {
                    setTitleWithClose(getResources().getString(R.string.title_installment_type));
                    selectedEnum = (KTCode.InstallmentType) getIntent().getSerializableExtra("installment_type");
                    for (KTCode.InstallmentType type : KTCode.InstallmentType.values()) {
                        items.add(type);
                    }
                    extraKey = key;
                } else if ("set_number".equals(key)) {
                    setTitleWithClose(getResources().getString(R.string.title_person_number));
                    selectedEnum = (KTCode.SetNumber) getIntent().getSerializableExtra("set_number");
                    for (KTCode.SetNumber type : KTCode.SetNumber.values()) {
                        items.add(type);
                    }
                    extraKey = key;
                } else if ("simple_reservation_time".equals(key)) {
                    setTitleWithClose(getResources().getString(R.string.title_time_setting));
                    selectedEnum = (KTCode.SimpleReservationTime) getIntent().getSerializableExtra("simple_reservation_time");
                    for (KTCode.SimpleReservationTime type : KTCode.SimpleReservationTime.values()) {
                        items.add(type);
                    }
                    extraKey = key;
                } else if ("front_phone_num".equals(key)) {
                    setTitleWithClose(getResources().getString(R.string.title_select_phone_num));
                    selectedEnum = (KTCode.FrontPhoneNumber) getIntent().getSerializableExtra("front_phone_num");
                    for (KTCode.FrontPhoneNumber type : KTCode.FrontPhoneNumber.values()) {
                        items.add(type);
                    }
                    extraKey = key;
                }
            }
        }

        // With no known key, items is empty and selectedEnum is null.
        adapter = new EnumListAdapter(this, R.layout.item_enum_list, items, selectedEnum);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new EnumListItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_enum_list);
        // generic list 초기화
        items = new ArrayList<>();
        binding = new EnumListHolder(this, this);

        initHelpers(savedInstanceState);
        onSessionEnd();
    }
}
