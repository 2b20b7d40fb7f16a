package com.galrotra.galrotra.markups.details.ucc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.map.ONXCameraPosition
import com.galrotra.ui.utils.getActivity

/** Moves the map to the screen's waypoint when the screen was opened asking for it (once, not on rotation). */
@Composable
fun CameraAnimationEffect() {
    val activity = LocalContext.current.getActivity() ?: return
    val mapViewModel: MapViewModel = viewModel(activity)
    val viewModel: CameraAnimationEffectViewModel = hiltViewModel()
    LaunchedEffect(viewModel) {
        viewModel.takeStartPoint()?.let { mapViewModel.requestCameraPosition(ONXCameraPosition.Point(it), shouldAnimate = true) }
    }
}
