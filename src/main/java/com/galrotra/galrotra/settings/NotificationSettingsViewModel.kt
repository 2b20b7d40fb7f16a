/*
 * Builds the notification settings screen state by combining four flows: a permission flag the UI
 * pushes in, a stored boolean preference, the repository's trail camera push preferences, and the
 * online mode. Each emission yields one local toggle item plus the repository's own items.
 * Creating the view model asks the repository to query trail camera preferences so that source
 * gets filled. A click flips the tapped item's checked value and writes it back. For repository
 * items a fresh query follows, while local changes come back through the preference flow itself.
 */
package com.galrotra.galrotra.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.connectivity.ConnectivityRepository
import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.notifications.NotificationsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NotificationSettingsViewModel @Inject constructor(
    private val preferencesDataSource: PreferencesDataSource,
    private val notificationsRepository: NotificationsRepository,
    connectivityRepository: ConnectivityRepository,
) : ViewModel() {

    private val _brazePreference = preferencesDataSource.fetchBooleanPreference(PREF_ENABLE_BRAZE_NOTIFICATIONS)
    private val _trailCameraPushPreferences = notificationsRepository.trailCamPushNotificationPreferences

    /**
     * Starts false, so the screen shows no permission until updateNotificationPermissions is
     * called; as a StateFlow it ignores repeated equal values.
     */
    private val _hasNotificationPermissions = MutableStateFlow(false)
    private val _isOnlineMode: Flow<Boolean> = connectivityRepository.isOnlineMode()

    /**
     * combine emits nothing until every one of the four sources has emitted once; the stored value
     * is compared with true, so anything other than true shows as unchecked.
     */
    val notificationSettingsUIState: Flow<NotificationSettingsUIState> =
        combine(
            _hasNotificationPermissions,
            _brazePreference,
            _trailCameraPushPreferences,
            _isOnlineMode
        ) { hasPermissions, brazePrefs, apolloItems, isOnlineMode ->
            NotificationSettingsUIState(
                hasPermissions,
                isOnlineMode,
                listOf(
                    PreferenceItem.LocalPreferenceItem(
                        brazePrefs == true,
                        R.string.settings_notification_on_general_braze,
                        R.string.pref_braze_push_notification
                    )
                ),
                apolloItems
            )
        }

    init {
        // Starts the query on creation; without it the trail camera source may never emit and the
        // combined state would stay empty.
        notificationsRepository.queryTrailCameraNotificationPreferences()
    }

    fun updateNotificationPermissions(hasPermissions: Boolean) {
        _hasNotificationPermissions.update { hasPermissions }
    }

    fun onPreferenceClicked(prefItem: PreferenceItem) {
        viewModelScope.launch {
            // Writes the negation of the state the item showed, e.g. a checked item stores false.
            when (prefItem) {
                is PreferenceItem.LocalPreferenceItem ->
                    preferencesDataSource.editBooleanPreference(PREF_ENABLE_BRAZE_NOTIFICATIONS, !prefItem.checked)
                is PreferenceItem.ApolloPreferenceItem -> {
                    notificationsRepository.updateNotificationPreference(prefItem.notificationUUID, prefItem.method, !prefItem.checked)
                    // Runs after the update within the same coroutine so the re-queried list
                    // reflects the new value.
                    notificationsRepository.queryTrailCameraNotificationPreferences()
                }
            }
        }
    }

    companion object {
        /**
         * Key of the stored value; renaming it would lose what users already saved.
         */
        private const val PREF_ENABLE_BRAZE_NOTIFICATIONS = "Enable Braze Notifications"
    }
}
