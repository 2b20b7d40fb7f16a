package com.galrotra.hunt.basemaps.ui.selection.state

import androidx.annotation.DrawableRes

/**
 * Represents all provided data needed in order to display a single basemap
 * selection view in the LMS bottom sheet.
 */
data class BasemapSelectionState(

    /**
     * The layer management service-provided basemap ID.
     */
    val id: String,

    /**
     * The basemap display name.
     */
    val name: String,

    /**
     * The basemap preview image.
     */
    @DrawableRes
    val previewImage: Int,

    /**
     * Whether the basemap is currently turned on in the layer management service.
     */
    val isSelected: Boolean,

    /**
     * Whether the basemap is available to the user.
     */
    val isAvailable: Boolean,

    /**
     * The marketing string of the basemap.
     */
    val marketingString: String
)
