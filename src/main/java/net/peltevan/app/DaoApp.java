package net.peltevan.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import io.rong.imkit.RongIM;

/**
 * The application: holds the injection components and the location callback that MapActivity
 * answers.
 */
public class DaoApp extends Application {
    public static DaoApp self;

    private ApplicationComponent applicationComponent;
    private ActivityComponent activityComponent;
    private RongIM.LocationProvider.LocationCallback lastLocationCallback;

    @Override
    public void onCreate() {
        super.onCreate();
        // self is set in onCreate, so getAppContext returns null before then.
        self = this;
        // Built once per process; the ApiService and DbHelper singletons live as long as this
        // component.
        applicationComponent = DaggerApplicationComponent.builder().appModule(new AppModule()).build();
    }

    public static DaoApp get(Context context) {
        return (DaoApp) context.getApplicationContext();
    }

    public static Context getAppContext() {
        return self;
    }

    public void createActivityComponent(Activity activity) {
        // Replaces the previous component, so getActivityComponent serves whichever activity
        // called this last.
        activityComponent = applicationComponent.bind(new ActivityModule(activity));
    }

    public ActivityComponent getActivityComponent() {
        // Null until some activity has called createActivityComponent.
        return activityComponent;
    }

    public void setLastLocationCallback(RongIM.LocationProvider.LocationCallback lastLocationCallback) {
        // Only one callback is kept; a new one replaces the last.
        this.lastLocationCallback = lastLocationCallback;
    }

    public RongIM.LocationProvider.LocationCallback getLastLocationCallback() {
        return lastLocationCallback;
    }
}
