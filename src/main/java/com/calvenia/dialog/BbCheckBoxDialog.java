/*
 * Shows a list of CheckBoxItem through an inner adapter that reads the items field on every call,
 * so setList only swaps the reference and refreshes. Taps flip isSelected in place and redraw the
 * rows. Nothing reports the change, so the caller reads its own list after dismissal.
 */
package com.calvenia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvenia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选弹框：可选标题，每项一个复选框。A tap toggles that item (in the caller's own items); the
 * button closes the dialog.
 */
public class BbCheckBoxDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    public static class CheckBoxItem {
        public boolean isSelected;
        public String content;
    }

    private TextView titleView;
    /**
     * Starts empty so the list can show before setList is called; setList replaces it with the
     * caller's list rather than a copy.
     */
    private List<CheckBoxItem> items = new ArrayList<>();

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given; the item layout's root must be a
            // CheckedTextView or the cast fails.
            CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.dialog_check_box_item, parent, false));
            row.setText(items.get(position).content);
            row.setChecked(items.get(position).isSelected);
            return row;
        }
    };

    public BbCheckBoxDialog(Context context) {
        super(context, R.style.ConfirmDialogStyle);
        setContentView(R.layout.dialog_check_box);
        titleView = (TextView) findViewById(R.id.title);
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        findViewById(R.id.positiveButton).setOnClickListener(this);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // A null or empty title hides the title row.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setList(List<CheckBoxItem> list) {
        // The list must not be null, since getCount reads its size.
        items = list;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Flips only the tapped item; the others keep their state, so several items may be
        // selected at once.
        items.get(position).isSelected = !items.get(position).isSelected;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
