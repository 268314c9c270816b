package com.garletec.sharebike.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Money is sent in cents (分) and shown in yuan (元).
 */
public class StringUtil {

    /**
     * Cents to yuan with 2 decimals: "1050" gives "10.50".
     */
    public static String minuteToeLement(String minute) {
        // Empty or non-numeric text throws NumberFormatException. HALF_UP only affects fractional
        // cents: "1050.5" gives "10.51".
        return new BigDecimal(minute).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Cents to short yuan: "1000" gives "10", "1050" gives "10.5", "0" gives "0".
     */
    public static String minuteToeLement1(String minute) {
        // toPlainString avoids exponent form: "1000" strips to 1E+1 but prints as "10".
        return new BigDecimal(minute).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    /**
     * Yuan to whole cents: "10.5" gives "1050".
     */
    public static String elementTominute(String element) {
        // Fractional cents round half up, away from zero: "10.505" gives "1051".
        return new BigDecimal(element).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Minutes from start to end, a started minute counting as one. The times are the server's
     * "yyyy-MM-dd HH:mm:ss" strings, or Unix seconds when all digits.
     */
    public static String getRouteTime(String startTime, String endTime) {
        long millis = toMillis(endTime) - toMillis(startTime);
        // Adding 59999 rounds up: 61000 ms gives (61000 + 59999) / 60000 = 2. An end up to a
        // minute before start gives 0.
        return String.valueOf((millis + 59999) / 60000);
    }

    private static long toMillis(String time) {
        // All-digit input is read as seconds, so a millisecond value would be multiplied again.
        if (time.matches("\\d+")) {
            return Long.parseLong(time) * 1000;
        }
        try {
            // A new SimpleDateFormat on each call because instances are not thread-safe. Parsing
            // uses the device's time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            // Unparseable text becomes an unchecked exception, so callers need not declare it.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Chinese ID card number: 15 digits (old form), or 17 digits and a check character (0-9 or X).
     */
    public static boolean isIdCard(String idCard) {
        // A 15-digit number has no check character and passes without further checks.
        if (idCard.matches("\\d{15}")) {
            return true;
        }
        // A lower-case x passes here and is compared upper-cased below.
        if (!idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        // The weighted sum of the first 17 digits, mod 11, indexes the expected check character.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }
}
