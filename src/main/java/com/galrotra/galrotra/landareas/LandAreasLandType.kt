package com.galrotra.galrotra.landareas

import androidx.annotation.StringRes

/** What a land area is used for, as the user picks it; saved by its label. */
enum class LandAreasLandType(@StringRes val label: Int)
