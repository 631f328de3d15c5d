/*
 * Child drawing order that draws the child returned by g(helper) last and moves every later child
 * one slot earlier; when there is no such child, the order is unchanged.
 */
package zenvolor;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class  DrawingOrderCallback implements RecyclerView.ChildDrawingOrderCallback {
    final ItemTouchHelper helper;

    public DrawingOrderCallback(ItemTouchHelper h){
        helper=h;
    }

    public int onGetChildDrawingOrder(int childCount, int i) {
        if (ItemTouchHelper.g(helper) == null) {
            return i;
        }
        // The index is cached through i(helper), where -1 means not yet found, so it is looked up
        // with indexOfChild and stored. Example: childCount 4 and selectedIndex 1 give the order
        // 0, 2, 3, 1.
        int selectedIndex = ItemTouchHelper.i(helper);
        if (selectedIndex == -1) {
            selectedIndex = ItemTouchHelper.c(helper).indexOfChild(ItemTouchHelper.g(helper));
            ItemTouchHelper.a(helper, selectedIndex);
        }
        if (i == childCount - 1) {
            return selectedIndex;
        }
        if (i < selectedIndex) {
            return i;
        }
        return i + 1;
    }
}
