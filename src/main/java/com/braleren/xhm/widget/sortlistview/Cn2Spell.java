package com.braleren.xhm.widget.sortlistview;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母. Each Chinese character of GB2312 level 1 (the common characters, ordered by
 * pinyin in that standard) becomes the lower-case first letter of its pinyin, found from the
 * area/position code boundaries where each letter starts. Letters and digits are kept (lower
 * case); other characters are dropped.
 */
public class Cn2Spell {

    /** 区位码 (area * 100 + position) where each initial starts; the last entry ends level 1. */
    private static final int[] BOUNDARIES = {
            1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /** No pinyin starts with i, u or v. */
    private static final char[] LETTERS = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    /**
     * The pinyin initials of chinese, e.g. "北京站" gives "bjz", "A座3楼" gives "az3l".
     */
    public static String getPinYin(String chinese) {
        StringBuilder sb = new StringBuilder();
        if (chinese == null) {
            return "";
        }
        for (int i = 0; i < chinese.length(); i++) {
            char c = chinese.charAt(i);
            if (c < 128) {
                if (Character.isLetterOrDigit(c)) {
                    sb.append(Character.toLowerCase(c));
                }
                continue;
            }
            char letter = firstLetter(c);
            if (letter != 0) {
                sb.append(letter);
            }
        }
        return sb.toString();
    }

    /** The initial of one Chinese character, or 0 if it has none in the table. */
    private static char firstLetter(char c) {
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
        if (bytes.length < 2) {
            return 0;
        }
        int area = (bytes[0] & 0xff) - 160;
        int position = (bytes[1] & 0xff) - 160;
        int code = area * 100 + position;
        for (int i = 0; i < LETTERS.length; i++) {
            if (code >= BOUNDARIES[i] && code < BOUNDARIES[i + 1]) {
                return LETTERS[i];
            }
        }
        return 0;
    }
}
