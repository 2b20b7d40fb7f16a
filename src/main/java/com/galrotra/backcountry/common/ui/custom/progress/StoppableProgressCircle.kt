/*
 * Draws a download's progress ring filling its given modifier's size, determinate when a fraction
 * is known and spinning otherwise, with a stop icon centered on top.
 */
package com.galrotra.backcountry.common.ui.custom.progress

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Stop
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** A running download's circle: [progress] (0 to 1) filled, or spinning when unknown (null); the stop mark inside says it can be stopped. */
@Composable
fun StoppableProgressCircle(progress: Float?, modifier: Modifier = Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        // Null picks the indeterminate overload of the indicator.
        if (progress == null) {
            CircularProgressIndicator(Modifier.fillMaxSize(), color = YellowstoneTheme.colors.brandPrimary)
        } else {
            // The value is passed as a lambda, so the indicator reads it when drawing.
            CircularProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxSize(), color = YellowstoneTheme.colors.brandPrimary)
        }
        // The icon is drawn after the ring and so sits over its center. This composable has no
        // click handling, so stopping depends on what the caller's modifier adds.
        Icon(
            Icons.Filled.Stop,
            contentDescription = stringResource(R.string.download_stop_description),
            modifier = Modifier.size(YellowstoneTheme.sizing.sizing150),
            tint = YellowstoneTheme.colors.iconPrimary,
        )
    }
}
