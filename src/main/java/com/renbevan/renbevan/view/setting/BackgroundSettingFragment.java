/*
 * Lets the user pick a background, either one of four season radio buttons or an album image, and
 * preview it in binding.previewImage. Checking a radio goes through SeasonCheckListener and
 * SeasonRadioRunnable, which write the shared season field and redraw the preview. An album pick
 * sets season to 9 and stores imagePath. The listeners are attached before the stored preference
 * is applied, so that first check also sets season. Saving shows a progress dialog and posts
 * SaveBackgroundRunnable two seconds later.
 */
package com.renbevan.renbevan.view.setting;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import app.dialog.ProgressDialogManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.util.AppPreferences;
import com.renbevan.renbevan.util.IntentFactory;
import com.renbevan.renbevan.util2.BackgroundImageUtil;
import com.renbevan.renbevan.view.common.BaseScreenFragment;

public class BackgroundSettingFragment extends BaseScreenFragment implements View.OnClickListener {
    BackgroundViewHolder binding;
    /**
     * Season code: 1 spring, 2 summer, 3 autumn and 4 winter as set by SeasonRadioRunnable, or 9
     * after an album pick. It stays -1 until one of these happens.
     */
    int season = -1;
    private String imagePath;
    private CompoundButton.OnCheckedChangeListener checkListener = new SeasonCheckListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_setting_background, null);
        binding = new BackgroundViewHolder(this, convertView);
        return this.initView(convertView);
    }

    protected View initView(View convertView) {
        super.setupHeader("배경설정", convertView);

        binding.springButton.setOnCheckedChangeListener(checkListener);
        binding.summerButton.setOnCheckedChangeListener(checkListener);
        binding.autumnButton.setOnCheckedChangeListener(checkListener);
        binding.winterButton.setOnCheckedChangeListener(checkListener);
        binding.albumButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);

        // Preference values 0 and 4 both check winter. Value 9 shows a blurred preview, checks no
        // radio and leaves season at -1. Any other value checks nothing.
        switch (AppPreferences.getBackgroundImage()) {
            case 0:
            case 4:
                binding.winterButton.setChecked(true);
                break;
            case 1:
                binding.springButton.setChecked(true);
                break;
            case 2:
                binding.summerButton.setChecked(true);
                break;
            case 3:
                binding.autumnButton.setChecked(true);
                break;
            case 9:
                BackgroundImageUtil.showBlurredBackground(binding.previewImage);
                break;
            default:
                break;
        }

        return convertView;
    }


    @Override
    public void onSessionEnd() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves the current selection and preview untouched.
        if (resultCode == Activity.RESULT_OK) {
            // Every season radio is unchecked before season becomes 9. SeasonCheckListener ignores
            // unchecks, so nothing gets reselected.
            binding.backgroundGroup1.clearCheck();
            binding.backgroundGroup2.clearCheck();
            season = 9;

            Uri selectedImageUri = data.getData();
            String[] projection = {MediaStore.Images.Media.DATA};

            // Resolves the picked content URI to a path through the MediaStore DATA column, and
            // the cursor is closed in finally. If there is no row or no such column, imagePath
            // keeps its previous value.
            Cursor cursor = getActivity().getContentResolver().query(selectedImageUri,
                    projection, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    if (columnIndex >= 0) {
                        imagePath = cursor.getString(columnIndex);
                    }
                }
            } finally {
                cursor.close();
            }

            try {
                ImageLoader.getInstance().displayImage("file://".concat(imagePath), binding.previewImage);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_background_btn_album:
                getMainActivity().startActivityForResult(IntentFactory.createImagePickIntent(), 5252);
                break;
            case R.id.setting_btn_save:
                ProgressDialogManager.getInstance().show(getActivity());
                // The Handler is bound to the calling thread's looper, so the save runnable runs
                // there 2000 ms after the dialog appears.
                new Handler().postDelayed(new SaveBackgroundRunnable(this), 2000);
                break;
            default:
                break;
        }
    }

}
