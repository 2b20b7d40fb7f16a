/*
 * Supplies the collections API HttpUrl by building a new ProductionModule on every get() and
 * asking it for the URL.
 */
package com.galrotra.network.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.HttpUrl;

public final class UserCreatedContentNetworkModule_ProductionModule_ProvidesCollectionsApiUrlFactory implements Provider<HttpUrl> {
  @Override
  public HttpUrl get() {
    return providesCollectionsApiUrl(new UserCreatedContentNetworkModule.ProductionModule());
  }

  public static HttpUrl providesCollectionsApiUrl(
      UserCreatedContentNetworkModule.ProductionModule instance) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesCollectionsApiUrl());
  }
}
