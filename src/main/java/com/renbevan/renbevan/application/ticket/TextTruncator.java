/*
 * Cuts a string to a length worked out from how many of its characters are Hangul, ASCII letters,
 * digits or other characters. Strings of four characters or fewer are returned unchanged.
 */
package com.renbevan.renbevan.application.ticket;

public class TextTruncator {

    public static String truncateByCharKind(String str) {

        String temp = str;
        String result = str;

        int korCount = 0; // 한글 수
        int engCount = 0; // 영문 수
        int numCount = 0; // 숫자 수
        int etcCount = 0; // 기타 글자 수(ex.특수문자)

        for (int i = 0; i < temp.length(); i++) {

            char unicode = temp.charAt(i);

            // The two ranges are precomposed Hangul syllables and Hangul compatibility jamo.
            if ((0xAC00 <= unicode && unicode <= 0xD7A3) || (0x3131 <= unicode && unicode <= 0x318E)) {
                // 한글의 경우
                korCount++;
            } else if (('a' <= unicode && unicode <= 'z') || ('A' <= unicode && unicode <= 'Z')) {
                // 영문의 경우
                engCount++;
            } else if ('0' <= unicode && unicode <= '9') {
                // 숫자의 경우
                numCount++;
            } else {
                // 그 외
                etcCount++;
            }

        }


        if (temp.length() > 4) {
            if (engCount != 0 || numCount != 0 || etcCount != 0) {
                // 영문 수가 2 이상의 짝수이면 최대 4자까지 한글 수에 더해 자를 길이로 쓴다
                if (engCount >= 2) {
                    if (engCount % 2 == 0) {
                        for (int j = 0; j < engCount; j++) {
                            if (j >= 4) {
                                break;
                            }
                            korCount += 1;
                        }
                    }
                }
                // The cut keeps the leading characters whatever their kind. For example, "AB가나다12"
                // gives 3 + 2 = 5, so the result is "AB가나다". With no Hangul and an odd letter
                // count, the result is empty.
                result = temp.substring(0, korCount);
            } else {
                result = temp.substring(0, 4);
            }
        }

        return result;
    }
}
