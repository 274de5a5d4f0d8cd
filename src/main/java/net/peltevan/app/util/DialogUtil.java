package net.peltevan.app.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

public class DialogUtil {

    /**
     * One dialog is shared for the whole app and holds the Context it was first created with.
     */
    private static ProgressDialog mProgressDialog;

    public DialogUtil() {
    }

    public synchronized static void showProgressDialog(Context context, String message) {
        // A later call with another Context reuses the old dialog until it is dismissed.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context);
        }

        // An empty message keeps any earlier title.
        if (!TextUtils.isEmpty(message)) {
            mProgressDialog.setTitle(message);
        }
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        mProgressDialog.setMessage("请稍等...");
        mProgressDialog.show();
}




    public synchronized static void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Cleared so that the next show builds a dialog with a fresh Context.
        mProgressDialog = null;
    }

}
