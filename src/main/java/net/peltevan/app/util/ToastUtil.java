package net.peltevan.app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows toasts from any thread: they are posted to the main looper.
 */
public class ToastUtil {

    public static void show(String msg, Context context) {
        show(msg, context, false);
    }

    /**
     * A long toast when longTime is true.
     */
    public static void show(final String msg, final Context context, final boolean longTime) {
        // The toast is posted even when called on the main thread, so it shows after the current
        // message. The runnable holds the context until then.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }
}
