/*
 * Declares a private tap handler extension whose body does nothing.
 */
package com.galrotra.galrotra.map

private suspend fun MapMainComponent.handleMapTapPointNoOp(
) {
}
