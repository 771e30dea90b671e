/*
 * Stand-in for com.twotoasters.jazzylistview.JazzyListView, which no registry serves: a plain
 * ListView that layouts inflate. Its scroll effects are decoration that no code here calls.
 */
package com.twotoasters.jazzylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class JazzyListView extends ListView {

	public JazzyListView(Context context) {
		super(context);
	}

	public JazzyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
