package com.galrotra.backcountry.mountainproject.util

/** The kinds of climbing features the map draws: approaches, areas holding further areas, and leaf areas. */
enum class ClimbMapFeatureType {
    APPROACH, BRANCH_AREA, LEAF_AREA;

    companion object {
        /** The type named by the map source layer [name] (case ignored); an unknown layer throws IllegalArgumentException. */
        fun getInstance(name: String): ClimbMapFeatureType =
            entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: throw IllegalArgumentException("Unknown climb layer $name")
    }
}
