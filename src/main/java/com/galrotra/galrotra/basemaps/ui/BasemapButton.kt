/*
 * Draws the current basemap's thumbnail as a 48 dp button with rounded corners; the basemap choice
 * opens on tap. When disabled it is dimmed and ignores taps.
 */
package com.galrotra.galrotra.basemaps.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.basemaps.ui.viewmodel.BasemapButtonState

/** The map button showing the current basemap's thumbnail; a tap opens the basemap choice. */
@Composable
fun BasemapButton(
    onClick: () -> Unit,
    buttonState: BasemapButtonState,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so it wraps the size, clip, alpha and click. When
    // disabled the image draws at half opacity and clickable(enabled = false) ignores taps.
    Image(
        painter = painterResource(buttonState.imageRes),
        contentDescription = stringResource(R.string.basemap_button_content_description),
        modifier = modifier
            .size(48.dp)
            .clip(RoundedCornerShape(8.dp))
            .alpha(if (enabled) 1f else 0.5f)
            .clickable(enabled = enabled, onClick = onClick),
    )
}
