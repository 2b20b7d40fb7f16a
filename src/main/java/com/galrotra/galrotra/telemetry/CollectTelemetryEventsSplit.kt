package com.galrotra.galrotra.telemetry

/**
 * Collects and observes changes to the cached telemetry events feature flag.
 *
 * This function reads the cached feature flag value from the preferences data source and
 * reacts to any changes in the flag's state. When the flag is enabled, it enables the
 * VGI split and the VGI location event.
 */
internal suspend fun TelemetryClient.collectTelemetryEventsSplit() {
  // Suspends while the preference flow is collected; the key must match the one
  // fetchAndCacheSplitFlags writes.
  preferencesDataSource.fetchBooleanPreference("telemetry_split_cache")
      .collect(InitializeRepositoryTelemetryEventsCollector(this))
}
