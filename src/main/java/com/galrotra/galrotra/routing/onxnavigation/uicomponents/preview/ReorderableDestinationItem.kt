/*
 * Renders one row of a drag-to-reorder destinations list in a lazy list. The entry at the given
 * index is preceded by a divider and wrapped in a ReorderableItem keyed by its destinationOrder.
 * The class holds the list data, the reorderable state and the callbacks. Each invoke passes them
 * on to ReorderableDestinationsItemContent together with the drag flag.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState

/**
 * Row content for one destination in the reorderable destinations list:
 * a divider followed by the draggable destination item.
 */
internal class ReorderableDestinationItem(
    private val items: List<NavigationDestinationDisplayValues>,
    private val reorderableLazyColumnState: ReorderableLazyListState,
    private val routeDisplayInfo: RouteDisplayInfo,
    private val destinationItems: List<NavigationDestinationDisplayValues>,
    private val onOrderUpdated: (List<NavigationDestinationDisplayValues>) -> Unit,
    private val onRemoveStop: (Long) -> Unit,
    private val listDelegate: MutableState<List<NavigationDestinationDisplayValues>>,
) {
    /**
     * Row data comes from items, while stopsCount and isLastItem come from destinationItems, and i
     * is used as an index into both.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // Throws IndexOutOfBoundsException when i is outside items.
        val item = items[i]
        DestinationDivider()
        // listDelegate.value is read inside the content lambda, so the row recomposes when that
        // state changes.
        scope.ReorderableItem(
            state = reorderableLazyColumnState,
            key = item.destinationOrder,
            content = {
                ReorderableDestinationsItemContent(
                    isDragging = it,
                    routeDisplayInfo = routeDisplayInfo,
                    stopsCount = destinationItems.size,
                    isLastItem = (i == destinationItems.size - 1),
                    destinationItem = item,
                    onRemoveStop = onRemoveStop,
                    onOrderUpdated = onOrderUpdated,
                    listDelegate = listDelegate.value,
                )
            },
        )
    }
}
