package com.galrotra.galrotra.telemetry

/**
 * Collects and observes changes to the cached content device diagnostics feature flag.
 *
 * This function reads the cached feature flag value from the preferences data source and
 * reacts to any changes in the flag's state. When enabled, it adds the app launched
 * telemetry event.
 */
internal suspend fun TelemetryClient.collectContentDeviceDiagnosticsSplit() {
  // Suspends while the preference flow is collected; the key must match the one
  // fetchAndCacheSplitFlags writes.
  preferencesDataSource.fetchBooleanPreference("content_device_diagnostics_cache")
      .collect(InitializeRepositoryDiagnosticsCollector(this))
}
