/*
 * Keeps a clear icon in step with the text. A text watcher and setClear both call showClear, which
 * puts the icon in the end drawable slot only when clearing is on and the field is not empty.
 * onTouchEvent treats a finger lifted over that slot as a clear.
 */
package com.jf.integration.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.jf.integration.R;

/**
 * An edit text that, with setClear(true), shows the clear_btn icon at its end while it holds text; a tap on
 * the icon empties it.
 */
public class EditTextClear extends AppCompatEditText {

    private boolean clear;

    public EditTextClear(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClear();
            }
        });
    }

    public void setClear(Boolean clear) {
        this.clear = clear;
        showClear();
    }

    private void showClear() {
        // Setting the slot to 0 removes any icon, so the icon disappears as soon as the field
        // empties or clearing is turned off.
        boolean show = clear && length() > 0;
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, show ? R.drawable.clear_btn : 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the end drawable. The hit area runs from the right edge across the end
        // padding and icon: with width 300 and total end padding 48, x must be at least 252.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingEnd()) {
            // setText fires the watcher, which removes the icon. Returning true keeps the tap from
            // reaching the text field.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
