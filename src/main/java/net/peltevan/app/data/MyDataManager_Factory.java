/*
 * Dagger factory that builds a new MyDataManager on every get(), passing it an ApiService and a
 * DbHelper taken from its two providers. create is the static way to obtain one; the asserts
 * reject null providers only when Java assertions are enabled.
 */
package net.peltevan.app.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.peltevan.app.api.ApiService;

public final class MyDataManager_Factory implements Factory<MyDataManager> {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<DbHelper> dbHelperProvider;

    public MyDataManager_Factory(Provider<ApiService> apiServiceProvider, Provider<DbHelper> dbHelperProvider) {
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert dbHelperProvider != null;
        this.dbHelperProvider = dbHelperProvider;
    }

    @Override
    public MyDataManager get() {
        return new MyDataManager(apiServiceProvider.get(), dbHelperProvider.get());
    }

    public static Factory<MyDataManager> create(Provider<ApiService> apiServiceProvider, Provider<DbHelper> dbHelperProvider) {
        return new MyDataManager_Factory(apiServiceProvider, dbHelperProvider);
    }
}
