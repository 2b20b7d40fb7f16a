package com.galrotra.galrotra.onboarding.compose

/**
 * Sealed class to represent location permission results
 */
sealed class LocationPermissionResult {
    /**
     * Singleton objects carry no data, so a when over all three is exhaustive.
     */
    object Fine : LocationPermissionResult()     // ACCESS_FINE_LOCATION granted
    object Coarse : LocationPermissionResult()   // ACCESS_COARSE_LOCATION granted
    object Denied : LocationPermissionResult()   // Permission denied
}
