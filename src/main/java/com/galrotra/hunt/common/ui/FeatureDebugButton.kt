package com.galrotra.hunt.common.ui

import androidx.annotation.StringRes
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** A small button over the map that opens a feature's debug screen (employee builds). */
@Composable
fun FeatureDebugButton(@StringRes text: Int, onClick: () -> Unit) {
    OutlinedButton(onClick = onClick) {
        Text(text = stringResource(text))
    }
}
