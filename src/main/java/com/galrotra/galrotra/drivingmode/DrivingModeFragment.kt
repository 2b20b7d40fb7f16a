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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.viewbinding.ViewBinding
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.utils.formatAsTimeString
import com.galrotra.galrotra.R
import com.galrotra.galrotra.tracks.TrackState
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.components.button.YSButtonDanger
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.theme.ThemeRestriction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * The track tab in driving mode: the active track's time and distance, with start, pause, resume
 * and end buttons that go through [ManageTrackingFragment]'s checks (GPS, permission, battery saver).
 */
@AndroidEntryPoint(ManageTrackingFragment::class)
class DrivingModeFragment : Hilt_DrivingModeFragment<DrivingModeFragment.ComposeBinding>() {

    /** The screen is one compose view; this wraps it as the binding the base fragments hold. */
    class ComposeBinding(private val view: ComposeView) : ViewBinding {
        override fun getRoot(): ComposeView = view
    }

    private val trackState = mutableStateOf<TrackState?>(null)
    private val trackTime = mutableStateOf(0L)
    private val trackDistance = mutableStateOf("")

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): ComposeBinding =
        ComposeBinding(
            ComposeView(inflater.context).apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    YellowstoneTheme(themeRestriction = ThemeRestriction.FORCE_DARK, colors = verticalColors) {
                        DrivingModeTracker()
                    }
                }
            },
        )

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackViewModel.trackState.observe(viewLifecycleOwner) { trackState.value = it }
        trackViewModel.activeTrackTime.observe(viewLifecycleOwner) { trackTime.value = it ?: 0L }
        trackViewModel.activeTrackDistanceText.observe(viewLifecycleOwner) { trackDistance.value = it.orEmpty() }
    }

    @Composable
    private fun DrivingModeTracker() {
        val state = trackState.value
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                Text(text = trackTime.value.formatAsTimeString(), style = YellowstoneTheme.typography.textTitle4, color = YellowstoneTheme.colors.textPrimary)
                Text(text = trackDistance.value, style = YellowstoneTheme.typography.textTitle4, color = YellowstoneTheme.colors.textPrimary)
            }
            when {
                state == null || !state.isTracking() -> YSButtonPrimary(
                    text = stringResource(R.string.driving_mode_start),
                    onClick = { onStartTrackingClick(AnalyticsEvent.MarkupCrudOrigin.TRACK_TRACKING) },
                    modifier = Modifier.fillMaxWidth(),
                )
                else -> Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    if (state is TrackState.Paused) {
                        YSButtonSecondary(
                            text = stringResource(R.string.driving_mode_resume),
                            onClick = { onResumeTrackingClick() },
                            modifier = Modifier.weight(1f),
                        )
                    } else {
                        YSButtonSecondary(
                            text = stringResource(R.string.driving_mode_pause),
                            onClick = { onPauseTrackingClick() },
                            modifier = Modifier.weight(1f),
                        )
                    }
                    YSButtonDanger(
                        text = stringResource(R.string.driving_mode_end),
                        onClick = { onStopTrackingClick() },
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
    }

    companion object {
        fun newInstance() = DrivingModeFragment()
    }
}
