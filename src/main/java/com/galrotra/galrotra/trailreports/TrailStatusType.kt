package com.galrotra.galrotra.trailreports

/** Which kind of [TrailStatus] a status is (a backcountry trail's or an offroad trail's), so one kept as text reads back as its own type. */
enum class TrailStatusType {
    BACKCOUNTRY,
    OFFROAD,
}
