package com.galrotra.galrotra.notifications.utils

/**
 * One server-side notification setting of the user (supergraph NotificationPreference): the
 * notification [notificationUUID] sent by [method], on or off.
 */
data class NotificationPreference(
    val notificationUUID: String,
    val method: NotificationMethod,
    val name: String,
    val description: String,
    val enabled: Boolean,
) {
    enum class NotificationMethod { PUSH, UNKNOWN }
}
