/*
 * Checks AnimationInfoStore's per-holder records for RecyclerView item animations. A holder may
 * have pre-, post- and persistent info and a disappearing flag. processAll must give each holder
 * to exactly one callback chosen by which of these it has, then empty the store. The callback
 * records in calls which path each holder took, adding "+pre" or "+post" when that info arrived
 * non-null. A holder missing from calls got no callback. The pops and removeHolder are checked to
 * drop the record and the id mapping.
 */
package zenvolor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnimationInfoStoreTest {

    /**
     * One entry per holder, so a second callback for the same holder would overwrite the first.
     */
    private final Map<RecyclerView.ViewHolder, String> calls = new HashMap<>();

    private final AnimationInfoStore.Callback callback = new AnimationInfoStore.Callback() {
        @Override
        public void processDisappeared(RecyclerView.ViewHolder holder) {
            calls.put(holder, "disappeared");
        }

        @Override
        public void processDisappearedWithInfo(RecyclerView.ViewHolder holder,
                RecyclerView.ItemAnimator.ItemHolderInfo info, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
            calls.put(holder, "disappearedWithInfo" + (postInfo == null ? "" : "+post"));
        }

        @Override
        public void processChanged(RecyclerView.ViewHolder holder,
                RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
            calls.put(holder, "changed" + (preInfo == null ? "" : "+pre"));
        }

        @Override
        public void processPersistent(RecyclerView.ViewHolder holder,
                RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
            calls.put(holder, "persistent");
        }
    };

    private static RecyclerView.ViewHolder holder() {
        // ViewHolder is abstract in the support library, so an empty anonymous subclass is built
        // around a plain View.
        return new RecyclerView.ViewHolder(new View(RuntimeEnvironment.getApplication())) { };
    }

    private static RecyclerView.ItemAnimator.ItemHolderInfo info() {
        return new RecyclerView.ItemAnimator.ItemHolderInfo();
    }

    @Test
    public void processAllReportsEachHolderByItsFlags() {
        AnimationInfoStore store = new AnimationInfoStore();
        RecyclerView.ViewHolder appearedThenGone = holder();
        // Persistent info plus disappearing gives the plain disappeared call.
        store.setPersistentInfo(appearedThenGone, info());
        store.markDisappearing(appearedThenGone);
        RecyclerView.ViewHolder goneWithInfo = holder();
        // Pre and post info plus disappearing gives disappearedWithInfo, with post info present.
        store.setPreInfo(goneWithInfo, info());
        store.setPostInfo(goneWithInfo, info());
        store.markDisappearing(goneWithInfo);
        RecyclerView.ViewHolder goneBare = holder();
        // Disappearing alone gives the plain disappeared call.
        store.markDisappearing(goneBare);
        RecyclerView.ViewHolder changed = holder();
        // Persistent, pre and post info together give a change call that carries the pre info.
        store.setPersistentInfo(changed, info());
        store.setPreInfo(changed, info());
        store.setPostInfo(changed, info());
        RecyclerView.ViewHolder persistent = holder();
        // Pre and post info without a flag give the persistent call.
        store.setPreInfo(persistent, info());
        store.setPostInfo(persistent, info());
        RecyclerView.ViewHolder preOnly = holder();
        // Pre info only is treated as disappearing with info; post info is null.
        store.setPreInfo(preOnly, info());
        RecyclerView.ViewHolder postOnly = holder();
        // Post info only is treated as a change with no pre info.
        store.setPostInfo(postOnly, info());
        RecyclerView.ViewHolder appearedOnly = holder();
        // Persistent info alone produces no callback.
        store.setPersistentInfo(appearedOnly, info());
        RecyclerView.ViewHolder unmarked = holder();
        store.markDisappearing(unmarked);
        // onViewRemoved drops the holder's record, so its disappearing flag is never reported.
        store.onViewRemoved(unmarked);

        store.processAll(callback);

        assertEquals("disappeared", calls.get(appearedThenGone));
        assertEquals("disappearedWithInfo+post", calls.get(goneWithInfo));
        assertEquals("disappeared", calls.get(goneBare));
        assertEquals("changed+pre", calls.get(changed));
        assertEquals("persistent", calls.get(persistent));
        assertEquals("disappearedWithInfo", calls.get(preOnly));
        assertEquals("changed", calls.get(postOnly));
        assertNull(calls.get(appearedOnly));
        assertNull(calls.get(unmarked));
        // processAll leaves no records behind. holderInfos is read directly because the test
        // shares its package.
        assertTrue(store.holderInfos.isEmpty());
    }

    @Test
    public void popsClearTheirFlagAndDropTheRecordWhenBothAreGone() {
        AnimationInfoStore store = new AnimationInfoStore();
        RecyclerView.ViewHolder holder = holder();
        RecyclerView.ItemAnimator.ItemHolderInfo pre = info();
        store.setPreInfo(holder, pre);
        store.setPostInfo(holder, info());
        // A pop hands back the stored info once and clears it, so a second pop gives null.
        assertSame(pre, store.popPreInfo(holder));
        assertNull(store.popPreInfo(holder));
        assertTrue(store.popPostInfo(holder) != null);
        // Once both pre and post are popped, the holder's record is removed.
        assertTrue(store.holderInfos.isEmpty());
        store.putHolderById(7, holder);
        // removeHolder also clears the id mapping, so id 7 no longer finds the holder.
        store.removeHolder(holder);
        assertNull(store.getHolderById(7));
    }
}
