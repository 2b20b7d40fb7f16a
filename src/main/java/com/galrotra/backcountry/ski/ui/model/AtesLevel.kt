package com.galrotra.backcountry.ski.ui.model

/** The Avalanche Terrain Exposure Scale rating of a ski route, by its rank (1 simple to 4 extreme). */
enum class AtesLevel(val levelRank: Int) {
    SIMPLE(1),
    CHALLENGING(2),
    COMPLEX(3),
    EXTREME(4);

    companion object {
        fun fromLevelRank(rank: Int?): AtesLevel? = entries.firstOrNull { it.levelRank == rank }
    }
}
