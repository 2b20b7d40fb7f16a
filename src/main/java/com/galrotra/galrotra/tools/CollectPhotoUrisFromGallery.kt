/*
 * Forwards gallery photo URIs to the fragment while the owner is at least minActiveState,
 * restarting collection whenever it reaches that state again.
 */
package com.galrotra.galrotra.tools

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun Flow<Uri>.collectPhotoUrisFromGallery(owner: LifecycleOwner, minActiveState: Lifecycle.State, fragment: ToolsFragment) = owner.repeatOnLifecycle(minActiveState) {
    // The collector gets the repeatOnLifecycle block's scope, not the caller's.
    this@collectPhotoUrisFromGallery.collect(PhotoUriFromGalleryCollector(this, fragment))
}
