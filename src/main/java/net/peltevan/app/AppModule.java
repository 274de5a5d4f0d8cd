package net.peltevan.app;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import net.peltevan.app.api.ApiService;
import net.peltevan.app.api.RxService;
import net.peltevan.app.data.DbHelper;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Application-wide providers: the Retrofit ApiService and the DbHelper singleton.
 */
@Module
public class AppModule {

    @Provides
    @Singleton
    ApiService provideAPIService() {
        return RxService.createApi(RxJavaCallAdapterFactory.create());
    }

    @Provides
    @Singleton
    DbHelper provideDbHelper() {
        return DbHelper.getInstance();
    }
}
