/*
 * Stores the latest notification preferences fetched from the data source and exposes only the
 * push-method ones as display items. A query launches a fetch in the given scope and replaces the
 * whole stored list, and the derived flow filters and maps it. Updates go straight to the data
 * source and leave the stored list unchanged, so seeing them needs another query.
 */
package com.galrotra.galrotra.notifications

import com.galrotra.galrotra.notifications.utils.NotificationPreference
import com.galrotra.galrotra.notifications.utils.NotificationsDataSource
import com.galrotra.galrotra.settings.PreferenceItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class NotificationsRepository(
    private val notificationsDataSource: NotificationsDataSource,
    private val scope: CoroutineScope,
) {
    private val _allNotificationPreferences = MutableStateFlow<List<NotificationPreference>>(emptyList())

    /**
     * Starts collecting at its first subscriber and stays active in the scope afterwards. Until
     * then, and before any query completes, it holds an empty list.
     */
    val trailCamPushNotificationPreferences: StateFlow<List<PreferenceItem.ApolloPreferenceItem>> =
        _allNotificationPreferences.mapLatest { preferences ->
            preferences.filter { it.method == NotificationPreference.NotificationMethod.PUSH }
                .map {
                    PreferenceItem.ApolloPreferenceItem(it.enabled, it.description, it.method, it.notificationUUID)
                }
        }.stateIn(scope, SharingStarted.Lazily, initialValue = emptyList())

    fun queryTrailCameraNotificationPreferences() {
        scope.launch {
            _allNotificationPreferences.emit(notificationsDataSource.queryNotificationPreference())
        }
    }

    suspend fun updateNotificationPreference(
        notificationID: String,
        method: NotificationPreference.NotificationMethod,
        enabled: Boolean,
    ) = notificationsDataSource.updateNotificationPreference(notificationID, method, enabled)
}
