package com.renbevan.renbevan.util2;

/**
 * 한글 초성 일치 검색기입니다.
 * - 초성은 Hangul Compatibility Jamo(ㄱ=12593~ㅣ=12643) 순서대로 코드가 증가합니다.
 */
public class KoreanInitialMatcher {

    /**
     * The order must match the initial-consonant order of composed syllables, because
     * extractInitial indexes this array by that position.
     */
    private static final char[] initials = {
            'ㄱ', 'ㄲ', 'ㄴ', 'ㄷ', 'ㄸ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅃ', 'ㅅ', 'ㅆ', 'ㅇ', 'ㅈ', 'ㅉ', 'ㅊ', 'ㅋ', 'ㅌ', 'ㅍ', 'ㅎ'
    };

    // 자음 검색(초성)
    private static boolean isJamoInitial(char check) {
        boolean ret = false;

        for (char ch : initials) {
            if (ch == check) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    /**
     * str 안에 delimiters와 일치하는 구간이 있는지 확인합니다.
     * - delimiters의 초성 문자는 str 한글 음절의 초성과 비교합니다.
     *
     * @param str        String 대상 데이터
     * @param delimiters String 찾을 문자열
     * @return boolean
     */
    public static boolean matchInitials(final String str, final String delimiters) {

        // strLength is the last start index to try. A delimiters longer than str returns false,
        // and an empty one matches at index 0.
        int strLength = str.length() - delimiters.length();
        int length = delimiters.length();

        if (strLength < 0) return false;

        for (int i = 0; i <= strLength; i += 1) {
            int j;
            for (j = 0; j < length; j += 1) {
                // A jamo in delimiters matches any syllable starting with it. Every other pair,
                // including a jamo against a non-syllable, needs an exact match.
                if (isJamoInitial(delimiters.charAt(j)) && isHangul(str.charAt(i + j))) {
                    char initial = extractInitial(str.charAt(i + j));
                    if (initial == delimiters.charAt(j)) {
                        continue;
                    }
                } else if (str.charAt(i + j) == delimiters.charAt(j)) {
                    continue;
                }
                break;
            }

            if (j == length) {
                return true;
            }
        }

        return false;
    }

    /**
     * 한글 초성을 추출합니다.
     *
     * @param ch char 유니코드값 순서대로 44,032~55,203 값을 가지고 있습니다.
     * @return char
     */
    private static char extractInitial(char ch) {
        // Example: '나' (0xB098) gives offset 1176, and 1176 / 588 = 2, which is initials[2], ㄴ.
        int offset = ch - 44032; // 44032: 한글 '가(0xAC00)'의 초성값 ('가' == ㄱ + ㅏ)
        int initialIndex = offset / (21 * 28); // 21:중성의 갯수, 28:종성의 갯수
        return initials[initialIndex];
    }

    /**
     * 한글 여부를 확인합니다.<br>
     * - ㄱ(12593)~ㅣ(12643) 사이는 한글로 보지 않습니다.
     *
     * @param ch char
     * @return boolean
     */
    private static boolean isHangul(char ch) {
        return ('가' <= ch && ch <= '힣');
    }
}
