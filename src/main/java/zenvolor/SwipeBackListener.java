/*
 * Swipe listener for a SwipeBackLayout. On an edge touch it has Utils convert the helper's
 * activity to translucent; scroll-state and threshold events do nothing.
 */
package zenvolor;

import com.brarivio.galronex.mcommon.activity.SwipeBackActivityHelper;
import com.brarivio.galronex.mcommon.activity.SwipeBackLayout;
import com.brarivio.galronex.mcommon.activity.Utils;

public class SwipeBackListener implements SwipeBackLayout.SwipeListener{
        final SwipeBackActivityHelper helper;

    public SwipeBackListener(SwipeBackActivityHelper helper){
        this.helper = helper;
    }

    @Override
    public void onScrollStateChange(int state, float scrollPercent) {
    }

    @Override
    public void onEdgeTouch(int edgeFlag) {
        // The activity is fetched from the helper on each edge touch rather than stored here.
        Utils.convertActivityToTranslucent(SwipeBackActivityHelper.getActivity(helper));
    }

    @Override
    public void onScrollOverThreshold() {

    }
}
