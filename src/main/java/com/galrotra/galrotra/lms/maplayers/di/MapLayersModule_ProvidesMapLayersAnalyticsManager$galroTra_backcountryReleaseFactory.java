/*
 * A Dagger provider that builds a MapLayersAnalyticsManager from the singleton
 * MapLayersModule.INSTANCE. Each get() pulls a SendAnalyticsEventUseCase from the injected
 * provider and passes it to the module method; nothing is cached here, so whether instances are
 * shared depends on the module and the component.
 */
package com.galrotra.galrotra.lms.maplayers.di;

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase;
import com.galrotra.galrotra.lms.maplayers.analytics.MapLayersAnalyticsManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MapLayersModule_ProvidesMapLayersAnalyticsManager$galroTra_backcountryReleaseFactory implements Provider {
  private final Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider;

  public MapLayersModule_ProvidesMapLayersAnalyticsManager$galroTra_backcountryReleaseFactory(
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider) {
    this.sendAnalyticsEventUseCaseProvider = sendAnalyticsEventUseCaseProvider;
  }

  @Override
  public MapLayersAnalyticsManager get() {
    return providesMapLayersAnalyticsManager$galroTra_backcountryRelease(sendAnalyticsEventUseCaseProvider.get());
  }

  public static MapLayersAnalyticsManager providesMapLayersAnalyticsManager$galroTra_backcountryRelease(
      SendAnalyticsEventUseCase sendAnalyticsEventUseCase) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(MapLayersModule.INSTANCE.providesMapLayersAnalyticsManager$galroTra_backcountryRelease(sendAnalyticsEventUseCase));
  }
}
