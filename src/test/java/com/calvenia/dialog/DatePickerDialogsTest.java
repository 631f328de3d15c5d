/*
 * Opens the four wheel date pickers under Robolectric and moves them with synthetic drags on their
 * wheels. Each test then reads the header text and what the confirm button hands to the listener.
 * drag turns a number of rows into a touch sequence on one wheel and idles the looper until the
 * wheel settles, so every assertion after a drag sees the wheel at rest.
 */
package com.calvenia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calvenia.R;
import com.calvenia.view.wheelview.widget.WheelView;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

/** The four wheel pickers as DialogDemoActivity builds them, used by dragging their wheels. */
@RunWith(RobolectricTestRunner.class)
public class DatePickerDialogsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Slots for the listener lambdas to write into, because a lambda cannot assign a local
     * variable.
     */
    private final String[] picked = new String[5];

    private static void idle() {
        // Three seconds of looper time lets a settle or fling animation end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Drags the wheel by whole rows (positive: the rows below come up) and lets go, after a
     * pause, or at once for a flick.
     */
    static void drag(Dialog dialog, int wheelId, float rows, boolean flick) {
        // A slow drag takes 200 ms, a flick 50 ms.
        long millis = flick ? 50 : 200;
        View wheel = dialog.findViewById(wheelId);
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        // One row is taken as a third of the wheel's height, so rows=1 on a 300 px wheel moves the
        // finger 100 px up.
        float distance = rows * wheel.getHeight() / 3;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * millis / 10, MotionEvent.ACTION_MOVE, x, y - distance * i / 10, 0));
        }
        // The slow drag lifts 500 ms after its last move and the flick lifts only 5 ms after it,
        // so only the flick carries speed into the release.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + millis + (flick ? 5 : 500), MotionEvent.ACTION_UP, x, y - distance, 0));
        idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void picker1HeaderFollowsTheLoopingWheels() {
        BbDatePickerDialog1 dialog = new BbDatePickerDialog1(activity);
        dialog.setButtonClickListener((year, month) -> {
            picked[0] = year;
            picked[1] = month;
        }, null);
        dialog.show();
        // Here the default date is set after show, while picker2 sets it before; the header shows
        // the date both ways.
        dialog.setDefaultDate(2019, 1);
        idle();
        assertEquals("2019年01月", text(dialog, R.id.date));
        drag(dialog, R.id.year, -1, false);
        drag(dialog, R.id.moth, -1, false);
        // Dragging back one row on each wheel goes from 2019/01 to 2018/12; the month wheel loops
        // from 01 round to 12.
        assertEquals("2018年12月", text(dialog, R.id.date));
        dialog.findViewById(R.id.positiveButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("2018 12", picked[0] + " " + picked[1]);
    }

    @Test
    public void picker2MonthToFebruaryCutsThe31stTo28th() {
        BbDatePickerDialog2 dialog = new BbDatePickerDialog2(activity);
        dialog.setButtonClickListener((year, month, day) -> {
            // Year, month and day are strings, so + joins them: "2023"+"02"+"01".
            picked[0] = year + month + day;
        }, null);
        dialog.setDefaultDate(2023, 1, 31);
        dialog.show();
        idle();
        assertEquals("2023年01月31日", text(dialog, R.id.date));
        drag(dialog, R.id.moth, 1, false);
        // Moving to a shorter month clamps the 31st to that month's last day, the 28th.
        assertEquals("2023年02月28日", text(dialog, R.id.date));
        // The day wheel now loops over 28 days: the 1st follows the 28th.
        drag(dialog, R.id.day, 1, false);
        dialog.findViewById(R.id.positiveButton).performClick();
        assertEquals("20230201", picked[0]);
    }

    /**
     * On 30 April 2028 the pickers open on that day, and the day wheels loop over 30 days: the
     * year wheel's first report fits them to the month.
     */
    @Test
    public void pickersOpenOnTodayWithItsMonthsDays() {
        Dialog picker1;
        Dialog[] withDays = new Dialog[2];
        // Calendar.getInstance returns the fixed date only inside this block, so the dialogs must
        // read today in their constructors.
        try (MockedStatic<Calendar> clock = mockStatic(Calendar.class, CALLS_REAL_METHODS)) {
            // The fixed time is 9:05 on 30 April 2028; GregorianCalendar months start at 0, which
            // Calendar.APRIL accounts for.
            clock.when(Calendar::getInstance).thenReturn(new GregorianCalendar(2028, Calendar.APRIL, 30, 9, 5));
            picker1 = new BbDatePickerDialog1(activity);
            withDays[0] = new BbDatePickerDialog2(activity);
            withDays[1] = new BbDatePickerDialog4(activity);
        }
        picker1.show();
        idle();
        assertEquals("2028年04月", text(picker1, R.id.date));
        for (Dialog dialog : withDays) {
            dialog.show();
            idle();
            assertEquals("2028年04月30日", text(dialog, R.id.date));
            drag(dialog, R.id.day, 1, false);
            // One row after the 30th is the 1st, so April's day wheel has exactly 30 rows.
            assertEquals("2028年04月01日", text(dialog, R.id.date));
        }
    }

    @Test
    public void picker4Has29FebruaryOnlyInALeapYearAndHandsOnAllFiveValues() {
        BbDatePickerDialog4 dialog = new BbDatePickerDialog4(activity);
        dialog.setButtonClickListener((year, month, day, hour, minute) -> {
            picked[0] = year + month + day;
            picked[1] = hour + ":" + minute;
        }, null);
        dialog.setDefaultDate(2024, 2, 29);
        dialog.show();
        idle();
        assertEquals("2024年02月29日", text(dialog, R.id.date));
        drag(dialog, R.id.year, 1, false);
        // 2025 has no 29 February, so the day falls to the 28th.
        assertEquals("2025年02月28日", text(dialog, R.id.date));
        drag(dialog, R.id.year, -1, false);
        drag(dialog, R.id.day, 1, false);
        // Back in 2024, one row past the 28th is the 29th, so the leap day is there again.
        assertEquals("2024年02月29日", text(dialog, R.id.date));
        // A quick flick: the hour wheel spins on and settles on a row of its own.
        int before = Integer.parseInt(text(dialog, R.id.time).substring(0, 2));
        drag(dialog, R.id.hour, 2, true);
        int after = Integer.parseInt(text(dialog, R.id.time).substring(0, 2));
        // floorMod counts forward steps across midnight: going from 22 to 3 gives floorMod(-19,
        // 24) = 5, which is more than the two rows dragged.
        assertTrue(Math.floorMod(after - before, 24) > 2);
        dialog.findViewById(R.id.positiveButton).performClick();
        assertEquals("20240229", picked[0]);
        assertEquals(text(dialog, R.id.time), picked[1]);
    }

    @Test
    public void picker3ConfirmHandsOnTheTimeItsHeaderShows() {
        BbDatePickerDialog3 dialog = new BbDatePickerDialog3(activity);
        DateTime[] chosen = new DateTime[1];
        dialog.setListener(dateTime -> chosen[0] = dateTime);
        dialog.show();
        // An index before the list shows its first row: the day after the earliest date.
        ((WheelView) dialog.findViewById(R.id.wv_day)).setSelection(-1);
        idle();
        DateTime first = DateTime.now().minusYears(2).plusDays(1);
        // The first 11 characters are the date part of yyyy年MM月dd日: 4+1+2+1+2+1.
        assertEquals(first.toString("yyyy年MM月dd日"), text(dialog, R.id.tv_currentTime).substring(0, 11));
        DateTime tomorrow = DateTime.now().plusDays(1).withTime(9, 30, 0, 0);
        dialog.setDefaultDateTime(tomorrow);
        idle();
        drag(dialog, R.id.wv_minute, 1, false);
        drag(dialog, R.id.wv_hour, -1, false);
        drag(dialog, R.id.wv_day, 1, false);
        // One minute row moves 9:30 to 9:35, so minutes step by 5. One hour row back gives 8, and
        // one day row forward gives the day after tomorrow.
        DateTime expected = tomorrow.plusDays(1).withTime(8, 35, 0, 0);
        // The header ends with the short Chinese weekday and then the time.
        assertEquals(expected.toString("yyyy年MM月dd日") + expected.dayOfWeek().getAsShortText(Locale.CHINA)
                + " 08:35", text(dialog, R.id.tv_currentTime));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(expected, chosen[0]);
    }
}
