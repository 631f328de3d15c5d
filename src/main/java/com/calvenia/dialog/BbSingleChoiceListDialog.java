/*
 * Shows a list of SingleChoiceItem through an inner adapter that reads the items field, so
 * setItemList swaps the reference and refreshes. A tap rewrites isSelected on every item so that
 * only the tapped one is true, redraws the rows, dismisses, and then passes the listener the
 * position and that same item object. It reuses the list dialog's layout with its own checkable
 * rows.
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
 * 单选弹框：可选标题，每项一个单选标记。A tap marks that item alone as selected (in the caller's
 * own items), dismisses the dialog, then reports the position and the item.
 */
public class BbSingleChoiceListDialog extends Dialog implements AdapterView.OnItemClickListener {

    public static class SingleChoiceItem {
        public boolean isSelected;
        public String content;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, SingleChoiceItem item);
    }

    private TextView titleView;
    /**
     * Starts empty; setItemList replaces it with the caller's list rather than a copy.
     */
    private List<SingleChoiceItem> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;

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
            // The row layout's root must be a CheckedTextView; recycled rows are reused as they
            // are.
            CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.dialog_single_choice_item, parent, false));
            row.setText(items.get(position).content);
            row.setChecked(items.get(position).isSelected);
            return row;
        }
    };

    public BbSingleChoiceListDialog(Context context) {
        super(context, R.style.ConfirmDialogStyle);
        // Uses the same layout as BbListDialog, so it needs the same title and list ids.
        setContentView(R.layout.dialog_list);
        titleView = (TextView) findViewById(R.id.title);
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setItemList(List<SingleChoiceItem> itemList) {
        items = itemList;
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (int i = 0; i < items.size(); i++) {
            // With items A, B and C, A selected and a tap on C, A and B become false and C becomes
            // true; any earlier selections are cleared by the first tap.
            items.get(i).isSelected = i == position;
        }
        adapter.notifyDataSetChanged();
        dismiss();
        if (itemClickListener != null) {
            // Reads the item after the loop, so it always arrives with isSelected true.
            itemClickListener.onItemClick(position, items.get(position));
        }
    }
}
