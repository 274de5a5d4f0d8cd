package net.peltevan.app;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Application-wide component; each activity binds its own ActivityComponent to it.
 */
@Singleton
@Component(modules = AppModule.class)
public interface ApplicationComponent {

    /**
     * Each call builds a new ActivityComponent that shares this component's singletons.
     */
    ActivityComponent bind(ActivityModule activityModule);
}
