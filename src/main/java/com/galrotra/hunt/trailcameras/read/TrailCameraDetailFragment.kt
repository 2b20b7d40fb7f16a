/*
 * Shows one trail camera's details in Compose from TrailCameraDetailViewModel's state. Nothing is
 * drawn until the state is READY with a camera; then it shows the name, placement name, first note
 * and tab titles. On that first ready state it asks the view model to send the initiated analytics
 * event, with the origin that newInstance wrote into the arguments.
 */
package com.galrotra.hunt.trailcameras.read

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.hunt.trailcameras.TrailCameraParameters
import com.galrotra.hunt.trailcameras.ui.TrailCameraDetailState
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint

/** A trail camera's details over the map (TrailCameraDetailViewModel): its name, placement, note and tabs. */
@AndroidEntryPoint(Fragment::class)
class TrailCameraDetailFragment : Hilt_TrailCameraDetailFragment() {

    private val viewModel: TrailCameraDetailViewModel by viewModels()
    /**
     * A plain field, so the event fires once per fragment instance; a recreated fragment starts
     * from false again.
     */
    private var initiatedEventSent = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Keeps the composition until the fragment's view lifecycle is destroyed, matching the
            // view's life rather than its window attachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                YellowstoneTheme(colors = verticalColors) {
                    // Starts from null, so nothing is drawn before the view model's first state
                    // arrives.
                    val state by viewModel.cameraDetailState.collectAsState(null)
                    val camera = state?.trailCamera
                    if (state?.status == TrailCameraDetailState.Status.READY && camera != null) {
                        if (!initiatedEventSent) {
                            // The flag is set before sending, so recompositions of the same ready
                            // state do not send the event again.
                            initiatedEventSent = true
                            viewModel.sendInitiatedEvent(camera, origin)
                        }
                        Column(Modifier.padding(16.dp)) {
                            Text(camera.name.orEmpty())
                            camera.currentPlacement?.name?.let { Text(it) }
                            camera.firstNote?.content?.let { Text(it) }
                            Row {
                                state?.tabs?.forEach { tab -> Text(stringResource(tab.title), Modifier.padding(end = 12.dp)) }
                            }
                        }
                    }
                }
            }
        }

    /**
     * Falls back to MAP when the argument is missing. valueOf throws on a name that is not an enum
     * constant.
     */
    private val origin: AnalyticsEvent.TrailCameraOrigin
        get() = AnalyticsEvent.TrailCameraOrigin.valueOf(requireArguments().getString(KEY_ORIGIN) ?: AnalyticsEvent.TrailCameraOrigin.MAP.name)

    companion object {
        private const val KEY_PARAMS = "params"
        // Holds the origin's enum name, written by newInstance and turned back into the enum by
        // origin.
        private const val KEY_ORIGIN = "origin"

        /** The view model reads [params] from the arguments (its saved state), under "params". */
        fun newInstance(params: TrailCameraParameters.TrailCameraDetailParameters, origin: AnalyticsEvent.TrailCameraOrigin) =
            TrailCameraDetailFragment().apply { arguments = bundleOf(KEY_PARAMS to params, KEY_ORIGIN to origin.name) }
    }
}
