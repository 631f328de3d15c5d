/*
 * A plain Button subclass with no behaviour of its own, offering the constructors used from code
 * and from XML layouts.
 */
package com.calvenia.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The kit's button of style I, usable in layouts.
 */
public class BbButtonI extends Button {

    public BbButtonI(Context context) {
        super(context);
    }

    public BbButtonI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
