package net.peltevan.app;

import android.app.Activity;

import dagger.Module;

/**
 * Module of the per-activity component; it only carries the activity it was made for.
 */
@Module
public class ActivityModule {
    private final Activity activity;

    /**
     * One module per ActivityComponent; DaoApp builds a new one on each createActivityComponent
     * call.
     */
    public ActivityModule(Activity activity) {
        this.activity = activity;
    }
}
