package net.peltevan.app.util;

public class StringUtil {

    /**
     * True for null or "", but false for text of spaces only.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
