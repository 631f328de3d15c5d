package zenvolor;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.LongSparseArray;
import android.support.v4.util.Pools;
import android.support.v7.widget.RecyclerView;

/**
 * Tracks, per ViewHolder, the pre- and post-layout ItemHolderInfo and the appear/disappear flags
 * gathered during layout, then hands each holder to a Callback in processAll. Records are pooled,
 * so none may be used after recycle.
 */
public class AnimationInfoStore {


    /**
     * Stores data about an animating view holder.
     */
    static class InfoRecord {
        // disappearing list
        static final int FLAG_DISAPPEARED = 1;
        // appear in pre layout list
        static final int FLAG_APPEAR = 1 << 1;
        // pre layout. This is necessary to distinguish null item info caused by a planned disappear operation.
        static final int FLAG_PRE = 1 << 2;
        // post layout. This is necessary to distinguish null item info caused by a planned hide operation.
        static final int FLAG_POST = 1 << 3;
        // a convenience field to hold FLAG_APPEAR | FLAG_DISAPPEARED
        static final int FLAG_APPEAR_AND_DISAPPEAR = FLAG_APPEAR | FLAG_DISAPPEARED;
        // this view is laid out in both pre and post layouts. Does not include appear/ disappear ops
        static final int FLAG_PRE_AND_POST = FLAG_PRE | FLAG_POST;
        // appeared in pre layout and present in both layouts
        static final int FLAG_APPEAR_PRE_AND_POST = FLAG_APPEAR | FLAG_PRE | FLAG_POST;
        /**
         * Static, so all stores share it. It holds at most 20 spare records; releases beyond that
         * are dropped. Releasing the same record twice makes SimplePool throw
         * IllegalStateException.
         */
        static Pools.Pool<InfoRecord> sPool = new Pools.SimplePool<>(20);
        int flags;

        @Nullable
        RecyclerView.ItemAnimator.ItemHolderInfo preInfo;
        @Nullable
        RecyclerView.ItemAnimator.ItemHolderInfo postInfo;

        private InfoRecord() {
        }

        /**
         * Convenience function to create a new InfoRecord
         */
        static InfoRecord obtain() {
            // A pooled record has already been reset by recycle: flags are 0 and both infos are
            // null.
            InfoRecord record = sPool.acquire();
            return record == null ? new InfoRecord() : record;
        }

        /**
         * Callers remove the record from holderInfos before calling this, so the map never points
         * at a record that may be handed out again.
         */
        static void recycle(InfoRecord record) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            sPool.release(record);
        }

