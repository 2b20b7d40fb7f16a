package com.galrotra.fish.domain

/**
 * Life stage of stocked fish, from youngest to oldest.
 */
enum class FishLifeStage {
    FRY,
    FINGERLING,
    YEARLING,
    ADULT,
}
