/*
 * Turns one ActionsWidgetButtonState into a Material button. The state's type picks the button
 * kind, the shared content draws the optional icon and the text, and every kind calls onEvent with
 * the state's own event. Resources are resolved here through painterResource and stringResource,
 * so the state holds only resource ids.
 */
package com.galrotra.galrotra.actionbuttons.widget.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetButtonState
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent
import com.galrotra.galrotra.actionbuttons.widget.data.ButtonType

/** A header action button of the bottom sheet: its icon and text; a tap sends the state's event. */
@Composable
fun ActionsWidgetButton(
    state: ActionsWidgetButtonState,
    onEvent: (ActionsWidgetEvent) -> Unit,
) {
    // Built once and passed to whichever button kind is chosen, so the icon and text look the same
    // in all three.
    val content: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // With no icon the text stands alone and the 4dp gap is not added. The icon's
            // description is null when none is set.
            state.icon?.let { icon ->
                Icon(
                    painter = painterResource(icon),
                    contentDescription = state.contentDescription?.let { stringResource(it) },
                    modifier = Modifier.padding(end = 4.dp),
                )
            }
            Text(text = stringResource(state.buttonText))
        }
    }
    // Covers every ButtonType, so a new type needs its own branch here. When enabled is false, the
    // button does not call onClick.
    when (state.type) {
        ButtonType.SECONDARY -> OutlinedButton(onClick = { onEvent(state.event) }, enabled = state.enabled) { content() }
        ButtonType.PRIMARY -> Button(onClick = { onEvent(state.event) }, enabled = state.enabled) { content() }
        // Danger uses fixed colours rather than theme values, so it looks the same under any
        // theme.
        ButtonType.DANGER -> Button(
            onClick = { onEvent(state.event) },
            enabled = state.enabled,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFD32F2F), contentColor = Color.White),
        ) { content() }
    }
}
