package com.galrotra.galrotra.markups.details.ucc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.ui.utils.getActivity

/** A markup the screen draws over the map for viewing (SketcherEvent) stops being drawn when the screen goes. */
@Composable
fun SketchingEffect() {
    val activity = LocalContext.current.getActivity() ?: return
    val mapViewModel: MapViewModel = viewModel(activity)
    DisposableEffect(mapViewModel) {
        onDispose { mapViewModel.stopSketch() }
    }
}
