/*
 * Checks DateUtil's text forms of a moment: party times named today or yesterday or shown as
 * month-day, elapsed-time phrases that step from just-now to a full date, millisecond text shown
 * as month-day and time, and a timestamp string read as a UTC instant. Expected strings are built
 * with SimpleDateFormat in the default zone, so the tests hold in any zone except where one is set
 * on purpose.
 */
package com.ralnetor.zenvolor.utils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class DateUtilTest {

    /**
     * showPartyTime takes epoch seconds as decimal text, so the calendar's milliseconds are
     * divided by 1000 and the fraction is dropped.
     */
    private static String seconds(Calendar calendar) {
        return String.valueOf(calendar.getTimeInMillis() / 1000);
    }

    @Test
    public void showPartyTimeNamesTodayAndYesterday() {
        // Only hour and minute are moved. The date stays today, so 00:05 is always earlier the
        // same day. Leftover seconds don't show in the minute-level text.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 5);
        assertEquals("今天 00:05", DateUtil.showPartyTime(seconds(today)));
        today.add(Calendar.DAY_OF_MONTH, -1);
        today.set(Calendar.HOUR_OF_DAY, 23);
        assertEquals("昨天 23:05", DateUtil.showPartyTime(seconds(today)));
        // Two days back falls outside the named cases, so the expected text is MM-dd followed by
        // the time.
        today.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(new SimpleDateFormat("MM-dd").format(today.getTime()) + " 23:05",
                DateUtil.showPartyTime(seconds(today)));
        // Text that is not a number gives an empty string instead of an exception.
        assertEquals("", DateUtil.showPartyTime("soon"));
    }

    @Test
    public void intervalTextStepsFromJustNowToADate() {
        long start = 1_700_000_000_000L;
        // From the same start: 9 s reads as just now, 30 s as seconds, 5 min 10 s as whole minutes
        // (rounded down), and 23 h 59 min as 23 hours. At 25 h the full start date is shown.
        assertEquals("刚刚", DateUtil.getIntervalTimeStr(start, start + 9_000));
        assertEquals("30秒前", DateUtil.getIntervalTimeStr(start, start + 30_000));
        assertEquals("5分钟前", DateUtil.getIntervalTimeStr(start, start + 5 * 60_000 + 10_000));
        assertEquals("23小时前", DateUtil.getIntervalTimeStr(start, start + 23 * 3_600_000 + 59 * 60_000));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        assertEquals(format.format(new Date(start)), DateUtil.getIntervalTimeStr(start, start + 25 * 3_600_000L));
        // With 0 as the first argument, the expected text is the second argument's date, not a
        // date in 1970.
        assertEquals(format.format(new Date(start)), DateUtil.getIntervalTimeStr(0, start));
    }

    @Test
    public void ymdStringReadsMillisecondsGivenAsText() {
        long now = 1_700_000_000_000L;
        // Unlike showPartyTime, getYMDString takes milliseconds, not seconds.
        assertEquals(new SimpleDateFormat("MM-dd HH:mm").format(new Date(now)), DateUtil.getYMDString(String.valueOf(now)));
    }

    @Test
    public void stringToCalReadsUtcWallClock() {
        TimeZone saved = TimeZone.getDefault();
        // The default zone is set to UTC+8, so a reading in local time would be eight hours off
        // the expected UTC instant. The default is JVM-wide, so finally restores it for later
        // tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            long expected = LocalDateTime.of(2024, 3, 5, 10, 20, 30, 123_000_000)
                    .toInstant(ZoneOffset.UTC).toEpochMilli();
            assertEquals(expected, DateUtil.getStringToCal("2024-03-05 10:20:30.123"));
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
