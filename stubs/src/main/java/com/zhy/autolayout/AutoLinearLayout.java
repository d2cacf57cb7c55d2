// Stand-in for zhy AutoLayout (com.zhy.autolayout): the library is not available here. It scales sizes from the design size named in the manifest's meta-data; this app's manifest names none, so nothing is scaled: a plain LinearLayout.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
