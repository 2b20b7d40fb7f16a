/*
 * Brings a land-area section into view. It half-expands the bottom sheet, highlights the parcel in
 * the land-areas view model, and then zooms the map to the parcel's centroid and bounding box. The
 * highlight and zoom run only after halfExpand returns.
 */
package com.galrotra.galrotra.landareas.presentation

import com.galrotra.geometry.utils.getBoundingBox
import com.galrotra.geometry.utils.getCentroid
import com.galrotra.geometry.utils.toONXGeometry
import com.galrotra.galrotra.discover.discovertrails.model.TrailsInteractionListener
import com.galrotra.galrotra.landareas.LandAreaSectionDisplay
import com.galrotra.galrotra.landareas.LandAreasViewModel
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState

suspend fun focusParcel(
    hybridSheetState: YSBottomSheetState,
    landAreaViewModel: LandAreasViewModel,
    landAreaSectionDisplay: LandAreaSectionDisplay?,
    trailsInteractionListener: TrailsInteractionListener
) {
    // Half-expand the sheet before highlighting the parcel and zooming to it.
    hybridSheetState.halfExpand()
    val section = landAreaSectionDisplay
    // Called even when the section is null, so highlightParcel also receives null selections.
    landAreaViewModel.highlightParcel(section)

    val geometry = section?.geometry
    if (geometry != null) {
        // Conversion may yield null, and then no zoom happens; the same is true when the section
        // or its geometry is null.
        val onxGeometry = geometry.toONXGeometry()
        onxGeometry?.let {
            val center = it.getCentroid()
            val bounds = it.getBoundingBox()
            trailsInteractionListener.zoomAndQueryPrivateProperty(center, bounds, false)
        }
    }
}
