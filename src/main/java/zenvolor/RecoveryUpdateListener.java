/*
 * Animator update listener that passes each frame's animated fraction to a(...) on the
 * ItemTouchHelper.b it was built with.
 */
package zenvolor;

import android.support.v4.animation.AnimatorUpdateListenerCompat;
import android.support.v4.animation.ValueAnimatorCompat;
import android.support.v7.widget.helper.ItemTouchHelper;

public class  RecoveryUpdateListener  implements AnimatorUpdateListenerCompat {
    final ItemTouchHelper.b animation;
    final ItemTouchHelper helper;

    public RecoveryUpdateListener(ItemTouchHelper.b animation,ItemTouchHelper helper) {
        this.helper = helper;
        this.animation = animation;
    }

    public void onAnimationUpdate(ValueAnimatorCompat animation) {
        // The parameter shadows the field, so this.animation is needed to reach the stored
        // ItemTouchHelper.b.
        this.animation.a(animation.getAnimatedFraction());
    }
}
