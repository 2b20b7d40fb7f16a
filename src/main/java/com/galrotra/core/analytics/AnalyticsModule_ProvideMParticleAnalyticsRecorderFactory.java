/*
 * Supplies an AnalyticsRecorder to the dependency graph by forwarding to AnalyticsModule.INSTANCE.
 * It hands the module the MParticle provider itself, so the module decides when to obtain the
 * MParticle instance.
 */
package com.galrotra.core.analytics;

import com.mparticle.MParticle;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsModule_ProvideMParticleAnalyticsRecorderFactory implements Provider<AnalyticsRecorder> {
  private final Provider<MParticle> mParticleProvider;

  public AnalyticsModule_ProvideMParticleAnalyticsRecorderFactory(
      Provider<MParticle> mParticleProvider) {
    this.mParticleProvider = mParticleProvider;
  }

  @Override
  public AnalyticsRecorder get() {
    // Passes the provider, not a resolved MParticle, so nothing is fetched here. Each get() calls
    // the module again, and a null result makes checkNotNullFromProvides throw.
    return provideMParticleAnalyticsRecorder(mParticleProvider);
  }

  public static AnalyticsModule_ProvideMParticleAnalyticsRecorderFactory create(
      Provider<MParticle> mParticleProvider) {
    return new AnalyticsModule_ProvideMParticleAnalyticsRecorderFactory(mParticleProvider);
  }

  public static AnalyticsRecorder provideMParticleAnalyticsRecorder(
      javax.inject.Provider<MParticle> mParticleProvider) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideMParticleAnalyticsRecorder(mParticleProvider));
  }
}
