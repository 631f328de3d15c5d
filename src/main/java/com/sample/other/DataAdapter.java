/*
 * Backs a RecyclerView with a list of ItemModel rows that the adapter owns. addAll and clear
 * change that list and notify the view. onCreateViewHolder inflates main_item_list for each new
 * holder, and onBindViewHolder writes the row's title into the held TextView.
 */
package com.sample.other;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvenia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The list demo's rows, each showing its title.
 */
public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final List<ItemModel> items = new ArrayList<>();

    public DataAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends the given models in order without keeping the caller's list, and
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void addAll(List<ItemModel> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public ItemModel getItem(int position) {
        // Throws IndexOutOfBoundsException for any position outside 0 to getItemCount() - 1.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the row's XML layout params and leaves
        // attaching the view to RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.main_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(items.get(position).title);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            // R.id.tv must be a TextView in main_item_list, or the cast fails when a row is
            // created.
            title = (TextView) itemView.findViewById(R.id.tv);
        }
    }
}
