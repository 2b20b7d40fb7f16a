/*
 * Exposes the user's unit system and coordinate format preferences as Kotlin Flows.
 */
package com.galrotra.fish.domain

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.CoordinateFormat
import kotlinx.coroutines.flow.Flow

interface UserPreferences {
    val userUnitSystemPreferenceFlow: Flow<UnitSystem>
    val coordinateFormatPreferenceFlow: Flow<CoordinateFormat>
}
