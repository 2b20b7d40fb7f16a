/*
 * Supplies the palette to composition, defaulting to DefaultColors.dark.
 */
package com.galrotra.yellowstone.ui.theme.color

import androidx.compose.runtime.staticCompositionLocalOf

val LocalColors = staticCompositionLocalOf<YellowstonePalette> { DefaultColors.dark }
