/*
 * Click handler fixed to one grid position: on click it sends that position, the clicked view and
 * the adapter's channel at that position to the adapter's grid-item listener.
 */
package zenvolor;

import android.view.View;

import com.ralnetor.zenvolor.adapter.HomeDataAdapter;

public class HomeGridClickListener implements View.OnClickListener {
    final HomeDataAdapter adapter;
    final int position;

    public HomeGridClickListener(HomeDataAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // The position was fixed when this listener was created, so it must still be a valid index
        // into the adapter's channel list at click time.
        HomeDataAdapter.getGridItemClickListener(adapter).onGridItemClick(position, view, HomeDataAdapter.getChannels(adapter).get(position));
    }

}
