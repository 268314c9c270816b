package com.garletec.sharebike.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.nio.charset.Charset;

/**
 * Lower-case pinyin of Chinese text; other characters are kept as they are.
 */
public class ChineseToEnglish {

    /**
     * Shared by all calls and set only in the static block below.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // ü is written as v, e.g. 绿 gives "lv".
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * First letter of each character's pinyin, e.g. "小黄车" gives "xhc".
     */
    public static String getFirstSpell(String chinese) {
        return spell(chinese, true);
    }

    /**
     * Full pinyin, e.g. "小黄车" gives "xiaohuangche".
     */
    public static String getFullSpell(String chinese) {
        return spell(chinese, false);
    }

    /**
     * text must not be null.
     */
    private static String spell(String text, boolean firstOnly) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = null;
            // Characters up to 128, including 128 itself, are kept without a lookup.
            if (c > 128) {
                try {
                    pinyin = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            }
            // toHanyuPinyinStringArray returns null for non-Chinese characters such as
            // punctuation, so those are kept unchanged.
            if (pinyin != null && pinyin.length > 0) {
                // Only the first reading is used, so a character with several readings always gets
                // its first listed one.
                sb.append(firstOnly ? pinyin[0].substring(0, 1) : pinyin[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The character's code: its ASCII value, or its GB2312 code (negative) for a Chinese character.
     */
    public static int getCnAscii(char cn) {
        if (cn < 128) {
            return cn;
        }
        // A character outside GB2312 encodes to a single replacement byte, so the length check
        // below returns 0 for it.
        byte[] bytes = String.valueOf(cn).getBytes(Charset.forName("GB2312"));
        if (bytes.length != 2) {
            return 0;
        }
        // E.g. bytes 0xB0 0xA1 give 176*256 + 161 - 65536 = -20319.
        return (bytes[0] & 0xff) * 256 + (bytes[1] & 0xff) - 65536;
    }
}
