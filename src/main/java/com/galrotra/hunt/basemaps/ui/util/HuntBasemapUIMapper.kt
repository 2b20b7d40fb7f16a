package com.galrotra.hunt.basemaps.ui.util

import androidx.annotation.DrawableRes
import com.galrotra.hunt.R
import com.galrotra.hunt.basemaps.ui.imagery.state.BasemapImageryState
import com.galrotra.hunt.basemaps.ui.selection.state.BasemapSelectionState
import com.galrotra.ui.R as onxUiR
import galrotra.layermanagementservice.api.data.UserLayer

/**
 * Contains utility functions for mapping data received from
 * the layer management service to UI components.
 */
object HuntBasemapUIMapper {

    /**
     * @receiver A list of basemaps from the layer management service represented as [UserLayer] objects.
     * @return A mapped [BasemapSelectionState] representing the basemap that is
     * turned on in the layer management service.
     *
     * @see mapToBasemapSelectionState
     * @see mapToBasemapSelectionStates
     */
    fun List<UserLayer>.fetchCurrentBasemapSelectionState(): BasemapSelectionState? {
        // Returns the first selected basemap in list order, or null when no basemap-tagged layer
        // is on.
        return mapToBasemapSelectionStates()
            .firstOrNull { it.isSelected }
    }

    /**
     * @receiver A list of basemaps from the layer management service represented as [UserLayer] objects.
     * @return The [UserLayer] objects tagged as basemaps, mapped to [BasemapSelectionState] objects
     * using the [mapToBasemapSelectionState] function.
     *
     * @see mapToBasemapSelectionState
     */
    fun List<UserLayer>.mapToBasemapSelectionStates(): List<BasemapSelectionState> {
        // A layer counts when any tag's tagId is exactly "basemaps". Layers tagged only
        // "basemap-toggles" are left out. A layer carrying both tags appears in both mapped lists.
        return this
            .filter { layer -> layer.tags.any { it.tagId == "basemaps" } }
            .map { it.mapToBasemapSelectionState() }
    }

    /**
     * @receiver A list of basemap imageries from the layer management service represented as [UserLayer] objects.
     * @return The [UserLayer] objects tagged as basemap toggles, mapped to [BasemapImageryState] objects
     * using the [mapToBasemapImageryState] function.
     *
     * @see mapToBasemapImageryState
     */
    fun List<UserLayer>.mapToBasemapImageryStates(): List<BasemapImageryState> {
        return this
            .filter { layer -> layer.tags.any { it.tagId == "basemap-toggles" } }
            .map { it.mapToBasemapImageryState() }
    }

    /**
     * @receiver A list of basemaps from the layer management service represented as [UserLayer] objects.
     * @return The combined current marketing strings from both all [fetchCurrentBasemapSelectionState]
     * and the selected [BasemapImageryState] object.
     *
     * @see fetchCurrentBasemapSelectionState
     * @see mapToBasemapImageryStates
     * @see fetchCurrentBasemapSelectionState
     */
    fun List<UserLayer>.fetchCurrentMarketingString(): String {
        // An empty list also yields "" from the steps below, so this return only skips that work.
        if (isEmpty()) {
            return ""
        }

        val currentBasemapSelectionState = fetchCurrentBasemapSelectionState()
        val basemapMarketingString = currentBasemapSelectionState?.marketingString.orEmpty()

        // Only imagery that is both on (layerOn) and enabled counts. If several match, the first
        // in list order wins.
        val currentBasemapImageryState = mapToBasemapImageryStates().firstOrNull {
            it.isEnabled && it.isAvailable
        }
        val imageryMarketingString = currentBasemapImageryState?.marketingString.orEmpty()

        // Trimming drops the joining space when either part is empty. For example, "satellite" and
        // "leaf off" give "satellite leaf off", "" and "lidar" give "lidar", and two empty parts
        // give "".
        return basemapMarketingString.plus(" $imageryMarketingString").trim()
    }

    /**
     * @receiver A basemap represented as a [UserLayer] object from the layer management service.
     * @return A mapped [BasemapSelectionState] object.
     *
     * @see fetchBasemapPreviewImage
     * @see fetchBasemapPreviewImage
     * @see fetchBasemapMarketingString
     */
    fun UserLayer.mapToBasemapSelectionState(): BasemapSelectionState {
        // isSelected comes from layerOn and isAvailable from enabled. These are two separate
        // flags.
        return BasemapSelectionState(
            id = userLayerId,
            name = name,
            previewImage = fetchBasemapPreviewImage(),
            isSelected = layerOn,
            isAvailable = enabled,
            marketingString = fetchBasemapMarketingString()
        )
    }

    /**
     * @receiver A basemap imagery represented as a [UserLayer] object from the layer management service.
     * @return A mapped [BasemapImageryState] object.
     *
     * @see fetchImageryIcon
     * @see fetchImageryMarketingString
     */
    fun UserLayer.mapToBasemapImageryState(): BasemapImageryState {
        // isEnabled comes from layerOn, isAvailable from enabled, and isPromo is the inverse of
        // hasAccess.
        return BasemapImageryState(
            id = userLayerId,
            title = name,
            subtitle = description,
            icon = fetchImageryIcon(),
            isEnabled = layerOn,
            isAvailable = enabled,
            isAvailableOffline = availableOffline,
            isPromo = !hasAccess,
            marketingString = fetchImageryMarketingString()
        )
    }

    /**
     * @receiver A basemap represented as a [UserLayer] object from the layer management service.
     * @return The marketing string associated with the provided basemap.
     */
    fun UserLayer.fetchBasemapMarketingString(): String {
        // Unknown ids give "", so they add nothing to the combined marketing string.
        return when (userLayerId) {
            "aerial" -> "satellite"
            "hybrid" -> "hybrid"
            "topo" -> "topo"
            else -> ""
        }
    }

    /**
     * @receiver A basemap imagery represented as a [UserLayer] object from the layer management service.
     * @return The marketing string associated with the provided basemap imagery.
     */
    fun UserLayer.fetchImageryMarketingString(): String {
        return when (userLayerId) {
            "aerial-high-frequency" -> "recent imagery"
            "aerial-leaf-off" -> "leaf off"
            "dynamic-hillshade" -> "lidar"
            else -> ""
        }
    }

    /**
     * @receiver A basemap represented as a [UserLayer] object from the layer management service.
     * @return The drawable associated with the provided basemap.
     */
    @DrawableRes
    fun UserLayer.fetchBasemapPreviewImage(): Int {
        // Unknown ids fall back to the satellite preview, so a drawable is always returned.
        return when (userLayerId) {
            "aerial" -> R.drawable.basemap_satellite
            "hybrid" -> R.drawable.basemap_hybrid
            "topo" -> R.drawable.basemap_topo
            else -> R.drawable.basemap_satellite
        }
    }

    /**
     * @receiver A basemap imagery represented as a [UserLayer] object from the layer management service.
     * @return The drawable associated with the provided basemap imagery.
     */
    @DrawableRes
    fun UserLayer.fetchImageryIcon(): Int {
        // Ids not listed, including "dynamic-hillshade", use the shared 2D icon from the onX UI
        // resources.
        return when (userLayerId) {
            "aerial-high-frequency" -> R.drawable.ic_basemap_recent_imagery
            "aerial-leaf-off" -> R.drawable.ic_basemap_leaf_off
            else -> onxUiR.drawable.ic_onx_basemap_2d
        }
    }
}
