/*
 * A Dagger provider for the LMS SubscriptionChangeHandler: get() forwards to the static method,
 * which asks the held BackcountryLmsSubscriptionChangeModule for a handler and rejects a null
 * result with an exception.
 */
package com.galrotra.galrotra.layers.lms;

import com.galrotra.galrotra.account.subscription.SubscriptionChangeHandler;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BackcountryLmsSubscriptionChangeModule_ProvideLmsSubscriptionChangeHandlerFactory implements Provider {
  private final BackcountryLmsSubscriptionChangeModule module;

  public BackcountryLmsSubscriptionChangeModule_ProvideLmsSubscriptionChangeHandlerFactory(
      BackcountryLmsSubscriptionChangeModule module) {
    this.module = module;
  }

  @Override
  public SubscriptionChangeHandler get() {
    return provideLmsSubscriptionChangeHandler(module);
  }

  public static SubscriptionChangeHandler provideLmsSubscriptionChangeHandler(
      BackcountryLmsSubscriptionChangeModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLmsSubscriptionChangeHandler());
  }
}
