package com.galrotra.core.network.connectivity

import kotlinx.coroutines.flow.StateFlow

/** Provides whether the device is in airplane mode. */
interface AirplaneModeProvider {
    val airplaneModeEnabledFlow: StateFlow<Boolean>
}
