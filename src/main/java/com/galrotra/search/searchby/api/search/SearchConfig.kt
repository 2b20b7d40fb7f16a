package com.galrotra.search.searchby.api.search

import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MapMode
import com.galrotra.map.ONXZoomLevel
import com.galrotra.galrotra.map.plugins.SearchPinDisplay
import kotlinx.coroutines.flow.Flow

/**
 * Contract for configuration and environment-related values needed by Search By.
 */
interface SearchConfig {
    /**
     * Represents the current map mode as a [Flow].
     */
    val currentMode: Flow<MapMode>
    
    /**
     * Represents the current map zoom level (null while no map is shown).
     */
    val zoomLevel: ONXZoomLevel?
    
    /**
     * Represents the current map center point.
     */
    val center: ONXPoint
    
    /**
     * Retrieves the current map envelope boundaries (null while no map is shown).
     */
    suspend fun getEnvelope(): ONXEnvelope?
    
    /**
     * Retrieves the top half envelope of the map (null while no map is shown).
     */
    fun getTopHalfEnvelope(): ONXEnvelope?
    
    /**
     * Retrieves the top half bounding box of the map.
     */
    fun getTopHalfBbox(): ONXBoundingBox
    
    /**
     * Indicates whether land owner search is enabled.
     */
    fun isLandOwnerSearchEnabled(): Boolean

    /**
     * Returns the list of states.
     */
    fun getStates(): List<String>

    /**
     * Whether filter properties should be reported.
     */
    val shouldReportFilterProperties: Boolean

    /**
     * Returns the current user's subscription as a [Flow].
     */
    fun getSubscriptionFlow(): Flow<Subscription>

    /**
     * Determines whether to display the DISCOVER CTA.
     */
    suspend fun canShowDiscoverCTA(): Boolean

    /**
     * Returns whether the user has private land access.
     */
    fun hasPrivateLandAccess(): Boolean

    /**
     * Returns whether the Land Owner tab should be visible.
     */
    suspend fun isLandOwnerTabVisible(): Boolean

    /**
     * Calculates the distance between the given point and the user's last known location.
     */
    fun calculateDistanceFromLastKnownLocation(point: ONXPoint): Distance?

    /**
     * Clears the search result layer.
     */
    fun clearSearchResultLayer()

    /**
     * Updates the search result pins.
     */
    fun updateSearchResultPins(results: List<SearchPinDisplay>)

    /**
     * Sets the search result pin selected/deselected state.
     */
    suspend fun setSearchResultPinSelected(featureId: String, selected: Boolean)
}
