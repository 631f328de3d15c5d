/*
 * Shows a list of the library's demo categories and opens the matching demo activity when a row is
 * tapped. buildItems supplies the row labels and the inner adapter renders them. onItemClick maps
 * a tapped position back to an activity, so the label order and the switch cases must stay
 * aligned.
 */
package com.sample;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo360.replugin.loader.a.PluginAppCompatActivity;
import com.calvenia.R;

import java.util.ArrayList;
import java.util.List;

public class DemoActivity extends PluginAppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_library_demo);
        ListView listView = (ListView) findViewById(R.id.library_list);
        // Row taps are handled by this activity itself through onItemClick, which uses only the
        // position.
        DemoItemAdapter itemAdapter = new DemoItemAdapter(buildItems());
        listView.setAdapter(itemAdapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * An entry's index here is the position onItemClick receives. Adding, removing or reordering
     * an entry shifts which activity each row opens.
     */
    private List<String> buildItems() {
        List<String> items = new ArrayList<>();
        items.add("Dialog样式");
        items.add("下拉刷新");
        items.add("空白view");
        items.add("button控件");
        items.add("分割线");
        return items;
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 opens the dialog demo and position 4 opens the divider demo. A position
        // without a case does nothing, and none arises while buildItems holds five entries.
        switch (position) {
            case 0:
                startActivity(new Intent(this, DialogDemoActivity.class));
                break;
            case 1:
                startActivity(new Intent(this,LrecycleViewTestActivity.class));
                break;
            case 2:
                startActivity(new Intent(this,EmptyViewActivity.class));
                break;
            case 3:

                startActivity(new Intent(this, ButtonDemoActivity.class));
                break;
            case 4:

                startActivity(new Intent(this, DividerViewActivity.class));
                break;
        }
    }

    /**
     * Only getCount and getView read the label list; the other overrides return fixed values
     * because taps are resolved by position.
     */
    class DemoItemAdapter extends BaseAdapter {
        List<String> items;

        public DemoItemAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row from main_item_list and fills its tv text with the
            // label at that position.
            View itemView = View.inflate(DemoActivity.this, R.layout.main_item_list, null);
            TextView textView = (TextView) itemView.findViewById(R.id.tv);
            textView.setText(items.get(position));
            return itemView;
        }
    }
}
