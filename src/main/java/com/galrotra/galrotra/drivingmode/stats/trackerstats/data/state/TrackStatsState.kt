package com.galrotra.galrotra.drivingmode.stats.trackerstats.data.state

import com.galrotra.core.measurement.ui.R as MeasurementR
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior

/**
 * Defaults are placeholder readings shown before tracking data arrives: zeros in imperial units
 * (mph, miles, feet), direction "N" and time "0:0". The scrim flag and the speed subtitle depend
 * on the vertical. Their default expressions run on each construction that omits them, while
 * copy() keeps the current values. Only hunt defaults to no scrim, and only offroad uses the
 * plain speed label.
 */
data class TrackStatsState(
    val isActive: Boolean = false,
    val isPaused: Boolean = false,
    val bearing: Float = 0f,
    val showDrivingModeScrim: Boolean = handleVerticalSpecificBehavior(
        hunt = { false },
        offroad = { true },
        backcountry = { true },
        fish = { true }
    ),

    val speed: StatsTypeState = StatsTypeState(
        StatsType.SPEED,
        statValue = "0",
        MeasurementR.string.miles_per_hour_abbreviation,
        handleVerticalSpecificBehavior(
            hunt = { R.string.current_speed },
            offroad = { R.string.speed },
            backcountry = { R.string.current_speed },
            fish = { R.string.current_speed }
        )
    ),
    val avgSpeed: StatsTypeState = StatsTypeState(
        type = StatsType.SPEED_AVERAGE,
        statValue = "0",
        units = MeasurementR.string.miles_per_hour_abbreviation,
        subTitle = R.string.average_speed,
    ),
    val direction: StatsTypeState = StatsTypeState(
        StatsType.DIRECTION,
        statValue = "N",
        subTitle = R.string.direction
    ),
    val distance: StatsTypeState = StatsTypeState(
        StatsType.DISTANCE,
        statValue = "0",
        units = MeasurementR.string.miles_abbreviation,
        subTitle = R.string.distance
    ),
    val time: StatsTypeState = StatsTypeState(
        StatsType.TIME,
        statValue = "0:0",
        subTitle = R.string.time
    ),
    val lowPoint: StatsTypeState = StatsTypeState(
        type = StatsType.ELEVATION_LOW_POINT,
        statValue = "0",
        units = MeasurementR.string.feet_abbreviation,
        subTitle = R.string.low_point
    ),
    val highPoint: StatsTypeState = StatsTypeState(
        type = StatsType.ELEVATION_HIGH_POINT,
        statValue = "0",
        units = MeasurementR.string.feet_abbreviation,
        subTitle = R.string.high_point
    ),
    val elevation: StatsTypeState = StatsTypeState(
        StatsType.ELEVATION,
        statValue = "0",
        units = MeasurementR.string.feet_abbreviation,
        subTitle = R.string.elevation_label
    ),
)
