package com.galrotra.galrotra.routing.onxnavigation.uicomponents.utils

import androidx.compose.runtime.compositionLocalOf
import com.galrotra.core.measurement.UnitSystem

/** The user's unit system for the navigation screens' distances. */
val LocalUnitSystemProvider = compositionLocalOf { UnitSystem.DEFAULT }
