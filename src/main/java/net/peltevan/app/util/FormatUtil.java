package net.peltevan.app.util;

import android.content.res.Resources;

public class FormatUtil {

    /**
     * Converts density-independent pixels to pixels of this screen.
     */
    public static int pixOfDip(int dip) {
        // Adding 0.5 before the cast rounds to nearest: 3 dip at density 1.5 gives 4.5, then 5.0,
        // then 5.
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
