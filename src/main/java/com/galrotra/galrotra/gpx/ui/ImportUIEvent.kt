/*
 * Closed set of import UI events. Only ShowOnMap carries data, namely cardHeightPercent.
 */
package com.galrotra.galrotra.gpx.ui

internal sealed class ImportUIEvent {
    data class ShowOnMap(val cardHeightPercent: Float) : ImportUIEvent()
    data object AddToFolder : ImportUIEvent()
    data object ShareMarkups : ImportUIEvent()
    data object Exit : ImportUIEvent()
}
