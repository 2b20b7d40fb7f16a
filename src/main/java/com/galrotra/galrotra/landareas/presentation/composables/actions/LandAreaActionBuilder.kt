/*
 * Builds the set of action buttons shown for a land area and publishes it as a state flow. Callers
 * invoke update with whether the viewer owns the area and whether actions are allowed. On first
 * use, update fetches three feature flags from the split provider and caches them in nullable
 * fields. It then reads connectivity and hands everything to one of two pure companion builders.
 * Owners get up to five flag-gated buttons, other viewers get at most a leave button, and an empty
 * state is published when a needed flag is still null.
 */
package com.galrotra.galrotra.landareas.presentation.composables.actions

import com.galrotra.common.utils.executeIfAllNonNullOrNull
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.R
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetButtonState
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetState
import com.galrotra.galrotra.actionbuttons.widget.data.ButtonType
import com.galrotra.galrotra.landareas.LandAreaActionsUIEvent
import com.galrotra.galrotra.split.SplitSDKProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LandAreaActionBuilder(
    private val splitSDKProvider: SplitSDKProvider,
    private val connectivityUtils: ConnectivityUtils,
) {
    private val _state = MutableStateFlow(ActionsWidgetState())
    val state: StateFlow<ActionsWidgetState> = _state.asStateFlow()
    /**
     * Null means not yet fetched. A fetch is retried on each update while its flag stays null, but
     * once a flag is non-null it is kept for the life of this builder, so later flag changes are
     * not seen.
     */
    private var landAreasSharingEnabled: Boolean? = null
    private var phase3LandAreasEnabled: Boolean? = null
    private var phase4LandAreasEnabled: Boolean? = null
    /**
     * Each call replaces the whole published state instead of merging into the previous one.
     */
    suspend fun update(viewerOwned: Boolean, enabled: Boolean) {
        // Feature flags are fetched once and then reused
        if (landAreasSharingEnabled == null) {
            landAreasSharingEnabled = splitSDKProvider.fetchIsShareLandAreaEnabled()
        }
        if (phase3LandAreasEnabled == null) {
            phase3LandAreasEnabled = splitSDKProvider.fetchAreLandAreasThreeEnabled()
        }
        if (phase4LandAreasEnabled == null) {
            phase4LandAreasEnabled = splitSDKProvider.fetchAreLandAreasFourEnabled()
        }

        // Connectivity is read once, so every button built in this update sees the same value.
        val online = connectivityUtils.online

        _state.update {

            if (viewerOwned) {
                // Owner buttons need all three flags. When the helper yields null, the elvis
                // fallback publishes an empty ActionsWidgetState with no buttons.
                executeIfAllNonNullOrNull(
                    landAreasSharingEnabled,
                    phase3LandAreasEnabled,
                    phase4LandAreasEnabled
                ) { sharingEnabled, phase3Enabled, phase4Enabled ->
                    viewerOwnedButtons(sharingEnabled, phase3Enabled, phase4Enabled, online, enabled)
                } ?: ActionsWidgetState()
            } else {
                // Non-owners depend only on the sharing flag, and the two phase flags are ignored
                // here.
                landAreasSharingEnabled?.let {
                    viewOnlyButtons(it, online)
                } ?: ActionsWidgetState()
            }
        }
    }

    companion object {
        fun viewerOwnedButtons(
            sharingEnabled: Boolean,
            phase3Enabled: Boolean,
            phase4Enabled: Boolean,
            isOnline: Boolean,
            enabled: Boolean
        ): ActionsWidgetState {
            // takeIf on the companion yields null when the flag is off, so the button is skipped
            // and later dropped by listOfNotNull. This same gating is used for every button below.
            val shareButton : ActionsWidgetButtonState? = takeIf { sharingEnabled }?.let {
                ActionsWidgetButtonState(
                    enabled = isOnline && enabled,
                    type = ButtonType.PRIMARY,
                    icon = R.drawable.ic_share,
                    buttonText = R.string.land_area_details_button_share,
                    contentDescription = R.string.land_area_details_button_share,
                    event = LandAreaActionsUIEvent.Share,
                )
            }
            // Edit takes the primary style only when sharing is off. For example, with sharing
            // false and phase4 true, Edit is PRIMARY; with both true, Share is PRIMARY and Edit is
            // SECONDARY.
            val editButton : ActionsWidgetButtonState? = takeIf { phase4Enabled }?.let {
                ActionsWidgetButtonState(
                    enabled = isOnline && enabled,
                    type = if (sharingEnabled.not()) ButtonType.PRIMARY else ButtonType.SECONDARY,
                    icon = R.drawable.ic_chip_edit,
                    buttonText = R.string.land_area_details_button_edit,
                    contentDescription = R.string.land_area_details_button_edit,
                    event = LandAreaActionsUIEvent.Edit,
                )
            }
            // This button sets no enabled value, so it uses the ActionsWidgetButtonState default
            // and ignores both isOnline and enabled.
            val addWayPointButton : ActionsWidgetButtonState? = takeIf { phase3Enabled }?.let {
                ActionsWidgetButtonState(
                    type = ButtonType.SECONDARY,
                    icon = R.drawable.ic_add_waypoint,
                    buttonText = R.string.land_area_details_button_add_waypoint,
                    contentDescription = R.string.land_area_details_button_add_waypoint,
                    event = LandAreaActionsUIEvent.AddWaypoint,
                )
            }
            // Manage content and delete follow only the caller's enabled value, while share and
            // edit also require being online.
            val manageContentButton : ActionsWidgetButtonState? = takeIf { phase4Enabled }?.let {
                ActionsWidgetButtonState(
                    enabled = enabled,
                    type = ButtonType.SECONDARY,
                    icon = R.drawable.ic_manage_content,
                    buttonText = R.string.manage_content,
                    contentDescription = R.string.manage_content,
                    event = LandAreaActionsUIEvent.ManageContent,
                )
            }
            val deleteButton : ActionsWidgetButtonState? = takeIf { phase4Enabled }?.let {
                ActionsWidgetButtonState(
                    enabled = enabled,
                    type = ButtonType.PRIMARY,
                    icon = com.galrotra.ui.R.drawable.ic_onx_delete,
                    buttonText = R.string.land_area_details_button_delete_hunt_area,
                    contentDescription = R.string.land_area_details_button_delete_hunt_area,
                    event = LandAreaActionsUIEvent.Delete,
                )
            }
            // The list keeps the order share, edit, waypoint, manage, delete. With all flags true
            // it has five buttons, and with only phase3 true it has just add waypoint.
            val list = listOfNotNull(
                shareButton,
                editButton,
                addWayPointButton,
                manageContentButton,
                deleteButton
            )
            return ActionsWidgetState(buttonStates = list)
        }

        fun viewOnlyButtons(sharingEnabled: Boolean, isOnline: Boolean): ActionsWidgetState {
            // Leave is the sole non-owner action and is enabled only while online, regardless of
            // the caller's enabled value.
            val leaveButton : ActionsWidgetButtonState? = takeIf { sharingEnabled }?.let {
                ActionsWidgetButtonState(
                    enabled = isOnline,
                    type = ButtonType.PRIMARY,
                    icon = R.drawable.ic_leave,
                    buttonText = R.string.land_area_details_button_leave,
                    contentDescription = R.string.land_area_details_button_leave,
                    event = LandAreaActionsUIEvent.Leave,
                )
            }
            val list = listOfNotNull(
                leaveButton
            )
            return ActionsWidgetState(buttonStates = list)
        }
    }
}
