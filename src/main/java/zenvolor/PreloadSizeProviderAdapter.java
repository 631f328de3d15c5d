/*
 * Answers Glide's preload size query by asking the preloader for the item's dimensions; both
 * position arguments are ignored.
 */
package zenvolor;

import com.bumptech.glide.ListPreloader;

public class PreloadSizeProviderAdapter implements ListPreloader.PreloadSizeProvider {
    final ListPreloader preloader;

    public PreloadSizeProviderAdapter(ListPreloader preloader) {
        this.preloader = preloader;
    }

    @Override
    public int[] getPreloadSize(Object item, int adapterPosition, int perItemPosition) {
        return preloader.getDimensions(item);
    }
}
