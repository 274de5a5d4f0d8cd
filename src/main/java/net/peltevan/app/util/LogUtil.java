package net.peltevan.app.util;

import android.util.Log;

/**
 * Logs under the class name of its owner.
 */
public class LogUtil {
    private final String tag;

    /**
     * The owner must not be null. A subclass logs under its own simple name.
     */
    public LogUtil(Object owner) {
        tag = owner.getClass().getSimpleName();
    }

    public void e(String msg) {
        Log.e(tag, msg);
    }
}
