/*
 * Shows the wind tool's upgrade prompt as a full-width column: a title, a message, a filled button
 * that calls onContinue and a text button that calls onCancel. It holds no state of its own; what
 * either choice does is left to the caller's callbacks.
 */
package com.usercreatedcontent.ui.base.ui.optimalwindselection

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.usercreatedcontent.ui.R

/** The wind tool's upgrade offer: [onContinue] goes to the upgrade, [onCancel] closes it. */
@Composable
fun WindSelectionScreen(onContinue: () -> Unit, onCancel: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.optimal_wind_selection_upgrade_title))
        Text(stringResource(R.string.optimal_wind_selection_upgrade_message), Modifier.padding(vertical = 8.dp))
        // The filled Button sets continuing apart from the plain text button that closes.
        Button(onClick = onContinue, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.optimal_wind_selection_upgrade))
        }
        TextButton(onClick = onCancel, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.optimal_wind_close))
        }
    }
}
