/*
 * Lists the library's dialog styles and, when a row is tapped, builds and shows one dialog of the
 * matching kind. buildItems supplies the row labels, the inner adapter renders them, and
 * onItemClick switches on the tapped position, so each label's index must match its case. Each
 * dialog is created from locals declared null at the top of onItemClick, so nothing is kept
 * between taps. Some dialogs send button clicks to separate listener classes, and others send them
 * to this activity.
 */
package com.sample;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo360.replugin.loader.a.PluginAppCompatActivity;
import com.calvenia.R;
import com.calvenia.dialog.BbBuildingDialog;
import com.calvenia.dialog.BbCheckBoxDialog;
import com.calvenia.dialog.BbCustomDialog;
import com.calvenia.dialog.BbDatePickerDialog1;
import com.calvenia.dialog.BbDatePickerDialog2;
import com.calvenia.dialog.BbDatePickerDialog3;
import com.calvenia.dialog.BbDatePickerDialog4;
import com.calvenia.dialog.BbListDialog;
import com.calvenia.dialog.BbProgressDialog;
import com.calvenia.dialog.BbProgressDialog1;
import com.calvenia.dialog.BbSingleChoiceListDialog;

import java.util.ArrayList;
import java.util.List;

import zenvolor.DialogNegativeClickListener;
import zenvolor.DialogPositiveClickListener;
import zenvolor.ListDialogItemClickListener;
import zenvolor.SingleChoiceItemClickListener;
import zenvolor.TitledListDialogItemClickListener;

