/*
 * Carries preformatted text for showing one markup; length and elevation gain may be null,
 * thumbnail values are resource ids, and colors are Compose values.
 */
package com.galrotra.galrotra.multiquery.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.galrotra.common.migration.MarkupType

data class LineMarkupDisplay(
    val name: String,
    val type: MarkupType,
    val date: String,
    val length: String?,
    val elevationGain: String?,
    @DrawableRes val thumbnail: Int,
    @StringRes val thumbnailLabel: Int,
    val thumbnailTint: Color,
    val imgBackgroundColor: Color
)
