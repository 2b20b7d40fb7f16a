/*
 * Toggles a map filter tied to one garage ride. If the ride is not the one currently filtered, it
 * picks a map mode and narrows the selected activities to those both the ride and the mode
 * support. Otherwise it restores all of the current mode's activities and clears the filtered ride
 * id. Each path saves the new config through the repository and then sends a
 * MyGarageMapFilterChanged event. The result is Failure only when no filter config has been
 * loaded.
 */
package com.galrotra.galrotra.mygarage.domain

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.MyGarageMapFilterChanged
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.data.availableActivities
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.mygarage.allActivityTypes
import com.galrotra.galrotra.mygarage.data.RideInfo
import com.galrotra.galrotra.mygarage.mapModeFromTrailTypes

class FilterMyGarageVehicleUseCase(
    private val richContentRepository: RichContentRepository,
    private val send: SendAnalyticsEventUseCase
) {

    suspend operator fun invoke(rideInfo: RideInfo): FilterMyGarageRideResponse {
        var response: FilterMyGarageRideResponse = FilterMyGarageRideResponse.Failure
        // With no config yet, Failure is returned before anything is saved or sent.
        val mapModeFilterConfig = richContentRepository.mapModeFilterConfig.value ?: return response
        val currentFilteredRide = richContentRepository.myGarageFilteredId.value
        // Comparing against the stored id makes a second tap on the same ride turn the filter off.
        if (currentFilteredRide != rideInfo.id) { //turning filter on
            response = FilterMyGarageRideResponse.FilteredNewRide
            //get a trail mapmode for this ride. if there isn't one, use the default mode.
            val mapMode = mapModeFromTrailTypes(rideInfo) ?: mapModeFilterConfig.mapMode
            // Example: the mode offers [A, B, C] and the ride has [B, D]. appliedFilters is then
            // [B], with D dropped because the mode lacks it, and removedFilters is [A, C].
            val trailTypes = allActivityTypes(rideInfo)

            //only send the filters that this map mode supports
            val appliedFilters =
                trailTypes.filter { mapMode.availableActivities().contains(it) }

            //remove the filters that this ride doesn't support
            val removedFilters =
                mapMode.availableActivities().filter { !trailTypes.contains(it) }

            // Storing the ride id in the config is what the next call compares against to decide
            // on or off.
            val newConfig = mapModeFilterConfig.copy(
                mapMode = mapMode,
                selectedActivities = appliedFilters,
                removedActivities = removedFilters,
                myGarageFilteredId = rideInfo.id
            )
            // Only the on path asks for the weather snackbar and tags the change with the My
            // Garage vehicle origin.
            richContentRepository.saveCurrentMapMode(
                config = newConfig,
                showWeatherSnackbar = true,
                marketingInitiatorEnum = AnalyticsEvent.MarketingOrigin.MY_GARAGE_VEHICLE.propertyName
            )

            // The event reports the same two lists that were saved, converted to marketing
            // strings.
            send(
                MyGarageMapFilterChanged(
                    rideId = rideInfo.id,
                    selectedFilters = appliedFilters.map { it.toMarketingString() },
                    removedFilters = removedFilters.map { it.toMarketingString() }
                )
            )

        } else { //turning filter off
            // The map mode stays unchanged, and every activity it offers becomes selected again.
            val newConfig = mapModeFilterConfig.copy(
                removedActivities = emptyList(),
                selectedActivities = mapModeFilterConfig.mapMode.availableActivities(),
                myGarageFilteredId = null
            )
            richContentRepository.saveCurrentMapMode(newConfig)
            response = FilterMyGarageRideResponse.RemovedRideFilter

            // removedFilters is the fixed marker "All" rather than a computed list.
            send(
                MyGarageMapFilterChanged(
                    rideId = rideInfo.id,
                    selectedFilters = mapModeFilterConfig.mapMode.availableActivities()
                        .map { it.toMarketingString() },
                    removedFilters = listOf("All")
                )
            )

        }

        return response
    }

    companion object
}
