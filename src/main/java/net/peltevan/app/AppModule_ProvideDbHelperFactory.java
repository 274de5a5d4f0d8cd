package net.peltevan.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.peltevan.app.data.DbHelper;

/**
 * Asks the module for the DbHelper on each get() call.
 */
public final class AppModule_ProvideDbHelperFactory implements Factory<DbHelper> {
  private final AppModule module;

  public AppModule_ProvideDbHelperFactory(AppModule module) {
    // assert checks only when assertions are enabled; otherwise a null module surfaces as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public DbHelper get() {
    // A null from the module fails here with NullPointerException, because the method is not
    // marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideDbHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DbHelper> create(AppModule module) {
    return new AppModule_ProvideDbHelperFactory(module);
  }
}
