package com.calvenia.widget.other;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BbLoadingViewTest {

    @Test
    public void showsLoadingThenTheEmptyOrNetworkErrorText() {
        BbLoadingView view = new BbLoadingView(RuntimeEnvironment.getApplication());
        TextView text = (TextView) view.getChildAt(1);
        assertEquals("加载中...", text.getText().toString());
        view.showEmptyView();
        assertEquals("暂无数据", text.getText().toString());
        view.showNetErroView();
        assertEquals("网络连接失败，请稍后再试", text.getText().toString());
    }
}
