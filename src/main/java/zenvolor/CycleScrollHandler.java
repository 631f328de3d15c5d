/*
 * Drives banner paging on the main thread. Each message 0 advances the pager from CycleImageLayout
 * by one page and schedules another message 0, so a single first message starts a repeating loop.
 */
package zenvolor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;

import com.calvenia.view.bannerview.CycleImageLayout;

/**
 * The banner's clock: message 0 moves the pager to the next page and comes again after 5 s.
 */
public class CycleScrollHandler extends Handler {
    final CycleImageLayout layout;

    public CycleScrollHandler(CycleImageLayout layout) {
        // The main looper makes the pager calls run on the UI thread, whichever thread builds the
        // handler.
        super(Looper.getMainLooper());
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            ViewPager pager = CycleImageLayout.getPager(layout);
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            // Any other message code is ignored.
            sendEmptyMessageDelayed(0, 5000);
        }
    }
}
