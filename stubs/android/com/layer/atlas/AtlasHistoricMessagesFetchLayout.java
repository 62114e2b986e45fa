// Stand-in for Layer Atlas: the container around the message list; all history is in memory, so nothing is fetched.
package com.layer.atlas;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AtlasHistoricMessagesFetchLayout extends FrameLayout {

    public AtlasHistoricMessagesFetchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
