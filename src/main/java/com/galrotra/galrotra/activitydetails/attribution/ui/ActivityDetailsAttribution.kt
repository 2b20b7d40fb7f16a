/*
 * Draws the attribution page from the view model's state in one of three layouts: a spinner while
 * loading, an error message with a retry button, or the loaded attribution as lines of text. The
 * state is collected with the lifecycle, so updates pause while the screen is stopped.
 */
package com.galrotra.galrotra.activitydetails.attribution.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.galrotra.R
import com.galrotra.galrotra.activitydetails.attribution.ActivityDetailsAttributionViewModel
import com.galrotra.galrotra.activitydetails.attribution.ActivityDetailsAttributionViewModel.State
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The activity details' attribution page: the route's publisher (name, description, site) and who submitted it. */
@Composable
fun ActivityDetailsAttribution(viewModel: ActivityDetailsAttributionViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val padding = Modifier.fillMaxWidth().padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100)
    // The state is copied into current so that the Loaded branch can smart-cast. The delegated
    // state property cannot be smart-cast.
    when (val current = state) {
        State.Loading -> CircularProgressIndicator(modifier = padding)
        State.Error -> Column {
            Text(stringResource(R.string.activity_details_error), modifier = padding, color = YellowstoneTheme.colors.textPrimary)
            // Retry calls the view model's load directly. Nothing else on this screen starts a
            // load.
            TextButton(onClick = viewModel::load) { Text(stringResource(R.string.activity_details_retry)) }
        }
        is State.Loaded -> Column {
            val attribution = current.attribution
            // The name line appears only when the attribution has a name, and it is styled as a
            // subtitle above the other lines.
            attribution.name?.let {
                Text(it, modifier = padding, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textSubtitle2)
            }
            // Null entries are skipped, and the rest keep this order: description, url, submitter.
            // The url is shown as plain text, not a link. The submitter is placed into a formatted
            // string resource.
            listOfNotNull(
                attribution.description,
                attribution.url,
                attribution.submittedBy?.let { stringResource(R.string.activity_details_submitted_by, it) },
            ).forEach { Text(it, modifier = padding, color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textBody2) }
        }
    }
}
