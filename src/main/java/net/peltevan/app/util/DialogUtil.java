package net.peltevan.app.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

public class DialogUtil {

    /**
     * One dialog is shared for the whole app and holds the activity it was created with.
     */
    private static ProgressDialog mProgressDialog;

    public DialogUtil() {
    }

    public synchronized static void showProgressDialog(Context context, String message) {
        // A call from another activity builds a new dialog; the old one belongs to its activity.
        if (mProgressDialog == null || mProgressDialog.getOwnerActivity() != context) {
            mProgressDialog = new ProgressDialog(context);
            if (context instanceof Activity) mProgressDialog.setOwnerActivity((Activity) context);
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
