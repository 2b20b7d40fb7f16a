/*
 * Callback with no arguments that calls initFishDrawerItems on the activity.
 */
package com.galrotra.galrotra

internal class FishDrawerItemsAction(private val receiver: MainActivity) : Function0<Unit> {
    override fun invoke() {
        receiver.initFishDrawerItems()
    }
}
