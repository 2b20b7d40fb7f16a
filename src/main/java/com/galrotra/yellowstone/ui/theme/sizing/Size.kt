/*
 * Supplies the sizing token set to composition, defaulting to CalderaSizing.
 */
package com.galrotra.yellowstone.ui.theme.sizing

import androidx.compose.runtime.staticCompositionLocalOf

val LocalSizing = staticCompositionLocalOf<YellowstoneSizing> { CalderaSizing }
