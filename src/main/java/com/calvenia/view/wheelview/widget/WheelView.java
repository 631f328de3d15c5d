/*
 * Keeps all scroll state in one pixel offset. Drags change it through moveTo, and a release hands
 * it to a Scroller by fling or settle. The scrollStep runnable copies the Scroller's position back
 * each frame until settled snaps the offset to a whole row, sets selection and reports. onDraw
 * derives the visible rows from offset alone. itemHeight, the view height divided by wheelSize, is
 * known only after onSizeChanged; until then offset stays 0 and touches are ignored.
 */
package com.calvenia.view.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.calvenia.view.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

/**
 * 滚轮：竖直排列 wheelSize 行，中间一行为选中项。A drag or fling moves the rows; the wheel then
 * settles on the nearest row and tells its OnWheelItemSelectedListener that row's index in the
 * data and its value. setSelection is told the same way, posted, so a listener set just after it
 * still hears it. setLoop(true) joins the last row to the first. The list is read anew on every
 * draw and selection, so a list changed in place shows once setSelection is called. Scrolling is
 * driven by runnables posted for the next animation frame.
 */
public class WheelView<T> extends View {

    /** Holo draws a line above and one below the centre row; None draws no line. */
    public enum Skin {
        None, Holo
    }

    /** Colours and sizes of the rows: text sizes in sp, the Holo line width in pixels. */
    public static class WheelViewStyle {
        public int backgroundColor = Color.WHITE;
        public int textColor = Color.GRAY;
        public int textSize = 14;
        public int selectedTextColor = Color.BLACK;
        public int selectedTextSize = 16;
        public int holoBorderColor = Color.LTGRAY;
        public int holoBorderWidth = 1;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    /**
     * The measured height is wheelSize times this when the parent does not fix it.
     */
    private static final int ROW_HEIGHT_DP = 40;
    private static final int SETTLE_MILLIS = 200;

    private List<T> data;
    private ArrayWheelAdapter<T> adapter;
    private boolean loop;
    /**
     * The centre row is row wheelSize / 2 from the top: row 1 of 3, and row 2 of 4, so an even
     * size puts it below the middle.
     */
    private int wheelSize = 3;
    private Skin skin = Skin.None;
    private WheelViewStyle style = new WheelViewStyle();
    private String extraText;
    private int extraTextColor;
    private int extraTextSize;
    private int extraMargin;
    private OnWheelItemSelectedListener<T> listener;

