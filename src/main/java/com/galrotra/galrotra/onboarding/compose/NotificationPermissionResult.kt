package com.galrotra.galrotra.onboarding.compose

/**
 * Sealed class to represent notification permission results
 */
sealed class NotificationPermissionResult {
    /**
     * With only two objects, a when covering Granted and Denied needs no else.
     */
    object Granted : NotificationPermissionResult()  // POST_NOTIFICATIONS granted
    object Denied : NotificationPermissionResult()   // Permission denied
}
