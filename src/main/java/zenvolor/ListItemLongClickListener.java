/*
 * On a long press, fetches the pressed row's title from the activity's DataAdapter by position and
 * shows it in a short toast.
 */
package zenvolor;

import android.view.View;
import android.widget.Toast;

import com.calvenia.view.recyclerview.interfaces.OnItemLongClickListener;
import com.sample.LrecycleViewTestActivity;

/**
 * A long tap on a row of the list demo: a toast naming the row.
 */
public class ListItemLongClickListener implements OnItemLongClickListener {
    final LrecycleViewTestActivity activity;

    public ListItemLongClickListener(LrecycleViewTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Reads the adapter at press time, so it sees the rows loaded so far; an index outside
        // that list throws IndexOutOfBoundsException.
        String title = LrecycleViewTestActivity.getDataAdapter(activity).getItem(position).title;
        Toast.makeText(activity, "长按了" + title, Toast.LENGTH_SHORT).show();
    }
}
