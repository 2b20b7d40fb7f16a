package com.galrotra.galrotra.markups.photos

/** The photo the app registers with the server (v1 photos) before uploading its file. */
typealias APIPostPhotoRequest = com.galrotra.network.photos.models.APIPostPhotoRequest
