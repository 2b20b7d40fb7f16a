package com.galrotra.fish.lakefinder.shared

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.fish.ui.R
import com.galrotra.fish.ui.common.UnchartedWaters
import com.galrotra.fish.ui.common.UnchartedWatersSpec

/**
 * A generic error view that renders a title, message,
 * and a button that triggers a retry of the operation that failed.
 *
 * @param retryAction The lambda callback invoked when the retry button is clicked.
 */
@Composable
fun ErrorView(retryAction: () -> Unit) {
    // Strings are resolved during composition, so they follow the current configuration;
    // retryAction becomes the button's onClick handler unchanged.
    UnchartedWaters(
        spec = UnchartedWatersSpec(
            title = stringResource(R.string.fish_error_title),
            subtitle = stringResource(R.string.fish_error_message),
            buttonSpec = UnchartedWatersSpec.ButtonSpec(
                text = stringResource(R.string.fish_retry),
                onClick = retryAction
            )
        )
    )
}
