package com.galrotra.galrotra.activitydetails.overview

import android.content.Context
import com.galrotra.common.utils.fromSharedPreferences
import com.galrotra.core.measurement.UnitSystem

/**
 * Fetches the current unit system from SharedPreferences and pushes it into the unitPreference `CompletableDeferred`.
 */
class UnitPreferenceLoader(
    private val appContext: Context,
    private val viewModel: ActivityDetailsOverviewViewModel,
) {
    suspend operator fun invoke() {
        val unitSystem = UnitSystem.fromSharedPreferences(appContext)
        // Only the first call sets unitPreference; a CompletableDeferred ignores later
        // completions, so a changed preference is not picked up.
        viewModel.unitPreference.complete(unitSystem)
    }
}
