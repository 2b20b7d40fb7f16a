package com.galrotra.routing

/** A routing activity and its name in the routing API ([value], as the offroute engine names it). */
enum class ActivityType(val value: String) {
    ALL("all"),
    PASSENGER_CAR("passenger_car"),
    OFFROAD("offroad"),
    HIKE("hike"),
    BACKPACK("backpack"),
    MTNBIKE("mtnbike"),
    MOUNTAINEER("mountaineer"),
    SKITOUR("skitour"),
    SNOWSHOE("snowshoe"),
    XCSKI("xcski"),
    SXS("sxs"),
    DIRTBIKE("dirtbike"),
    SNOWMOBILE("snowmobile"),
    FOUR_BY_FOUR("4x4"),
    ATV("atv"),
    TRAILRUN("trailrun"),
}
