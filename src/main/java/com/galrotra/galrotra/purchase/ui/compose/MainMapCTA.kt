package com.galrotra.galrotra.purchase.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.sp

/** The upgrade call to action over the map: the offer's title, with the trial countdown (or other upper text) above it. */
@Composable
fun MainMapCTA(title: String, upperText: String, isTrial: Boolean, onClick: () -> Unit) {
    Button(onClick = onClick) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            if (upperText.isNotEmpty()) {
                Text(text = upperText, fontSize = if (isTrial) 12.sp else 10.sp)
            }
            Text(text = title)
        }
    }
}
