package com.galrotra.galrotra.photo

/** Asks the app's server (v1 cloudinary/signature) to sign an image-service upload's options. */
typealias FetchCloudinarySignatureFromXGPSUseCase = com.galrotra.sync.photo.FetchCloudinarySignatureUseCase
