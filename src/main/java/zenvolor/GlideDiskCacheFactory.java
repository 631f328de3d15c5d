/*
 * Supplies Glide with a disk cache: every build call returns the same DiskCache passed to the
 * constructor, so all callers share that one instance.
 */
package zenvolor;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskCache;

public class GlideDiskCacheFactory implements DiskCache.Factory {
    final GlideBuilder builder;
    final DiskCache cache;

    public GlideDiskCacheFactory(GlideBuilder builder, DiskCache cache) {
        this.builder = builder;
        this.cache = cache;
    }

    @Override
    public DiskCache build() {
        return cache;
    }
}
