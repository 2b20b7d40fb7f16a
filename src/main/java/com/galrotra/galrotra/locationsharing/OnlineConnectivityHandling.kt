package com.galrotra.galrotra.locationsharing

/** Called for each online emission; the emitted value itself is not used. */
internal suspend fun LocationSharingForegroundService.onBecameOnline(becameOnline: Boolean) {
    // Runs again on every forwarded emission, including repeated true values.
    handleBecameOnline()
}
