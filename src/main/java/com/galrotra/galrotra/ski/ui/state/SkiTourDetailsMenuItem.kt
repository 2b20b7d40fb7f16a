/*
 * Closed set of ski tour details menu actions: a download carries its indicator action and origin
 * string, and offline map creation carries a center point.
 */
package com.galrotra.galrotra.ski.ui.state

import com.galrotra.backcountry.common.ui.custom.download.DownloadIndicatorAction
import com.galrotra.geometry.ONXPoint

internal sealed class SkiTourDetailsMenuItem {
    data class Download(
        val action: DownloadIndicatorAction,
        val origin: String,
    ) : SkiTourDetailsMenuItem()

    data object Share : SkiTourDetailsMenuItem()
    data object Feedback : SkiTourDetailsMenuItem()
    data class CreateOfflineMap(val centerPoint: ONXPoint) : SkiTourDetailsMenuItem()
}
