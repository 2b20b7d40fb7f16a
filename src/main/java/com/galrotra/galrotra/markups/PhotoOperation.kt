package com.galrotra.galrotra.markups

import com.galrotra.galrotra.markups.operations.OperationModel
import com.galrotra.galrotra.markups.photos.PhotoModel

/** A photo with one of its pending add/remove operations. */
data class PhotoOperation(val photo: PhotoModel, val operation: OperationModel)
