package com.galrotra.fish

import kotlinx.serialization.Serializable

/**
 * The fish species the app knows by name; [slug] is the species' id on the server (FishType.slug).
 * Slugs the app does not know map to [UNKNOWN].
 */
@Serializable
enum class FishSpecies(val slug: String) {
    Bluegill("bluegill"),
    Crappie("crappie"),
    LakeTrout("lake-trout"),
    LargemouthBass("largemouth-bass"),
    Muskie("muskellunge"),
    NorthernPike("northern-pike"),
    Perch("yellow-perch"),
    RainbowTrout("rainbow-trout"),
    Sauger("sauger"),
    SmallmouthBass("smallmouth-bass"),
    Walleye("walleye"),
    UNKNOWN("unknown");

    companion object {
        fun fromSlug(slug: String?): FishSpecies = entries.firstOrNull { it.slug == slug } ?: UNKNOWN
    }
}
