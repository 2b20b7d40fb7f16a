package com.galrotra.galrotra.telemetry

/**
 * Collects and observes changes to the cached content user pan and zoom feature flag.
 *
 * This function reads the cached feature flag value from the preferences data source and
 * reacts to any changes in the flag's state. It updates the internal flag
 * responsible for controlling whether pan and zoom content should be tracked.
 */
internal suspend fun TelemetryClient.collectContentUserPanZoomSplit() {
  // Suspends while the preference flow is collected; reads the key that fetchAndCacheSplitFlags
  // writes and returns.
  preferencesDataSource.fetchBooleanPreference("content_user_pan_zoom_cache")
      .collect(InitializeRepositoryPanZoomCollector(this))
}
