/*
 * Models the two kinds of toggle rows: one labelled by string resources, the other by text, with a
 * delivery method and an identifier for repository updates.
 */
package com.galrotra.galrotra.settings

import androidx.annotation.StringRes
import com.galrotra.galrotra.notifications.utils.NotificationPreference

sealed class PreferenceItem {
    data class LocalPreferenceItem(val checked: Boolean, @StringRes val predicateTextResource: Int, @StringRes val prefId: Int) : PreferenceItem()
    data class ApolloPreferenceItem(
        val checked: Boolean,
        val predicateText: String,
        val method: NotificationPreference.NotificationMethod,
        val notificationUUID: String
    ) : PreferenceItem()
}
