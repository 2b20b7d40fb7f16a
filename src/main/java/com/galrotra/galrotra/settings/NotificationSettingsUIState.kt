package com.galrotra.galrotra.settings

/**
 * What the notification settings screen shows: whether the app may post notifications, whether it
 * is online (the server preferences can only be changed then), the device's own preferences and
 * the user's server-side (trail camera) push preferences.
 */
data class NotificationSettingsUIState(
    val hasNotificationPermissions: Boolean,
    val isOnlineMode: Boolean,
    val localPreferences: List<PreferenceItem.LocalPreferenceItem>,
    val apolloPreferences: List<PreferenceItem.ApolloPreferenceItem>,
)
