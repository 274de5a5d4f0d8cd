package net.peltevan.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.peltevan.app.api.ApiService;

/**
 * Asks the module for the ApiService on each get() call.
 */
public final class AppModule_ProvideAPIServiceFactory implements Factory<ApiService> {
  private final AppModule module;

  public AppModule_ProvideAPIServiceFactory(AppModule module) {
    // assert checks only when assertions are enabled; otherwise a null module surfaces as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ApiService get() {
    // A null from the module fails here with NullPointerException, because the method is not
    // marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideAPIService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(AppModule module) {
    return new AppModule_ProvideAPIServiceFactory(module);
  }
}
