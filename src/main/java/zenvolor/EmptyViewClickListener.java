/*
 * Click listener that alternates a BbLoadingView between its two end states, using a counter kept
 * on the activity.
 */
package zenvolor;

import android.view.View;

import com.calvenia.widget.other.BbLoadingView;
import com.sample.EmptyViewActivity;

/**
 * A tap on the empty-view demo's BbLoadingView: moves it on to its next state, counted in the
 * activity's count (odd: empty, even: network error).
 */
public class EmptyViewClickListener implements View.OnClickListener {
    final EmptyViewActivity activity;

    public EmptyViewClickListener(EmptyViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Counting from 0, the first tap makes 1 and shows the empty text, and the second makes 2
        // and shows the network-error text. The clicked view must be a BbLoadingView, or the cast
        // throws.
        activity.count++;
        if (activity.count % 2 == 1) {
            ((BbLoadingView) view).showEmptyView();
        } else {
            ((BbLoadingView) view).showNetErroView();
        }
    }
}
