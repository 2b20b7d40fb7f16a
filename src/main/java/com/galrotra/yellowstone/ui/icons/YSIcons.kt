package com.galrotra.yellowstone.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp

/**
 * The design system's vector icons, drawn on a 24dp grid in one colour (tinted by the Icon that
 * shows them).
 */
object YSIcons {

    /** A small cross mark centred in a 24dp box. */
    val ErrorSmall24: ImageVector by lazy {
        icon("ErrorSmall24", "M7.41,6L12,10.59L16.59,6L18,7.41L13.41,12L18,16.59L16.59,18L12,13.41L7.41,18L6,16.59L10.59,12L6,7.41Z")
    }
}

/** Builds a 24dp one-path icon from SVG path data. */
internal fun icon(name: String, pathData: String): ImageVector =
    ImageVector.Builder(name = name, defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f)
        .addPath(pathData = addPathNodes(pathData), fill = SolidColor(Color.Black))
        .build()