public class DialogDemoActivity extends PluginAppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_library_demo);
        ListView listView = (ListView) findViewById(R.id.library_list);
        DialogItemAdapter itemAdapter = new DialogItemAdapter(buildItems());
        listView.setAdapter(itemAdapter);
        listView.setOnItemClickListener(this);

    }

    /**
     * There are twenty labels, with indices 0 to 19, one per case in onItemClick. Reordering them
     * changes which dialog each row opens.
     */
    private List<String> buildItems() {
        List<String> items = new ArrayList<>();
        items.add("两个按钮有标题");
        items.add("一个按钮有标题");
        items.add("有标题单行");
        items.add("无标题单行");
        items.add("无标题多行");
        items.add("有标题多行");
        items.add("列表");
        items.add("progress");
        items.add("单选");
        items.add("九宫格样式");
        items.add("自定义按钮显示样式");
        items.add("多选框");
        items.add("时间选择1");
        items.add("时间选择2");
        items.add("时间选择3");
        items.add("时间选择4");
        items.add("带标题列表");
        items.add("中间部分自定义");
        items.add("progress1");
        items.add("建设中");
        return items;
    }

    /**
     * The body is empty, so buttons wired to this activity in onItemClick cause no extra action
     * here.
     */
    @Override
    public void onClick(View v) {

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // These are declared on every call and start as null, so no dialog instance outlives a
        // tap. Each case assigns only the one it needs.
        BbCustomDialog dialog = null;
        BbListDialog listDialog = null;
        BbProgressDialog progressDialog = null;
        BbSingleChoiceListDialog singleChoiceListDialog = null;
        BbCheckBoxDialog checkBoxDialog = null;
        BbDatePickerDialog1 dialog1 = null;
        BbDatePickerDialog2 dialog2 = null;
        BbDatePickerDialog3 dialog3 = null;
        BbDatePickerDialog4 dialog4 = null;
        BbProgressDialog1 progressDialog1 = null;

        BbBuildingDialog buildingDialog = null;

        // position is the row index from buildItems. For example, tapping the third row gives 2
        // and shows the themed titled dialog with only a negative button.
        switch (position) {
            case 0:
                // This is the two-button dialog: positive and negative clicks go to separate
                // listener objects that each receive this activity.
                dialog = new BbCustomDialog(this);
                dialog.setPositiveClickListener(new DialogPositiveClickListener(this));
                dialog.setNegativeClickListener(new DialogNegativeClickListener(this));
                dialog.setTitle("这是标题");
                dialog.setMessage("这是提示语");
                dialog.show();
                break;
            case 1:
                dialog = new BbCustomDialog(this);
                dialog.setTitle("这是标题");
                dialog.setMessage("这是提示语这是提示语这是提示语这是提示语这是提示语这是");
                dialog.setPositiveClickListener(this);
                // Hiding the negative button leaves a single button, wired to this activity's
                // empty onClick.
                dialog.setShowNegativeButton(false);
                dialog.show();
                break;
            case 2:
                // Uses the BaseDialogStyle theme instead of the default constructor's and keeps
                // only the negative button.
                dialog = new BbCustomDialog(this, R.style.BaseDialogStyle);
                dialog.setMessage("这是提示语");
                dialog.setTitle("这是标题");
                dialog.setNegativeClickListener(this);
                dialog.setShowPositiveButton(false);
                dialog.show();
                break;
            case 3:
                // Same theme as case 2, but no title is set, which gives the untitled variant with
                // only a positive button.
                dialog = new BbCustomDialog(this, R.style.BaseDialogStyle);
                dialog.setMessage("这是提示语");
                dialog.setPositiveClickListener(this);
                dialog.setShowNegativeButton(false);
                dialog.show();
                break;
            case 4:
                dialog = new BbCustomDialog(this);
                List<String> messageLines = new ArrayList<>();
                messageLines.add("1.这是提示语这是提示语这是提示语这是提示语这是提示语这是提示语这是提示语这是提示语这是提示语");
                messageLines.add("2.这是提示语这是提示语这是提示语这是提示语这是提示语这是提示语这是提示语这是提示语这是提示语");
                // The List overload of setMessage receives two lines, producing a multi-line
                // message without a title.
                dialog.setMessage(messageLines);
                dialog.setPositiveClickListener(this);
                dialog.setShowNegativeButton(false);
                dialog.show();
                break;
            case 5:
                dialog = new BbCustomDialog(this);
                List<String> titledMessageLines = new ArrayList<>();
                titledMessageLines.add("1.这是提示语这是提示语这是提示语这是提示语这是提示语这是提示语这是提示语这是提示语这是提示语");
                titledMessageLines.add("2.这是提示语这是提示语这是提示语这是提示语这是提示语这是提示语这是提示语这是提示语这是提示语");
                dialog.setMessage(titledMessageLines);
                dialog.setPositiveClickListener(this);
                dialog.setShowNegativeButton(false);
                // The only difference from case 4 is this title.
                dialog.setTitle("这是标题");
                dialog.show();
                break;
            case 6:
                // An action list with three entries; item taps go to ListDialogItemClickListener,
                // which receives this activity.
                listDialog = new BbListDialog(this);
                List<String> actions = new ArrayList<>();
                actions.add("设为已读");
                actions.add("删除聊天");
                actions.add("取消");
                listDialog.setList(actions);
                listDialog.setOnItemClickListener(new ListDialogItemClickListener(this));
                listDialog.show();
                break;
            case 7:
                // A progress dialog with a loading message; no listener is attached and nothing
                // here dismisses it.
                progressDialog = new BbProgressDialog(this);
                progressDialog.setMessage("加载中...");
                progressDialog.show();
                break;
            case 8:
                singleChoiceListDialog = new BbSingleChoiceListDialog(this);
                singleChoiceListDialog.setTitle("请选择性别");
                // Each SingleChoiceItem holds its label in content, and isSelected marks the
                // initial choice, here the first item only.
                List<BbSingleChoiceListDialog.SingleChoiceItem> genderItems = new ArrayList<>();
                BbSingleChoiceListDialog.SingleChoiceItem maleItem = new BbSingleChoiceListDialog.SingleChoiceItem();
                maleItem.isSelected = true;
                maleItem.content = "男";
                BbSingleChoiceListDialog.SingleChoiceItem femaleItem = new BbSingleChoiceListDialog.SingleChoiceItem();
                femaleItem.content = "女";
                genderItems.add(maleItem);
                genderItems.add(femaleItem);
                singleChoiceListDialog.setItemList(genderItems);
                singleChoiceListDialog.setOnItemClickListener(new SingleChoiceItemClickListener(this));
                singleChoiceListDialog.show();
                break;
            case 9:
                break;
            case 10:
                // Two buttons with custom labels set through setPositiveBtText and
                // setNegativeBtText; both clicks go to this activity.
                dialog = new BbCustomDialog(this);
                dialog.setTitle("这是标题");
                dialog.setMessage("这是提示语");
                dialog.setPositiveClickListener(this);
                dialog.setNegativeClickListener(this);
                dialog.setPositiveBtText("这是右侧按钮");
                dialog.setNegativeBtText("这是左侧按钮");
                dialog.show();
                break;
            case 11:
                checkBoxDialog = new BbCheckBoxDialog(this);
                checkBoxDialog.setTitle("请选择内容");
                // Both items start selected. No listener is attached, so selections are not read
                // back here.
                List<BbCheckBoxDialog.CheckBoxItem> checkBoxItems = new ArrayList<>();
                BbCheckBoxDialog.CheckBoxItem firstItem = new BbCheckBoxDialog.CheckBoxItem();
                firstItem.isSelected = true;
                firstItem.content = "按钮1";
                BbCheckBoxDialog.CheckBoxItem secondItem = new BbCheckBoxDialog.CheckBoxItem();
                secondItem.content = "按钮2";
                secondItem.isSelected = true;
                checkBoxItems.add(firstItem);
                checkBoxItems.add(secondItem);
                checkBoxDialog.setList(checkBoxItems);
                checkBoxDialog.show();
                break;
            case 12:
                // dialog1 was set to null at the top of this call, so this check always builds a
                // new picker. The default date is applied only after the picker is shown.
                if (dialog1==null){
                    dialog1 = new BbDatePickerDialog1(this);
                }
                dialog1.show();
                dialog1.setDefaultDate(2019, 1);
                break;
            case 13:
                // As in case 12, a new picker is built on every tap, here without a default date
                // being set.
                if (dialog2==null){
                    dialog2 = new BbDatePickerDialog2(this);
                }
                dialog2.show();
                break;
            case 14:
                if (dialog3==null){
                    dialog3 = new BbDatePickerDialog3(this);
                }
                dialog3.show();
                break;
            case 15:
                if (dialog4==null){
                    dialog4 = new BbDatePickerDialog4(this);
                }
                dialog4.show();
                break;
            case 16:
                listDialog = new BbListDialog(this);
                List<String> titledActions = new ArrayList<>();
                titledActions.add("设为已读");
                titledActions.add("删除聊天");
                titledActions.add("取消");
                listDialog.setList(titledActions);
                // Same three actions as case 6, but taps go to TitledListDialogItemClickListener
                // and a title is added.
                listDialog.setOnItemClickListener(new TitledListDialogItemClickListener(this));
                listDialog.setTitle("这是标题");
                listDialog.show();
                break;
            case 17:
                dialog = new BbCustomDialog(this);
                // A plain TextView built in code is passed to setView for the dialog's middle
                // content. No button listeners are set for this variant.
                TextView customView = new TextView(this);
                customView.setText("测试测试测试");
                dialog.setView(customView);
                dialog.setTitle("title");
                dialog.show();
                break;

            case 18:
                // Neither this progress variant nor the building dialog in case 19 is configured
                // before show().
                progressDialog1 = new BbProgressDialog1(this);
                progressDialog1.show();
                break;

            case 19:
                buildingDialog = new BbBuildingDialog(this);
                buildingDialog.show();
                break;

        }


    }

    /**
     * Mirrors DemoActivity's adapter: getCount and getView read the label list, and the other
     * overrides return fixed values.
     */
    class DialogItemAdapter extends BaseAdapter {
        List<String> items;

        public DialogItemAdapter(List<String> items) {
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
            // Each call inflates a new main_item_list row and sets its tv text to the label at
            // that position.
            View itemView = View.inflate(DialogDemoActivity.this, R.layout.main_item_list, null);
            TextView textView = (TextView) itemView.findViewById(R.id.tv);
            textView.setText(items.get(position));
            return itemView;
        }
    }


}
