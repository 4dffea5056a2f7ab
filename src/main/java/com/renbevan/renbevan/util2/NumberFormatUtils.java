package com.renbevan.renbevan.util2;

import app.util.StringUtil;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * @details 숫자 포맷 유틸
 */
public class NumberFormatUtils {
    // 숫자 문자열에 천 단위 콤마를 붙임 (빈 값은 0)
    public static String formatWithCommas(String cost_str) {
        String temp = "";

        if (StringUtil.isEmpty(cost_str)) {
            temp = "0";
        } else {
            // Text that is not digits, such as "1,000", or a value beyond int range throws
            // NumberFormatException. Leading zeros drop, so "007" becomes "7".
            int cost_int = Integer.parseInt(cost_str);
            temp = String.valueOf(cost_int);
        }
        // Example: "1234567" becomes "1,234,567", and "-1500" becomes "-1,500".
        DecimalFormat formatter = new DecimalFormat("#,###,###,###,###");
        int value = Integer.parseInt(temp);
        String formattedString = formatter.format(value);

        return formattedString;
    }
    // 콤마를 붙인 금액 문자열에 원을 붙여줌
    //ex) 3,000원
    public static String formatWon(String cost) {
        String monthlyChargeStr = formatWithCommas(cost) + "원";
        return monthlyChargeStr;
    }
    // 콤마가 포함된 문자열 -> 정수형 인트로 변환
    public static int parseAmount(String amount) {
        int value = 0;
        amount = !StringUtil.isEmpty(amount) ? amount : "0";
        // "3,000" gives 3000 and empty gives 0. Any other non-digit still throws.
        amount = amount.replaceAll("\\,", "");
        value = Integer.parseInt(amount);

        return value;
    }

    // 예외처리 파싱
    // String -> int 변환
    public static int parseIntSafe(String val_str) {
        int val = 0;
        // Null, empty or unparseable input all give 0, the same as a real zero.
        try {
            if (!StringUtil.isEmpty(val_str)) {
                val = Integer.parseInt(val_str);
            }
        } catch (Exception e) {

        }
        return val;
    }


    // String -> Int 변환 후 다시 String으로 변환
    public static String normalizeNumber(String value) {
        String temp = "";
        try {
            if (!StringUtil.isEmpty(value)) {
                // "0012" becomes "12". Empty or unparseable input gives "".
                int tmp = Integer.parseInt(value);
                temp = String.valueOf(tmp);
            }
        } catch (Exception e) {}

        return temp;
    }

    // 인덱스 2~3의 두 글자 추출
    public static String extractMonth(String h_month) {
        String reqMon = "";
        if (!StringUtil.isEmpty(h_month)) {
            // Input shorter than 4 characters throws StringIndexOutOfBoundsException.
            reqMon = h_month.substring(2, 4);
        }
        return reqMon;
    }


    //0패딩 붙이기
    public static String padLeadingZeros(String input) {

        // Create a new string builder
        StringBuilder sb = new StringBuilder("");

        // Count the number of characters in the input
        int length = input.length();

        // If the length is 1 to 4, prepend '0' characters up to 5 characters
        if (length == 1) {
            // "42" becomes "00042". Empty input, and input of 5 or more characters, come back
            // unchanged.
            sb.append("0000");
        } else if (length == 2) {
            sb.append("000");
        } else if (length == 3) {
            sb.append("00");
        } else if (length == 4) {
            sb.append("0");
        }

        // Append the input to the string builder
        return sb.append(input).toString();
    }

    // 19850303 -> 85.03.03일생 이런식으로 표시 (8자가 아니면 빈 문자열)
    public static String formatBirthDate(String inputDate) {

        String outputDate = "";
        // Null input throws. Only the length is checked, not whether the characters are digits.
        if (inputDate.length() == 8) {
            //input yyyyMMdd -> output yy.MM.dd일생
            String year = inputDate.substring(2, 4);
            String month = inputDate.substring(4, 6);
            String day = inputDate.substring(6, 8);

            outputDate = year + "." + month + "." + day + "일생";
        }

        return outputDate;
    }

    // 월 값이 0이거나 12를 넘는지 확인 invalid check
    public static boolean isInvalidMonth(String birthDate) {
        int int_date = 0;
        // Empty counts as 0 and so as invalid. Non-numeric text throws NumberFormatException.
        int_date = !StringUtil.isEmpty(birthDate) ? Integer.parseInt(birthDate) : 0;
        if (int_date == 0 || int_date > 12) {
            return true;
        }

        return false;
    }

    // 올해보다 이전 연도인지 invalid check
    public static boolean isBeforeThisYear(String endYear) {
        int int_date = 0;
        Calendar cal = Calendar.getInstance();
        // Empty counts as year 0, so it reports true. The current year itself gives false.
        int_date = !StringUtil.isEmpty(endYear) ? Integer.parseInt(endYear) : 0;
        int year = cal.get(Calendar.YEAR);
        if (int_date < year) {
            return true;
        }

        return false;
    }
}
