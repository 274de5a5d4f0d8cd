package net.peltevan.app.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import net.peltevan.app.actmain.MainAct;
import net.peltevan.app.base.baseact.NaviActivity;

/**
 * Opens screens: activities directly, fragments in a NaviActivity.
 */
public class ActivitySwitcher {

    public static void start(Activity activity, Class<? extends Activity> target) {
        activity.startActivity(new Intent(activity, target));
    }

    public static void startFragment(Activity activity, Class<? extends Fragment> fragment) {
        // A null bundle adds no extras.
        startFragment(activity, fragment, null);
    }

    /**
     * The bundle becomes the fragment's arguments.
     */
    public static void startFragment(Activity activity, Class<? extends Fragment> fragment, Bundle bundle) {
        activity.startActivity(fragmentIntent(activity, fragment, bundle));
    }

    /**
     * The result comes to the host activity, which hands it on to its fragment.
     */
    public static void startFrgForResult(Activity activity, Class<? extends Fragment> fragment, int requestCode) {
        // requestCode goes to the host activity's result.
        activity.startActivityForResult(fragmentIntent(activity, fragment, null), requestCode);
    }

    public static void finish(Activity activity) {
        activity.finish();
    }

    private static Intent fragmentIntent(Activity activity, Class<? extends Fragment> fragment, Bundle bundle) {
        // The fragment is named by its class name under MainAct.EXT_FRAGMENT, and NaviActivity
        // hosts it.
        Intent intent = new Intent(activity, NaviActivity.class).putExtra(MainAct.EXT_FRAGMENT, fragment.getName());
        if (bundle != null) {
            // putExtras overwrites keys that are already set, so a bundle key equal to
            // MainAct.EXT_FRAGMENT would replace the fragment name.
            intent.putExtras(bundle);
        }
        return intent;
    }
}
