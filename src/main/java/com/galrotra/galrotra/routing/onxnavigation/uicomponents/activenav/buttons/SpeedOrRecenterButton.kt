package com.galrotra.galrotra.routing.onxnavigation.uicomponents.activenav.buttons

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R

/**
 * The map's speed readout, which turns into a Recenter button once the camera no longer follows the user
 * ([isRecenterNeeded]); [onClick] recenters. [speedUnits] is the speed shown ("--" while unknown), [speedUnitsLabel]
 * its unit.
 */
@Composable
fun SpeedOrRecenterButton(
    modifier: Modifier = Modifier,
    isRecenterNeeded: Boolean,
    speedUnits: String?,
    @StringRes speedUnitsLabel: Int?,
    onClick: () -> Unit,
) {
    if (isRecenterNeeded) {
        Button(onClick = onClick, modifier = modifier) { Text(stringResource(R.string.routing_nav_recenter)) }
    } else {
        Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(speedUnits ?: "--", style = MaterialTheme.typography.titleMedium)
            speedUnitsLabel?.let { Text(stringResource(it), style = MaterialTheme.typography.labelSmall) }
        }
    }
}
