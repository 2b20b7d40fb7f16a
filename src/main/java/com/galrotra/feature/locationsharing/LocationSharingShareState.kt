/*
 * Models whether a shared session has been loaded, and exposes its member list only when that
 * session is active.
 */
package com.galrotra.feature.locationsharing

import com.galrotra.locationsharing.api.LocationSharingMember
import com.galrotra.locationsharing.api.SessionState

sealed interface LocationSharingShareState {
    data object Empty : LocationSharingShareState
    data class Share(val state: SessionState) : LocationSharingShareState

    fun maybeGetMembers(): List<LocationSharingMember>? = when (this) {
        is Empty -> null
        is Share -> {
            // Any session state other than Active yields null, the same as Empty.
            if (state is SessionState.Active) {
                state.metadata.members
            } else {
                null
            }
        }
    }
}
