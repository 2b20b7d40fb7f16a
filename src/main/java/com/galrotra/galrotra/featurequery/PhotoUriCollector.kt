/*
 * Forwards each emitted value, cast to Uri, to the fragment's photoUriObserver.
 */
package com.galrotra.galrotra.featurequery

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class PhotoUriCollector<T>(
    private val fragment: MapQueryContainerFragment,
    private val scope: CoroutineScope
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Non-Uri values make this cast throw.
        val uri = value as Uri
        fragment.photoUriObserver(uri = uri)
    }
}