    /** Index in the data of the centre row, as last settled or set. */
    private int selection;
    private int itemHeight;
    /** Row r is at the centre when offset == r * itemHeight; when looping r runs past both ends. */
    private int offset;
    /**
     * A float, so sub-pixel moves add up across events.
     */
    private float lastY;
    private VelocityTracker velocityTracker;
    private final Scroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // Each frame copies the Scroller's position and reposts itself; once the Scroller
            // ends, settled snaps the offset and reports.
            if (scroller.computeScrollOffset()) {
                moveTo(scroller.getCurrY());
                postOnAnimation(this);
            } else {
                settled();
            }
        }
    };

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            int count = getCount();
            if (listener != null && count > 0) {
                // The list may have shrunk since selection was set. Example: a selection of 5 with
                // 3 items reports 2.
                int position = Math.min(selection, count - 1);
                listener.onItemSelected(position, data.get(position));
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        // Both velocities are in pixels per second, scaled for the screen.
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        invalidate();
    }

    public void setWheelSize(int wheelSize) {
        // At least 1, because onSizeChanged divides by it.
        this.wheelSize = Math.max(1, wheelSize);
        // A new layout rather than just a redraw, since the measured height depends on it.
        requestLayout();
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        invalidate();
    }

    /**
     * A fixed label (e.g. 年) drawn on the centre row, margin pixels right of the wheel's middle.
     * The text size is in pixels.
     */
    public void setExtraText(String text, int color, int textSize, int margin) {
        extraText = text;
        extraTextColor = color;
        extraTextSize = textSize;
        extraMargin = margin;
        invalidate();
    }

    public void setWheelData(List<T> data) {
        this.data = data;
        // Keeps the adapter reading the same list as the wheel.
        if (adapter != null) {
            adapter.setData(data);
        }
        invalidate();
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        this.adapter = adapter;
        // The adapter only supplies row text; the count and the reported items still come from
        // data.
        adapter.setData(data);
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Puts the row at the centre at once (an index outside the list is brought to its nearest
     * end) and posts its report to the listener.
     */
    public void setSelection(int index) {
        // An empty list gives 0 here: min(index, -1) is -1, then max with 0 gives 0.
        selection = Math.max(0, Math.min(index, getCount() - 1));
        // Stops a fling, so its frames don't move the offset away again.
        scroller.forceFinished(true);
        removeCallbacks(scrollStep);
        // Before layout itemHeight is 0 and this gives 0; onSizeChanged applies selection again.
        offset = selection * itemHeight;
        invalidate();
        // Removed first, so several calls before the post runs produce one report.
        removeCallbacks(report);
        post(report);
    }

    private int getCount() {
        return data == null ? 0 : data.size();
    }

    private String getItemText(int index) {
        return adapter != null ? adapter.getItemText(index) : String.valueOf(data.get(index));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the default of 60dp wide by wheelSize rows tall only where the
        // parent's spec allows it.
        setMeasuredDimension(resolveSize(dp(60), widthMeasureSpec),
                resolveSize(dp(ROW_HEIGHT_DP) * wheelSize, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division. Example: a 365-pixel height with 3 rows gives 121-pixel rows and
        // leaves 2 pixels below them.
        itemHeight = h / wheelSize;
        // Any scroll in progress used the old row height, so it is dropped and offset is rebuilt
        // from selection.
        scroller.forceFinished(true);
        offset = selection * itemHeight;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A scroll cut short by detaching still settles, so the listener hears the row it stopped
        // nearest.
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
            settled();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false before layout or with no rows lets the touch pass to other views.
        if (itemHeight == 0 || getCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is truncated to whole pixels, and lastY moves by the same amount, which keeps
                // the remainder. Example: two moves of 0.6 give dy 0, then dy 1 with 0.2 kept.
                int dy = (int) (event.getY() - lastY);
                lastY += dy;
                // A finger moving down gives a positive dy and a smaller offset, which brings
                // earlier rows to the centre.
                moveTo(offset - dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // A cancel never flings, and a slow lift settles on the nearest row.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) > minFlingVelocity) {
                    // Negated, because the offset grows as the finger moves up.
                    fling((int) -velocity);
                } else {
                    settle();
                }
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private int minOffset() {
        // Half the int range leaves room for nearestRow's added half row without overflow. settled
        // brings offset back near 0 after every scroll.
        return loop ? Integer.MIN_VALUE / 2 : 0;
    }

    private int maxOffset() {
        // Without loop, the end is reached when the last row sits at the centre.
        return loop ? Integer.MAX_VALUE / 2 : (getCount() - 1) * itemHeight;
    }

    private void moveTo(int y) {
        offset = Math.max(minOffset(), Math.min(y, maxOffset()));
        invalidate();
    }

    private int nearestRow(int y) {
        // floorDiv rounds down, so negative offsets while looping land on the right row. Example:
        // with 100-pixel rows, -60 gives -1 where plain division gives 0; 149 gives 1 and 150
        // gives 2.
        return Math.floorDiv(y + itemHeight / 2, itemHeight);
    }

    /** Flings, ending exactly on a row. */
    private void fling(int velocity) {
        scroller.fling(0, offset, 0, velocity, 0, 0, minOffset(), maxOffset());
        scroller.setFinalY(nearestRow(scroller.getFinalY()) * itemHeight);
        postOnAnimation(scrollStep);
    }

    /** Slides to the nearest row. */
    private void settle() {
        int target = nearestRow(offset) * itemHeight;
        // Already on a row, so the report comes at once, with no animation frame.
        if (target == offset) {
            settled();
            return;
        }
        scroller.startScroll(0, offset, 0, target - offset, SETTLE_MILLIS);
        postOnAnimation(scrollStep);
    }

    private void settled() {
        int count = getCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        int row = nearestRow(offset);
        // Looping, row -1 of 10 items is index 9; without loop, the row is clamped to the list.
        selection = loop ? Math.floorMod(row, count) : Math.max(0, Math.min(row, count - 1));
        // Puts the offset back between 0 and (count - 1) rows, so a looping wheel never drifts far
        // from that range.
        offset = selection * itemHeight;
        invalidate();
        removeCallbacks(report);
        // Run here at once, unlike in setSelection; the pending post is removed so the listener is
        // not told twice.
        report.run();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background comes first, so an empty wheel is still filled.
        canvas.drawColor(style.backgroundColor);
        int count = getCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        int width = getWidth();
        int centreTop = wheelSize / 2 * itemHeight;
        int centreRow = nearestRow(offset);
        // wheelSize + 1 rows are drawn, because mid-scroll a partial row shows at both ends.
        // Example: with 3 rows of 100 pixels and offset 250, rows 1 to 4 are drawn, row 3 is
        // highlighted and its top is at 150.
        int first = Math.floorDiv(offset, itemHeight) - wheelSize / 2;
        for (int row = first; row <= first + wheelSize; row++) {
            int index = loop ? Math.floorMod(row, count) : row;
            if (index < 0 || index >= count) {
                continue;
            }
            // The highlight follows the nearest row, so it moves to the next row halfway through a
            // scroll.
            boolean selected = row == centreRow;
            paint.setColor(selected ? style.selectedTextColor : style.textColor);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    selected ? style.selectedTextSize : style.textSize, getResources().getDisplayMetrics()));
            String text = getItemText(index);
            // A text wider than the wheel is drawn smaller, so that it stays whole.
            float textWidth = paint.measureText(text);
            if (textWidth > width - dp(4)) {
                paint.setTextSize(paint.getTextSize() * (width - dp(4)) / textWidth);
            }
            // The long keeps row * itemHeight from overflowing for far looped rows.
            float top = centreTop + (float) ((long) row * itemHeight - offset);
            // ascent is negative, so this centres the text's height in the row.
            canvas.drawText(text, width / 2f, top + (itemHeight - paint.ascent() - paint.descent()) / 2, paint);
        }
        if (skin == Skin.Holo) {
            // At least one pixel: a thin width in dp may round down to none.
            int lineWidth = Math.max(1, style.holoBorderWidth);
            paint.setColor(style.holoBorderColor);
            // Both lines lie inside the centre row, on its top and bottom edges.
            canvas.drawRect(0, centreTop, width, centreTop + lineWidth, paint);
            canvas.drawRect(0, centreTop + itemHeight - lineWidth, width, centreTop + itemHeight, paint);
        }
        if (extraText != null) {
            paint.setColor(extraTextColor);
            // Set in pixels, unlike the row sizes, which are in sp.
            paint.setTextSize(extraTextSize);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(extraText, width / 2f + extraMargin,
                    centreTop + (itemHeight - paint.ascent() - paint.descent()) / 2, paint);
            // Restored, because the rows are drawn centred on the next draw.
            paint.setTextAlign(Paint.Align.CENTER);
        }
    }
}
