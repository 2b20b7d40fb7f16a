package com.galrotra.galrotra.sharing.presentation.manageaccess.locationsharing

import com.galrotra.locationsharing.api.LocationSharingMember

/**
 * Represents the current state of the Location Sharing Manage Access feature.
 *
 * @property skin Determines the visual appearance of the screen
 */
data class LocationSharingManageAccessState(
    val isOnline: Boolean = false,
    val viewerIsOwner: Boolean = false,
    val isLoading: Boolean = false,
    val memberToRemove: LocationSharingMember? = null,
    val showEndSessionPrompt: Boolean = false,
    val showLeaveSessionPrompt: Boolean = false,
    val showOfflineEndPrompt: Boolean = false,
    val showOfflineLeavePrompt: Boolean = false,
    val showOfflineRemovePrompt: Boolean = false,
    val sessionId: String? = null,
    val isMvpEnabled: Boolean = false,
    val isMaxUsersReached: Boolean = false,
    val maxUsers: Int = 0,
    val viewerId: String? = null,
    val skin: LocationSharingManageAccessSkin,
    val members: List<LocationSharingMember> = emptyList(),
    val memberTapped: String? = null,
)
