/*
 * Supplies the radius token set to composition, defaulting to CalderaRadii.
 */
package com.galrotra.yellowstone.ui.theme.radii

import androidx.compose.runtime.staticCompositionLocalOf

val LocalRadii = staticCompositionLocalOf<YellowstoneRadii> { CalderaRadii }
