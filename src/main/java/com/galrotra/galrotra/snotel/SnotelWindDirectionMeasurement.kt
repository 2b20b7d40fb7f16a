/*
 * Holds one wind direction reading parsed from an API measurement, with no unit and no conversion,
 * unlike the temperature and speed readings.
 */
package com.galrotra.galrotra.snotel

import com.galrotra.backcountry.snotel.ApiSnotelMeasurement
import java.text.DateFormat
import java.util.Date
import timber.log.Timber

class SnotelWindDirectionMeasurement(
    val observedAt: Date,
    val value: Float
) {
    companion object {
        /**
         * Returns null when value or observedAt is missing or cannot be parsed, or when the value
         * falls outside 0..360 inclusive. Any exception is logged at debug level.
         */
        fun fromApi(
            measurement: ApiSnotelMeasurement,
            apiDateFormat: DateFormat
        ): SnotelWindDirectionMeasurement? {
            try {
                return SnotelWindDirectionMeasurement(
                    value =
                        measurement.value
                            ?.toFloat()
                            ?.takeIf { (0f <= it) && (it <= 360f) } ?: return null,
                    observedAt =
                        apiDateFormat.parse(measurement.observedAt ?: return null) ?: return null
                )
            } catch (e: Exception) {
                Timber.d(e, "Error parsing snotel measurement")
                return null
            }
        }
    }
}
