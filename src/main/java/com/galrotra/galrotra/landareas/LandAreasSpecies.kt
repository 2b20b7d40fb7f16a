package com.galrotra.galrotra.landareas

import androidx.annotation.StringRes
import com.galrotra.landareas.domain.model.LandAreaGameType

/** Game hunted on a land area, as the user picks it; saved as a LandAreaGameType (name, slug). */
enum class LandAreasSpecies(@StringRes val label: Int, val slug: String)

/** The species these saved game types stand for (matched by slug); game types with no species are left out. */
fun List<LandAreaGameType>.toSpecies(): List<LandAreasSpecies> =
    mapNotNull { gameType -> LandAreasSpecies.entries.firstOrNull { it.slug == gameType.slug } }
