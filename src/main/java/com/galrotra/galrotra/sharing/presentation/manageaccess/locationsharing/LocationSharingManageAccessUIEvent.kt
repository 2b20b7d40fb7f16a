/*
 * Defines the closed set of actions a location-sharing manage-access screen can emit, so a `when`
 * over them can be exhaustive, each carrying the nullable session and origin context or the member
 * data its handler needs.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess.locationsharing

import com.galrotra.locationsharing.api.LocationSharingMember
import com.galrotra.galrotra.sharing.domain.SharePayload

sealed class LocationSharingManageAccessUIEvent {
    /**
     * Carries a suspending callback that takes a SharePayload, so the handler can start share-link
     * generation without this event knowing how links are made.
     */
    data class AddMembersTapped(val sessionId: String?, val generateShareLink: suspend (SharePayload) -> Unit, val origin: String?): LocationSharingManageAccessUIEvent()
    data class EndLocationSharingManageAccess(val sessionId: String?, val origin: String?): LocationSharingManageAccessUIEvent()
    data class LeaveLocationSharingManageAccess(val sessionId: String?, val origin: String?): LocationSharingManageAccessUIEvent()
    data class MemberTapped(val memberId: String): LocationSharingManageAccessUIEvent()
    /**
     * Holds the whole member object rather than only an id.
     */
    data class RemoveSingleUser(val sessionId: String?, val user: LocationSharingMember): LocationSharingManageAccessUIEvent()
}
