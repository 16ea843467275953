/*
 * Adds nothing to View. Each of the three constructors only passes its arguments to View's
 * matching constructor, so the view measures and draws as a plain View.
 */
package com.ly.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The picker column view placed in custom_date_picker.
 */
public class DatePickerView extends View {

    public DatePickerView(Context context) {
        super(context);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
