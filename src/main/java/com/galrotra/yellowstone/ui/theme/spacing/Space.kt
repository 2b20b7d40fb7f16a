/*
 * Exposes a spacing set to composables, falling back to CalderaSpacing when no value is provided.
 */
package com.galrotra.yellowstone.ui.theme.spacing

import androidx.compose.runtime.staticCompositionLocalOf

val LocalSpacing = staticCompositionLocalOf<YellowstoneSpacing> { CalderaSpacing }
