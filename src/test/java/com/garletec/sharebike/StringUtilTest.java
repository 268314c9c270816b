/*
 * Plain JUnit tests of the StringUtil helpers. They cover conversion between cents and yuan, ride
 * time in started minutes, and checking of national ID numbers.
 */
package com.garletec.sharebike;

import com.garletec.sharebike.utils.StringUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StringUtilTest {
    @Test
    public void centsToYuan() {
        // The first converter always gives two decimals. For example, "1234.5" cents is 12.345
        // yuan, and the result "12.35" shows the half is rounded up.
        assertEquals("10.50", StringUtil.minuteToeLement("1050"));
        assertEquals("0.05", StringUtil.minuteToeLement("5"));
        assertEquals("0.00", StringUtil.minuteToeLement("0"));
        assertEquals("12.35", StringUtil.minuteToeLement("1234.5"));
        // The second converter drops trailing zeros: 1000 cents gives "10" and 1050 gives "10.5".
        assertEquals("10", StringUtil.minuteToeLement1("1000"));
        assertEquals("10.5", StringUtil.minuteToeLement1("1050"));
        assertEquals("0", StringUtil.minuteToeLement1("0"));
    }

    @Test
    public void yuanToCents() {
        assertEquals("1050", StringUtil.elementTominute("10.5"));
        // 0.015 yuan is 1.5 cents, which comes out as "2", so the half cent is rounded up.
        assertEquals("2", StringUtil.elementTominute("0.015"));
        assertEquals("0", StringUtil.elementTominute("0"));
    }

    @Test
    public void routeTimeCountsStartedMinutes() {
        // Any started minute counts. For example, 61 seconds gives 2 and the 90 seconds across
        // midnight give 2. When the inputs are epoch seconds, 3600 seconds gives 60.
        assertEquals("0", StringUtil.getRouteTime("2024-06-01 08:00:00", "2024-06-01 08:00:00"));
        assertEquals("1", StringUtil.getRouteTime("2024-06-01 08:00:00", "2024-06-01 08:01:00"));
        assertEquals("2", StringUtil.getRouteTime("2024-06-01 08:00:00", "2024-06-01 08:01:01"));
        assertEquals("2", StringUtil.getRouteTime("2024-06-01 23:59:30", "2024-06-02 00:01:00"));
        assertEquals("60", StringUtil.getRouteTime("1717200000", "1717203600"));
    }

    @Test
    public void idCardCheck() {
        // An 18-character ID is accepted with a final X in either case, and changing the last
        // digit from 4 to 5 is rejected, so the check character is verified. The 15-digit form is
        // accepted, while 17 or 19 characters and a letter inside the digits are rejected.
        assertTrue(StringUtil.isIdCard("11010519491231002X"));
        assertTrue(StringUtil.isIdCard("11010519491231002x"));
        assertTrue(StringUtil.isIdCard("440301199001011234"));
        assertFalse(StringUtil.isIdCard("440301199001011235"));
        assertTrue(StringUtil.isIdCard("110105491231002"));
        assertFalse(StringUtil.isIdCard("11010519491231002"));
        assertFalse(StringUtil.isIdCard("1101051949123100201"));
        assertFalse(StringUtil.isIdCard("1101051949A231002X"));
    }
}
