package com.galrotra.galrotra.ski.ui.route.state

import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePreviewData
import kotlinx.collections.immutable.ImmutableList

/** State holder for a list of ski tour routes */
internal data class SkiTourRouteListState(
    /** List of ski tour routes */
    val routes: ImmutableList<SkiTourRoutePreviewData>,
)
