/*
 * Defines the app's colour palette as ARGB constants and assembles them into a light and a dark
 * BrandColors set. Each set is copied into a Material Colors object, so Material components and
 * brand-aware code share the same background, surface, secondary and error values. Composables
 * read the brand set through LocalBrandColors, exposed as BrandTheme.colors. getPrimaryColors
 * builds AppColors from Android colour resources instead of these constants.
 */
package com.galrotra.ui.compose.theme

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.galrotra.ui.R

/**
 * Color(Long) takes 0xAARRGGBB, so the leading FF makes these fully opaque.
 */
val BrandBackcountry = Color(0xFF087AFF)
val BrandHunt = Color(0xFFFF3300)
val BrandOffroad = Color(0xFFFF9F0E)

val BaseWhite = Color(0xFFFFFFFF)
val TertiaryGreen = Color(0xFF65B604)
private val TertiaryYellow = Color(0xFFF5A623)
val TertiaryPurple = Color(0xFF800080)
val TertiaryRed = Color(0xFFDB0000)
val Black = Color(0xFF000000)

val WPRed = Color(0xFFFF0000)
val PickerCyan = Color(0xFF00FFFF)
val PickerYellow = Color(0xFFFFFF00)
private val HintTeal = Color(0xFF29AE9F)

private val BrandBackcountryDarken1 = Color(0xFF0056BB)
private val BrandHuntDarken1 = Color(0xFFC92800)
private val BrandHuntDarken2 = Color(0xFF962B0E)
private val BrandOffroadDarken1 = Color(0xFFD07D00)
private val BrandOffroadDarken2 = Color(0xFF744600)
private val BrandBackcountryLighten = Color(0xFF7BBDFF)
private val BrandHuntLighten = Color(0xFFFF8665)
private val BrandOffroadLighten = Color(0xFFFFC56C)
val TertiaryGreenLighten = Color(0xFF84D400)

val BaseBlack = Color(0xFF222222)
private val TertiaryRedDarken = Color(0xFFBC0000)

val Grey110 = Color(0xFF2C2C2C)
val Grey100 = Color(0xFF333333)
val Grey90 = Color(0xFF464646)
val Grey80 = Color(0xFF555555)
val Grey70 = Color(0xFF777777)
val Grey60 = Color(0xFF8B8B8B)
val Grey50 = Color(0xFFA5A5A5)
val Grey40 = Color(0xFFBDBDBD)
private val Grey35 = Color(0xF5F5F5F5)
val Grey30 = Color(0xFFE2E2E2)
val Grey20 = Color(0xFFF5F5F5)

private val ChipLabelBackground = Color(0xE6333333)
val IconBlue = Color(0xFF087AFF)

val UrlBlue = Color(0xFF087BFF)
val WarningYellow = Color(0xFFF5A523)
val ExtremeRed = Color(0xFFFE0000)

val WaterTintLight = Color(0xFF007EBD)
val WaterTintDark = Color(0xFF9EDBFA)

val PoiGray1Light = Color(0xFF424242)
val PoiGray1Dark = Color(0xFFF6F6F6)
val PoiGray2Light = Color(0xFF575757)
val PoiGray2Dark = Color(0xFFF3F3F3)
val PoiGray3Light = Color(0xFF555555)
val PoiGray3Dark = Color.White

/**
 * Brand is white and primary black here, yet surface is BaseBlack with Grey30 on it, so surfaces
 * stay dark in the light set too.
 */
val lightBrandColors = BrandColors(
    brand = BaseWhite,
    primary = BaseBlack,
    primaryDisabled = Grey20,
    onPrimary = BaseWhite,
    onPrimaryDisabled = Grey70,
    background = Grey30,
    onBackground = BaseBlack,
    surface = BaseBlack,
    onSurface = Grey30,
    secondary = BaseBlack,
    destructive = TertiaryRed,
    onDestructive = BaseWhite,
    divider = HintTeal,
    onSecondary = BaseWhite
)

/**
 * Mirrors the light set by swapping brand, primary and their on-colours; surface, destructive,
 * divider and onSecondary hold the same values in both sets.
 */
val darkBrandColors = BrandColors(
    brand = BaseBlack,
    primary = BaseWhite,
    primaryDisabled = Grey100,
    onPrimary = BaseBlack,
    onPrimaryDisabled = Grey30,
    background = Grey80,
    onBackground = BaseWhite,
    surface = BaseBlack,
    onSurface = Grey90,
    secondary = BaseWhite,
    destructive = TertiaryRed,
    onDestructive = BaseWhite,
    divider = HintTeal,
    onSecondary = BaseWhite
)

/**
 * Only eight slots are passed, so primary, primaryVariant, secondaryVariant and onPrimary keep
 * lightColors' defaults and do not follow BrandColors.primary.
 */
val lightMaterialColors: Colors = lightColors(
    secondary = lightBrandColors.secondary,
    background = lightBrandColors.background,
    surface = lightBrandColors.surface,
    error = lightBrandColors.destructive,
    onSecondary = lightBrandColors.onSecondary,
    onBackground = lightBrandColors.onBackground,
    onSurface = lightBrandColors.onSurface,
    onError = lightBrandColors.onDestructive
)

/**
 * Same mapping as the light Material set, with primary and its related slots left at darkColors'
 * defaults.
 */
val darkMaterialColors: Colors = darkColors(
    secondary = darkBrandColors.secondary,
    background = darkBrandColors.background,
    surface = darkBrandColors.surface,
    error = darkBrandColors.destructive,
    onSecondary = darkBrandColors.onSecondary,
    onBackground = darkBrandColors.onBackground,
    onSurface = darkBrandColors.onSurface,
    onError = darkBrandColors.onDestructive
)

/**
 * A static local recomposes everything under its provider when the value changes; without a
 * provider, readers get a BrandColors built from its no-argument constructor.
 */
val LocalBrandColors = staticCompositionLocalOf { BrandColors() }

@Composable
fun getPrimaryColors(): AppColors {
    // colorResource resolves through the current Context's resources, so configuration-qualified
    // resource variants apply.
    val main = colorResource(R.color.color_primary)
    val onMain = colorResource(R.color.color_on_primary)
    val disabledMainDark = colorResource(R.color.color_primary_disabled)
    val onDisabledMainDark = colorResource(R.color.color_on_primary_dark_disabled)
    val disabledMainLight = colorResource(R.color.color_primary_light_disabled)
    val onDisabledMainLight = colorResource(R.color.color_on_primary_light_disabled)

    // The dark disabled background comes from color_primary_disabled, while its on-colour comes
    // from the resource with dark in its name.
    return AppColors(
        main = main,
        onMain = onMain,
        disabledMainLight = disabledMainLight,
        onDisabledMainLight = onDisabledMainLight,
        disabledMainDark = disabledMainDark,
        onDisabledMainDark = onDisabledMainDark,
    )
}

/**
 * Retrieve theme specific colors
 */
val BrandTheme.colors: BrandColors
    /**
     * Reading .current ties the value to composition, so this getter works only in composable code
     * and returns the nearest provided BrandColors.
     */
    @Composable
    get() = LocalBrandColors.current

/**
 * Top-level aliases to the sealed singletons, so callers can pass or compare a brand without
 * naming CurrentBrandColors.
 */
val backcountryColors = CurrentBrandColors.BackcountryColors
val huntColors = CurrentBrandColors.HuntColors
val offroadColors = CurrentBrandColors.OffroadColors
val fishColors = CurrentBrandColors.FishColors
