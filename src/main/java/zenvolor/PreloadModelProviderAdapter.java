/*
 * Adapts a ListPreloader to Glide's PreloadModelProvider. Each adapter position yields the items
 * in the one-position range from position to position + 1, and request builders come from the
 * preloader.
 */
package zenvolor;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.ListPreloader;

import java.util.List;

public class PreloadModelProviderAdapter implements ListPreloader.PreloadModelProvider {
    final ListPreloader preloader;

    public PreloadModelProviderAdapter(ListPreloader preloader) {
        this.preloader = preloader;
    }

    @Override
    public List getPreloadItems(int position) {
        return preloader.getItems(position, position + 1);
    }

    @Override
    public GenericRequestBuilder getPreloadRequestBuilder(Object item) {
        return preloader.getRequestBuilder(item);
    }
}
