package com.galrotra.ui.compose.theme

import androidx.compose.ui.graphics.Color

/** The colors of the older Brand theme; the defaults are the dark set. */
data class BrandColors(
    val brand: Color = BaseBlack,
    val primary: Color = BaseWhite,
    val primaryDisabled: Color = Grey100,
    val onPrimary: Color = BaseWhite,
    val onPrimaryDisabled: Color = Grey30,
    val background: Color = Grey80,
    val onBackground: Color = BaseWhite,
    val surface: Color = BaseBlack,
    val onSurface: Color = Grey90,
    val onSurfaceAlt: Color = Grey50,
    val secondary: Color = BaseWhite,
    val destructive: Color = TertiaryRed,
    val onDestructive: Color = BaseWhite,
    val divider: Color = Grey70,
    val onSecondary: Color = BaseWhite,
)

/** A colored control: its main color, the color on it, and both when disabled on light and dark. */
data class AppColors(
    val main: Color,
    val onMain: Color,
    val disabledMainLight: Color,
    val onDisabledMainLight: Color,
    val disabledMainDark: Color,
    val onDisabledMainDark: Color,
)
