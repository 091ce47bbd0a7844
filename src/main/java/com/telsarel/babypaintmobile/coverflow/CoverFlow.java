package com.telsarel.babypaintmobile.coverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The picture row of a group, a Gallery of reflected icons.
 */
@SuppressWarnings("deprecation")
public class CoverFlow extends Gallery {
	// Kept for a looping row; the app shows a plain one (false).
	boolean loopEnabled = false;

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLoopEnabled(boolean loopEnabled) {
		this.loopEnabled = loopEnabled;
	}
}
