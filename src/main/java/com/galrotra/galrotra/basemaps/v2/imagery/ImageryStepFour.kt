/*
 * Invoking it suspends nothing and returns at once, changing no state.
 */
package com.galrotra.galrotra.basemaps.v2.imagery

/** No-op step. */
class ImageryStepFour {
    suspend operator fun invoke() {
    }
}
