/*
 * Shows the live recording's stats as a two-column grid in a forced-dark compose view, with
 * buttons below that change with the recording state: not started, paused or running. The stats
 * come from the activity-scoped TrackerStatsViewModel, so the grid shows the same recording as
 * other screens that read it. Each button tap goes through onEvent to the start, pause, resume or
 * stop handler the fragment inherits through its generated Hilt base class.
 */
package com.galrotra.galrotra.drivingmode

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.R
import com.galrotra.galrotra.drivingmode.stats.trackerstats.compose.ButtonType
import com.galrotra.galrotra.drivingmode.stats.trackerstats.compose.NotStarted
import com.galrotra.galrotra.drivingmode.stats.trackerstats.compose.Paused
import com.galrotra.galrotra.drivingmode.stats.trackerstats.compose.StatsDisplay
import com.galrotra.galrotra.drivingmode.stats.trackerstats.data.event.EndButtonClicked
import com.galrotra.galrotra.drivingmode.stats.trackerstats.data.event.OnExit
import com.galrotra.galrotra.drivingmode.stats.trackerstats.data.event.PauseButtonClicked
import com.galrotra.galrotra.drivingmode.stats.trackerstats.data.event.ResumeButtonClicked
import com.galrotra.galrotra.drivingmode.stats.trackerstats.data.event.StartTrackButtonClicked
import com.galrotra.galrotra.drivingmode.stats.trackerstats.data.event.TrackerStatsUiEvent
import com.galrotra.galrotra.drivingmode.stats.trackerstats.viewmodels.TrackerStatsViewModel
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.components.button.YSButtonDanger
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.theme.ThemeRestriction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * The track tab in driving mode: the live recording's stats (TrackerStatsViewModel's cards), with start, pause,
 * resume and end buttons that go through [ManageTrackingFragment]'s checks (GPS, permission, battery saver).
 */
@AndroidEntryPoint(ManageTrackingFragment::class)
class DrivingModeFragment : Hilt_DrivingModeFragment<DrivingModeFragment.ComposeBinding>() {

    /** The screen is one compose view; this wraps it as the binding the base fragments hold. */
    class ComposeBinding(private val view: ComposeView) : ViewBinding {
        override fun getRoot(): ComposeView = view
    }

    /**
     * Scoped to the activity, so this fragment gets the same instance, and therefore the same live
     * stats, as any other fragment of that activity that asks for it.
     */
    private val trackerStatsViewModel: TrackerStatsViewModel by activityViewModels()

    /**
     * Builds the view in code rather than from a layout, and wraps it so the base fragment can
     * hold it as its binding.
     */
    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): ComposeBinding =
        ComposeBinding(
            ComposeView(inflater.context).apply {
                // Disposes the composition when the fragment's view lifecycle is destroyed rather
                // than when the view detaches, so the content survives a temporary detach and is
                // torn down together with the view.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // The theme is forced to dark whatever the system setting is.
                    YellowstoneTheme(themeRestriction = ThemeRestriction.FORCE_DARK, colors = verticalColors) {
                        // Recomposes on each new StatsDisplay; display is an eager StateFlow, so
                        // it always has a value and the first frame already shows the not-started
                        // cards.
                        val display by trackerStatsViewModel.display.collectAsState()
                        DrivingModeTracker(display)
                    }
                }
            },
        )

    /** Carries out a button of the stats panel. */
    private fun onEvent(event: TrackerStatsUiEvent) {
        // Start passes TRACK_TRACKING as the analytics origin; OnExit needs nothing from this
        // screen and maps to Unit.
        when (event) {
            StartTrackButtonClicked -> onStartTrackingClick(AnalyticsEvent.MarkupCrudOrigin.TRACK_TRACKING)
            PauseButtonClicked -> onPauseTrackingClick()
            ResumeButtonClicked -> onResumeTrackingClick()
            EndButtonClicked -> onStopTrackingClick()
            OnExit -> Unit
        }
    }

    @Composable
    private fun DrivingModeTracker(display: StatsDisplay) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // chunked(2) pairs the cards into rows, so with five cards the last row holds a single
            // card, which then takes all of that row's weight.
            display.uiState.statsList.chunked(2).forEach { row ->
                Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                    row.forEach { item ->
                        Column(modifier = Modifier.weight(1f)) {
                            // units is an optional string resource; when it is present its text is
                            // appended after a space, so a stat of 42.0 shows as 42.0 followed by
                            // the unit abbreviation, and when it is null nothing is added.
                            val units = item.units?.let { " " + stringResource(it) }.orEmpty()
                            Text(text = item.stat + units, style = YellowstoneTheme.typography.textTitle4, color = YellowstoneTheme.colors.textPrimary)
                            Text(text = stringResource(item.subTitle), color = YellowstoneTheme.colors.textPrimary)
                        }
                    }
                }
            }
            // NotStarted gets only the full-width start button; every other state, running or
            // paused, gets a row of two equal buttons.
            when (display.uiState) {
                is NotStarted -> StatsButton(R.string.driving_mode_start, ButtonType.Primary, StartTrackButtonClicked, Modifier.fillMaxWidth())
                else -> Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Paused shows resume in place of pause; both use the Resume button type (the
                    // secondary style), so only the label and the event differ.
                    if (display.uiState is Paused) {
                        StatsButton(R.string.driving_mode_resume, ButtonType.Resume, ResumeButtonClicked, Modifier.weight(1f))
                    } else {
                        StatsButton(R.string.driving_mode_pause, ButtonType.Resume, PauseButtonClicked, Modifier.weight(1f))
                    }
                    // End shows while running and while paused, in the danger style.
                    StatsButton(R.string.driving_mode_end, ButtonType.Danger, EndButtonClicked, Modifier.weight(1f))
                }
            }
        }
    }

    /**
     * text is a string resource id resolved here; whatever the style, the click sends the given
     * event to onEvent.
     */
    @Composable
    private fun StatsButton(text: Int, type: ButtonType, event: TrackerStatsUiEvent, modifier: Modifier) {
        when (type) {
            ButtonType.Primary -> YSButtonPrimary(text = stringResource(text), onClick = { onEvent(event) }, modifier = modifier)
            ButtonType.Danger -> YSButtonDanger(text = stringResource(text), onClick = { onEvent(event) }, modifier = modifier)
            ButtonType.Resume -> YSButtonSecondary(text = stringResource(text), onClick = { onEvent(event) }, modifier = modifier)
        }
    }

    companion object {
        /**
         * Takes no arguments, because all the screen's state comes from the activity-scoped view
         * model.
         */
        fun newInstance() = DrivingModeFragment()
    }
}
