/*
 * On a row tap, looks up that row's ItemModel in the activity's DataAdapter and toasts its title.
 */
package zenvolor;

import android.view.View;
import android.widget.Toast;

import com.calvenia.view.recyclerview.interfaces.OnItemClickListener;
import com.sample.LrecycleViewTestActivity;

/**
 * A tap on a row of the list demo: a toast naming the row.
 */
public class ListItemClickListener implements OnItemClickListener {
    final LrecycleViewTestActivity activity;

    public ListItemClickListener(LrecycleViewTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is used directly as an index into the adapter's list, and one outside it throws
        // IndexOutOfBoundsException.
        String title = LrecycleViewTestActivity.getDataAdapter(activity).getItem(position).title;
        Toast.makeText(activity, "点击了" + title, Toast.LENGTH_SHORT).show();
    }
}
