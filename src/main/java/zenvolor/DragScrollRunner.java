/*
 * Runnable that keeps re-posting itself on the next animation frame while b_2 is non-null and
 * ItemTouchHelper.a(helper) returns true, calling a(helper, b_2) on each pass.
 */
package zenvolor;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.helper.ItemTouchHelper;

// 拖动时在每个动画帧重复执行
public class  DragScrollRunner implements Runnable {
  final  ItemTouchHelper helper;

public DragScrollRunner(ItemTouchHelper helper){
    this.helper = helper;
}

    public void run() {
      if (helper.b_2 != null && ItemTouchHelper.a(helper)) {
        if (helper.b_2 != null) {
          ItemTouchHelper.a(helper, helper.b_2);
        }
        // Pending posts of b(helper) are removed before this runnable is queued again, and the
        // loop ends on the first run where the condition fails.
        ItemTouchHelper.c(helper).removeCallbacks(ItemTouchHelper.b(helper));
        ViewCompat.postOnAnimation(ItemTouchHelper.c(helper), this);
      }
    }
  }
