package com.galrotra.fish.domain

/**
 * Kinds of data a waterbody has; UNKNOWN stands for attributes this app version does not know.
 */
enum class WaterbodyAttribute {
    FISH_SURVEY_DATA,
    FISH_STOCKING_DATA,
    SPECIAL_FISHING_REGULATIONS,
    FISHING_AREAS,
    WATER_ACCESS,
    UNKNOWN,
}
