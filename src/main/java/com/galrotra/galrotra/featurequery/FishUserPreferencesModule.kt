/*
 * Exposes PreferencesDatasource's unit system and coordinate format flows through the
 * UserPreferences interface without transforming them.
 */
package com.galrotra.galrotra.featurequery

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.fish.domain.UserPreferences
import com.galrotra.geometry.CoordinateFormat
import com.galrotra.galrotra.preferences.PreferencesDatasource
import kotlinx.coroutines.flow.Flow

object FishUserPreferencesModule {
    fun provideUserPreferences(
        preferencesDatasource: PreferencesDatasource,
    ): UserPreferences = object : UserPreferences {
        // The custom getter reads the datasource property on every access rather than storing the
        // flow once when the object is created.
        override val userUnitSystemPreferenceFlow: Flow<UnitSystem> get() =
            preferencesDatasource.userUnitSystemPreferenceFlow

        override val coordinateFormatPreferenceFlow: Flow<CoordinateFormat> get() =
            preferencesDatasource.coordinateFormatPreferenceFlow
    }
}
