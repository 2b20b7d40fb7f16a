/*
 * Provides the colour palette for Compose code, taken from the application object at runtime.
 */
package com.galrotra.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode

import com.galrotra.ui.YellowstoneApplication
import com.galrotra.yellowstone.ui.theme.color.DefaultColors
import com.galrotra.yellowstone.ui.theme.color.YellowstoneColors

val verticalColors: YellowstoneColors
    @Composable get() = getVerticalColors()

@Composable
fun getVerticalColors(colors: YellowstoneColors = DefaultColors): YellowstoneColors {
    // In previews, the given palette is returned without touching the application object.
    if (LocalInspectionMode.current) return colors
    val context = LocalContext.current
    // The cast throws if the application is not a YellowstoneApplication.
    return (context.applicationContext as YellowstoneApplication).currentVerticalColors
}
