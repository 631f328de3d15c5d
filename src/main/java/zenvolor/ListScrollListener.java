/*
 * Implements all four LScrollListener callbacks with empty bodies, so scroll direction, distance
 * and state changes are received and then dropped.
 */
package zenvolor;

import com.calvenia.view.recyclerview.interfaces.LScrollListener;
import com.sample.LrecycleViewTestActivity;

/**
 * Scrolling of the list demo: the demo does nothing with it.
 */
public class ListScrollListener implements LScrollListener {
    final LrecycleViewTestActivity activity;

    public ListScrollListener(LrecycleViewTestActivity activity) {
        this.activity = activity;
    }

    /**
     * Any reaction to scrolling belongs in these bodies; each one now returns at once.
     */
    @Override
    public void onScrollUp() {
    }

    @Override
    public void onScrollDown() {
    }

    @Override
    public void onScrolled(int distanceX, int distanceY) {
    }

    @Override
    public void onScrollStateChanged(int state) {
    }
}
