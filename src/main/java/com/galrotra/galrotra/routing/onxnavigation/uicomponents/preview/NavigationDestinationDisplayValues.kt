/*
 * Holds the text shown for one destination in a navigation preview, and builds placeholder rows
 * from a destination type before real names and locations exist.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview

import com.galrotra.map.DestinationOrder
import com.galrotra.map.DestinationType
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

data class NavigationDestinationDisplayValues(
    val destinationOrder: DestinationOrder,
    val destinationName: String?,
    val destinationLocation: String?,
) {
    companion object {
        /**
         * The blank row uses order A, an empty name rather than null, and no location text.
         */
        fun blankDisplay() = NavigationDestinationDisplayValues(
            destinationOrder = DestinationOrder.DEST_A,
            destinationName = "",
            destinationLocation = null,
        )

        fun withPlaceholderDisplay(
            destinationType: DestinationType,
        ): PersistentList<NavigationDestinationDisplayValues> {
            // This when has no else branch, so adding a DestinationType value stops this from
            // compiling until that value is handled here.
            return when (destinationType) {
                DestinationType.SINGLE_DESTINATION -> persistentListOf(
                    blankDisplay()
                )
                // Both multi-stop types get two blank rows that differ only in order, A then B.
                DestinationType.UGC_ROUTE,
                DestinationType.MULTI_DESTINATION_TRAIL -> persistentListOf(
                    blankDisplay(),
                    blankDisplay().copy(destinationOrder = DestinationOrder.DEST_B),
                )
            }
        }
    }
}
