/*
 * Shows a frameless, full-screen dialog whose Compose content is a SimulationConfigScreen. State
 * flows from the view model's stateFlow into the screen, user actions go back through onAction,
 * and the close callback dismisses the dialog.
 */
package com.galrotra.galrotra.locationsharing.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.galrotra.utils.verticalSpecificColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class SimulationConfigDialogFragment : Hilt_SimulationConfigDialogFragment() {

  /**
   * Taken from the host activity's store, so the instance and its state outlive this dialog and
   * are reused when it is shown again.
   */
  val simulationConfigViewModel: SimulationConfigViewModel by activityViewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material_Light_NoActionBar)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = ComposeView(requireContext()).apply {
    // Ties disposal to the fragment's view lifecycle rather than to window detachment.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
      YellowstoneTheme(colors = verticalSpecificColors) {
        // Collection pauses while the lifecycle is below STARTED.
        val state by simulationConfigViewModel.stateFlow.collectAsStateWithLifecycle()
        SimulationConfigScreen(
          state = state,
          onAction = simulationConfigViewModel::onAction,
          onClose = { dismissAllowingStateLoss() }
        )
      }
    }
  }

  companion object
}
