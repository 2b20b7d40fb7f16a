/*
 * Holds what an error view shows: an icon, a message, and an optional secondary message,
 * call-to-action text and icon.
 */
package com.galrotra.ui.utils

import androidx.annotation.DrawableRes

import com.galrotra.core.ui.string.StringWrapper

data class SimpleErrorDisplayData(
    val iconRes: Int,
    val messageRes: StringWrapper,
    val secondaryMessageRes: StringWrapper? = null,
    val ctaTextRes: StringWrapper? = null,
    @DrawableRes val ctaIconRes: Int? = null,
)
