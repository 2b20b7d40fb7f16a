package com.galrotra.galrotra.activitydetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.core.measurement.ui.geometry.abbreviatedStringRes
import com.galrotra.galrotra.R
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * The details of a hike or bike route (the activity details flow), shown over the map for the route
 * its [ActivityDetailsKeys] name: its name, difficulty, length, elevation gain and summary.
 */
@AndroidEntryPoint(Fragment::class)
class ActivityDetailsFragment : Hilt_ActivityDetailsFragment() {

    internal val viewModel: ActivityDetailsViewModel by viewModels()

    private val keys: ActivityDetailsKeys by lazy {
        backcountrySerializer.decodeFromString(ActivityDetailsKeys.serializer(), requireArguments().getString(ARG_KEYS)!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            viewModel.load(keys)
            setContent {
                YellowstoneTheme(colors = verticalColors) {
                    ActivityDetailsScreen(
                        viewModel,
                        onRetry = { viewModel.load(keys, retry = true) },
                        onClose = { parentFragmentManager.popBackStack() },
                    )
                }
            }
        }

    companion object {
        private const val ARG_KEYS = "activity_details_keys"

        fun newInstance(keys: ActivityDetailsKeys) = ActivityDetailsFragment().apply {
            arguments = bundleOf(ARG_KEYS to backcountrySerializer.encodeToString(ActivityDetailsKeys.serializer(), keys))
        }
    }
}

@Composable
private fun ActivityDetailsScreen(viewModel: ActivityDetailsViewModel, onRetry: () -> Unit, onClose: () -> Unit) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val padding = Modifier.fillMaxWidth().padding(horizontal = YellowstoneTheme.spacing.spacing200, vertical = YellowstoneTheme.spacing.spacing100)
    Column(modifier = Modifier.fillMaxWidth()) {
        TextButton(onClick = onClose) { Text(stringResource(R.string.multiquery_close)) }
        when (val current = state) {
            ActivityDetailsViewModel.State.Loading -> CircularProgressIndicator(modifier = padding)
            ActivityDetailsViewModel.State.Error -> {
                Text(stringResource(R.string.activity_details_error), modifier = padding, color = YellowstoneTheme.colors.textPrimary)
                TextButton(onClick = onRetry) { Text(stringResource(R.string.activity_details_retry)) }
            }
            is ActivityDetailsViewModel.State.Loaded -> {
                val details = current.details
                Text(details.name, modifier = padding, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textSubtitle2)
                val stats = listOfNotNull(
                    stringResource(details.difficulty.displayValue),
                    details.length?.let { "%.1f %s".format(Locale.getDefault(), it, context.getString(abbreviatedStringRes(details.lengthUnit))) },
                    details.elevationGain?.let { "%,.0f %s".format(Locale.getDefault(), it, context.getString(abbreviatedStringRes(details.elevationUnit))) },
                ).joinToString(" · ")
                Text(stats, modifier = padding, color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textBody2)
                details.summary?.let { Text(it, modifier = padding, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody1) }
            }
        }
    }
}
