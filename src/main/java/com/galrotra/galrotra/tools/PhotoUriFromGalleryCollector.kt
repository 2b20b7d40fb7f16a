/*
 * Hands each gallery photo URI from the flow to the fragment's onPhotoUriFromGallery handler, in
 * emission order.
 */
package com.galrotra.galrotra.tools

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class PhotoUriFromGalleryCollector(private val scope: CoroutineScope, private val fragment: ToolsFragment) : FlowCollector<Uri> {
    override suspend fun emit(value: Uri) {
        fragment.onPhotoUriFromGallery(value)
    }
}
