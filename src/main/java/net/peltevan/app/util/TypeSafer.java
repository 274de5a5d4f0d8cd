package net.peltevan.app.util;

import android.widget.TextView;

/**
 * Null-safe conversions for values that come from the server or the database.
 */
public class TypeSafer {

    /**
     * Sets the text, "" for null; does nothing when the view is gone.
     */
    public static void text(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }

    /**
     * The number in the text, or 0 when it holds none.
     */
    public static long parseLong(String text) {
        // Null, blank, decimal and out-of-range text all throw a RuntimeException here, and all
        // give 0.
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
