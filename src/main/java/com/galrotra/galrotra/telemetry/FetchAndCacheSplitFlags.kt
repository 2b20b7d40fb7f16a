package com.galrotra.galrotra.telemetry

/**
 * Fetches feature flag values from the Split SDK and caches them in the preferences data source.
 *
 * Returns the fetched content user pan and zoom flag value.
 */
internal suspend fun TelemetryClient.fetchAndCacheSplitFlags(): Boolean {
    // Each flag is fetched and then cached under the same key its collector reads, so a key change
    // must be made in both places.
    preferencesDataSource.editBooleanPreference(
        "telemetry_split_cache",
        splitSDKProvider.fetchIsTelemetryEventsEnabled()
    )

    preferencesDataSource.editBooleanPreference(
        "content_device_diagnostics_cache",
        splitSDKProvider.fetchIsContentDeviceDiagnostics()
    )

    // Kept in a local so the value cached and the value returned come from a single fetch.
    val contentUserPanZoomEnabled = splitSDKProvider.fetchIsContentUserPanZoom()
    preferencesDataSource.editBooleanPreference(
        "content_user_pan_zoom_cache",
        contentUserPanZoomEnabled
    )
    return contentUserPanZoomEnabled
}
