/*
 * Handles each exit event from the waypoint create/edit screen by updating the map and then
 * leaving the screen. A forced removal deletes the event's waypoint from the map; otherwise the
 * sketch is stopped. Either way, the sketching type is reset to none. A create event pops the back
 * stack entries named after CreateEditWaypointFragment and requests the waypoint's detail view,
 * while an edit event pops one entry.
 */
package com.galrotra.galrotra.markups.waypoints

import androidx.fragment.app.FragmentManager
import com.galrotra.common.migration.MarkupType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ExitWaypointCollector(
    private val repeatScope: CoroutineScope,
    private val fragment: CreateEditWaypointFragment
) : FlowCollector<CreateEditWaypointViewModel.ExitWaypointEvent> {

    override suspend fun emit(value: CreateEditWaypointViewModel.ExitWaypointEvent) {
        with(repeatScope) {
            with(fragment) {
                // When removal is forced but the waypoint is null, nothing is deleted from the
                // map.
                if (value.forceMapRemoval) {
                    value.waypoint?.let {
                        mapViewModel.markupsDeleted(listOf(it))
                    }
                } else {
                    mapViewModel.stopSketch(value.waypoint)
                }
                mapViewModel.setMarkupSketchingType(MarkupType.NONE)

                if (value.isForCreate) {
                    //First pop all create/edit waypoint fragments off the stack.
                    val backStackCount =
                        requireActivity().supportFragmentManager.backStackEntryCount
                    for (i in 0 until backStackCount) {
                        val entry =
                            requireActivity().supportFragmentManager.getBackStackEntryAt(i)
                        // Unnamed entries are never popped, since a null name yields null, which
                        // is not equal to true.
                        if (entry.name?.contains(CreateEditWaypointFragment::class.java.simpleName) == true) {
                            requireActivity().supportFragmentManager.popBackStack(
                                entry.id,
                                FragmentManager.POP_BACK_STACK_INCLUSIVE
                            )
                        }
                    }
                    //Now open up the detail view
                    value.waypoint?.let {
                        mainActivityViewModel.requestMarkupDetail(it)
                    }
                } else {
                    // Editing pops only the top entry and opens no detail view.
                    requireActivity().supportFragmentManager.popBackStack()
                }
            }
        }
    }
}
