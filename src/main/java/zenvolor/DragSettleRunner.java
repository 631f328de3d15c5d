/*
 * Runnable that, when run, sets the drag state of its ViewDragHelper to 0.
 */
package zenvolor;

import com.brarivio.galronex.mcommon.activity.ViewDragHelper;

public class DragSettleRunner implements Runnable{
    final ViewDragHelper helper;

    public DragSettleRunner(ViewDragHelper helper){
        this.helper = helper;
    }

    public void run() {
        helper.setDragState(0);
    }
}
