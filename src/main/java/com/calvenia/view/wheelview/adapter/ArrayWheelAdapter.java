/*
 * Keeps a reference to one list and turns each item into row text with String.valueOf, so a null
 * item reads "null".
 */
package com.calvenia.view.wheelview.adapter;

import android.content.Context;

import java.util.List;

/**
 * Gives a WheelView the text of each row: the item's own text. It reads the list it was given
 * each time, so changes made to that list in place show on the wheel.
 */
public class ArrayWheelAdapter<T> {

    protected Context mContext;
    private List<T> list;

    public ArrayWheelAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<T> list) {
        this.list = list;
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Call only with 0 <= position < getCount().
     */
    public T getItem(int position) {
        return list.get(position);
    }

    public String getItemText(int position) {
        return String.valueOf(getItem(position));
    }
}
