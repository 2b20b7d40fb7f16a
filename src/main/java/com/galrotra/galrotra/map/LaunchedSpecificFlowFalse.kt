/*
 * Declares a private suspend extension on MapMainComponent that always returns false.
 */
package com.galrotra.galrotra.map

private suspend fun MapMainComponent.launchedSpecificFlowFalse() = false
