package com.galrotra.yellowstone.ui.theme.color

import androidx.compose.ui.graphics.Color

/**
 * A light and a dark palette sharing one pair of brand colors; [com.galrotra.yellowstone.ui.theme.YellowstoneTheme]
 * picks one of the two by its theme restriction.
 */
interface YellowstoneColors {
    val light: YellowstonePalette
    val dark: YellowstonePalette
}

/**
 * Base for the vertical color sets below: both palettes built from the same brand colors.
 */
abstract class BrandedColors(brand: Color, brandAlt: Color) : YellowstoneColors {
    override val light: YellowstonePalette = CalderaPalette(dark = false, brand = brand, brandAlt = brandAlt)
    override val dark: YellowstonePalette = CalderaPalette(dark = true, brand = brand, brandAlt = brandAlt)
}

/** Neutral colors, used where no vertical is known (previews, shared screens). */
object DefaultColors : BrandedColors(Color(0xFF087AFF), Color(0xFF0056BB))

object HuntColors : BrandedColors(Color(0xFFFF3300), Color(0xFFC92800))

object OffroadColors : BrandedColors(Color(0xFFFF9F0E), Color(0xFFD07D00))

object BackcountryColors : BrandedColors(Color(0xFF087AFF), Color(0xFF0056BB))

object FishColors : BrandedColors(Color(0xFF00A3AD), Color(0xFF007A82))
