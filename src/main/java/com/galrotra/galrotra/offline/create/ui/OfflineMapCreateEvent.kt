/*
 * Sealed set of events the offline map creation screen reacts to, so a when over it can cover
 * every case without an else branch.
 */
package com.galrotra.galrotra.offline.create.ui

import com.galrotra.core.measurement.geometry.SquareArea

sealed class OfflineMapCreateEvent {
    data class MaxAreaUpdated(val maxArea: SquareArea) : OfflineMapCreateEvent()
    object CreatingOfflineMap : OfflineMapCreateEvent()
    data class CantSaveMapDialogMessage(val title: Int, val message: Int) : OfflineMapCreateEvent()
    object BottomSheetExpanded : OfflineMapCreateEvent()
    object BottomSheetCollapse : OfflineMapCreateEvent()
    object ExitCreateOfflineMapOnErrorEvent : OfflineMapCreateEvent()
    object ExitCreateOfflineMapEvent : OfflineMapCreateEvent()
}
