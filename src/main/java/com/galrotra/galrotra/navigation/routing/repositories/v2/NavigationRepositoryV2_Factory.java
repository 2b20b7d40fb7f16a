/*
 * Assembles a NavigationRepositoryV2 from ten dependencies, each held behind its own
 * javax.inject.Provider: the application Context, a BigQueryApi, a CoroutineScope,
 * NavigationSessionUtils, a GPS location manager factory, NavigationAnalytics, a UserUnitsUseCase,
 * an OffrouteService, the trail navigation feature access object and a comparable-mark TimeSource.
 * The constructor and create() only store these providers, so building the factory touches no
 * dependency. get() resolves all ten and hands them to newInstance, which passes them straight to
 * the constructor; each get() therefore builds a new repository.
 */
package com.galrotra.galrotra.navigation.routing.repositories.v2;

import android.content.Context;

import com.galrotra.location.di.OnxGpsLocationManagerFactory;
import com.galrotra.offroute.OffrouteService;
import com.galrotra.galrotra.mapmode.UserUnitsUseCase;
import com.galrotra.galrotra.navigation.routing.RoutingTrailNavigationFeatureAccess;
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.arrived.BigQueryApi;
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.utils.NavigationAnalytics;

import dagger.internal.Provider;

import kotlin.time.TimeSource;

import kotlinx.coroutines.CoroutineScope;

public final class NavigationRepositoryV2_Factory implements Provider {
  private final javax.inject.Provider<Context> appContextProvider;

  private final javax.inject.Provider<BigQueryApi> bigQueryApiProvider;

  /**
   * The scope is injected rather than created here, so the lifetime of any coroutines the
   * repository launches in it follows the CoroutineScope binding.
   */
  private final javax.inject.Provider<CoroutineScope> scopeProvider;

  /**
   * Typed by NavigationSessionUtils, not by the Impl class that NavigationSessionUtilsImpl_Factory
   * builds, so the concrete object comes from whatever binding the component supplies.
   */
  private final javax.inject.Provider<NavigationSessionUtils> navigationSessionUtilsProvider;

  private final javax.inject.Provider<OnxGpsLocationManagerFactory> gpsLocationManagerFactoryProvider;

  private final javax.inject.Provider<NavigationAnalytics> navigationAnalyticsProvider;

  private final javax.inject.Provider<UserUnitsUseCase> userUnitsUseCaseProvider;

  private final javax.inject.Provider<OffrouteService> offrouteServiceProvider;

  /**
   * Supplies the object that RoutingTrailNavigationFeatureAccess_Factory builds from feature
   * treatment, local override and dispatcher dependencies.
   */
  private final javax.inject.Provider<RoutingTrailNavigationFeatureAccess> trailNavigationFeatureAccessProvider;

  /**
   * A WithComparableMarks source returns marks that can be compared and subtracted to measure
   * elapsed time; injecting it lets the binding choose the time base.
   */
  private final javax.inject.Provider<TimeSource.WithComparableMarks> timeSourceProvider;

  public NavigationRepositoryV2_Factory(javax.inject.Provider<Context> appContextProvider,
      javax.inject.Provider<BigQueryApi> bigQueryApiProvider, javax.inject.Provider<CoroutineScope> scopeProvider,
      javax.inject.Provider<NavigationSessionUtils> navigationSessionUtilsProvider,
      javax.inject.Provider<OnxGpsLocationManagerFactory> gpsLocationManagerFactoryProvider,
      javax.inject.Provider<NavigationAnalytics> navigationAnalyticsProvider,
      javax.inject.Provider<UserUnitsUseCase> userUnitsUseCaseProvider,
      javax.inject.Provider<OffrouteService> offrouteServiceProvider,
      javax.inject.Provider<RoutingTrailNavigationFeatureAccess> trailNavigationFeatureAccessProvider,
      javax.inject.Provider<TimeSource.WithComparableMarks> timeSourceProvider) {
    this.appContextProvider = appContextProvider;
    this.bigQueryApiProvider = bigQueryApiProvider;
    this.scopeProvider = scopeProvider;
    this.navigationSessionUtilsProvider = navigationSessionUtilsProvider;
    this.gpsLocationManagerFactoryProvider = gpsLocationManagerFactoryProvider;
    this.navigationAnalyticsProvider = navigationAnalyticsProvider;
    this.userUnitsUseCaseProvider = userUnitsUseCaseProvider;
    this.offrouteServiceProvider = offrouteServiceProvider;
    this.trailNavigationFeatureAccessProvider = trailNavigationFeatureAccessProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  @Override
  public NavigationRepositoryV2 get() {
    // Arguments are evaluated left to right, so providers are queried in field order; if any get()
    // throws, the later providers are not queried and no repository is built.
    return newInstance(appContextProvider.get(), bigQueryApiProvider.get(), scopeProvider.get(), navigationSessionUtilsProvider.get(), gpsLocationManagerFactoryProvider.get(), navigationAnalyticsProvider.get(), userUnitsUseCaseProvider.get(), offrouteServiceProvider.get(), trailNavigationFeatureAccessProvider.get(), timeSourceProvider.get());
  }

  public static NavigationRepositoryV2_Factory create(javax.inject.Provider<Context> appContextProvider,
      javax.inject.Provider<BigQueryApi> bigQueryApiProvider, javax.inject.Provider<CoroutineScope> scopeProvider,
      javax.inject.Provider<NavigationSessionUtils> navigationSessionUtilsProvider,
      javax.inject.Provider<OnxGpsLocationManagerFactory> gpsLocationManagerFactoryProvider,
      javax.inject.Provider<NavigationAnalytics> navigationAnalyticsProvider,
      javax.inject.Provider<UserUnitsUseCase> userUnitsUseCaseProvider,
      javax.inject.Provider<OffrouteService> offrouteServiceProvider,
      javax.inject.Provider<RoutingTrailNavigationFeatureAccess> trailNavigationFeatureAccessProvider,
      javax.inject.Provider<TimeSource.WithComparableMarks> timeSourceProvider) {
    return new NavigationRepositoryV2_Factory(appContextProvider, bigQueryApiProvider, scopeProvider, navigationSessionUtilsProvider, gpsLocationManagerFactoryProvider, navigationAnalyticsProvider, userUnitsUseCaseProvider, offrouteServiceProvider, trailNavigationFeatureAccessProvider, timeSourceProvider);
  }

  /**
   * Parameter order mirrors the constructor and get(); the static form lets code that already
   * holds all ten dependencies build a repository without creating a factory.
   */
  public static NavigationRepositoryV2 newInstance(Context appContext, BigQueryApi bigQueryApi,
      CoroutineScope scope, NavigationSessionUtils navigationSessionUtils,
      OnxGpsLocationManagerFactory gpsLocationManagerFactory,
      NavigationAnalytics navigationAnalytics, UserUnitsUseCase userUnitsUseCase,
      OffrouteService offrouteService,
      RoutingTrailNavigationFeatureAccess trailNavigationFeatureAccess,
      TimeSource.WithComparableMarks timeSource) {
    return new NavigationRepositoryV2(appContext, bigQueryApi, scope, navigationSessionUtils, gpsLocationManagerFactory, navigationAnalytics, userUnitsUseCase, offrouteService, trailNavigationFeatureAccess, timeSource);
  }
}