        /**
         * Empties the pool so spare records can be garbage collected. Records still in holderInfos
         * are left alone.
         */
        static void clearPool() {
            while (sPool.acquire() != null) {
                // clear
            }
        }

    }

    /**
     * The keys are ViewHolder, the values are InfoRecord.
     */
    @VisibleForTesting
    final ArrayMap<RecyclerView.ViewHolder, InfoRecord> holderInfos = new ArrayMap<>();

    /**
     * The keys are holder ids.
     */
    @VisibleForTesting
    final LongSparseArray<RecyclerView.ViewHolder> holdersById = new LongSparseArray<>();

    /**
     * Entries are dropped without being recycled, so their records do not return to the pool.
     */
    public void clearAll() {
        holderInfos.clear();
        holdersById.clear();
    }


    /**
     * Creates the record on first use. A later call overwrites preInfo and leaves FLAG_PRE set.
     */
    public void setPreInfo(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        InfoRecord record = holderInfos.get(viewHolder);
        if (record == null) {
            record = InfoRecord.obtain();
            holderInfos.put(viewHolder, record);
        }
        record.preInfo = info;
        record.flags |= InfoRecord.FLAG_PRE;
    }

    /**
     * 检查给定的view holder是否被标记为消失。
     *
     * @param viewHolder The view holder to query
     * @return True 当且仅当holder带有消失标记
     */
    public boolean isDisappearing(RecyclerView.ViewHolder viewHolder) {
        InfoRecord record = holderInfos.get(viewHolder);
        return record != null && (record.flags & InfoRecord.FLAG_DISAPPEARED) != 0;
    }

    /**
     * 取出并清除view holder的pre layout信息，如果不存在则返回null.
     *
     * @param holder The holder to query
     * @return The ItemHolderInfo for the given ViewHolder or null if it does not exist
     */
    @Nullable
    public RecyclerView.ItemAnimator.ItemHolderInfo popPreInfo(RecyclerView.ViewHolder holder) {
        return popInfo(holder, InfoRecord.FLAG_PRE);
    }

    @Nullable
    public RecyclerView.ItemAnimator.ItemHolderInfo popPostInfo(RecyclerView.ViewHolder holder) {
        return popInfo(holder, InfoRecord.FLAG_POST);
    }

    /**
     * Returns the info only when the flag's bit is set, and clears that bit, so a second pop of
     * the same flag returns null. The flag must be FLAG_PRE or FLAG_POST alone. Any other flag
     * throws if its bit is set on an existing record, and returns null otherwise.
     */
    private RecyclerView.ItemAnimator.ItemHolderInfo popInfo(RecyclerView.ViewHolder holder, int flag) {
        final int index = holderInfos.indexOfKey(holder);
        if (index >= 0) {
            final InfoRecord record = holderInfos.valueAt(index);
            if (record != null && (record.flags & flag) != 0) {
                record.flags &= ~flag;
                final RecyclerView.ItemAnimator.ItemHolderInfo info;
                if (flag == InfoRecord.FLAG_PRE) {
                    info = record.preInfo;
                } else if (flag == InfoRecord.FLAG_POST) {
                    info = record.postInfo;
                } else {
                    throw new IllegalArgumentException("Must provide flag PRE or POST");
                }
                // if not pre-post flag left, clear.
                if ((record.flags & InfoRecord.FLAG_PRE_AND_POST) == 0) {
                    // The info was read before this, and removal comes before recycle, because
                    // recycle nulls both infos.
                    holderInfos.removeAt(index);
                    InfoRecord.recycle(record);
                }
                return info;
            }
        }
        return null;
    }

    /**
     * Replaces any holder already stored under the same key.
     */
    public void putHolderById(long key, RecyclerView.ViewHolder holder) {
        holdersById.put(key, holder);
    }


    /**
     * Shares preInfo with setPreInfo, so whichever call runs last wins. It sets FLAG_APPEAR but
     * not FLAG_PRE, so hasPreInfo and popPreInfo ignore info stored here.
     */
    public void setPersistentInfo(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        InfoRecord record = holderInfos.get(viewHolder);
        if (record == null) {
            record = InfoRecord.obtain();
            holderInfos.put(viewHolder, record);
        }
        record.flags |= InfoRecord.FLAG_APPEAR;
        record.preInfo = info;
    }


    public boolean hasPreInfo(RecyclerView.ViewHolder viewHolder) {
        InfoRecord record = holderInfos.get(viewHolder);
        return record != null && (record.flags & InfoRecord.FLAG_PRE) != 0;
    }



    public RecyclerView.ViewHolder getHolderById(long key) {
        return holdersById.get(key);
    }


    public void setPostInfo(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        InfoRecord record = holderInfos.get(viewHolder);
        if (record == null) {
            record = InfoRecord.obtain();
            holderInfos.put(viewHolder, record);
        }
        record.postInfo = info;
        record.flags |= InfoRecord.FLAG_POST;
    }

    /**
     * 将给定的view holder标记为消失。
     *
     * @param holder The ViewHolder to be marked
     */
    public void markDisappearing(RecyclerView.ViewHolder holder) {
        InfoRecord record = holderInfos.get(holder);
        if (record == null) {
            record = InfoRecord.obtain();
            holderInfos.put(holder, record);
        }
        // If no record existed, this one has only FLAG_DISAPPEARED and a null preInfo, so
        // processAll reports it through processDisappeared.
        record.flags |= InfoRecord.FLAG_DISAPPEARED;
    }

    /**
     * 移除给定的view holder的消失标记。
     *
     * @param holder The ViewHolder whose disappearing flag should be cleared.
     */
    public void unmarkDisappearing(RecyclerView.ViewHolder holder) {
        // Does nothing when the holder has no record. A record left with no flags stays in the map
        // until processAll recycles it.
        InfoRecord record = holderInfos.get(holder);
        if (record == null) {
            return;
        }
        record.flags &= ~InfoRecord.FLAG_DISAPPEARED;
    }

    /**
     * 处理并移除所有记录，将相应的行为委托给Callback.
     *
     * @param callback Callback instance that will receive a callback for each ViewHolder along with
     *                 appropriate information records that contain all the information.
     */
    public void processAll(Callback callback) {
        // Walks from the end because removeAt shifts later entries. Every record is removed and
        // recycled; holdersById is not touched.
        for (int index = holderInfos.size() - 1; index >= 0; index--) {
            RecyclerView.ViewHolder viewHolder = holderInfos.keyAt(index);
            final InfoRecord record = holderInfos.removeAt(index);
            // Branch order matters. Both disappearing checks come before the pre/post checks, so a
            // disappearing holder is never reported as changed or persistent. APPEAR|PRE|POST
            // (2+4+8=14) is tested before PRE|POST (12), which it contains; 14 goes to
            // processChanged and 12 to processPersistent. When POST is set without PRE, preInfo is
            // null unless setPersistentInfo stored one.
            if ((record.flags & InfoRecord.FLAG_APPEAR_AND_DISAPPEAR) == InfoRecord.FLAG_APPEAR_AND_DISAPPEAR) {
                // Appeared then disappeared. Not useful for animations.
                callback.processDisappeared(viewHolder);
            } else if ((record.flags & InfoRecord.FLAG_DISAPPEARED) != 0) {
                // Set as "disappeared"
                if (record.preInfo == null) {
                    // similar to appear disappear but happened between different layout passes.
                    callback.processDisappeared(viewHolder);
                } else {
                    callback.processDisappearedWithInfo(viewHolder, record.preInfo, record.postInfo);
                }
            } else if ((record.flags & InfoRecord.FLAG_APPEAR_PRE_AND_POST) == InfoRecord.FLAG_APPEAR_PRE_AND_POST) {
                // Appeared in pre layout and present in both passes
                callback.processChanged(viewHolder, record.preInfo, record.postInfo);
            } else if ((record.flags & InfoRecord.FLAG_PRE_AND_POST) == InfoRecord.FLAG_PRE_AND_POST) {
                // Persistent in both passes. Animate persistence
                callback.processPersistent(viewHolder, record.preInfo, record.postInfo);
            } else if ((record.flags & InfoRecord.FLAG_PRE) != 0) {
                // Was in pre-layout, never been added to post layout
                callback.processDisappearedWithInfo(viewHolder, record.preInfo, null);
            } else if ((record.flags & InfoRecord.FLAG_POST) != 0) {
                // Was not in pre-layout, been added to post layout
                callback.processChanged(viewHolder, record.preInfo, record.postInfo);
            } else if ((record.flags & InfoRecord.FLAG_APPEAR) != 0) {
                // Only marked as appeared; nothing to dispatch.
            }
            // Callbacks are given the infos, not the record, so resetting the record here does not
            // clear what they received.
            InfoRecord.recycle(record);
        }
    }

    /**
     * Removes a ViewHolder from all lists.
     *
     * @param holder The ViewHolder to be removed from the container.
     */
    public void removeHolder(RecyclerView.ViewHolder holder) {
        // Stops at the first match found from the end, so each call removes at most one id entry.
        for (int index = holdersById.size() - 1; index >= 0; index--) {
            if (holder == holdersById.valueAt(index)) {
                holdersById.removeAt(index);
                break;
            }
        }
        final InfoRecord info = holderInfos.remove(holder);
        if (info != null) {
            InfoRecord.recycle(info);
        }
    }

    public void clearPool() {
        InfoRecord.clearPool();
    }

    /**
     * Only the disappearing flag is cleared; any pre/post info stays recorded.
     */
    public void onViewRemoved(RecyclerView.ViewHolder viewHolder) {
        unmarkDisappearing(viewHolder);
    }

    /**
     * processAll reports each holder through exactly one of these methods, or none when only
     * APPEAR is set or no flags remain.
     */
    public interface Callback {
        void processDisappeared(RecyclerView.ViewHolder viewHolder);

        void processDisappearedWithInfo(RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ItemAnimator.ItemHolderInfo info,
                                        @Nullable RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

        void processChanged(RecyclerView.ViewHolder viewHolder, @Nullable RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
                            RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

        void processPersistent(RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
                               @NonNull RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

    }
}
