/*
 * Builds a lazy-list item holding a placeholder shared-user row, drawn in its loading form, with
 * the given display name and the owner's photo.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess.compose

import androidx.compose.foundation.lazy.LazyListScope
import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.galrotra.sharing.presentation.manageaccess.ManageAccessEvent
import com.galrotra.galrotra.sharing.presentation.manageaccess.ManageAccessState
import java.time.Instant

class ShimmerMemberItem(
    private val state: ManageAccessState,
    private val displayName: String,
    private val event: (ManageAccessEvent) -> Unit,
) {
    /**
     * Typed as a LazyListScope extension so it can be invoked inside any lazy-list builder.
     */
    val item: LazyListScope.() -> Unit = {
        item {
            ShimmerListItem(
                state = state,
            ) {
                // The placeholder user has an empty id, the current instant as its auth time, and
                // an empty photo URL when owner info or its photo is missing.
                SharedWithItem(
                    sharedWith = SharedWithUser(
                        _id = "",
                        _displayName = displayName,
                        _authTime = Instant.now().toString(),
                        _photoURL = state.ownerInfo?.photoURL ?: "",
                    ),
                    showOnLoading = true,
                    shareType = state.shareType,
                    event = event,
                )
            }
        }
    }
}
