package com.galrotra.galrotra.offline.create

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galrotra.core.measurement.bytes.GigaBytes
import com.galrotra.galrotra.R
import com.galrotra.galrotra.offline.create.ui.MINIMUM_DISPLAY_GB
import com.galrotra.galrotra.offline.create.ui.OfflineMapCreateEvent
import kotlinx.coroutines.flow.MutableSharedFlow

/** A (title, message) pair of string ids, sent as the can't-save dialog's event. */
suspend fun Pair<Int, Int>.emitEvent(events: MutableSharedFlow<OfflineMapCreateEvent>) =
    events.emit(OfflineMapCreateEvent.CantSaveMapDialogMessage(first, second))

/** A bottom sheet state's name, for logs. */
fun Int.asBottomSheetState(): String = when (this) {
    BottomSheetBehavior.STATE_DRAGGING -> "DRAGGING"
    BottomSheetBehavior.STATE_SETTLING -> "SETTLING"
    BottomSheetBehavior.STATE_EXPANDED -> "EXPANDED"
    BottomSheetBehavior.STATE_COLLAPSED -> "COLLAPSED"
    BottomSheetBehavior.STATE_HIDDEN -> "HIDDEN"
    BottomSheetBehavior.STATE_HALF_EXPANDED -> "HALF_EXPANDED"
    else -> "UNKNOWN($this)"
}

/** An estimated download size for display: "…" while unknown, "< 0.01 GB" below that, else in GB. */
fun GigaBytes?.toEstimatedSizeString(context: Context): String = when {
    this == null -> context.getString(R.string.offline_map_estimated_size_loading)
    this < MINIMUM_DISPLAY_GB -> "< ${MINIMUM_DISPLAY_GB.toString(2)}"
    else -> toString(2)
}
