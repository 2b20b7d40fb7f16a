package com.galrotra.hunt.common.ui

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The on/off switch of the hunt layer (LMS) rows. */
@Composable
fun LmsDebugToggle(
    isChecked: Boolean,
    isEnabled: Boolean,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Switch(checked = isChecked, onCheckedChange = onToggle, enabled = isEnabled, modifier = modifier)
}
