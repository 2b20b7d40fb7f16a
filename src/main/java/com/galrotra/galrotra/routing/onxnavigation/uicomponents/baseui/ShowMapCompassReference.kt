/*
 * Unlike its neighbours, casts the receiver to MainActivityViewModel and passes the visible flag
 * to showMapCompass.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import com.galrotra.galrotra.MainActivityViewModel

class ShowMapCompassReference(private val receiver: Any?) : Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) = (receiver as MainActivityViewModel).showMapCompass(visible)
}
