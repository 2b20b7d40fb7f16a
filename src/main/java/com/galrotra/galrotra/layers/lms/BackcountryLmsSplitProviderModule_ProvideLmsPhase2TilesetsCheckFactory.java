/*
 * A Dagger provider that hands out the Boolean-returning LMS phase 2 tilesets check from
 * BackcountryLmsSplitProviderModule, typed as a Function1 over a Continuation. get() forwards to
 * the static method, which calls the module and throws if the module returned null.
 */
package com.galrotra.galrotra.layers.lms;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class BackcountryLmsSplitProviderModule_ProvideLmsPhase2TilesetsCheckFactory implements Provider {
  private final BackcountryLmsSplitProviderModule module;

  public BackcountryLmsSplitProviderModule_ProvideLmsPhase2TilesetsCheckFactory(
      BackcountryLmsSplitProviderModule module) {
    this.module = module;
  }

  @Override
  public Function1<Continuation<Boolean>, Object> get() {
    return provideLmsPhase2TilesetsCheck(module);
  }

  public static Function1<Continuation<Boolean>, Object> provideLmsPhase2TilesetsCheck(
      BackcountryLmsSplitProviderModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLmsPhase2TilesetsCheck());
  }
}
