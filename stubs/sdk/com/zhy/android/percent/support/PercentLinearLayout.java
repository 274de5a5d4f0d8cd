/*
 * Stand-in for the percent-support layouts (com.zhy.android.percent.support), which no registry
 * serves: the app uses them as plain layouts, so this is a LinearLayout.
 */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Percent attributes such as layout_widthPercent are ignored here, unlike the library, which sizes
 * children by them.
 */
public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
