package com.galrotra.galrotra.markups.photos

import android.net.Uri

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * A ViewModel used to obtain two parts of data, then
 * passes the obtained data through two different SharedFlow:
 * 1. A Uri of a picture taken from the select-photo intent
 * 2. A Uri of a picture taken from the take-photo intent
 */
class PhotoDialogViewModel : ViewModel() {
    /**
     * With no replay and no buffer, an emit waits until every collector takes the value. If there
     * are no collectors, the value is dropped.
     */
    private val _photoUriFromCamera = MutableSharedFlow<Uri>()
    val photoUriFromCamera: SharedFlow<Uri> = _photoUriFromCamera.asSharedFlow()

    private val _photoUriFromGallery = MutableSharedFlow<Uri>()
    val photoUriFromGallery: SharedFlow<Uri> = _photoUriFromGallery.asSharedFlow()
    suspend fun setCameraUri(photoUri: Uri) {
        _photoUriFromCamera.emit(photoUri)
    }

    suspend fun setGalleryUri(photoUri: Uri) {
        _photoUriFromGallery.emit(photoUri)
    }
}
