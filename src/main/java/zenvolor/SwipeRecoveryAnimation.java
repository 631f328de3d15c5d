/*
 * Subclass of ItemTouchHelper.b whose end handler acts only when m is unset. With animIndex 0 or
 * less, it calls clearView on helper.l for the stored holder. Otherwise it adds the holder's item
 * view to helper.a, sets j and calls a(helper, this, animIndex). In either case, if g(helper) is
 * that item view, it then calls a(helper, itemView).
 */
package zenvolor;

import android.support.v4.animation.ValueAnimatorCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SwipeRecoveryAnimation extends ItemTouchHelper.b{
    final ItemTouchHelper helper;
    final int animIndex;
    final RecyclerView.ViewHolder viewHolder;

    public SwipeRecoveryAnimation(ItemTouchHelper helper,RecyclerView.ViewHolder holder, int animationType, int actionState, float startDx, float startDy, float targetX, float targetY,int animIndex,RecyclerView.ViewHolder viewHolder) {
        // helper.super is the qualified superclass constructor call that Java requires because
        // ItemTouchHelper.b is an inner class, so each instance is bound to helper. Only the
        // stored viewHolder, not holder, is used at the end.
        helper.super(holder, animationType, actionState, startDx, startDy, targetX, targetY);
        this.helper = helper;
        this.animIndex = animIndex;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onAnimationEnd(ValueAnimatorCompat animation) {
        super.onAnimationEnd(animation);
        if (!m) {
            if (animIndex <= 0) {
                helper.l.clearView(ItemTouchHelper.c(helper), viewHolder);
            } else {
                helper.a.add(viewHolder.itemView);
                j = true;
                if (animIndex > 0) {
                    ItemTouchHelper.a(helper,SwipeRecoveryAnimation.this, animIndex);
                }
            }
            if (ItemTouchHelper.g(helper) == viewHolder.itemView) {
                ItemTouchHelper.a(helper, viewHolder.itemView);
            }
        }
    }

}
