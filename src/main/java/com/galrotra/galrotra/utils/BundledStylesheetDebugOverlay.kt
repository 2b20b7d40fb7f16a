/*
 * Draws a red, extra-bold notice saying the stylesheet came from a bundled asset. It reads no
 * state, so it shows whenever it is composed.
 */
package com.galrotra.galrotra.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
fun BundledStylesheetDebugOverlay() {
    // The Column fills the width and places its one Text at the top start.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Stylesheet loaded from bundled asset",
            color = Color.Red,
            fontWeight = FontWeight.ExtraBold,
        )
    }
}
