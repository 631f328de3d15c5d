/*
 * Item touch listener that feeds every event to onTouchEvent of d(helper) and to addMovement of
 * the tracker from f(helper). It keeps the active pointer id in helper.k, with -1 for none, and
 * the down point in helper.c and helper.d. Interception lasts while b_2 is non-null, and
 * onTouchEvent then handles move, up, cancel and pointer-up events for that pointer.
 */
package zenvolor;

import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;

public class TouchInterceptor  implements RecyclerView.OnItemTouchListener {
    final ItemTouchHelper helper;

    public TouchInterceptor(ItemTouchHelper h){
        helper=h;
    }

    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
      int action;
      ItemTouchHelper.d(helper).onTouchEvent(event);
      action = MotionEventCompat.getActionMasked(event);
      // On ACTION_DOWN the first pointer becomes active. If nothing is selected and a(helper,
      // event) returns an animation, the down point is offset by that animation's k and l. If its
      // item view was in helper.a, clearView is called for its holder.
      if (action == 0) {
        helper.k = MotionEventCompat.getPointerId(event, 0);
        helper.c = event.getX();
        helper.d = event.getY();
        ItemTouchHelper.e(helper);
        if (helper.b_2 == null) {
          ItemTouchHelper.b animation = ItemTouchHelper.a(helper, event);
          if (animation != null) {
            helper.c -= animation.k;
            helper.d -= animation.l;
            ItemTouchHelper.a(helper, animation.h, true);
            if (helper.a.remove(animation.h.itemView)) {
              helper.l.clearView(ItemTouchHelper.c(helper), animation.h);
            }
            ItemTouchHelper.a(helper, animation.h, animation.i);
            ItemTouchHelper.a(helper, event, helper.n, 0);
          }
        }
      } else if (action == 3 || action == 1) {
        // ACTION_UP or ACTION_CANCEL drops the active pointer and calls a(helper, null, 0).
        helper.k = -1;
        ItemTouchHelper.a(helper, (RecyclerView.ViewHolder) null, 0);
      } else if (helper.k != -1) {
        int index = MotionEventCompat.findPointerIndex(event, helper.k);
        if (index >= 0) {
          ItemTouchHelper.a(helper, action, event, index);
        }
      }
      if (ItemTouchHelper.f(helper) != null) {
        ItemTouchHelper.f(helper).addMovement(event);
      }
      // Returning true makes RecyclerView send the rest of the gesture to onTouchEvent.
      return helper.b_2 != null;
    }

    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
      int action;
      ItemTouchHelper.d(helper).onTouchEvent(event);
      if (ItemTouchHelper.f(helper) != null) {
        ItemTouchHelper.f(helper).addMovement(event);
      }
      if (helper.k != -1) {
        action = MotionEventCompat.getActionMasked(event);
        int index = MotionEventCompat.findPointerIndex(event, helper.k);
        if (index >= 0) {
          ItemTouchHelper.a(helper, action, event, index);
        }
        RecyclerView.ViewHolder viewHolder = helper.b_2;
        if (viewHolder != null) {
          switch (action) {
          // Only ACTION_UP and ACTION_CANCEL break out of the switch to the reset below; every
          // other case returns first.
          case 1:
            break;
          case 2:
            if (index >= 0) {
              ItemTouchHelper.a(helper, event, helper.n, index);
              ItemTouchHelper.a(helper, viewHolder);
              ItemTouchHelper.c(helper).removeCallbacks(ItemTouchHelper.b(helper));
              ItemTouchHelper.b(helper).run();
              ItemTouchHelper.c(helper).invalidate();
              return;
            }
            return;
          case 3:
            if (ItemTouchHelper.f(helper) != null) {
              ItemTouchHelper.f(helper).clear();
            }
            break;
          case 6:
            int actionIndex = MotionEventCompat.getActionIndex(event);
            if (MotionEventCompat.getPointerId(event, actionIndex) == helper.k) {
              int newIndex;
              // When the active pointer lifts, one of the first two pointers takes over: if index
              // 0 lifts, index 1 does, and otherwise index 0. Example: if index 1 lifts, index 0's
              // id becomes helper.k.
              if (actionIndex == 0) {
                newIndex = 1;
              } else {
                newIndex = 0;
              }
              helper.k = MotionEventCompat.getPointerId(event, newIndex);
              ItemTouchHelper.a(helper, event, helper.n, actionIndex);
              return;
            }
            return;
          default:
            return;
          }
          ItemTouchHelper.a(helper, (RecyclerView.ViewHolder) null, 0);
          helper.k = -1;
        }
      }
    }

    /**
     * A disallow-intercept request calls a(helper, null, 0); false is ignored.
     */
    public void onRequestDisallowInterceptTouchEvent(boolean z) {
      if (z) {
        ItemTouchHelper.a(helper, (RecyclerView.ViewHolder) null, 0);
      }
    }
}
