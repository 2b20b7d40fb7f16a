/*
 * Lists the user actions that the location sharing button and its alerts can report, each a data
 * object that carries no data.
 */
package com.galrotra.feature.locationsharing

sealed class LocationSharingButtonUIEvent {
    data object ButtonTapped : LocationSharingButtonUIEvent()
    data object NameRequiredAlertAcknowledged : LocationSharingButtonUIEvent()
    data object PreambleBetaAlertDismissed : LocationSharingButtonUIEvent()
    data object PreambleBetaAlertAcknowledged : LocationSharingButtonUIEvent()
    data object ManualPermissionsAgreed : LocationSharingButtonUIEvent()
    data object ManualPermissionsAlertAcknowledged : LocationSharingButtonUIEvent()
}
