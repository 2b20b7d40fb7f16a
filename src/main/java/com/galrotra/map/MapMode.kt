package com.galrotra.map

/**
 * The activity mode the map shows its trail content for. Saved by name, so names must stay.
 */
enum class MapMode {
    DIRT,
    SNOW,
    MTB,
    CLIMB,
    ;

    companion object {
        /**
         * Reads the deep link "mode" parameter ("dirt" or "trail", "snow", "mtb", "climb"), any
         * case; null or an unknown value gives null.
         */
        fun fromDeepLinkMode(mode: String?): MapMode? =
            when (mode?.trim()?.lowercase()) {
                "dirt", "trail" -> DIRT
                "snow" -> SNOW
                "mtb" -> MTB
                "climb" -> CLIMB
                else -> null
            }
    }
}
