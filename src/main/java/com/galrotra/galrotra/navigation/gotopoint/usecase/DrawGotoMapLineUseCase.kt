/*
 * Draws or removes the goto line on the main map and shows or hides the navigation header to
 * match, doing the view work on the main dispatcher.
 */
package com.galrotra.galrotra.navigation.gotopoint.usecase

import androidx.core.view.isVisible
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.databinding.ActivityMainBinding
import com.galrotra.galrotra.map.plugins.goToPlugin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class DrawGotoMapLineUseCase(
    private val mainBinding: ActivityMainBinding?
) {
    suspend operator fun invoke(
        origin: ONXPoint?,
        destination: ONXPoint?,
        unitSystem: UnitSystem
    ) = withContext(Dispatchers.Main) {
        updateOrRemoveGoTo(mainBinding, origin, destination, unitSystem)
    }
}

/**
 * Returns the binding it was given, or null with no effect when there is no binding.
 */
internal suspend fun updateOrRemoveGoTo(
    binding: ActivityMainBinding?,
    origin: ONXPoint?,
    destination: ONXPoint?,
    unitSystem: UnitSystem
): ActivityMainBinding? = binding?.run {
    // If either endpoint is missing, the line is removed and the header hidden; for example, a
    // null origin with a set destination still clears both.
    if (origin == null || destination == null) {
        Timber.d("Goto: map line hidden because ${if (origin == null) "origin null" else ""} ${if (destination == null) "destination null" else ""}")
        mapView.goToPlugin.removeGoToLine()
        navigationHeaderStub.isVisible = false
        binding
    } else {
        Timber.d("Goto: map line visible and drawn from ${origin.toString(POINT_PRINT)} to ${destination.toString(POINT_PRINT)}")
        // Both points are non-null here, so the line is drawn and the header shown.
        mapView.goToPlugin.drawGoToLine(origin, destination, unitSystem)
        navigationHeaderStub.isVisible = true
        binding
    }
}

private const val POINT_PRINT = 4
