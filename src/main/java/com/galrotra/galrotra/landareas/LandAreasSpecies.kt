package com.galrotra.galrotra.landareas

import androidx.annotation.StringRes

/** Game hunted on a land area, as the user picks it; saved as a LandAreaGameType (name, slug). */
enum class LandAreasSpecies(@StringRes val label: Int, val slug: String)
