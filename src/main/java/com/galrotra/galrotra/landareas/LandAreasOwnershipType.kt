package com.galrotra.galrotra.landareas

import androidx.annotation.StringRes
import com.galrotra.galrotra.R

/** Who owns the land of a land area, as the user picks it; NONE is saved as no ownership. */
enum class LandAreasOwnershipType(@StringRes val label: Int) {
    NONE(R.string.land_area_ownership_none),
}

/** The ownership type this saved ownership names, or null for one the app doesn't list. */
fun String.toOwnershipType(): LandAreasOwnershipType? =
    LandAreasOwnershipType.entries.firstOrNull { it.name.equals(this, ignoreCase = true) }
