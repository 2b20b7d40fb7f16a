package com.galrotra.galrotra.map.ui

import androidx.compose.material.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/** The 3D terrain's exaggeration slider (1x to 3x); each change is handed to [setExaggerationValue]. */
@Composable
fun TerrainExaggerationSlider(setExaggerationValue: (Float) -> Unit) {
    var value by remember { mutableFloatStateOf(1f) }
    Slider(
        value = value,
        onValueChange = {
            value = it
            setExaggerationValue(it)
        },
        valueRange = 1f..3f,
    )
}
