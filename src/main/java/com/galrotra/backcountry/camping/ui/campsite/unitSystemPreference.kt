/*
 * Returns the unit system obtained by invoking the supplied use case.
 */
package com.galrotra.backcountry.camping.ui.campsite

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.mapmode.UserUnitsUseCase

internal suspend fun unitSystemPreference(useCase: UserUnitsUseCase): UnitSystem = useCase()
