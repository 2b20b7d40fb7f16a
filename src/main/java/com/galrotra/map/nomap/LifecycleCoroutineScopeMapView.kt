package com.galrotra.map.nomap

import android.content.Context
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

/**
 * A map view host whose [viewScope] lives while the view is attached to a window: it is
 * cancelled on detach and made anew on the next attach.
 */
abstract class LifecycleCoroutineScopeMapView(context: Context) : FrameLayout(context) {
    var viewScope: CoroutineScope = MainScope()
        private set

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!viewScope.isActive) viewScope = MainScope()
    }

    override fun onDetachedFromWindow() {
        viewScope.cancel()
        super.onDetachedFromWindow()
    }
}
