package com.galrotra.yellowstone.ui.theme.typography

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Text styles of the Yellowstone design system. Titles run from the largest (1) to the smallest
 * (6); body, button and metadata styles likewise, with Bold variants of the same size.
 */
class YellowstoneTypography(private val fontFamily: FontFamily = FontFamily.Default) {
    private fun style(size: Int, line: Int, weight: FontWeight, spacing: TextUnit = 0.sp) = TextStyle(
        fontFamily = fontFamily,
        fontWeight = weight,
        fontSize = size.sp,
        lineHeight = line.sp,
        letterSpacing = spacing,
    )

    val textTitle1 = style(34, 40, FontWeight.Bold)
    val textTitle2 = style(28, 34, FontWeight.Bold)
    val textTitle3 = style(24, 30, FontWeight.Bold)
    val textTitle4 = style(20, 26, FontWeight.Bold)
    val textTitle5 = style(18, 24, FontWeight.Bold)
    val textTitle6 = style(16, 22, FontWeight.Bold)

    val textSubtitle1 = style(18, 24, FontWeight.SemiBold)
    val textSubtitle2 = style(16, 22, FontWeight.SemiBold)
    val textSubtitle3 = style(14, 20, FontWeight.SemiBold)
    val textSubtitle4 = style(12, 16, FontWeight.SemiBold)

    val textBody0 = style(18, 26, FontWeight.Normal)
    val textBody0Bold = style(18, 26, FontWeight.Bold)
    val textBody1 = style(16, 22, FontWeight.Normal)
    val textBody1Bold = style(16, 22, FontWeight.Bold)
    val textBody2 = style(14, 20, FontWeight.Normal)
    val textBody2Bold = style(14, 20, FontWeight.Bold)

    val textButton1 = style(16, 20, FontWeight.SemiBold)
    val textButton2 = style(14, 18, FontWeight.SemiBold)
    val textButton3 = style(12, 16, FontWeight.SemiBold)

    val textMetadata1 = style(12, 16, FontWeight.Normal, 0.2.sp)
    val textMetadata1Bold = style(12, 16, FontWeight.Bold, 0.2.sp)
    val textMetadata2 = style(10, 14, FontWeight.Normal, 0.2.sp)
}

/** Static local: new typography recomposes the whole subtree; the default set applies without a provider. */
val LocalTypography = staticCompositionLocalOf { YellowstoneTypography() }
