/*
 * Models a session as either active, carrying its metadata, or not active with an optional error,
 * and orders the members for display.
 */
package com.galrotra.locationsharing.api

sealed interface SessionState {
    data class Active(val metadata: SessionMetadata) : SessionState
    data class NotActive(val error: LocationSharingError? = null) : SessionState
}

/**
 * Delegates to the metadata version so both orderings always match.
 */
fun SessionState.Active.sortForDisplay(): List<LocationSharingMember> = metadata.sortForDisplay()

// Owners first, then by join date, without duplicates
fun SessionMetadata.sortForDisplay(): List<LocationSharingMember> =
    members.sortedWith(
        compareByDescending<LocationSharingMember> { it.isOwner }
            .thenBy { it.joinDate }
    ).distinct()
