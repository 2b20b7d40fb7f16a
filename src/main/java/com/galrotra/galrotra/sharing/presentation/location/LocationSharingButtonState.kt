package com.galrotra.galrotra.sharing.presentation.location

import com.galrotra.feature.locationsharing.compose.PermissionsPreambleContent

/**
 * Every flag defaults to false except nameEditNeedsToBeShown and manualPermissionsRequired, which
 * default to true. A default state therefore assumes the name edit and manual permissions steps
 * are still outstanding. permissionsPreambleContent has no default, so every construction must
 * supply it.
 */
data class LocationSharingButtonState(
    val locationSharingInitiateEnabled: Boolean = false,

    /** Whether Initiate sharing should be enabled in the UI  */
    val mvpInitiateEnabled: Boolean = false,

    /** Whether we are still in beta  */
    val betaEnabled: Boolean = false,

    /** Whether we are in the MVP */
    val mvpEnabled: Boolean = false,

    /** Whether we should show the preamble beta alert.  */
    val showPreambleBetaAlert: Boolean = false,

    /** Whether we should show the preamble MVP tutorial.  */
    val showPreambleMvpTutorial: Boolean = false,

    /** Whether we should show the permissions preamble.  */
    val showPermissionsPreamble: Boolean = false,

    /** Whether we should show messaging about changing permissions in system settings.  */
    val showManualPermissionsAlert: Boolean = false,

    /** Whether we should show the alert indicating the user needs to select a display name first  */
    val showMissingNameAlert: Boolean = false,

    /** Whether we should show the badge.  */
    val showBadge: Boolean = false,

    /** Whether active user is online  */
    val isOnline: Boolean = false,

    /** Whether user should be presented with preamble beta alert  */
    val preambleBetaNeedsToBeShown: Boolean = false,

    /** Whether user should be presented with preamble MVP alert  */
    val preambleMVPNeedsToBeShown: Boolean = false,

    /** Whether user needs to edit name  */
    val nameEditNeedsToBeShown: Boolean = true,

    /** Whether user needs to manually adjust location sharing permissions  */
    val manualPermissionsRequired: Boolean = true,
    val canStartSession: Boolean = false,
    val permissionsPreambleContent: PermissionsPreambleContent,
)
