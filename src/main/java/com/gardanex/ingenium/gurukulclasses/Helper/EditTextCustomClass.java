/*
 * An AppCompatEditText that adds nothing of its own; the (Context, AttributeSet) constructor is
 * the one layout inflation calls.
 */
package com.gardanex.ingenium.gurukulclasses.Helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field, used in layouts.
 */
public class EditTextCustomClass extends AppCompatEditText {

    public EditTextCustomClass(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
