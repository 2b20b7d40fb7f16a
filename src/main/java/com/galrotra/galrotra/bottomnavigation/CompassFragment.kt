package com.galrotra.galrotra.bottomnavigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.galrotra.R
import com.galrotra.location.compass.CompassDirection
import com.galrotra.location.compass.CompassHandler
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * The compass the main screen opens when compass mode is asked for: the device's magnetic heading
 * in degrees and its compass point, from the app's compass handler, while the dialog is shown.
 */
@AndroidEntryPoint(DialogFragment::class)
class CompassFragment : Hilt_CompassFragment() {

    @Inject lateinit var compassHandler: CompassHandler

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                YellowstoneTheme(colors = verticalColors) {
                    val bearing by compassHandler.compassBearingUpdates.collectAsStateWithLifecycle()
                    val degrees = ((bearing.roundToInt() % 360) + 360) % 360
                    Column(Modifier.padding(24.dp)) {
                        Text(stringResource(R.string.compass_title), style = MaterialTheme.typography.titleMedium)
                        Text(stringResource(R.string.compass_heading, degrees, CompassDirection.fromDegrees(degrees).name))
                    }
                }
            }
        }

    override fun onStart() {
        super.onStart()
        compassHandler.onStart()
    }

    override fun onStop() {
        compassHandler.onStop()
        super.onStop()
    }

    companion object {
        private const val TAG = "CompassFragment"

        /** Shows the compass unless it is already showing. */
        fun show(fragmentManager: FragmentManager) {
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                CompassFragment().show(fragmentManager, TAG)
            }
        }
    }
}
