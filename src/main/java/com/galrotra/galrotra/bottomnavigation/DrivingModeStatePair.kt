/*
 * Suspending two-argument function that packs a driving-mode flag and a nullable juncture flag
 * into a Pair, unchanged.
 */
package com.galrotra.galrotra.bottomnavigation

private class DrivingModeStatePair : suspend (Boolean, Boolean?) -> Pair<Boolean, Boolean?> {
    override suspend fun invoke(isDrivingMode: Boolean, isJuncture: Boolean?): Pair<Boolean, Boolean?> {
        return isDrivingMode to isJuncture
    }
}
