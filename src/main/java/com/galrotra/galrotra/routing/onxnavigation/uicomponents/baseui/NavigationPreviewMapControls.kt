/*
 * Composable that stacks the preview's map buttons at the bottom end of the screen, lifted above
 * the sheet. It holds no state of its own: what it draws comes from its parameters, and each click
 * goes back through a callback.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.LocationButtonStateHolder

/**
 * The navigation preview's map buttons above its sheet ([sheetHeight] high): the 2D/3D switch (with the offroad 3D
 * update) and the location button, filled while the map follows the user.
 */
@Composable
internal fun NavigationPreviewMapControls(
    sheetHeight: Dp,
    offroad3DUpdateEnabled: Boolean,
    locationButtonState: LocationButtonStateHolder,
    is3D: Boolean,
    onDimensionButtonClicked: () -> Unit,
    onLocationClicked: () -> Unit,
) {
    // The bottom padding adds the sheet's height to a 16dp margin. Example: with a 300dp sheet,
    // the buttons sit 316dp above the bottom.
    Box(Modifier.fillMaxSize().padding(end = 16.dp, bottom = sheetHeight + 16.dp), contentAlignment = Alignment.BottomEnd) {
        Column(horizontalAlignment = Alignment.End) {
            // Without the offroad 3D update, no dimension switch is drawn. Its label names the
            // mode a tap switches to, so it reads 2D while the map is in 3D.
            if (offroad3DUpdateEnabled) OutlinedButton(onClick = onDimensionButtonClicked) {
                Text(stringResource(if (is3D) R.string.routing_nav_2d else R.string.routing_nav_3d))
            }
            val label = stringResource(R.string.routing_nav_my_location)
            // Either selected or activated gives the filled style; the button is outlined only
            // when both are false.
            if (locationButtonState.isSelected || locationButtonState.isActivated) Button(onClick = onLocationClicked) { Text(label) }
            else OutlinedButton(onClick = onLocationClicked) { Text(label) }
        }
    }
}
