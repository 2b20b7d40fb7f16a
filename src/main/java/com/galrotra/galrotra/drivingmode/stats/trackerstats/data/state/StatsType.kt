package com.galrotra.galrotra.drivingmode.stats.trackerstats.data.state

/** What a driving-mode stat card measures. */
enum class StatsType { SPEED, SPEED_AVERAGE, DIRECTION, DISTANCE, TIME, ELEVATION_LOW_POINT, ELEVATION_HIGH_POINT, ELEVATION }
