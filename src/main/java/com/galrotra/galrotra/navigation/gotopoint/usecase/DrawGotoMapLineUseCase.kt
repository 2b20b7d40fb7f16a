package com.galrotra.galrotra.navigation.gotopoint.usecase

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.databinding.ActivityMainBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DrawGotoMapLineUseCase(
    private val mainBinding: ActivityMainBinding?
) {
    /**
     * Runs on Main because it changes views. Returns null when there is no binding.
     */
    suspend operator fun invoke(
        origin: ONXPoint?,
        destination: ONXPoint?,
        unitSystem: UnitSystem
    ) = withContext(Dispatchers.Main) {
        updateOrRemoveGoTo(mainBinding, origin, destination, unitSystem)
    }
}
