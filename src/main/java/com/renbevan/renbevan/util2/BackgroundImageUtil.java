package com.renbevan.renbevan.util2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTConst;
import com.renbevan.renbevan.util.AppPreferences;

import java.io.File;
import java.util.Calendar;

/**
 * 메인 배경: a season image, or the blurred album image (background choice 9) saved by the
 * background setting as KTConst.BACKGROUND_IMAGE_NAME in AppInfoUtil.getFilePath.
 */
public class BackgroundImageUtil {

    /**
     * Season of today: 1 spring (Mar-May), 2 summer (Jun-Aug), 3 autumn (Sep-Nov), 0 winter
     * (Dec-Feb); the background setting shows 0 as winter.
     */
    public static int getQuarter() {
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        return (month / 3) % 4;
    }

    /**
     * True on the first day of a season (Mar 1, Jun 1, Sep 1, Dec 1), when the background follows
     * the new season unless an album image is chosen.
     */
    public static boolean isSpecialDay() {
        Calendar today = Calendar.getInstance();
        int month = today.get(Calendar.MONTH) + 1;
        return today.get(Calendar.DAY_OF_MONTH) == 1 && month % 3 == 0;
    }

    /**
     * True when the album image is the chosen background and its file is saved.
     */
    public static boolean hasBackgroundImage() {
        return AppPreferences.getBackgroundImage() == 9 && getImageFile().exists();
    }

    /**
     * Shows the stored choice: the album image for 9, otherwise that season.
     */
    public static void showCurrentBackground(ImageView view) {
        int image = AppPreferences.getBackgroundImage();
        if (image == 9) {
            showBlurredBackground(view);
        } else {
            showSeasonBackground(image, view);
        }
    }

    /**
     * Shows the saved album image; without one, the season of today.
     */
    public static void showBlurredBackground(ImageView view) {
        Bitmap bitmap = BitmapFactory.decodeFile(getImageFile().getPath());
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            showSeasonBackground(getQuarter(), view);
        }
    }

    /**
     * 1 spring, 2 summer, 3 autumn, 0 or 4 winter; any other value shows the season of today.
     */
    public static void showSeasonBackground(int season, ImageView view) {
        switch (season) {
            case 1:
                view.setImageResource(R.drawable.main_bg_spring);
                break;
            case 2:
                view.setImageResource(R.drawable.main_bg_summer);
                break;
            case 3:
                view.setImageResource(R.drawable.main_bg_autumn);
                break;
            case 0:
            case 4:
                view.setImageResource(R.drawable.main_bg_winter);
                break;
            default:
                showSeasonBackground(getQuarter(), view);
                break;
        }
    }

    private static File getImageFile() {
        return new File(AppInfoUtil.getFilePath(null), KTConst.BACKGROUND_IMAGE_NAME);
    }
}
