package net.peltevan.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * An EditText with a clear control at its right end, shown while it has focus and text; a tap on
 * the control empties the field.
 */
public class ClearableEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
    private final Drawable clear;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        // Both code and XML construction pass editTextStyle, so a field built in code looks like
        // one from a layout.
        super(context, attrs, android.R.attr.editTextStyle);
        clear = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The cast binds before the arithmetic: 16 px text gives a 24 by 24 control.
        clear.setBounds(0, 0, (int) getTextSize() * 3 / 2, (int) getTextSize() * 3 / 2);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        // The control starts hidden; only focus together with text shows it.
        showClear(false);
    }

    private void showClear(boolean visible) {
        // Only the right drawable, index 2, is swapped. Left, top and bottom drawables set
        // elsewhere are kept.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clear : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch clears only on release, only while the control is shown, and only right of the
        // control's left edge, right padding included. Other touches edit as usual.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clear
                && event.getX() > getWidth() - getPaddingRight() - clear.getBounds().width()) {
            // setText fires onTextChanged, which hides the control again because the text is now
            // empty.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        showClear(hasFocus && length() > 0);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checking focus keeps text set in code on an unfocused field from showing the control.
        showClear(hasFocus() && s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
