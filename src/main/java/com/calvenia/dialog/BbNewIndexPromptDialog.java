/*
 * Shows a dialog with a list of prompt rows, each showing a title with an optional icon to its
 * left, and reports which row was tapped. setContent wraps the given items in a PromptAdapter and
 * puts it on the list found in initViews. A PromptItemClickListener on that list reads the IClick
 * set through setOnClick by way of the static getClickListener.
 */
package com.calvenia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvenia.R;

import java.util.ArrayList;
import java.util.List;

import zenvolor.PromptItemClickListener;

public class BbNewIndexPromptDialog extends Dialog {

    /**
     * Set only by the constructor that takes a theme. With the other constructor it stays null.
     */
    public ImageView ivPlus;

    /**
     * Use as PromptItem.resId for a text-only row with no icon.
     */
    public final static int NO_PIC_ID = -1;

    public static class PromptItem {
        public int resId;
        public String title;

        public PromptItem(int resId, String title) {
            this.resId = resId;
            this.title = title;
        }
    }

    static class PromptAdapter extends BaseAdapter {
        Context context;
        /**
         * The constructor copies the given items into this list, so later changes to the caller's
         * list do not reach the adapter.
         */
        List<PromptItem> items = new ArrayList<PromptItem>();

        public PromptAdapter(Context context, List<PromptItem> items) {
            this.context = context;
            this.items.addAll(items);
        }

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
        public View getView(final int position, View v, ViewGroup parent) {
            // Rows are reused: the holder stored in the tag saves repeated findViewById calls.
            // Every branch below sets both views' visibility, so a reused row never keeps the
            // layout it had before.
            ViewHolder viewHolder;
            if (v == null) {
                v = LayoutInflater.from(context).inflate(R.layout.dialog_new_index_prompt_item, null, false);
                viewHolder = new ViewHolder();
                viewHolder.title = (TextView) v.findViewById(R.id.prompt_item);
                viewHolder.noPicTitle = (TextView) v.findViewById(R.id.prompt_item_no_pic);
                v.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) v.getTag();
            }

            PromptItem item = items.get(position);
            if (item.resId != NO_PIC_ID) {
                viewHolder.noPicTitle.setVisibility(View.GONE);
                viewHolder.title.setVisibility(View.VISIBLE);
                // The icon is sized to its own minimum width and height before it goes to the left
                // of the title, 40 pixels from the text.
                viewHolder.title.setCompoundDrawablePadding(40);
                Drawable drawableLeft = context.getResources().getDrawable(item.resId);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                viewHolder.title.setCompoundDrawables(drawableLeft, null, null, null);
                viewHolder.title.setText(item.title);
            } else {
                viewHolder.noPicTitle.setVisibility(View.VISIBLE);
                viewHolder.title.setVisibility(View.GONE);
                viewHolder.noPicTitle.setText(item.title);
            }


            // Picks the row background by position. A lone row gets the fully rounded shape. With
            // three rows, row 0 gets the top-rounded shape, row 2 the bottom-rounded one and row 1
            // the plain one.
            if (this.getCount() == 1) {
                v.setBackgroundResource(R.drawable.selector_corner_rectangle);
            } else if (position == 0) {
                v.setBackgroundResource(R.drawable.selector_up_corner_rectangle);
            } else if (position == this.getCount() - 1) {
                v.setBackgroundResource(R.drawable.selector_bottom_corner_rectangle);
            } else {
                v.setBackgroundResource(R.drawable.selector_rectangle);
            }
            return v;
        }
    }

    static class ViewHolder {
        TextView title;
        TextView noPicTitle;
    }

    private ListView promptList;
    private IClick clickListener;

    public static interface IClick {
        void onClick(int index);
    }

    // Accessor used by the list item click listener
    public static IClick getClickListener(BbNewIndexPromptDialog dialog) {
        return dialog.clickListener;
    }

    public void setOnClick(IClick click) {
        clickListener = click;
    }


    public BbNewIndexPromptDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_new_index_prompt);
        initViews();
    }

    public BbNewIndexPromptDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_new_index_prompt);
        ivPlus = (ImageView) findViewById(R.id.iv_plus);
        initViews();
    }

    /**
     * Builds a new adapter on every call, replacing the earlier list content.
     */
    public void setContent(List<PromptItem> items) {
        PromptAdapter adapter = new PromptAdapter(getContext(), items);
        if (promptList != null) {
            promptList.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        promptList = (ListView) findViewById(R.id.prompt_list);
        promptList.setOnItemClickListener(new PromptItemClickListener(this));
    }

}
