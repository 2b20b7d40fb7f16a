package com.galrotra.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Text styles of the Brand theme. */
data class BrandTypography(
    val title3: TextStyle = TextStyle(fontSize = 24.sp, lineHeight = 30.sp, fontWeight = FontWeight.Bold),
    val title5: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold),
    val title6: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Bold),
    val subtitle3: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold),
    val body1: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp),
    val button1: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold),
    val button3: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.SemiBold),
)

/** Spacing and corner sizes of the Brand theme. */
data class BrandDimens(
    val xsmall: Dp = 4.dp,
    val small: Dp = 8.dp,
    val medium: Dp = 16.dp,
    val large: Dp = 24.dp,
    val cornerRadius: Dp = 8.dp,
)

val LocalBrandTypography = staticCompositionLocalOf { BrandTypography() }
val LocalBrandDimens = staticCompositionLocalOf { BrandDimens() }

/** Whether the enclosing [BrandTheme] is dark. */
val LocalDarkTheme = staticCompositionLocalOf { false }

/**
 * The older theme of the Material (1) screens: the light or dark [BrandColors] and the matching
 * Material colors, with the brand typography and dimensions.
 */
@Composable
fun BrandTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalBrandColors provides if (darkTheme) darkBrandColors else lightBrandColors,
        LocalDarkTheme provides darkTheme,
    ) {
        MaterialTheme(
            colors = if (darkTheme) darkMaterialColors else lightMaterialColors,
            content = content,
        )
    }
}

/** Receiver of the Brand theme's token getters ([colors], [typography], [dimens]). */
object BrandTheme {
    val typography: BrandTypography
        @Composable @ReadOnlyComposable get() = LocalBrandTypography.current
}

val BrandTheme.dimens: BrandDimens
    @Composable @ReadOnlyComposable get() = LocalBrandDimens.current
