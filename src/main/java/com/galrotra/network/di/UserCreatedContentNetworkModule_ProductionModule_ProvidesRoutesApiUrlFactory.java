/*
 * Supplies the routes API HttpUrl through a new ProductionModule on each get() call.
 */
package com.galrotra.network.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.HttpUrl;

public final class UserCreatedContentNetworkModule_ProductionModule_ProvidesRoutesApiUrlFactory implements Provider<HttpUrl> {
  @Override
  public HttpUrl get() {
    // Nothing is cached here: two get() calls build two modules and request the URL twice.
    return providesRoutesApiUrl(new UserCreatedContentNetworkModule.ProductionModule());
  }

  public static HttpUrl providesRoutesApiUrl(
      UserCreatedContentNetworkModule.ProductionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesRoutesApiUrl());
  }
}
