/*
 * Shows plain strings through an ArrayAdapter built anew on each setList, and turns a row tap into
 * a dismissal followed by a call to the caller's listener with that row's position.
 */
package com.calvenia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calvenia.R;

import java.util.List;

/**
 * 列表弹框：可选标题，下面一行一项。A tap on a row dismisses the dialog, then reports the row's
 * position.
 */
public class BbListDialog extends Dialog implements AdapterView.OnItemClickListener {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private TextView titleView;
    private ListView listView;
    private OnItemClickListener itemClickListener;

    public BbListDialog(Context context) {
        super(context, R.style.ConfirmDialogStyle);
        setContentView(R.layout.dialog_list);
        titleView = (TextView) findViewById(R.id.title);
        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(this);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setList(List<String> list) {
        // Wraps the caller's list; the row layout must be a TextView for ArrayAdapter to fill it.
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.dialog_list_item, list));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismisses even when no listener is set.
        dismiss();
        if (itemClickListener != null) {
            // The position is the index into the list given to setList, so tapping the third row
            // passes 2.
            itemClickListener.onItemClick(position);
        }
    }
}
