package com.getbase.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A floating action button of the served library, as the base of the app's own buttons.
 */
public class FloatingActionTextView extends FloatingActionButton {

    public FloatingActionTextView(Context context) {
        this(context, null);
    }

    public FloatingActionTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FloatingActionTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }
}
