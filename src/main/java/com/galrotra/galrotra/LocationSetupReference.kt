/*
 * Wraps the activity's location display setup and first zoom as a no-argument callback.
 */
package com.galrotra.galrotra

// ── Location setup callbacks ─────────────────────────────────────────
private class LocationSetupReference(private val receiver: MainActivity) : () -> Unit {
    override fun invoke() {
        receiver.setUpLocationDisplayManagerAndFirstZoom()
    }
}
