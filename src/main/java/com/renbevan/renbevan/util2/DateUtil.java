package com.renbevan.renbevan.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 날짜/시간 포맷: server dates are yyyyMMdd (longer values such as yyyyMMddHHmmss are read from
 * their start), server times HHmm or HHmmss. Text that does not parse comes back unchanged.
 */
public class DateUtil {

    private static final String SERVER_DATE = "yyyyMMdd";

    /**
     * 3 gives "03"; values of three or more digits keep all of them.
     */
    public static String padTwoDigits(int value) {
        return String.format(Locale.KOREA, "%02d", value);
    }

    /**
     * Today as yyyyMMdd.
     */
    public static String getTodayDate() {
        return formatDate(new Date());
    }

    /**
     * yyyyMMdd, the server's date form.
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat(SERVER_DATE, Locale.KOREA).format(date);
    }

    /**
     * HHmmss, the server's time form.
     */
    public static String formatTime(Date date) {
        return new SimpleDateFormat("HHmmss", Locale.KOREA).format(date);
    }

    /**
     * "2024.3.7" (calendar cells) gives "20240307".
     */
    public static String parseDateDots(String date) {
        return convert(date, "yyyy.M.d", SERVER_DATE);
    }

    /**
     * 20240307 gives "2024.03.07".
     */
    public static String formatDateDots(String date) {
        return convert(date, SERVER_DATE, "yyyy.MM.dd");
    }

    /**
     * 20240307 gives "2024.03.07(목)".
     */
    public static String formatDateDotsWeekday(String date) {
        return convert(date, SERVER_DATE, "yyyy.MM.dd(E)");
    }

    /**
     * 20240307 gives "24.03.07".
     */
    public static String formatShortYearDate(String date) {
        return convert(date, SERVER_DATE, "yy.MM.dd");
    }

    /**
     * 20240307 gives "2024년03월07일".
     */
    public static String formatDateKorean(String date) {
        return convert(date, SERVER_DATE, "yyyy년MM월dd일");
    }

    /**
     * 20240307 gives "2024년 03월 07일".
     */
    public static String formatDateKoreanSpaced(String date) {
        return convert(date, SERVER_DATE, "yyyy년 MM월 dd일");
    }

    /**
     * 20240307 gives "2024년 03월 07일(목)".
     */
    public static String formatDateKoreanWeekday(String date) {
        return convert(date, SERVER_DATE, "yyyy년 MM월 dd일(E)");
    }

    /**
     * 20240307 gives "03월 07일".
     */
    public static String formatDateKoreanCompact(String date) {
        return convert(date, SERVER_DATE, "MM월 dd일");
    }

    /**
     * 20240307 gives "03월 07일" and "(목)" on a second line.
     */
    public static String formatDateKoreanLineBreak(String date) {
        return convert(date, SERVER_DATE, "MM월 dd일'\n'(E)");
    }

    /**
     * 202403071430 or 20240307143000 gives "2024년 03월 07일 14시 30분".
     */
    public static String formatDateTimeKorean(String dateTime) {
        return convert(dateTime, "yyyyMMddHHmm", "yyyy년 MM월 dd일 HH시 mm분");
    }

    /**
     * 1430 or 143000 gives "14:30".
     */
    public static String formatTimeHourMinute(String time) {
        return convert(time, "HHmm", "HH:mm");
    }

    /**
     * Reads only as many characters as the input pattern needs when it has no separators.
     */
    private static String convert(String value, String from, String to) {
        if (value == null) {
            return null;
        }

        String text = value.trim();
        if (from.indexOf('.') < 0 && text.length() > from.length()) {
            text = text.substring(0, from.length());
        }

        SimpleDateFormat in = new SimpleDateFormat(from, Locale.KOREA);
        in.setLenient(false);
        try {
            return new SimpleDateFormat(to, Locale.KOREA).format(in.parse(text));
        } catch (ParseException e) {
            return value;
        }
    }
}
