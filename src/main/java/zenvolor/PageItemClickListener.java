/*
 * Click listener created for each banner page with that page's bean. It forwards the bean to
 * whatever page-item listener the adapter holds when the tap happens.
 */
package zenvolor;

import android.view.View;

import com.calvenia.view.bannerview.CycleImageAdapter;

/**
 * A tap on a banner page: hands the page's bean to the adapter's page-item listener, if set.
 */
public class PageItemClickListener implements View.OnClickListener {
    final CycleImageAdapter adapter;
    final Object bean;

    public PageItemClickListener(CycleImageAdapter adapter, Object bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Fetched at click time, so a listener set after the pages were built is still used; with
        // none set, the tap does nothing.
        CycleImageAdapter.OnPageItemClickListener listener = adapter.getOnPageItemClickListener();
        if (listener != null) {
            listener.onPageItemClick(bean);
        }
    }
}
