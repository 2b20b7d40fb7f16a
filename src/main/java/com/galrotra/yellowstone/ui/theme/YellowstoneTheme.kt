/*
 * Chooses the dark or light palette from a YellowstoneColors and publishes it in two ways. It
 * builds a Material 3 color scheme from a few of the palette's tokens. It also provides the
 * palette itself, plus a default content color and text style, through composition locals. The
 * YellowstoneTheme object then reads those locals, and all the components above get their tokens
 * from it. Typography, spacing, radii and sizing are not provided here. Their getters return
 * whatever those locals hold from their defaults or an enclosing provider.
 */
package com.galrotra.yellowstone.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import com.galrotra.yellowstone.ui.theme.color.DefaultColors
import com.galrotra.yellowstone.ui.theme.color.LocalColors
import com.galrotra.yellowstone.ui.theme.color.YellowstoneColors
import com.galrotra.yellowstone.ui.theme.color.YellowstonePalette
import com.galrotra.yellowstone.ui.theme.radii.LocalRadii
import com.galrotra.yellowstone.ui.theme.radii.YellowstoneRadii
import com.galrotra.yellowstone.ui.theme.sizing.LocalSizing
import com.galrotra.yellowstone.ui.theme.sizing.YellowstoneSizing
import com.galrotra.yellowstone.ui.theme.spacing.LocalSpacing
import com.galrotra.yellowstone.ui.theme.spacing.YellowstoneSpacing
import com.galrotra.yellowstone.ui.theme.typography.LocalTypography
import com.galrotra.yellowstone.ui.theme.typography.YellowstoneTypography

/**
 * Provides the Yellowstone tokens to [content]: the light or dark palette of [colors] (chosen by
 * [themeRestriction], or by the device setting for [ThemeRestriction.USE_DEVICE]), and a Material 3
 * color scheme built from it so plain Material components match.
 */
@Composable
fun YellowstoneTheme(
    themeRestriction: ThemeRestriction = ThemeRestriction.USE_DEVICE,
    colors: YellowstoneColors = DefaultColors,
    content: @Composable () -> Unit,
) {
    // USE_DEVICE follows the system setting and recomposes when it changes. The other two values
    // ignore the system setting.
    val dark = when (themeRestriction) {
        ThemeRestriction.FORCE_DARK -> true
        ThemeRestriction.FORCE_LIGHT -> false
        ThemeRestriction.USE_DEVICE -> isSystemInDarkTheme()
    }
    // Only the chosen palette is provided. The other palette is never read in this composition.
    val palette = if (dark) colors.dark else colors.light
    // Only primary, background, surface and error, and their "on" colors, are mapped. All other
    // Material roles keep the library defaults for the chosen mode.
    val scheme = if (dark) {
        darkColorScheme(
            primary = palette.brandPrimary, onPrimary = palette.buttonTextPrimaryRest,
            background = palette.backgroundPrimary, onBackground = palette.textPrimary,
            surface = palette.surfaceBase, onSurface = palette.textPrimary, error = palette.alertError,
        )
    } else {
        lightColorScheme(
            primary = palette.brandPrimary, onPrimary = palette.buttonTextPrimaryRest,
            background = palette.backgroundPrimary, onBackground = palette.textPrimary,
            surface = palette.surfaceBase, onSurface = palette.textPrimary, error = palette.alertError,
        )
    }
    // The provider sits inside MaterialTheme, so its LocalContentColor and LocalTextStyle replace
    // the values Material sets. The text style is read from LocalTypography as it stands outside
    // this function.
    MaterialTheme(colorScheme = scheme) {
        CompositionLocalProvider(
            LocalColors provides palette,
            LocalContentColor provides palette.textPrimary,
            LocalTextStyle provides LocalTypography.current.textBody1,
            content = content,
        )
    }
}

/**
 * The current Yellowstone tokens; each getter reads a composition local, so it must be called
 * from composition.
 */
object YellowstoneTheme {
    val colors: YellowstonePalette
        @Composable @ReadOnlyComposable get() = LocalColors.current

    val typography: YellowstoneTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current

    val spacing: YellowstoneSpacing
        @Composable @ReadOnlyComposable get() = LocalSpacing.current

    val radii: YellowstoneRadii
        @Composable @ReadOnlyComposable get() = LocalRadii.current

    val sizing: YellowstoneSizing
        @Composable @ReadOnlyComposable get() = LocalSizing.current
}
