/*
 * Exposes the current activity mode as nullable state, plus a suspending setter that takes origin
 * and content context.
 */
package com.galrotra.backcountry.activitymode

import kotlinx.coroutines.flow.StateFlow

interface ActivityModeManager {
    val currentActivityMode: StateFlow<ActivityMode?>

    suspend fun setActivityMode(
        mode: ActivityMode,
        origin: String,
        contentTypename: String,
        isCardFullHeight: Boolean?,
    )
}
