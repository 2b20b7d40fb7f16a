/*
 * Supplies MyGarageDatabase for injection: get() takes the application Context from its provider
 * and passes it to the static method, which asks MyGarageModule.INSTANCE to build the database.
 */
package com.galrotra.galrotra.mygarage.di;

import android.content.Context;

import com.galrotra.galrotra.mygarage.data.room.MyGarageDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MyGarageModule_ProvideDatabase$galroTra_backcountryReleaseFactory implements Provider {
  private final Provider<Context> appContextProvider;

  public MyGarageModule_ProvideDatabase$galroTra_backcountryReleaseFactory(
      Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public MyGarageDatabase get() {
    return provideDatabase$galroTra_backcountryRelease(appContextProvider.get());
  }

  /**
   * Static path usable without a factory; Dagger's checkNotNullFromProvides throws
   * NullPointerException if the module method returns null.
   */
  public static MyGarageDatabase provideDatabase$galroTra_backcountryRelease(Context appContext) {
    return Preconditions.checkNotNullFromProvides(MyGarageModule.INSTANCE.provideDatabase$galroTra_backcountryRelease(appContext));
  }
}
