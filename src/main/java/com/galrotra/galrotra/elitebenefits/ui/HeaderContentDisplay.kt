/*
 * Holds the header image and the title and body string resource ids for the elite benefits screen,
 * with defaults for each.
 */
package com.galrotra.galrotra.elitebenefits.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.galrotra.R

data class HeaderContentDisplay(
    @DrawableRes val headerImage: Int = R.drawable.elite_benefits_header_photo,
    @StringRes val titleId: Int = R.string.elite_benefits_header_title,
    @StringRes val headerBody: Int = R.string.elite_benefits_header_body,
)
