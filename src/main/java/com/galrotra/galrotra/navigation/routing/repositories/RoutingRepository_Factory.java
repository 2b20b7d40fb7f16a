/*
 * Produces RoutingRepository instances from a RouteClient and an AnalyticsEventRepository, each
 * pulled from its own provider. create() and the constructor only keep the providers; get()
 * resolves both, route client first, and forwards them to newInstance, which calls the
 * constructor, so every get() yields a new repository.
 */
package com.galrotra.galrotra.navigation.routing.repositories;

import com.galrotra.analyticsevents.external.AnalyticsEventRepository;
import com.galrotra.routing.RouteClient;

import dagger.internal.Provider;

public final class RoutingRepository_Factory implements Provider {
  private final javax.inject.Provider<RouteClient> routeClientProvider;

  private final javax.inject.Provider<AnalyticsEventRepository> analyticsEventRepositoryProvider;

  public RoutingRepository_Factory(javax.inject.Provider<RouteClient> routeClientProvider,
      javax.inject.Provider<AnalyticsEventRepository> analyticsEventRepositoryProvider) {
    this.routeClientProvider = routeClientProvider;
    this.analyticsEventRepositoryProvider = analyticsEventRepositoryProvider;
  }

  @Override
  public RoutingRepository get() {
    return newInstance(routeClientProvider.get(), analyticsEventRepositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it adds no caching, unlike the no-argument factories in
   * this document that share one instance.
   */
  public static RoutingRepository_Factory create(javax.inject.Provider<RouteClient> routeClientProvider,
      javax.inject.Provider<AnalyticsEventRepository> analyticsEventRepositoryProvider) {
    return new RoutingRepository_Factory(routeClientProvider, analyticsEventRepositoryProvider);
  }

  public static RoutingRepository newInstance(RouteClient routeClient,
      AnalyticsEventRepository analyticsEventRepository) {
    return new RoutingRepository(routeClient, analyticsEventRepository);
  }
}
