/*
 * Checks GetTimeUtil's formatted pieces of one fixed local moment, 2024-03-05 07:08:09.010. The
 * pieces come in the Chinese-unit form and the dashed form, plus the compact digits form, the year
 * and the hour. stringToDate is also shown to read a leading HH:mm:ss.
 */
package com.ralnetor.zenvolor.utils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;

public class GetTimeUtilTest {

    private static GetTimeUtil at() {
        // GregorianCalendar months start at 0, so 2 is March. The milliseconds are set to 10 so
        // that getTimeDemand shows them padded as 010.
        GregorianCalendar calendar = new GregorianCalendar(2024, 2, 5, 7, 8, 9);
        calendar.set(GregorianCalendar.MILLISECOND, 10);
        return new GetTimeUtil(calendar.getTime());
    }

    @Test
    public void substringGettersCutTheFullTime() {
        GetTimeUtil util = at();
        assertEquals("2024年03月05日 07:08:09", util.getTime());
        assertEquals("2024年03月05日", util.getDay());
        assertEquals("07:08:09", util.getDayTime());
        assertEquals("07:08", util.getHourAndMinute());
        assertEquals("2024年03月05日 07:08", util.getDayHourMinute());
        // Digits in the order yyyyMMddHHmmssSSS: 2024 03 05 07 08 09 010.
        assertEquals("20240305070809010", util.getTimeDemand());
        assertEquals(2024, util.getYear());
        assertEquals(7, util.getHourOfDay());
    }

    @Test
    public void dashedFormsLeaveTheFullTimeToTheOtherGetters() {
        GetTimeUtil util = at();
        assertEquals("2024-03-05", util.getYearMonthDay());
        assertEquals("07:08:09", util.getDayTime());
        assertEquals("2024-03-05 07:08:09", util.getMonthDayHourMinuteSecond());
        assertEquals("2024年03月05日", util.getDay());
        assertEquals("2024-03-05 07:08", util.getDayHourMinuteDocuments());
        assertEquals("2024年03月05日 07:08", util.getDayHourMinute());
        // The trailing " rest" doesn't stop the parse. Formatting the result back to HH:mm:ss
        // gives the leading time.
        assertEquals("07:08:09", new SimpleDateFormat("HH:mm:ss").format(GetTimeUtil.stringToDate("07:08:09 rest")));
    }
}
