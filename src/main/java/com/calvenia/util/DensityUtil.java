package com.calvenia.util;

import android.content.Context;

/**
 * 尺寸换算：dp 转为像素。
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
