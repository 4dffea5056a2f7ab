package com.renbevan.renbevan.util2;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 승차권 글꼴: the typeface of ticket and timetable text. The app ships no font of its own, so this
 * is the platform's sans-serif face; callers add the bold or normal style.
 */
public class FontUtil {

    public static Typeface loadTypeface(Context context) {
        return Typeface.SANS_SERIF;
    }
}
