/*
 * Builds a station model from an API station record and turns each optional field into a nullable
 * value instead of failing. Location, elevation and elevation unit are each parsed in their own
 * try block, so one bad field nulls only that field. The elevation and its unit are then combined
 * with the user's unit system into a formatted StringWrapper by formatSnotelElevation.
 */
package com.galrotra.galrotra.snotel

import com.galrotra.backcountry.snotel.ApiSnotelStation
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.UnitSystem.IMPERIAL
import com.galrotra.core.measurement.UnitSystem.METRIC
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.geometry.DistanceUnit.FOOT
import com.galrotra.core.measurement.geometry.DistanceUnit.METER
import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.R
import timber.log.Timber

data class SnotelStation(
    val number: String?,
    val stationId: String?,
    val name: String?,
    val url: String?,
    val location: ONXPoint?,
    val elevationResource: StringWrapper?,
) {

    companion object {

        fun fromApi(apiStation: ApiSnotelStation, userUnitSystem: UnitSystem): SnotelStation {
            // Both coordinates must be present, so a single missing one leaves the whole location
            // null.
            val location = try {
                val latitude = apiStation.location?.lat?.toDouble()
                val longitude = apiStation.location?.lon?.toDouble()
                if (latitude != null && longitude != null) ONXPoint(latitude, longitude) else null
            } catch (e: Exception) {
                Timber.d(e, "Error parsing snotel location")
                null
            }

            val elevation = try {
                apiStation.location?.elevation?.toFloat()
            } catch (e: Exception) {
                Timber.d(e, "Error parsing snotel elevation")
                null
            }

            val elevationUnit = try {
                // The match ignores case, so "m" and "M" both mean meters. Every other non-null
                // text is read as feet, and a missing unit stays null, which later suppresses the
                // elevation text.
                apiStation.location?.elevationUnit?.lowercase()?.let {
                    when (it) {
                        "m" -> METER
                        else -> FOOT
                    }
                }
            } catch (e: Exception) {
                Timber.d(e, "Error parsing snotel elevation unit")
                null
            }

            return SnotelStation(
                number = apiStation.stationNumber,
                stationId = apiStation.id,
                name = apiStation.name,
                url = apiStation.url,
                location = location,
                elevationResource = formatSnotelElevation(elevation, elevationUnit, userUnitSystem),
            )
        }

        /**
         * The format resource follows the user's system, and the number is converted to match it.
         * For example, 1000 m for an IMPERIAL user is passed as 1000 * 3.280839895013123, about
         * 3280.8.
         */
        fun formatSnotelElevation(
            elevation: Float?,
            elevationUnit: DistanceUnit?,
            userUnitSystem: UnitSystem?,
        ): StringWrapper? {
            // set the elevation units to the user's preference, so the unit and elevationUnit match up below
            val format = if (userUnitSystem == IMPERIAL) {
                R.string.elevation_format_imperial
            } else {
                R.string.elevation_format_metric
            }
            // Branches are checked in order. Any combination not matched below, including a null
            // user system, passes the elevation unchanged with the metric format chosen above.
            return when {
                // A missing elevation or unit yields no elevation text at all.
                elevation == null || elevationUnit == null -> null
                userUnitSystem == IMPERIAL && elevationUnit == METER ->
                    StringWrapper.ofStringRes(format, elevation * 3.280839895013123)

                userUnitSystem == METRIC && elevationUnit == FOOT ->
                    StringWrapper.ofStringRes(format, elevation / 3.280839895013123)

                else -> StringWrapper.ofStringRes(format, elevation)
            }
        }
    }
}
