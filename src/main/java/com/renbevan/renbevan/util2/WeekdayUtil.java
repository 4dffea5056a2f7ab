package com.renbevan.renbevan.util2;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 요일 이름 (Calendar.DAY_OF_WEEK 1 = 일 ... 7 = 토) and screen size in pixels.
 */
public class WeekdayUtil {

    private static final String NAMES = "일월화수목금토";

    /**
     * "" for a code outside 1-7.
     */
    public static String getWeekdayName(int dayOfWeek) {
        if (dayOfWeek < 1 || dayOfWeek > 7) {
            return "";
        }
        return String.valueOf(NAMES.charAt(dayOfWeek - 1));
    }

    /**
     * 0 for a name that is not one of 일 to 토.
     */
    public static int toDayOfWeekCode(String name) {
        if (name == null || name.length() != 1) {
            return 0;
        }
        return NAMES.indexOf(name) + 1;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
