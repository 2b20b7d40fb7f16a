/*
 * Orders shared users by display name ignoring case; a null user or null name sorts before any
 * name.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess.compose

import com.galrotra.data.sharing.SharedWithUser

class DisplayNameComparator: Comparator<SharedWithUser?> {
    override fun compare(first: SharedWithUser?, second: SharedWithUser?): Int = compareValues(
        first?.displayName?.lowercase(),
        second?.displayName?.lowercase()
    )
}
