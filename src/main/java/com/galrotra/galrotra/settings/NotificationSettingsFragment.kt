/*
 * A Hilt fragment that hosts a Compose list of notification preferences from
 * NotificationSettingsViewModel. Nothing is drawn until the view model's UI state flow emits its
 * first value. On each resume the fragment reports whether the system allows notifications. While
 * they are off, a note and a button to the system's notification page for this app head the list,
 * and every switch is disabled. Server preferences are disabled while offline as well. A tap on an
 * enabled row hands its item to the view model, which owns the checked values.
 */
package com.galrotra.galrotra.settings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.galrotra.R
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.dimens

/**
 * Notification settings: the device's push preference and the user's trail camera push
 * preferences, each toggled by tapping its row.
 */
@AndroidEntryPoint(Fragment::class)
class NotificationSettingsFragment : Hilt_NotificationSettingsFragment() {

    /**
     * Scoped to this fragment.
     */
    private val notificationSettingsViewModel: NotificationSettingsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The UI state is collected as a plain Flow, so it starts as null and the content
                // stays blank until the first value.
                val state by notificationSettingsViewModel.notificationSettingsUIState
                    .collectAsStateWithLifecycle(initialValue = null)
                BrandTheme {
                    Surface(color = BrandTheme.colors.background, modifier = Modifier.fillMaxSize()) {
                        state?.let {
                            NotificationSettingsContent(
                                it,
                                notificationSettingsViewModel::onPreferenceClicked,
                                ::openSystemNotificationSettings,
                            )
                        }
                    }
                }
            }
        }

    /**
     * Also runs on the first resume, so the view model learns the permission each time the screen
     * comes to the front.
     */
    override fun onResume() {
        super.onResume()
        // The permission can change in the system settings while this screen is in the background.
        notificationSettingsViewModel.updateNotificationPermissions(
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        )
    }

    /**
     * Opens the system notification page for this app's package, where the user can turn
     * notifications back on.
     */
    private fun openSystemNotificationSettings() {
        startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        )
    }

    companion object {
        /**
         * A new fragment with no arguments each time.
         */
        fun getInstance() = NotificationSettingsFragment()
    }
}

@Composable
private fun NotificationSettingsContent(
    state: NotificationSettingsUIState,
    onPreferenceClicked: (PreferenceItem) -> Unit,
    onOpenSystemSettings: () -> Unit,
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Only when notifications are off: a short explanation and a button to the system
        // settings.
        if (!state.hasNotificationPermissions) {
            item {
                Text(
                    text = stringResource(R.string.settings_notifications_permission_off),
                    modifier = Modifier.padding(BrandTheme.dimens.medium),
                    color = BrandTheme.colors.onBackground,
                )
                TextButton(onClick = onOpenSystemSettings) {
                    Text(stringResource(R.string.settings_notifications_open_system))
                }
            }
        }
        // Local preferences need only the notification permission to be toggled.
        items(state.localPreferences) { item ->
            PreferenceRow(stringResource(item.predicateTextResource), item.checked, enabled = state.hasNotificationPermissions) {
                onPreferenceClicked(item)
            }
        }
        // The offline note appears only when there are server preferences that it would disable.
        if (!state.isOnlineMode && state.apolloPreferences.isNotEmpty()) {
            item {
                Text(
                    text = stringResource(R.string.settings_notifications_offline),
                    modifier = Modifier.padding(BrandTheme.dimens.medium),
                    color = BrandTheme.colors.onBackground,
                )
            }
        }
        // Server preferences can only be changed online.
        items(state.apolloPreferences) { item ->
            PreferenceRow(item.predicateText, item.checked, enabled = state.hasNotificationPermissions && state.isOnlineMode) {
                onPreferenceClicked(item)
            }
        }
    }
}

@Composable
private fun PreferenceRow(text: String, checked: Boolean, enabled: Boolean, onClick: () -> Unit) {
    // The whole row takes the tap; a disabled row ignores it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(BrandTheme.dimens.medium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = text, color = BrandTheme.colors.onBackground, modifier = Modifier.weight(1f))
        // A null onCheckedChange leaves the switch showing the value only, so taps go through the
        // row's click and the view model decides the new value.
        Switch(checked = checked, onCheckedChange = null, enabled = enabled)
    }
    // Every row, including the last, is followed by a divider.
    Divider()
}
