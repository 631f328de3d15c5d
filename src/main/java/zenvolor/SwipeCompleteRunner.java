/*
 * Runnable that calls onSwiped on helper.l with the animation's holder h and the stored position,
 * and re-posts itself on the view from c(helper) until the conditions allow it.
 */
package zenvolor;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class  SwipeCompleteRunner implements Runnable{
    final int position;
    final ItemTouchHelper.b animation;
    final ItemTouchHelper helper;

    public SwipeCompleteRunner(ItemTouchHelper helper,ItemTouchHelper.b animation,int position){
        this.helper = helper;
        this.animation = animation;
        this.position=position;
    }

    public void run() {
        if (ItemTouchHelper.c(helper) != null && ItemTouchHelper.c(helper).isAttachedToWindow() && !animation.m && animation.h.getAdapterPosition() != -1) {
            RecyclerView.ItemAnimator animator = ItemTouchHelper.c(helper).getItemAnimator();
            // It waits while an item animator is running or h(helper) is true. If the view is null
            // or detached, m is set, or the adapter position is -1, it stops without calling
            // onSwiped.
            if ((animator == null || !animator.isRunning(null)) && !ItemTouchHelper.h(helper)) {
                helper.l.onSwiped(animation.h, position);
            } else {
                ItemTouchHelper.c(helper).post(this);
            }
        }
    }
}
